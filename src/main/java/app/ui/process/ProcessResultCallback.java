/*
 * Handles an image-processing reply. An error shows one toast; success shows another, refreshes
 * the fragment's image info with the returned path and points imageFile at it.
 */
package app.ui.process;

import app.util.AppUtils;
import app.core.common.net.api.ApiCallback;

import com.norvanor.tools.pan.R;
import com.norvanor.tools.tool.process.BaseImageProcessFragment;

import java.io.File;

public class ProcessResultCallback implements ApiCallback {
   public final BaseImageProcessFragment fragment;

   public ProcessResultCallback(BaseImageProcessFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(String message) {
      AppUtils.showToast(R.string.d8);
   }

   @Override
   public void onSuccess(Object result) {
      // onSuccess expects a String path, and any other result type throws ClassCastException at
      // this cast.
      String path = (String)result;
      AppUtils.showToast(R.string.d9);
      BaseImageProcessFragment.updateImageInfo(this.fragment, path);
      this.fragment.imageFile = new File(path);
   }
}
