/*
 * Maps the seek bar to the height of the gradient transition area, updating the label text and the
 * gradientLayout width on every progress change.
 */
package app.hydrogen.callbacks;

import android.widget.SeekBar;

import app.util.AppUtils;
import com.rs.business.wallpaper.hydrogen.HydrogenActivity;

public class TransitionHeightListener implements SeekBar.OnSeekBarChangeListener {
    public final HydrogenActivity mActivity;

    public TransitionHeightListener(HydrogenActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Adds 20 as an offset: with progress starting at 0, progress 0 gives 20 and progress 80
        // gives 100.
        int height = progress + 20;
        mActivity.gradientLineText.setText("过渡区域高度：" + height);
        // The value shown in the label is in dp, while the layout takes pixels, hence the dpToPx
        // conversion.
        mActivity.gradientLayout.setGradientWidth(AppUtils.dpToPx(height));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //do nothing
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //do nothing
    }
}
