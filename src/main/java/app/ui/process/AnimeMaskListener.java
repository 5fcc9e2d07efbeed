package app.ui.process;

import app.common.collection.maps.MapHelper;
import app.widget.dialog.listener.WallpaperCallback;

import com.norvanor.tools.tool.process.ImageBaiduProcessFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AnimeMaskListener implements WallpaperCallback {
   public final ImageBaiduProcessFragment fragment;

   public AnimeMaskListener(ImageBaiduProcessFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onOptionSelected(int position, String label) {
      // Position 1 processes with no extra options; any other position applies the anime mask.
      if(position == 1) {
         this.fragment.processWithOptions((Map)null);
      } else {
         HashMap options = MapHelper.hashMapOf("type", "anime_mask");
         // nextInt(8) + 1 gives a mask id from 1 to 8 inclusive.
         options.put("mask_id", String.valueOf((new Random()).nextInt(8) + 1));
         this.fragment.processWithOptions(options);
      }
   }
}
