/*
 * Receives the path of a saved image file and applies it as the wallpaper through ViewImageUtils.
 */
package app.hydrogen.callbacks;

import com.rs.business.wallpaper.hydrogen.HydrogenActivity;

import com.app.wallpaper.hydrogen.util.view.ViewImageUtils;
import com.app.base.util.task.ResultListener;

public class StringResultCallback implements ResultListener {
    public final HydrogenActivity activity;

    public StringResultCallback(HydrogenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object value) {
        // The result must be a String path; any other type makes this cast throw
        // ClassCastException.
        String file = (String) value;
        ViewImageUtils.setWallpaperFromFile(activity, file);
    }

    @Override
    public void onError(String message) {
        //do nothing
    }
}
