package app.ui.decibel;

import app.permission.PermissionRequester;

import com.norvanor.tools.tool.decible.DecibelFragment;

/**
 * Starts the fragment's recording only after the permission is granted; a denial does nothing.
 */
public class StopRecordingRequester extends PermissionRequester {
   public final DecibelFragment fragment;

   public StopRecordingRequester(DecibelFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDenied(String msg) {
   }

   @Override
   public void onGranted() {
      DecibelFragment.startRecording(this.fragment);
   }
}
