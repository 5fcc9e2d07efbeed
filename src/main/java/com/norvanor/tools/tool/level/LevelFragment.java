/*
 * Drives a spirit-level screen from the device orientation sensor, with a back-camera preview
 * behind it. Each sensor event updates LevelView's bubble offsets and angle labels and
 * PortraitView's sweep angle and text. After a startup delay, certain pitch and roll values start
 * a 410 ms ValueAnimator, whose unshown listeners receive this fragment, to switch between the two
 * views. A 100 ms stability check posted through LevelHandler, and the moment both level readings
 * reach zero, each trigger a 50 ms vibration. onViewCreated must run first because it assigns the
 * views, handler and sensor, registers the listener, then requests the camera permission; a
 * successful camera bind sets cameraReady.
 */
package com.norvanor.tools.tool.level;

import app.permission.PermissionHelper;
import app.permission.PermissionRequester;
import app.util.StatusBarUtil;
import util.concurrent.ThreadManager;
import app.widget.ViewLayoutUtil;
import app.level.anim.LevelAlphaUpdateListener;
import app.level.anim.LevelTransitionListener;

import android.Manifest;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.common.util.concurrent.ListenableFuture;
import com.rs.business.abs.title.TitleBar;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.widget.tools.LevelView;
import com.norvanor.tools.widget.tools.PortraitView;

import java.lang.ref.WeakReference;

public class LevelFragment extends Fragment {
    public SensorManager sensorManager;
    public Sensor sensor;
    public PortraitView portraitView;
    public LevelView levelView;
    public TitleBar titleBar;
    public PreviewView previewView;
    public View fadeView;
    /**
     * Wall-clock milliseconds of the latest sensor event, compared with firstSensorTime to hold
     * off view switching for the first 1500 ms.
     */
    public double lastSensorTime;
    /**
     * Roll rounded to whole degrees and made positive; because stableCheckTask compares it with
     * lastStableTilt for exact equality, the rounding lets sub-degree jitter count as unchanged.
     */
    public double currentTilt;
    /**
     * Snapshot of currentTilt taken when a stability check is scheduled, and the reference for
     * re-arming the vibration.
     */
    public double lastStableTilt;
    /**
     * Created in onViewCreated; it delivers messages 2 and 3 and runs the delayed stableCheckTask
     * on the thread that created it.
     */
    public LevelHandler handler;

    // 记录首次传感器触发时间、最后切换时间，用于控制切换逻辑
    public double firstSensorTime = 0;
    /**
     * Time the last transition started; 0 means none has started yet, which skips the 1500 ms
     * cooldown test.
     */
    public double lastSwitchTime = 0;

    // 标识是否竖屏模式、是否正在稳定性检测、是否已稳定
    public boolean portraitMode;
    /**
     * True from scheduling stableCheckTask until message 2 arrives or the task finds the roll
     * changed; while true the listener schedules no further check.
     */
    public boolean stablePending = false;
    /**
     * Set when a check finds the roll unchanged; cleared when the roll leaves the 0 or 89+ band or
     * a check fails, so the next stable reading starts a new check.
     */
    public boolean stableReached = false;

    /**
     * Runs 100 ms after the listener schedules it; if the rounded roll still equals the snapshot,
     * it sends message 2 for colour and vibration, otherwise it clears both flags so the listener
     * can try again.
     */
    public final Runnable stableCheckTask = new Runnable() {
      @Override
      public void run() {
        boolean unchanged = LevelFragment.this.currentTilt == LevelFragment.this.lastStableTilt;
        if (unchanged) {
          LevelFragment.this.handler.sendEmptyMessage(2);
          LevelFragment.this.stableReached = true;
        } else {
          LevelFragment.this.stableReached = false;
          LevelFragment.this.stablePending = false;
        }
      }
  };
    public Vibrator vibrator;
    /**
     * Limits message 2 to one vibration per stable position; the listener clears it once the roll
     * moves more than 1 degree from lastStableTilt.
     */
    public boolean vibrated = false;
    /**
     * Previous value of levelView.enabled, so message 3 is sent only when the level goes from not
     * level to level, not on every event while it stays level.
     */
    public boolean wasLevelReady = false;
    /**
     * Set only when onPause unregistered the listener, so onResume re-registers exactly once and
     * never doubles the registration made in onViewCreated.
     */
    private boolean sensorPaused = false;
    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // values[1] is read as pitch (a) and values[2] as roll (tilt), both in degrees.
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                float a = event.values[1];
                float tilt = event.values[2];
                    if(LevelFragment.this.firstSensorTime == 0){
                        LevelFragment.this.firstSensorTime = System.currentTimeMillis();
                    }

