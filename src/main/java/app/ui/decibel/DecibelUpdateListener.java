/*
 * Feeds each animated decibel value to the fragment's level view. While recording, it also tracks
 * the highest and lowest whole-number levels seen, updating the texts and view bounds whenever
 * either extreme moves.
 */
package app.ui.decibel;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;

import com.norvanor.tools.tool.decible.DecibelFragment;

public class DecibelUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final DecibelFragment fragment;

   public DecibelUpdateListener(DecibelFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   @SuppressLint({"SetTextI18n"})
   public void onAnimationUpdate(ValueAnimator animator) {
      float rawLevel = ((Float)animator.getAnimatedValue()).floatValue();
      // The cast truncates toward zero, so 63.8 compares as 63 for the extremes, while
      // setCurrentDB below still gets the unrounded 63.8.
      int level = (int)rawLevel;
      if(this.fragment.isRecording) {
         if(level > this.fragment.peakLevel) {
            this.fragment.peakLevel = level;
            this.fragment.levelView.setMaxValue(level);
            this.fragment.levelHintText.setText(this.fragment.peakLevel + " dB");
            this.fragment.levelHintText.setContentDescription(this.fragment.peakLevel + " dB");
         }

         if(level < this.fragment.baseLevel) {
            this.fragment.baseLevel = level;
            this.fragment.levelView.setMinValue(level);
            this.fragment.levelText.setText(this.fragment.baseLevel + " dB");
            this.fragment.levelText.setContentDescription(this.fragment.baseLevel + " dB");
         }
      }

      // Runs whether or not recording has started, so the view keeps moving beforehand too.
      this.fragment.levelView.setCurrentDB(rawLevel);
   }
}
