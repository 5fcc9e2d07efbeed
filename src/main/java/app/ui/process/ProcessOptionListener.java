/*
 * Sends the style name at the selected popup position as the option value of a processing request.
 * The position must be a valid index into STYLE_NAMES, or the lookup throws.
 */
package app.ui.process;

import com.lxj.xpopup.interfaces.OnSelectListener;

import com.norvanor.tools.tool.process.ImageBaiduProcessFragment;

import java.util.HashMap;

public class ProcessOptionListener implements OnSelectListener {
   public final ImageBaiduProcessFragment fragment;

   public ProcessOptionListener(ImageBaiduProcessFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSelect(int position, String label) {
      HashMap<String, String> options = new HashMap<>();
      options.put("option", ImageBaiduProcessFragment.STYLE_NAMES[position]);
      this.fragment.requestProcess(options);
   }
}
