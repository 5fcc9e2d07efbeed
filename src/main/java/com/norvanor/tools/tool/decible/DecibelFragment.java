/*
 * Measures sound level from the microphone and shows it as an animated decibel reading. The static
 * startRecording first ends any earlier session, then runs startRecordingRunnable on a new thread.
 * That runnable sets up a MediaRecorder that writes to a temporary cache file, and on success
 * hands pollRunnable to the UI thread. pollRunnable reads the recorder's peak amplitude every 400
 * ms, converts it to decibels and animates from the previous reading to the new one.
 * stopRecording, guarded by recorderLock, tears the recorder down, deletes the file and sets
 * recorder to null, which also ends polling at its next tick.
 */
package com.norvanor.tools.tool.decible;

import app.ui.decibel.DecibelEndListener;
import app.ui.decibel.StopRecordingRequester;
import app.ui.decibel.DecibelUpdateListener;
import app.permission.PermissionHelper;

import android.Manifest;
import android.animation.ValueAnimator;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rs.business.abs.title.TitleBar;
import com.norvanor.tools.base.FragmentContainerActivity;
import com.norvanor.tools.pan.R;
import com.norvanor.tools.widget.tools.DecibelView;

import java.io.File;
import java.lang.ref.WeakReference;

public class DecibelFragment extends Fragment {

    public final String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
    /**
     * Serializes recorder setup on the recording thread against teardown in stopRecording, so a
     * release cannot interleave with the setter, prepare and start sequence.
     */
    public final Object recorderLock = new Object();

    /**
     * Created lazily on the first start and reused for later sessions; stopRecording deletes the
     * file each time but keeps the path.
     */
    public File outputFile;

    public MediaRecorder recorder;

    public DecibelView levelView;
    public TextView levelText;
    public TextView levelHintText;
    public TextView detailLinkText;

    /**
     * Start value of the next animation; it is set from lastDecibel after each reading.
     */
    public double previousLevel = 0d;
    public Handler handler = new Handler();
    public boolean isRecording = false;
    /**
     * Divisor applied to the raw amplitude before conversion; at 1 the raw value is used
     * unchanged.
     */
    public int amplitudeScale = 1;
    /**
     * Captured from the first reading while it is still 0 and never reset in this class.
     */
    public int baseLevel = 0;
    public int peakLevel;
    /**
     * Static, so every instance shares it; holds the latest rounded decibel value.
     */
    public static double lastDecibel;
    public Thread recordingThread;
    public WeakReference<DecibelFragment> fragmentRef;

    /**
     * Runs on the main thread and re-posts itself through handler until recorder becomes null.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            float amp = 0;
            try {
                // getMaxAmplitude returns the peak since the previous call, so each tick measures
                // roughly the last 400 ms; if it throws, amp stays 0 and this tick gives no
                // reading.
                amp = recorder.getMaxAmplitude();
            } catch (IllegalArgumentException e) {
                //ignore
            }
            double scaledAmp = (amp / amplitudeScale);
            // Values of 1 or below would give 0 or negative decibels, so only the re-post happens.
            // Example: raw 3162 with scale 1 gives 20 × log10(3162) ≈ 69.999, which rounds to 70.
            if (scaledAmp > 1d) {
                // Amplitude to decibels: 20 * log10(amplitude)
                double decibel = Math.round((20 * (float) Math.log10(scaledAmp)));
                lastDecibel = decibel;
                if (baseLevel == 0) {
                    baseLevel = (int) decibel;
                }
                int level = (int) decibel;
                // Animates over 350 ms from the previous whole-number level to the new one; both
                // listeners get this fragment, and the end listener also gets the target level.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat((int) previousLevel, level);
                valueAnimator.setDuration(350);
                valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                valueAnimator.addUpdateListener(new DecibelUpdateListener(DecibelFragment.this));
                valueAnimator.addListener(new DecibelEndListener(DecibelFragment.this, level));
                valueAnimator.start();
                previousLevel = lastDecibel;
            }
            // Re-posted whether or not a reading was taken, so quiet periods keep polling.
            handler.postDelayed(pollRunnable, 400);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the microphone and deletes the temp file when the fragment goes away.
        stopRecording();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dg, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TitleBar titleBar = view.findViewById(R.id.a1i);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        titleBar.setTitle(getResources().getString(R.string.bk));

        detailLinkText = view.findViewById(R.id.h_);
        detailLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentContainerActivity.start(getContext(), DecibelLevelFragment.class, null);
            }
        });
        levelView = view.findViewById(R.id.he);
        levelText = view.findViewById(R.id.hc);
        levelHintText = view.findViewById(R.id.hb);

        // Requests RECORD_AUDIO and passes StopRecordingRequester, built with this fragment, to
        // handle the result.
        PermissionHelper.getInstance().requestFragmentPermissions(this, permissions, new StopRecordingRequester(this));
    }

    /**
     * Does nothing when no recorder exists, so repeated calls from startRecording and onDestroy
     * have no effect.
     */
    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            synchronized (recorderLock) {
                try {
                    recorder.stop();
                } catch (RuntimeException ignored) {
                    // stop fails when nothing was recorded yet; reset and release still run
                }
                recorder.reset();
                recorder.release();
                if (recordingThread != null) {
                    recordingThread.interrupt();
                }
                if (outputFile != null && outputFile.exists()) {
                    outputFile.delete();
                }
                // A null recorder is what stops pollRunnable at its next tick and makes the next
                // start build a fresh MediaRecorder.
                recorder = null;
            }
        } catch (Exception ignored) {
            // If reset or release throws, the recorder is still dropped; the file deletion may
            // then have been skipped.
            recorder = null;
        }
    }

    /**
     * Tears down any previous session first, then keeps recorder setup off the main thread by
     * running it on a new thread.
     */
    public static void startRecording(DecibelFragment fragment) {
        fragment.stopRecording();
        // Created once per fragment and reused across sessions.
        if (fragment.fragmentRef == null) {
            fragment.fragmentRef = new WeakReference<>(fragment);
        }
        fragment.recordingThread = new Thread(fragment.startRecordingRunnable);
        fragment.recordingThread.start();
    }

    public final Runnable startRecordingRunnable = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                recorder = new MediaRecorder();
            }
            try {
                synchronized (recorderLock) {
                    // MediaRecorder requires the source before the format, the format before the
                    // encoder and output file, and all of them before prepare and start; otherwise
                    // it throws IllegalStateException.
                    recorder.setAudioSource(MediaRecorder.AudioSource.UNPROCESSED);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    recorder.setAudioEncodingBitRate(AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_SYSTEM));
                    if (outputFile == null) {
                        File fileDir = getContext().getExternalCacheDir();
                        outputFile = new File(fileDir, "tmp_media.3gp");
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        recorder.setOutputFile(new File(outputFile, ""));
                    } else {
                        recorder.setOutputFile(outputFile.getAbsolutePath());
                    }
                    // Caps one session at 60 × 60 × 1000 = 3,600,000 ms, one hour.
                    recorder.setMaxDuration(60 * 60 * 1000);
                    recorder.prepare();
                    recorder.start();
                }
            } catch (Throwable t) {
                // Any setup failure, including a null context, frees the partial recorder and
                // skips polling.
                t.printStackTrace();
                stopRecording();
                return;
            }
            // Polling starts only while the fragment and its activity can still be reached. It
            // must run on the main thread because it starts ValueAnimators and posts through
            // handler.
            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(pollRunnable);
        }
    };
}