                LevelFragment.this.lastSensorTime = System.currentTimeMillis();
                // A switch is considered only after 1500 ms of events, and only when the pitch
                // fits the current mode: below 30 degrees in portrait mode, or above 50 degrees
                // outside it with the camera bound.
                if(LevelFragment.this.lastSensorTime - LevelFragment.this.firstSensorTime > 1500 && ((LevelFragment.this.portraitMode && Math.abs(a) < 30)
                        || (!LevelFragment.this.portraitMode && Math.abs(a) > 50 && LevelFragment.this.cameraReady))){
                    // A switch is still refused when the roll is 40 degrees or more, within 1500
                    // ms of the last switch, or when levelView's visibility does not match the
                    // mode being left.
                    if(!(Math.abs(tilt) >= 40
                            || (LevelFragment.this.lastSwitchTime != 0 && (System.currentTimeMillis() - LevelFragment.this.lastSwitchTime <1500))
                            || (!LevelFragment.this.portraitMode && LevelFragment.this.levelView.getVisibility() != View.VISIBLE)
                            || (LevelFragment.this.portraitMode && LevelFragment.this.levelView.getVisibility() == View.VISIBLE))){
                        LevelFragment.this.lastSwitchTime = System.currentTimeMillis();
                        // In portrait mode alpha1 is 1 and alpha2 is 0, so the title bar and
                        // portraitView start opaque while levelView and fadeView start
                        // transparent, and the animator runs from 0 to 1; outside portrait mode
                        // every value is swapped.
                        float alpha1 = LevelFragment.this.portraitMode ? 1.0f : 0.0f;
                        float alpha2 = LevelFragment.this.portraitMode ? 0.0f : 1.0f;
                        LevelFragment.this.titleBar.setAlpha(alpha1);
                        LevelFragment.this.levelView.setVisibility(View.VISIBLE);
                        LevelFragment.this.levelView.setAlpha(alpha2);

                            LevelFragment.this.portraitView.setVisibility(View.VISIBLE);
                            LevelFragment.this.portraitView.setAlpha(alpha1);
                        LevelFragment.this.fadeView.setVisibility(View.VISIBLE);
                        LevelFragment.this.fadeView.setAlpha(alpha2);
                        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{alpha2, alpha1});
                        animator.setDuration(410);
                        animator.addUpdateListener(new LevelAlphaUpdateListener(LevelFragment.this));
                        animator.addListener(new LevelTransitionListener(LevelFragment.this));
                        animator.start();
                    }

                }


                // startTime is stamped once; the test below passes as soon as at least one
                // millisecond has passed since then.
                if (LevelFragment.this.levelView.startTime == 0) {
                    LevelFragment.this.levelView.startTime = System.currentTimeMillis();
                }

                if (System.currentTimeMillis() - LevelFragment.this.levelView.startTime > 0) {
                    // Angles past 90 degrees are folded back toward the horizon, for example a
                    // pitch of 120 becomes 60 and -120 becomes -60, so the bubble never jumps to
                    // the far edge.
                    float foldedPitch = Math.abs(a) >= 90 ? (a > 0 ? 180 - a : -180 - a) : a;
                    float foldedRoll = Math.abs(tilt) >= 90 ? (tilt > 0 ? 180 - tilt : -180 - tilt) : tilt;
                    double mAngleX = foldedPitch / 90;
                    double mAngleY = foldedRoll / 90;
                    // Both angles are scaled to -1..1 and the vector is clamped to unit length,
                    // for example pitch 90 with roll 45 gives (1, 0.5), length 1.118, clamped to
                    // (0.894, 0.447).
                    double length = Math.sqrt(mAngleX * mAngleX + mAngleY * mAngleY);
                    if (length > 1.0) {
                        mAngleX /= length;
                        mAngleY /= length;
                    }
                    double maxOffset = LevelFragment.this.levelView.defaultSize;
                    // Pitch moves the bubble vertically and roll horizontally, each by up to
                    // defaultSize.
                    LevelFragment.this.levelView.offsetY = (float) (mAngleX * maxOffset);
                    LevelFragment.this.levelView.offsetX = (float) (mAngleY * maxOffset);
                    LevelFragment.this.levelView.rightValue = LevelView.decimalFormat.format(Math.round(foldedRoll));
                    LevelFragment.this.levelView.leftValue = LevelView.decimalFormat.format(Math.round(foldedPitch));
                    // Level only when both rounded, formatted readings are exactly "0°".
                    LevelFragment.this.levelView.enabled = LevelFragment.this.levelView.rightValue.equals("0°") && LevelFragment.this.levelView.leftValue.equals("0°");
                }

                if (!LevelFragment.this.levelView.running) {
                    LevelFragment.this.levelView.running = true;
                }

                LevelFragment.this.levelView.invalidate();
                if (LevelFragment.this.levelView.enabled && !LevelFragment.this.wasLevelReady) {
                    LevelFragment.this.handler.sendEmptyMessage(3);
                }
                LevelFragment.this.wasLevelReady = LevelFragment.this.levelView.enabled;
                // Rounded after the level readings are computed, so the stability logic below
                // works in whole degrees.
                LevelFragment.this.currentTilt = Math.round(Math.abs(tilt));
                // Colour changes are disabled outside portrait mode and while a check is in
                // progress.
                if (LevelFragment.this.stablePending || !LevelFragment.this.portraitMode) {
                    LevelFragment.this.portraitView.setCanChangeColor(false);
                } else {
                    if (Math.abs(LevelFragment.this.currentTilt - LevelFragment.this.lastStableTilt) > 1.0) {
                        LevelFragment.this.vibrated = false;
                    }

                    // Only a roll of 0 or at least 89 counts as a target; reaching it first
                    // schedules a check, and colour is enabled only once a check has set
                    // stableReached.
                    if (LevelFragment.this.currentTilt >= 89.0 || LevelFragment.this.currentTilt == 0) {
                        if (LevelFragment.this.stableReached) {
                            LevelFragment.this.portraitView.setCanChangeColor(true);
                        } else {
                            LevelFragment.this.lastStableTilt = LevelFragment.this.currentTilt;
                            LevelFragment.this.stablePending = true;
                            LevelFragment.this.handler.postDelayed(LevelFragment.this.stableCheckTask, 100);
                        }
                    } else {
                        LevelFragment.this.stableReached = false;
                        LevelFragment.this.portraitView.setCanChangeColor(false);
                    }
                }

                // Same start-time stamp as levelView.startTime, for the sweep update below.
                if (LevelFragment.this.portraitView.degreeValue == 0) {
                    LevelFragment.this.portraitView.degreeValue = System.currentTimeMillis();
                }

                if (System.currentTimeMillis() - LevelFragment.this.portraitView.degreeValue > 0) {
                    // The expression reduces to the raw roll in degrees.
                    LevelFragment.this.portraitView.sweepAngle = (float) (tilt / Math.abs(180f) * 180.0);
                    if (LevelFragment.this.portraitView.sweepAngle > 0) {
                        // Above 80 degrees the angle is pushed toward 90 and capped there, for
                        // example 85 becomes 85 + (1 - 4/9) ≈ 85.56 and 89 becomes 90; negative
                        // angles mirror this below -80.
                        if (LevelFragment.this.portraitView.sweepAngle > 80) {
                            LevelFragment.this.portraitView.sweepAngle = Math.min(90, LevelFragment.this.portraitView.sweepAngle + (1 - (89 - LevelFragment.this.portraitView.sweepAngle) / 9));
                        }
                    } else if (LevelFragment.this.portraitView.sweepAngle < -80) {
                        LevelFragment.this.portraitView.sweepAngle = Math.max(-90, LevelFragment.this.portraitView.sweepAngle - (1 - (89 + LevelFragment.this.portraitView.sweepAngle) / 9));
                    }
                }

                // The text shows the magnitude only, so tilting either way reads the same.
                LevelFragment.this.portraitView.valueText = PortraitView.degreeFormat.format(Math.abs(LevelFragment.this.portraitView.sweepAngle));
                LevelFragment.this.portraitView.invalidate();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * handler的事件处理,接收消息后进行相应的震动提示
     */
    public static class LevelHandler extends Handler {
        /**
         * Held weakly so pending messages do not keep the fragment reachable after it is
         * destroyed.
         */
        public WeakReference<LevelFragment> fragmentRef;

        public LevelHandler(WeakReference<LevelFragment> fragmentRef) {
            this.fragmentRef = fragmentRef;
        }

        @Override
        public void handleMessage(Message msg) {
            LevelFragment fragment = this.fragmentRef.get();
            // Message 1 is ignored, message 2 finishes a successful stability check, and message 3
            // hands the level-reached vibration to the executor.
            switch (msg.what) {
                case 1:
                    return;
                case 2:
                    if (fragment.portraitMode && fragment.portraitView != null) {
                        fragment.portraitView.setCanChangeColor(true);
                        if (!fragment.vibrated) {
                            fragment.vibrated = true;
                            fragment.vibrator.vibrate(50);
                        }
                    }

                    // Cleared even outside portrait mode, so the listener can schedule a new
                    // check.
                    fragment.stablePending = false;
                    return;
                case 3:
                    // Case 3 falls through into an empty default, so nothing follows the submit.
                    VibrateTask task = new VibrateTask(fragment);
                    ThreadManager.executor.submit(task);
                default:
            }
        }
    }

    /**
     * 在子线程执行震动任务
     */
    public static class VibrateTask implements Runnable {
        public WeakReference<LevelFragment> fragmentRef;

        /**
         * Only a weak reference reaches the executor thread; if the fragment has been collected by
         * then, run does nothing.
         */
        public VibrateTask(LevelFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void run() {
            LevelFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.vibrator.vibrate(50);
            }
        }
    }

    public ProcessCameraProvider cameraProvider = null;
    public boolean cameraReady = false;
    public ImageCapture imageCapture = null;


    /**
     * titleBar is used without a null check, so this must only be called after onViewCreated has
     * assigned it; the other views are checked before use.
     */
    public final void resetViews() {
        if (this.levelView != null) {
            this.levelView.setAlpha(1.0f);
            this.levelView.setVisibility(View.VISIBLE);
            this.levelView.setRollScale(1.0f);
        }
        if (this.portraitView != null) {
            this.portraitView.setVisibility(View.GONE);
        }
        if (this.previewView != null) {
            this.previewView.setVisibility(View.VISIBLE);
            this.previewView.setAlpha(0.0f);
        }
        this.titleBar.setAlpha(1.0f);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dj,container,false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all callbacks and messages also drops a pending stableCheckTask, so it cannot
        // run after the fragment is destroyed.
        this.sensorManager.unregisterListener(this.sensorListener);
        this.handler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onPause() {
        super.onPause();
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this.sensorListener);
            this.sensorPaused = true;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after onViewCreated the flag is false and nothing is registered,
        // because onViewCreated already did it.
        if (this.sensorPaused) {
            this.sensorPaused = false;
            this.sensorManager.registerListener(this.sensorListener, this.sensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated registers the listener again when the view is recreated.
        this.sensorPaused = false;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The activity's own container is looked up and its margins are set to zero so the level
        // layout fills the screen.
        View mainView = this.getActivity().findViewById(R.id.u1);
        ViewLayoutUtil.setMargins(mainView,0,0,0,0);
        this.titleBar = view.findViewById(R.id.a1i);
        StatusBarUtil.applyStatusBarPadding(this.titleBar);
        this.titleBar.setTitle(this.getResources().getString(R.string.du));

        this.titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LevelFragment.this.getActivity().finish();
            }
        });
        this.handler = new LevelHandler(new WeakReference<>(this));
        this.sensorManager = (SensorManager) this.getActivity().getSystemService("sensor");
        // The orientation sensor supplies the pitch and roll that the listener reads from
        // values[1] and values[2].
        this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        this.levelView = view.findViewById(R.id.od);
        this.portraitView = view.findViewById(R.id.sk);

        this.fadeView = view.findViewById(R.id.pf);
        this.fadeView.setVisibility(View.GONE);
        this.portraitMode = false;

        this.previewView = view.findViewById(R.id.oc);
        // COMPATIBLE mode makes PreviewView draw through a TextureView, which lets the preview's
        // alpha be changed like other views.
        this.previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);

        // Runs before registration so the first sensor event finds levelView visible and
        // portraitView gone.
        this.resetViews();
        this.vibrator = (Vibrator) this.getActivity().getSystemService("vibrator");
        boolean sensorRegistered = this.sensorManager.registerListener(this.sensorListener, this.sensor, SensorManager.SENSOR_DELAY_FASTEST);
        // If the listener cannot be registered, the activity is closed before the camera
        // permission is requested.
        if (!sensorRegistered) {
            this.getActivity().finish();
            return;
        }
        // Cleared after registration so the 1500 ms switch delay counts from the first event
        // received after setup.
        this.firstSensorTime = 0;
        this.resetViews();
        this.portraitMode = false;

        PermissionHelper.getInstance().requestFragmentPermissions(LevelFragment.this, new String[]{
                Manifest.permission.CAMERA
        }, new PermissionRequester() {
            @Override
            public void onGranted() {
                // The provider future is completed off the main thread, but the listener runs on
                // the main executor, so the views and fields below are touched on the UI thread.
                final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(getContext());
                cameraProviderFuture.addListener(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 获取CameraProvider（相机供应商）
                            cameraProvider = cameraProviderFuture.get();
                            if (cameraProvider == null) {
                                cameraReady = false;
                            } else {
                                Rect r = new Rect();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    r = getActivity().getWindowManager().getCurrentWindowMetrics().getBounds();
                                } else {
                                    getActivity().getWindowManager().getDefaultDisplay().getRectSize(r);
                                }
                                r.width();
                                r.height();
                                int screenWidth = r.width();
                                int screenHeight = r.height();
                                // The longer side is divided by the shorter one and the nearer of
                                // 4:3 and 16:9 wins, for example 2400x1080 gives 2.22, which is
                                // 0.44 from 16:9 and 0.89 from 4:3, so 16:9 is chosen; a tie picks
                                // 4:3.
                                double screenRatio = (double) Math.max(screenWidth, screenHeight) /
                                        (double) Math.min(screenWidth, screenHeight);
                                double RATIO_4_3_VALUE = 4.0 / 3.0;
                                double RATIO_16_9_VALUE = 16.0 / 9.0;
                                int aspectRatio;
                                if (Math.abs(screenRatio - RATIO_4_3_VALUE) <= Math.abs(screenRatio - RATIO_16_9_VALUE)) {
                                    aspectRatio = AspectRatio.RATIO_4_3;
                                } else {
                                    aspectRatio = AspectRatio.RATIO_16_9;
                                }
                                // Preview and capture use the same aspect ratio and the display
                                // rotation, so both come out with the same framing.
                                int rotation = previewView.getDisplay().getRotation();
                                Preview preview = new Preview.Builder()
                                        .setTargetAspectRatio(aspectRatio)
                                        .setTargetRotation(rotation)
                                        .build();
                                imageCapture = new ImageCapture.Builder()
                                        .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                                        .setTargetAspectRatio(aspectRatio)
                                        .setTargetRotation(rotation)
                                        .build();
                                CameraSelector cameraSelector = new CameraSelector.Builder()
                                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                                        .build();
                                // Earlier use cases are released first so that binding again, for
                                // example after the view is recreated, does not fail because a
                                // camera is already bound.
                                cameraProvider.unbindAll();
                                cameraProvider.bindToLifecycle(LevelFragment.this, cameraSelector, preview, imageCapture);
                                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                                // Set only after binding succeeds; until then the listener never
                                // switches out of non-portrait mode, since that path requires
                                // cameraReady.
                                cameraReady = true;
                            }
                        } catch (Exception e) {
                            // Any failure while getting the provider or binding leaves the camera
                            // unused, and cameraReady false keeps that switch path closed.
                            cameraReady = false;

                        }
                    }
                }, ContextCompat.getMainExecutor(getContext()));
            }

            @Override
            public void onDenied(String s) {

            }
        });
    }
}
