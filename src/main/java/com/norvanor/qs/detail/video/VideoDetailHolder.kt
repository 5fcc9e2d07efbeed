/*
 * Shows one video as a full-screen page in a RecyclerView and handles everything the page offers:
 * playback, cover and loading and error states, author link, collecting, downloading, video
 * wallpaper and a more-actions menu. The constructor finds the views and wires every listener. The
 * host then drives playback through start, stop and release from VideoPlayerControl. videoInfo
 * must be assigned before start, any click or any player callback touches it. A download asked for
 * while logged out is remembered in pendingDownload and resumed by the login event. The
 * main-thread handler carries the delayed loading spinner, which the player callbacks cancel.
 */
package com.norvanor.qs.detail.video

import app.detail.video.menu.TextOption
import app.detail.video.menu.handler.CancelCollectCallback
import app.detail.video.menu.handler.CloudSyncCallback
import app.detail.video.menu.handler.CollectSuccessCallback
import app.detail.video.menu.handler.DownloadStarter
import app.detail.video.menu.handler.VideoActionHandler
import app.detail.video.menu.handler.WallpaperTaskCallback
import com.base.common.util.view.ext.ViewUtils
import app.widget.ViewLayoutUtil
import app.framework.lib.core.collection.utils.CollectionUtils
import app.base.util.io.file.ops.FileUtils
import app.core.feature.module.wallpaperapi.WallpaperApi
import app.core.feature.module.wallpaperapi.model.ImageInfo
import com.base.common.ui.ColorIds
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.core.PopupInfo
import app.core.common.net.api.ApiCallback
import app.core.common.net.api.model.VideoInfo
import app.core.common.net.api.model.VideoRecord
import app.common.business.service.core.ApiConfig
import app.common.base.core.api.ApiClient
import app.main.feature.data.utils.WallpaperUtils
import app.download.task.DownloadCallback
import app.download.task.DownloadTask
import app.service.ServiceManager
import app.base.common.data.json.JsonHelper
import app.base.common.data.prefs.SpHelper
import app.util.AppUtils
import app.util.CachedState
import app.util.StatusBarUtil
import util.concurrent.ThreadManager
import com.app.account.api.AccountApi
import com.app.account.api.PlaceholderStub
import app.core.service.api.operate.OperateApi
import app.common.res.ids.DrawableResources
import app.common.res.ids.LayoutIds
import app.common.res.ids.StringRes2
import app.common.res.ids.ViewIds
import app.core.feature.media.download.manager.DownloadFolderManager
import app.core.feature.media.download.manager.VideoDownloadCallback
import app.main.feature.image.collect.data.AddAlbumCallback
import base.app.feature.media.collect.store.DeleteVideoTask
import base.app.feature.media.collect.store.DirNameQueryTask
import base.app.feature.media.collect.store.RemoveByNameCallback
import base.app.feature.media.collect.store.VideoCollectionManager
import app.main.module.detail.ui.video.VideoPlayerControl
import app.main.module.detail.ui.video.player.PreloadManager
import app.main.module.detail.ui.video.player.PlayerListener
import app.widget.popup.dialog.DialogHelper
import com.app.account.api.VipApi
import org.greenrobot.eventbus.Subscribe

import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.rs.bs.img.action.download.DownloadFolder
import com.rs.bs.img.action.download.DownloadVideoInfo
import com.rs.bs.img.author.AuthorPageActivity
import com.rs.bs.img.detail.video.player.SimpleMediaView
import com.rs.bs.img.mine.upload.UploadWorksActivity
import com.norvanor.qs.detail.DetailMoreDialog

