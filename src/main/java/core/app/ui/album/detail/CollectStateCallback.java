/*
 * Receives whether the album is collected, stores that in the album's enabled flag and refreshes
 * the collect view. Both success and error reset the header alpha to 0.
 */
package core.app.ui.album.detail;


import com.rs.bs.img.album.AlbumDetailActivity;
import common.core.data.remote.callback.ResultCallback;

/**
 * 收藏图集状态
 *
 */
public class CollectStateCallback implements ResultCallback {

    public final AlbumDetailActivity activity;

    public CollectStateCallback(AlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        AlbumDetailActivity.setHeaderAlpha(activity, 0);
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a Boolean; any other type throws here.
        boolean collected = (boolean) result;

        activity.album.setEnabled(collected);
        AlbumDetailActivity.updateCollectView(activity);
        AlbumDetailActivity.setHeaderAlpha(activity, 0);
    }
}
