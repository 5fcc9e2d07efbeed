package app.ui.process;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.norvanor.tools.tool.process.ImageBaiduProcessFragment;

/**
 * Shows the full-screen video ad as soon as it loads; errors and cache callbacks are ignored.
 */
public class FullScreenAdListener implements TTAdNative.FullScreenVideoAdListener {
   public final ImageBaiduProcessFragment fragment;

   public FullScreenAdListener(ImageBaiduProcessFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(int errorCode, String message) {
   }

   @Override
   public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
      if(ad != null) {
         // Skipped once the fragment is no longer added, since it then has no activity to show the ad on.
         if(this.fragment.isAdded()) {
            ad.showFullScreenVideoAd(this.fragment.getActivity());
         }
      }
   }

   @Override
   public void onFullScreenVideoCached() {
   }

   @Override
   public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
   }
}
