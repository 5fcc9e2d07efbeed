/*
 * Applies the select-all checkbox state to every item in the fragment's image list by setting each
 * item's favorite flag. It then refreshes the fragment and asks it to load more. A null bridge
 * makes the toggle a no-op.
 */
package media.app.feed.download.local.task.batch;

import app.core.common.net.api.model.VideoDetail;

import android.widget.CompoundButton;

import com.rs.bs.img.feed.BaseFeedCommonFragment;

import java.util.List;

public class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final BatchFragmentBridge host;

    public SelectAllListener(BatchFragmentBridge bridge) {
        host = bridge;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (host == null) {
            return;
        }
        BaseFeedCommonFragment fragment = ((BaseFeedCommonFragment.BatchBridge) host).fragment;
        List<VideoDetail> imageList = fragment.getImageList();
        for (VideoDetail imageInfo : imageList) {
            // The checkbox state is stored in each item's favorite flag.
            imageInfo.setFavorite(isChecked);
        }
        fragment.notifyDataChanged();
        fragment.loadMore();
    }
}
