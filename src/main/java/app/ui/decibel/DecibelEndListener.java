/*
 * Runs when an animation ends. Only if the fragment is not yet recording, it switches the fragment
 * to recording and seeds both the peak and base levels with the given value.
 */
package app.ui.decibel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;

import com.norvanor.tools.tool.decible.DecibelFragment;

public class DecibelEndListener extends AnimatorListenerAdapter {
   public final DecibelFragment fragment;
   public final int value;

   public DecibelEndListener(DecibelFragment fragment, int value) {
      this.fragment = fragment;
      this.value = value;
   }

   @Override
   @SuppressLint({"SetTextI18n"})
   public void onAnimationEnd(Animator animator) {
      // The guard makes this a one-time start, so later end events leave the tracked extremes
      // alone. The view's min and max start at the same value, and DecibelUpdateListener moves
      // them apart as new extremes arrive.
      if(!this.fragment.isRecording) {
         this.fragment.isRecording = true;
         this.fragment.peakLevel = this.value;
         this.fragment.baseLevel = this.value;
         this.fragment.levelText.setText(this.fragment.baseLevel + " dB");
         this.fragment.levelText.setContentDescription(this.fragment.baseLevel + " dB");
         this.fragment.levelHintText.setText(this.fragment.peakLevel + " dB");
         this.fragment.levelHintText.setContentDescription(this.fragment.peakLevel + " dB");
         this.fragment.levelView.setMinValue(this.value);
         this.fragment.levelView.setMaxValue(this.value);
         this.fragment.levelView.invalidate();
      }
   }
}
