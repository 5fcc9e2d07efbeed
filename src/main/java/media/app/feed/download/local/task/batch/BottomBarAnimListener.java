/*
 * When the bottom bar's animation ends, this switches the bridged feed fragment into batch mode. A
 * null bridge does nothing, and the bridge must be a BaseFeedCommonFragment.BatchBridge.
 */
package media.app.feed.download.local.task.batch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.rs.bs.img.feed.BaseFeedCommonFragment;

public class BottomBarAnimListener extends AnimatorListenerAdapter {
    public final BatchFragmentBridge host;

    public BottomBarAnimListener(BatchFragmentBridge bridge) {
        host = bridge;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (host == null) {
            return;
        }
        ((BaseFeedCommonFragment.BatchBridge) host).fragment.setBatchMode(true);
    }
}
