/*
 * RxJava consumer that runs once a list of saved items arrives. It hides the fragment's loading
 * popup and shows a saved-to-album toast.
 */
package app.tools.core.feature.video;

import app.util.AppUtils;

import com.norvanor.tools.tool.video_parse.VideoParseFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 保存到相册回调
 */
public class SaveAlbumConsumer implements Consumer<List<String>> {

    public final VideoParseFragment fragment;

    public SaveAlbumConsumer(VideoParseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(List<String> saved) throws Exception {
        // The list itself is never read, so an empty list still produces the success toast.
        this.fragment.hideLoading();
        AppUtils.showShortToast("已保存到相册");
    }
}
