/*
 * Runs one remote image-processing operation on the selected image, chosen by the integer tool
 * type given in the fragment arguments. showOptionsPopup either shows a bottom list for the two
 * tool types that need a choice, with selection going to a listener that holds this fragment, or
 * calls requestProcess directly, and may also load a full-screen video ad after a random draw
 * against a configured rate. requestProcess reads, compresses and Base64-encodes the image on an
 * IO thread, posts it with any extra parameters to an endpoint picked from the tool type, writes
 * the returned image to a cache file and passes the outcome to onImageResult on the main thread.
 * requestDisposable holds the running request, so a new request or destruction cancels it.
 */
package com.norvanor.tools.tool.process;

import app.ui.process.ProcessOptionListener;
import app.ui.process.AnimeMaskListener;
import app.ui.process.FullScreenAdListener;
import com.app.feature.ad.AdConfigManager;
import com.app.main.common.picture.PictureUtils;
import com.app.module.image.upload.ImageService;
import app.core.lib.http.HttpClient;
import app.core.common.util.text.strings.StringUtils;
import app.tools.core.type.ToolType;
import app.util.AppUtils;
import com.lxj.xpopup.core.PopupInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lxj.xpopup.impl.BottomListPopupView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class ImageBaiduProcessFragment extends BaseImageProcessFragment {
    public static final String[] STYLE_NAMES = {"cartoon", "pencil", "color_pencil", "warm", "wave", "lavender", "mononoke", "scream", "gothic"};
    public static final String[] styleLabels = {"", "", "", "", "", "", "", "", ""};
    /**
     * Tool type code read from the arguments in onCreate; it stays 0 when none was given.
     */
    public int processType;
    /**
     * The running request; disposing it stops its consumers from being called.
     */
    public Disposable requestDisposable;

    /**
     * The type passed here is the code that onCreate reads back and that selects both the popup
     * and the endpoint.
     */
    public static ImageBaiduProcessFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ImageBaiduProcessFragment fragment = new ImageBaiduProcessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getProcessTag() {
        return StringUtils.addStr("").append(processType).toString();
    }

    @Override
    public void showOptionsPopup() {
        // Popups and the ad loader need a live activity, so nothing happens once it is gone.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (processType == ToolType.IMAGE_CARTOON.code) {
            Context context = getContext();
            PopupInfo popupInfo = new PopupInfo();
            String[] labels = {"", ""};
            AnimeMaskListener listener = new AnimeMaskListener(this);
            BottomListPopupView popupView = new BottomListPopupView(context, 0, 0);
            popupView.title = "";
            popupView.data = labels;
            popupView.iconIds = null;
            // With -1, no list item starts out checked.
            popupView.checkedPosition = -1;
            popupView.selectListener = listener;
            popupView.popupInfo = popupInfo;
            popupView.show();
        } else if (processType == ToolType.IMAGE_STYLE_CHANGE.code) {
            Context context = getContext();
            PopupInfo popupInfo = new PopupInfo();
            String[] labels = styleLabels;
            ProcessOptionListener listener = new ProcessOptionListener(ImageBaiduProcessFragment.this);
            BottomListPopupView popupView = new BottomListPopupView(context, 0, 0);
            popupView.title = "";
            popupView.data = labels;
            popupView.iconIds = null;
            popupView.checkedPosition = -1;
            popupView.selectListener = listener;
            popupView.popupInfo = popupInfo;
            popupView.show();
        } else {
            // Other tool types need no options, so the request goes out at once with no extra
            // parameters.
            requestProcess(null);
        }
        // Runs whichever branch was taken above; e.g. with a configured rate of 30, only draws
        // below 30 load the ad, and nothing loads while today's ads are skipped.
        if (!AdConfigManager.getInstance().shouldSkipTodayAd()) {
            int random = AppUtils.randomInt(100);
            if (random < AdConfigManager.getInstance().getConfig().baiduDetailDialogRate) {
                TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getActivity());
                adNative.loadFullScreenVideoAd(new AdSlot.Builder()
                        .setCodeId(AdConfigManager.getInstance().getConfig().baiduDetailDialogId)
                        .setOrientation(1)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build(), new FullScreenAdListener(this));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            processType = args.getInt("type");
        }
        // A missing argument leaves processType at 0, which closes the host activity.
        if (processType == 0) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels an in-flight request so its result is not delivered to a destroyed fragment.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    public void requestProcess(final Map<String, String> map) {
        // Disposing the earlier request ensures only the latest one reaches onImageResult.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        // Shown before subscribing; onImageResult dismisses it on both success and error.
        loadingPopup.show();
        requestDisposable = Observable
                .create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        // Runs on an IO thread because of subscribeOn below, so decoding,
                        // compression and the network call stay off the main thread.
                        Bitmap originBitmap = BitmapFactory.decodeFile(imagePath);
                        byte[] imageBytes = PictureUtils.compressBitmap(originBitmap);
                        Map<String, String> params = new HashMap<>();
                        String base64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                        params.put("image", base64);
                        if (map != null) {
                            // Extra entries are added after the image, so a key named "image" in
                            // the map would replace the encoded picture.
                            params.putAll(map);
                        }
                        Map<String, String> headers = new HashMap<>();
                        try {
                            String url;
                            // cases are ToolType ordinals
                            switch (ToolType.fromCode(processType).ordinal()) {
                                case 19:
                                    url = "https://aip.baidubce.com/rest/2.0/image-process/v1/image_quality_enhance";
                                    break;
                                case 20:
                                    url = "https://aip.baidubce.com/rest/2.0/image-process/v1/stretch_restore";
                                    break;
                                case 21:
                                    url = "https://aip.baidubce.com/rest/2.0/image-process/v1/image_definition_enhance";
                                    break;
                                case 22:
                                    url = "https://aip.baidubce.com/rest/2.0/image-process/v1/doc_repair";
                                    break;
                                case 23:
                                    url = "https://aip.baidubce.com/rest/2.0/image-process/v1/denoise";
                                    break;
                                case 24:
                                    url = "https://aip.baidubce.com/rest/2.0/image-process/v1/dehaze";
                                    break;
                                case 25:
                                    url = "https://aip.baidubce.com/rest/2.0/image-process/v1/colourize";
                                    break;
                                case 26:
                                    url = "https://aip.baidubce.com/rest/2.0/image-process/v1/style_trans";
                                    break;
                                case 27:
                                    url = "https://aip.baidubce.com/rest/2.0/image-process/v1/selfie_anime";
                                    break;
                                // Any other ordinal gives an empty base URL, leaving only the
                                // access-token query.
                                default:
                                    url = "";
                                    break;
                            }
                            StringBuilder builder = new StringBuilder(url);
                            // The access token is sent as a query parameter, while the image and
                            // options go in the request parameters.
                            builder.append("?access_token=").append(ImageService.getInstance().accessToken);
                            Response response = HttpClient.execute(builder.toString(), headers, params);
                            // A non-success HTTP status closes the response and fails with its
                            // status message.
                            if (!response.isSuccessful()) {
                                response.close();
                                emitter.onError(new Throwable(response.message()));
                                return;
                            }
                            String bodyString = response.body().string();
                            JSONObject object = new JSONObject(bodyString);
                            // A body without "image" is treated as an error; if it also lacks
                            // "message", getString throws and the catch below reports that
                            // exception instead.
                            if (object.has("image")) {
                                String imageBase64 = object.getString("image");
                                // Each run writes the same cache file name, so a new result
                                // replaces the previous one.
                                String localCachePath = getContext().getCacheDir().getPath() + File.separator + "process_temp.png";
                                boolean result = PictureUtils.saveBase64ToFile(imageBase64, localCachePath);
                                if (result) {
                                    emitter.onNext(new File(localCachePath));
                                } else {
                                    emitter.onError(new Throwable());
                                }
                            } else {
                                emitter.onError(new Throwable(object.getString("message")));
                            }
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        onImageResult(true, file);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // All failures, network, parsing or saving, lead to the same failure path,
                        // which shows a fixed toast and ignores the throwable.
                        onImageResult(false, null);
                    }
                });
    }
}