import java.io.File
import java.util.ArrayList
import java.util.HashMap

    /**
     * Holds one video page. It acts as its own click handler for every button, and the host's
     * playback controller reaches it through the VideoPlayerControl methods.
     */
    class VideoDetailHolder(parent: ViewGroup)
        : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.video_detail_holder, parent, false)), View.OnClickListener, View.OnLongClickListener, VideoPlayerControl {
        /**
         * The only work queued on this handler is the delayed spinner from start. onRenderStart
         * and onError clear it, so the spinner never appears after playback has begun or failed.
         */
        val handler = Handler(Looper.getMainLooper())
        lateinit var context: Context

        lateinit var errorView: TextView
        lateinit var videoView: SimpleMediaView
        lateinit var coverImage: ImageView
        lateinit var avatarImage: ImageView
        lateinit var avatarRoot: View
        lateinit var downloadIcon: ImageView
        lateinit var collectionIcon: ImageView
        lateinit var authorName: TextView
        lateinit var loadingProgress: ProgressBar
        lateinit var infoView: TextView
        lateinit var resolutionView: TextView
        lateinit var introInfoView: View

        /**
         * Binding code outside this class must set this before start, onClick or
         * onVideoSizeChanged run; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var videoInfo: VideoInfo

        /**
         * Set to true only when a download is requested while logged out. onLogin clears it and
         * runs the download once.
         */
        var pendingDownload = false

        @JvmField
        var loadingPopup: LoadingPopupView? = null
        @JvmField
        var downloadTask: ConfirmPopupView? = null

        init {
            context = parent.context
            val topLayout: View = itemView.findViewById(ViewIds.topLayout)
            // Pads the top bar down by the status bar height so it sits below the status bar. The
            // other three sides pass -3 as given to ViewLayoutUtil.
            ViewLayoutUtil.setPadding(topLayout, -3, StatusBarUtil.getStatusBarHeight(context), -3, -3)

            errorView = itemView.findViewById(ViewIds.errorView)
            videoView = itemView.findViewById(ViewIds.video_view)
            coverImage = itemView.findViewById(ViewIds.cover_image)
            avatarImage = itemView.findViewById(ViewIds.iv_avatar)
            avatarRoot = itemView.findViewById(ViewIds.fl_avatar_root)
            downloadIcon = itemView.findViewById(ViewIds.download_icon)
            collectionIcon = itemView.findViewById(ViewIds.collection_icon)
            authorName = itemView.findViewById(ViewIds.tv_author_name)
            loadingProgress = itemView.findViewById(ViewIds.video_loading)
            infoView = itemView.findViewById(ViewIds.infoView)
            resolutionView = itemView.findViewById(ViewIds.resolution)
            introInfoView = itemView.findViewById(ViewIds.introInfoView)

            itemView.findViewById<View>(ViewIds.back_icon).setOnClickListener(this)
            itemView.findViewById<View>(ViewIds.moreButton).setOnClickListener(this)
            itemView.findViewById<View>(ViewIds.collect_button).setOnClickListener(this)
            itemView.findViewById<View>(ViewIds.download_button).setOnClickListener(this)
            itemView.findViewById<View>(ViewIds.set_wallpaper_button).setOnClickListener(this)
            // The player reports three events here: first frame rendered, playback error and a
            // change in the decoded video size.
            videoView.setOnPlayerListener(object : PlayerListener.BaseListener() {
                override fun onRenderStart() {
                    handler.removeCallbacksAndMessages(null)
                    ViewUtils.setVisibility(loadingProgress, View.GONE)
                    ViewUtils.setVisibility(coverImage, View.GONE)
                }

                override fun onError(error: String?) {
                    handler.removeCallbacksAndMessages(null)
                    ViewUtils.setVisibility(loadingProgress, View.GONE)
                    ViewUtils.setVisibility(errorView, View.VISIBLE)
                    errorView.text = ""
                }

                // The update request goes out with a null callback, so its result is ignored.
                // Writing the new size back into videoInfo makes later events with the same size
                // skip the request. For example, a record of 1080x1920 decoded as 720x1280 sends
                // one request, and any further 720x1280 events send nothing.
                override fun onVideoSizeChanged(width: Int, height: Int) {
                    // 实际尺寸与记录不一致时上报并更新
                    if (videoInfo.width != width || videoInfo.height != height) {
                        val videoId = videoInfo.videoId

                        val params: MutableMap<String, String> = HashMap()
                        params["video_id"] = videoId.toString()
                        params["width"] = width.toString()
                        params["height"] = height.toString()

                        val url = ApiConfig.buildUrl("/video/interact/v1/updateDimension")
                        ApiConfig.init()
                        ApiClient.getObject(url, params, String::class.java, null)

                        videoInfo.width = width
                        videoInfo.height = height
                    }
                }
            })

            // Retry just calls start again, which hides this error view and restarts playback from
            // the same source.
            errorView.setOnClickListener {
                onRetryClick(this)
            }
            avatarImage.setOnClickListener(this)
            authorName.setOnClickListener(this)

            val actionRoot = itemView.findViewById<View>(ViewIds.ll_action_root)
            ViewUtils.initTouchTarget(introInfoView)
            ViewUtils.initTouchTarget(actionRoot)

            //debug模式单独处理
            if (CachedState.cachedFlag) {
                // The debug layout stays hidden unless the flag is true, so its buttons get no
                // listeners in normal builds.
                itemView.findViewById<View>(ViewIds.debugLayout).visibility = View.VISIBLE
                itemView.findViewById<View>(ViewIds.editButton).setOnClickListener { onEditClick(this) }
                itemView.findViewById<View>(ViewIds.operateTagButton).setOnClickListener { onOperateTagClick(this) }
                val addImage1 = itemView.findViewById<TextView>(ViewIds.addImage1)
                val addImage2 = itemView.findViewById<TextView>(ViewIds.addImage2)
                ApiConfig.init()
                ApiConfig.init()
                ApiConfig.init()
                addImage1.setOnClickListener {
                    onAddImage1Click(this)
                }
                addImage2.setOnClickListener {
                    onAddImage2Click(this)
                }
            }
        }

        /**
         * Resumes a download that was deferred because the user was logged out. EventBus delivers
         * this only while the holder is registered, and the flag makes sure the download starts
         * only once.
         */
        @Subscribe
        fun onLogin(event: PlaceholderStub) {
            if (pendingDownload) {
                pendingDownload = false
                downloadVideo()
            }
        }

        /**
         * Sends each click to its action by view id. The !! throws if the view is null.
         */
        override fun onClick(view: View?) {
            val id = view!!.id
            if (id == ViewIds.back_icon) {
                if (view.context is Activity) {
                    (view.context as Activity).onBackPressed()
                }
            } else if (id == ViewIds.download_button) {
                downloadVideo()
            } else if (id == ViewIds.iv_avatar || id == ViewIds.tv_author_name) {
                // Both the avatar and the name open the author page. This cast requires videoInfo
                // to be a VideoRecord, and a null upAuthor passes a null user id.
                val upAuthor = (videoInfo as VideoRecord).upAuthor
                AuthorPageActivity.start(context, upAuthor?.userId)
            } else if (id == ViewIds.collect_button) {
                // Collecting needs a preview URL because the local store identifies a video by it.
                if (TextUtils.isEmpty(videoInfo.previewUrl))
                    return

                // isFinished is read as "already collected", so this branch removes the video and
                // the else branch adds it. Either way the result arrives through a callback that
                // ends in updateCollectState.
                if (videoInfo.isFinished) {
                    val collectionManager = VideoCollectionManager.getInstance()
                    val callback = CancelCollectCallback(this)
                    if (collectionManager.isCloudEnabled()) {
                        // Cloud removal posts the whole record as JSON with action "1". The add
                        // request further down sends no action field to the same endpoint.
                        val url = ApiConfig.buildUrl("/video/collect/v1/addOrDelete")
                        ApiConfig.init()

                        val params: MutableMap<String, String> = HashMap()
                        params["data"] = JsonHelper.toJson(videoInfo)
                        params["action"] = "1"
                        ApiClient.getObject(url, params, String::class.java,
                                RemoveByNameCallback(collectionManager, videoInfo, callback) as ApiCallback<String>)
                    } else {
                        val sourceUrl = videoInfo.previewUrl
                        if (!TextUtils.isEmpty(sourceUrl)) {
                            // Local removal runs on the background executor, keyed by the preview
                            // URL.
                            ThreadManager.executor.execute(
                                    DeleteVideoTask(collectionManager, sourceUrl!!, callback))
                        }
                    }
                } else {
                    val collectionManager = VideoCollectionManager.getInstance()
                    val callback = CollectSuccessCallback(this)
                    if (collectionManager.isCloudEnabled()) {
                        val url = ApiConfig.buildUrl("/video/collect/v1/addOrDelete")
                        ApiConfig.init()

                        val params: MutableMap<String, String> = HashMap()
                        params["data"] = JsonHelper.toJson(videoInfo)

                        ApiClient.getObject(url, params, String::class.java,
                                AddAlbumCallback(collectionManager, videoInfo, callback) as ApiCallback<String>)
                    } else {
                        SpHelper.getBoolean("is_default_video_collection_dir_enable")
                        collectionManager.initDefaultDirs()
                        // A local collect always goes into the first folder. With no folders,
                        // nothing is added and the callback never fires, so the icon stays
                        // unchanged.
                        if (!CollectionUtils.isEmpty(collectionManager.folders)) {
                            collectionManager.initDefaultDirs()
                            collectionManager.addVideo(videoInfo, collectionManager.folders[0], callback as ApiCallback<VideoInfo>)
                        }
                    }
                }
            } else if (id == ViewIds.set_wallpaper_button) {
                // Uses the cached wallpaper file if it already exists. Otherwise it shows the
                // loading popup and downloads the file, and WallpaperTaskCallback continues from
                // there.
                if (!TextUtils.isEmpty(videoInfo.previewUrl)) {
                    val localPath = WallpaperUtils.getVideoFilePath(videoInfo.previewUrl!!)
                    if (FileUtils.isFileExists(localPath)) {
                        setWallpaper()
                    } else {
                        showLoadingPopup()
                        WallpaperUtils.downloadFile(videoInfo.previewUrl!!, localPath, WallpaperTaskCallback(this))
                    }
                }
            } else if (id == ViewIds.moreButton) {
                val datas = ArrayList<TextOption>()
                // The first menu entry's label and icon follow the current wallpaper sound
                // setting. The integer ids are what VideoActionHandler receives when an entry is
                // picked.
                val muteItem = if (!WallpaperUtils.isSoundEnabled())
                    TextOption(5, "视频壁纸无声", DrawableResources.ic_sound_off)
                else
                    TextOption(5, "视频壁纸有声", DrawableResources.ic_sound_on)
                datas.add(muteItem)
                datas.add(TextOption(7, "", DrawableResources.ic_smart_video))
                datas.add(TextOption(1, "", DrawableResources.ic_detail_dialog_report))
                // No shadow, no dismissal by an outside touch, and the dialog is destroyed on
                // dismiss, so every tap builds a fresh one.
                val popupInfo = PopupInfo()
                popupInfo.hasShadowBg = false
                popupInfo.isDismissOnTouchOutside = false
                popupInfo.isDestroyOnDismiss = true

                val dialog: BasePopupView = DetailMoreDialog(itemView.context, datas, VideoActionHandler(this))
                dialog.popupInfo = popupInfo
                dialog.show()

            }
        }

        /**
         * Returns true to consume any long press delivered to this listener.
         */
        override fun onLongClick(view: View?): Boolean {
            return true
        }

        /**
         * Stops playback and tears the player down. The cover is shown again so the page has an
         * image without a player.
         */
        override fun release() {
            videoView.player.stopPlay(true)
            videoView.onDestroy()
            ViewUtils.setVisibility(coverImage, View.VISIBLE)
        }

        /**
         * Unlike release, this keeps the player object and only stops it. The cover is shown again
         * until the next render start hides it.
         */
        override fun stop() {
            videoView.player.stopPlay(true)
            ViewUtils.setVisibility(coverImage, View.VISIBLE)
        }

        /**
         * If this URL is still waiting to be preloaded, it is removed from the queue and its
         * preload is stopped, because it is about to play directly. A URL with no preload id
         * passes -1 to stopPreload.
         */
        override fun start() {
            val preloadManager = PreloadManager.getInstance()
            val video = videoInfo.previewUrl
            if (preloadManager.pendingUrls.isNotEmpty() && !TextUtils.isEmpty(video)) {
                preloadManager.pendingUrls.remove(video)
                preloadManager.preloadManager.stopPreload(preloadManager.preloadIds[video] ?: -1)
            }

            // 优先播放已下载的本地文件
            var playPath = (videoInfo as? DownloadVideoInfo)?.filePath
            // A downloaded record plays from its file only when the path exists and is not a
            // directory. For example, an existing file path plays locally, while a missing path or
            // a folder falls back to the preview URL.
            if (playPath == null || !FileUtils.isFileExists(playPath)
                    || (!TextUtils.isEmpty(playPath) && File(playPath).isDirectory)) {
                playPath = videoInfo.previewUrl
            }
            val videoView = this.videoView
            if (!TextUtils.isEmpty(playPath)) {
                videoView.player.startVodPlay(playPath)
            }
            // The spinner appears only if nothing is rendered within 300 ms. onRenderStart and
            // onError remove this pending post.
            handler.postDelayed({
                showLoadingProgress()
            }, 300)

            ViewUtils.setVisibility(errorView, View.GONE)
        }

        /**
         * The first call only creates the popup and does not show it. Later calls switch it to the
         * progress-bar style, rebuild it with setup and show it.
         */
        fun showLoadingPopup() {
            if (loadingPopup == null)
                loadingPopup = DialogHelper.createLoadingPopup(itemView.context, "")
            else {
                loadingPopup!!.loadingStyle = LoadingPopupView.Style.ProgressBar
                loadingPopup!!.setup()
                this.loadingPopup?.show()
            }
        }

        /**
         * Needs a logged-in account. Logged out, it sets pendingDownload and opens the account
         * page. Logged in, it asks the server for permission first and starts the file download
         * only in that request's success callback.
         */
        fun downloadVideo() {
            val downloadCallback = object : DownloadCallback {
                override fun onProgress(task: DownloadTask?, progress: Float, total: Long) {
                    // progress is treated as a fraction. The title shows (progress * 100)
                    // truncated to an int, so 0.457 shows 45 before the percent sign.
                    if (progress == 0f) {
                        this@VideoDetailHolder.loadingPopup?.apply {
                            title = ""
                            setup()
                        }
                    } else {
                        this@VideoDetailHolder.loadingPopup?.apply {
                            title = "${"".plus((progress * 100).toInt()).plus("").plus('%')}"
                            setup()
                        }
                    }
                }

                // On success the popup closes after 600 ms, the action is reported, the download
                // icon is tinted with the accent colour, and the file is passed to the media
                // scanner so gallery apps can see it.
                override fun onSuccess(task: DownloadTask) {
                    this@VideoDetailHolder.loadingPopup?.apply {
                        title = ""
                        setup()
                    }
                    loadingPopup?.delayDismissWith(600, null)
                    DialogHelper.reportAction(videoInfo, 0)
                    downloadIcon.setColorFilter(ContextCompat.getColor(itemView.context, ColorIds.colorAccent))
                    MediaScannerConnection.scanFile(this@VideoDetailHolder.context,
                            arrayOf(task.path),
                            null,
                            null)
                }

                override fun onFailure(task: DownloadTask, msg: String) {
                    this@VideoDetailHolder.loadingPopup?.apply {
                        title = ""
                        setup()
                    }
                    loadingPopup?.delayDismissWith(600, null)
                }
            }

            // The account service is looked up on every call, so the check always reflects the
            // current login state.
            if (!ServiceManager.getService(AccountApi::class.java).isLogin()) {
                pendingDownload = true
                ServiceManager.getService(AccountApi::class.java).openAccountPage(itemView.context)
            } else {//已经登录了
                val callback: ApiCallback<String> = object : ApiCallback<String> {
                    override fun onSuccess(result: String?) {
                        result as String
                        val imageInfo = videoInfo
                        val manager = DownloadFolderManager.getInstance()

                        // The folder list only ever holds the default folder. If that folder is
                        // null, no download starts, but the loading popup is still shown below.
                        val inserted = manager.defaultFolder
                        val resultFolders = ArrayList<DownloadFolder?>()
                        resultFolders.add(inserted)

                        val folders = resultFolders
                        if (!CollectionUtils.isEmpty(folders)) {
                            val dir = folders[0]
                            if (dir != null) {
                                val path = imageInfo.previewUrl
                                var saveTo: String? = null
                                if (!TextUtils.isEmpty(path)) {
                                    // The save path is videoDir, then the folder name, then the
                                    // MD5 of the preview URL. For example, videoDir /v, folder
                                    // Default and URL u give /v/Default/md5(u). An empty preview
                                    // URL leaves saveTo null.
                                    saveTo = "${manager.videoDir}${File.separator}${dir.name}"
                                    saveTo = "${saveTo}${File.separator}${AppUtils.md5(path!!)}"
                                    saveTo = String.format("%s%s", saveTo, "")
                                }
                                WallpaperUtils.downloadFile(imageInfo.previewUrl,
                                        saveTo,
                                        VideoDownloadCallback(manager, imageInfo, folders, saveTo, downloadCallback))
                            }
                        }
                        // Shown after the download has been queued, so early progress updates that
                        // arrive before the popup exists are dropped.
                        showLoadingPopup()
                    }

                    override fun onError(code: Int, msg: String) {
                        // Error code 1003 opens the VIP page with this screen's source tag. Any
                        // other error shows the server message as a toast.
                        if (code == 1003) {
                            VipApi.INSTANCE.openVipPage(context, "video_detail_download")
                        } else {
                            AppUtils.showShortToast(msg)
                        }
                    }
                }
                val url = ApiConfig.buildUrl("/video/interact/v1/download")
                ApiConfig.init()
                ApiClient.getObject(url, null, String::class.java, callback)
            }
        }

        /**
         * Requires context to be an Activity, otherwise the cast throws. It passes the local file
         * path, the preview URL and the stored size with request code 99. The confirmation toast
         * appears only when requestPermission returns true.
         */
        fun setWallpaper() {
            val activity = context as Activity
            val path = WallpaperUtils.getVideoFilePath(videoInfo.previewUrl)
            if (WallpaperApi.instance.requestPermission(activity, ImageInfo(path, videoInfo.previewUrl, videoInfo.width, videoInfo.height), 99)) {
                AppUtils.showShortToast("设置壁纸完成")
            }
        }

        private fun showLoadingProgress() {
            ViewUtils.setVisibility(loadingProgress, View.VISIBLE)
        }

        companion object {
            /**
             * Debug-only handlers wired in the constructor. They forward the current holder's
             * context and videoInfo to the operate and upload screens.
             */
            private fun onOperateTagClick(holder: VideoDetailHolder) {
                OperateApi.INSTANCE.bindVideoInfo(holder.context, null, holder.videoInfo)
            }

            private fun onEditClick(holder: VideoDetailHolder) {
                UploadWorksActivity.launch(holder.context, holder.videoInfo)
            }

            private fun onAddImage2Click(holder: VideoDetailHolder) {
                ApiConfig.init()
                ApiConfig.init()
                ApiConfig.init()
            }

            private fun onAddImage1Click(holder: VideoDetailHolder) {
                ApiConfig.init()
                ApiConfig.init()
                ApiConfig.init()
            }

            @JvmStatic
            fun showActionDialog(holder: VideoDetailHolder) {
                val actions = arrayOf(
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "")
                DialogHelper.showItemsDialog(holder.itemView.context, "", actions,
                        DownloadStarter(holder))
            }

            /**
             * Shared by the error view's click listener. It restarts playback through start.
             */
            private fun onRetryClick(holder: VideoDetailHolder) {
                holder.start()
            }

            @JvmStatic
            fun updateCollectState(holder: VideoDetailHolder) {
                holder.collectionIcon.setImageResource(if (holder.videoInfo.isFinished)
                    DrawableResources.base_ic_collect_fill_done
                else
                    DrawableResources.base_ic_collect_fill)
                if (holder.videoInfo.isFinished) {
                    DialogHelper.reportAction(holder.videoInfo, 1)
                    AppUtils.showToast(StringRes2.wp_collection_video_success)
                    if (!VideoCollectionManager.getInstance().isCloudEnabled()) {
                        ThreadManager.executor.execute(
                                DirNameQueryTask(VideoCollectionManager.getInstance(), null,
                                        CloudSyncCallback(holder)))
                    }
                } else {
                    AppUtils.showToast(StringRes2.wp_collection_video_cancel)
                }
            }
        }
    }
