/*
 * Shows a compass driven by the device's orientation sensor. The listener is registered in
 * onResume and removed in onPause, so readings arrive only while the fragment is resumed. Each
 * reading's azimuth is cut to whole degrees and written into the Compass view's heading, title and
 * subtitle. The view is asked to redraw only when that whole degree changes. compassView is set in
 * onViewCreated, which runs before onResume, so it exists before any reading arrives.
 */
package com.norvanor.tools.tool.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rs.business.abs.title.TitleBar;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.widget.tools.Compass;

public class CompassFragment extends Fragment {

    public TitleBar titleBar;

    public Compass compassView;

    public SensorManager sensorManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dd, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, which sets sensorManager before any pause.
        sensorManager.unregisterListener(sensorListener);
    }

    @Override
    public void onResume() {
        super.onResume();


        // Fetched again on every resume, replacing the previous reference.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            // For TYPE_ORIENTATION, values[0] is the azimuth in degrees. The fastest delay asks
            // for updates as often as the sensor allows.
            sensorManager.registerListener(sensorListener, orientationSensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        compassView = view.findViewById(R.id.g9);
        titleBar = view.findViewById(R.id.a1i);
        titleBar.setTitle(getResources().getString(R.string.ba));
        titleBar.setBackClickListener(v -> {
            getActivity().finish();
        });
    }

    public final SensorEventListener sensorListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent event) {
            float direction = event.values[0];
            Compass compass = compassView;
            // The cast truncates toward zero, so 89.9 becomes 89.
            int degree = (int) direction;
            // Readings within the same whole degree change nothing and trigger no redraw.
            if (compass.heading != degree) {
                compass.heading = degree;
                compass.title = Compass.degreeFormat.format(degree);
                // Pick the direction label; main directions cover +/-5 degrees.
                if (degree < 355 && degree >= 5) {
                    // Sectors by degree: 5–84 magneticLabel, 85–94 eastLabel, 95–174
                    // declinationLabel, 175–184 southLabel, 185–264 referenceLabel, 265–274
                    // westLabel, 275–354 trueLabel. For example, 180 picks southLabel.
                    if (degree < 85) {
                        compass.subtitle = compass.magneticLabel;
                    } else if (degree < 95) {
                        compass.subtitle = compass.eastLabel;
                    } else if (degree < 175) {
                        compass.subtitle = compass.declinationLabel;
                    } else if (degree < 185) {
                        compass.subtitle = compass.southLabel;
                    } else if (degree < 265) {
                        compass.subtitle = compass.referenceLabel;
                    } else if (degree < 275) {
                        compass.subtitle = compass.westLabel;
                    } else {
                        compass.subtitle = compass.trueLabel;
                    }
                } else {
                    // Covers 355–359 and 0–4, the band around zero.
                    compass.subtitle = compass.angleLabel;
                }
                // postInvalidate schedules a redraw and may be called from any thread.
                compass.postInvalidate();
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
}
