/*
 * Turns a popup choice into an image-processing request. Position 1 requests with null options,
 * and any other position sends type anime_mask with a random mask_id.
 */
package app.ui.process;

import app.shared.util.params.CommonParams;
import com.lxj.xpopup.interfaces.OnSelectListener;

import com.norvanor.tools.tool.process.ImageBaiduProcessFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AnimeMaskListener implements OnSelectListener {
   public final ImageBaiduProcessFragment fragment;

   public AnimeMaskListener(ImageBaiduProcessFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSelect(int position, String label) {
      if(position == 1) {
         this.fragment.requestProcess((Map)null);
      } else {
         HashMap options = CommonParams.baseParams("type", "anime_mask");
         // nextInt(8) yields 0 to 7, so mask_id is one of "1" through "8", sent as a string.
         options.put("mask_id", String.valueOf((new Random()).nextInt(8) + 1));
         this.fragment.requestProcess(options);
      }
   }
}
