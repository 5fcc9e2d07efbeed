/*
 * Shows a live back-camera preview behind an angle ruler view and prints the ruler's reported
 * angle as text. The views are looked up in onViewCreated, where this fragment registers itself as
 * the ruler's angle listener and asks for camera permission. Only after permission is granted does
 * the code fetch the camera provider, choose an aspect ratio from the window size, and bind a
 * preview and an image capture use case to this fragment's lifecycle. The provider and capture
 * fields are filled later, on the main thread, once that grant arrives.
 */
package com.norvanor.tools.tool.ruler;

import com.google.common.util.concurrent.ListenableFuture;
import app.permission.PermissionHelper;
import app.permission.PermissionRequester;
import app.widget.ViewLayoutUtil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import com.rs.foundation.ui.widget.TouchFrameLayout;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.widget.tools.AngleRulerView;

import java.text.DecimalFormat;

public class RulerCycleFragment extends Fragment implements AngleRulerView.OnAngleChangedListener {

    /**
     * Shared by every instance; it keeps one decimal place, so -12.34 is shown as 12.3.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.0");

    public PreviewView previewView;
    public TouchFrameLayout touchLayout;

    public AngleRulerView rulerView;
    public TextView angleText;

    public ProcessCameraProvider cameraProvider = null;
    public ImageCapture imageCapture = null;

    @Override
    @SuppressLint("SetTextI18n")
    public void onAngleChanged(float angle) {
        // The sign is dropped, so the same tilt in either direction gives the same reading,
        // followed by a degree sign.
        angleText.setText(decimalFormat.format(Math.abs(angle)) + "°");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before the fragment has a view, so the lookup searches the activity's own
        // hierarchy.
        ViewLayoutUtil.setMargins(
                getActivity().findViewById(R.id.u1),
                0, 0, 0, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dm, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        touchLayout = view.findViewById(R.id.u1);
        rulerView = view.findViewById(R.id.u8);
        angleText = view.findViewById(R.id.hi);
        previewView = view.findViewById(R.id.eo);

        // COMPATIBLE mode makes PreviewView draw through a TextureView instead of a SurfaceView.
        previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);

        rulerView.setOnAngleChangedListener(this);
        // Camera setup starts only from onGranted. onDenied does nothing, so without the
        // permission the ruler and angle text still work over an empty preview.
        PermissionHelper.getInstance().requestFragmentPermissions(this, new String[]{Manifest.permission.CAMERA}, new PermissionRequester() {
            @Override
            public void onDenied(@NonNull String s) {

            }

            @Override
            public void onGranted() {
                // The grant can arrive after the fragment has been detached, and in that case no
                // camera is set up.
                Context context = getContext();
                if (context == null) return;

                final ListenableFuture<ProcessCameraProvider> cameraFuture = ProcessCameraProvider.getInstance(context);
                // The listener runs on the main executor, so the view and activity access inside
                // it happens on the UI thread. The future has already completed when the listener
                // runs, so get does not block.
                cameraFuture.addListener(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            cameraProvider = cameraFuture.get();
                            // With a provider in hand, the block builds both use cases and unbinds
                            // anything bound earlier so that a repeated grant does not bind twice.
                            // It then binds to this fragment's lifecycle and only after that
                            // attaches the preview surface. Any exception in this setup is
                            // swallowed silently.
                            if (cameraProvider != null) {
                                Rect rect = new Rect();
                                // getCurrentWindowMetrics exists only from API 30; older releases
                                // fill the rectangle from the default display instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    rect = getActivity().getWindowManager().getCurrentWindowMetrics().getBounds();
                                } else {
                                    getActivity().getWindowManager().getDefaultDisplay().getRectSize(rect);
                                }

                                int width = rect.width();
                                int height = rect.height();

                                double ratio43 = 4d / 3;
                                double ratio169 = 16d / 9;
                                // Picks whichever of 4:3 or 16:9 is closer to the
                                // long-side-to-short-side ratio, so orientation does not matter,
                                // and a tie goes to 4:3. For a 1080 by 2340 window the ratio is
                                // about 2.17, which is 0.83 from 4:3 and 0.39 from 16:9, so 16:9
                                // wins. A 1200 by 1600 window gives 1.33 and picks 4:3.
                                int aspectRatioId = Math.abs((double) Math.max(width, height) / Math.min(width, height) - ratio43) <= Math.abs((double) Math.max(width, height) / Math.min(width, height) - ratio169) ? AspectRatio.RATIO_4_3 : AspectRatio.RATIO_16_9;
                                // The preview and the capture use case are given this same
                                // rotation and aspect ratio.
                                int rotation = previewView.getDisplay().getRotation();

                                //创建预览对象
                                Preview preview = new Preview.Builder()
                                        //设置纵横比
                                        .setTargetAspectRatio(aspectRatioId)
                                        //设置旋转角度
                                        .setTargetRotation(rotation)
                                        .build();

                                //创建图片捕获对象
                                imageCapture = new ImageCapture.Builder()
                                        //设置闪光模式
                                        .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                                        //设置捕获模式，最小延时还是更高质量
                                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                                        //设置纵横比
                                        .setTargetAspectRatio(aspectRatioId)
                                        //设置旋转角度
                                        .setTargetRotation(rotation)
                                        .build();

                                //选择摄像头
                                CameraSelector cameraSelector = new CameraSelector.Builder()
                                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                                        .build();

                                //先把之前绑定的相机生命周期结束
                                cameraProvider.unbindAll();
                                //重新绑定相机生命周期与预览对象以及图片捕获对象
                                cameraProvider.bindToLifecycle(RulerCycleFragment.this, cameraSelector, preview, imageCapture);

                                //将预览输出到预览视图
                                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                            }
                        } catch (Exception ignore) {}
                    }
                }, ContextCompat.getMainExecutor(context));
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }
}
