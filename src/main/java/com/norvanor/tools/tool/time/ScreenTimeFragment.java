/*
 * Runs a full-screen, landscape, always-on clock made of three flip views for hours, minutes and
 * seconds. The views start from the fragment's calendar. A Timer then fires each second and posts
 * updateTime to the main thread, which flips every field that changed since the stored calendar.
 * Three buttons adjust the font size and switch between day and night colours. Both settings are
 * persisted in the "screen_time" store and restored at start, and the timer is cancelled in
 * onDestroy.
 */
package com.norvanor.tools.tool.time;

import com.sizing.grid.util.GridSizeCalculator;
import app.base.common.data.prefs.MmkvHelper;
import app.util.AppUtils;
import app.widget.ViewLayoutUtil;
import core.util.android.ui.window.helper.WindowHelper;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvanor.tools.pan.R;
import com.norvanor.tools.widget.tools.FlipLayout;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public final class ScreenTimeFragment extends Fragment implements View.OnClickListener {

    public FrameLayout rootLayout;
    public ImageView fontUpButton;
    public ImageView fontDownButton;
    public ImageView dayNightButton;

    /**
     * Holds the time last shown; it seeds the flip views and is replaced by each updateTime call.
     */
    public Calendar calendar = Calendar.getInstance();
    public Timer timer = new Timer();

    public FlipLayout hourFlip;
    public FlipLayout minuteFlip;
    public FlipLayout secondFlip;

    public SharedPreferences preferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These flags go on the host activity's window, so they apply to the whole activity rather
        // than only to this fragment's view.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ViewLayoutUtil.setMargins(
                getActivity().findViewById(R.id.u1),
                0, 0, 0, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dn, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This is repeated on every resume so the bars are hidden again each time the fragment
        // returns to the foreground.
        WindowHelper.hideSystemBars(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        rootLayout = view.findViewById(R.id.kg);

        fontUpButton = view.findViewById(R.id.e9);
        fontUpButton.setOnClickListener(this);

        fontDownButton = view.findViewById(R.id.e7);
        fontDownButton.setOnClickListener(this);

        dayNightButton = view.findViewById(R.id.e5);
        dayNightButton.setOnClickListener(this);

        secondFlip = view.findViewById(R.id.dj);
        minuteFlip = view.findViewById(R.id.di);
        hourFlip = view.findViewById(R.id.dh);

        // Must be set before setFontSize and setDayNight below, which read from and write to this
        // store.
        preferences = MmkvHelper.getSharedPreferences(getContext(), "screen_time");

        // 动态计算时间显示区域的宽高
        int flipWidth = GridSizeCalculator.itemSize(30f, AppUtils.getScreenHeight(getContext()) - AppUtils.dpToPx(72f), 3);
        // The height is 1.15 times the width, truncated to an int, so a width of 300 px gives 345
        // px.
        int flipHeight = (int) (flipWidth * 1.15f);

        ViewLayoutUtil.setSize(secondFlip, flipWidth, flipHeight);
        ViewLayoutUtil.setSize(minuteFlip, flipWidth, flipHeight);
        ViewLayoutUtil.setSize(hourFlip, flipWidth, flipHeight);

        // 小时
        hourFlip.init(calendar.get(Calendar.HOUR_OF_DAY),24,"HOUR");

        // 分钟
        minuteFlip.init(calendar.get(Calendar.MINUTE),60,"MINUTE");

        // 秒
        secondFlip.init(calendar.get(Calendar.SECOND),60,"SECOND");

        // 从本地取出文字大小，如果没有则默认为175
        setFontSize(preferences.getInt("font_size", 175));

        // 从本地取出模式，如果没有则默认为false
        setDayNight(preferences.getBoolean("day_night", false));

        // 更新时间
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's background thread, so the update is posted to
                // the main handler to change the views on the UI thread. The first tick comes one
                // second after scheduling.
                AppUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        updateTime(ScreenTimeFragment.this);
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    public void onClick(View v) {
        if (v == fontUpButton) { // 增大字形
            // Each tap starts from the stored size, so from the default of 175, two taps give 179.
            setFontSize(preferences.getInt("font_size", 175)+2);
        } else if (v == fontDownButton) { // 缩小字形
            setFontSize(preferences.getInt("font_size", 175)-2);
        } else if (v == dayNightButton) { // 更改模式
            // The flip is based on the saved flag, so each tap reverses whatever mode was last
            // stored.
            setDayNight(!preferences.getBoolean("day_night", false));
        }
    }

    /**
     * Applies one text size to all three flip views and saves it as "font_size", where later taps
     * and the next start read it.
     */
    public final void setFontSize(int fontSize) {
        hourFlip.setFlipTextSize(fontSize);
        minuteFlip.setFlipTextSize(fontSize);
        secondFlip.setFlipTextSize(fontSize);
        preferences.edit().putInt("font_size", fontSize).apply();
    }

    /**
     * Passing true selects day mode. The two modes swap the same two colour resources: day mode
     * uses ia for the background and ag for the digits, and night mode reverses them. Each mode
     * also sets the button tint and the digit card background, and the choice is saved as
     * "day_night".
     */
    public final void setDayNight(boolean dayModeOn) {
        if (dayModeOn) {
            rootLayout.setBackgroundResource(R.color.ia);

            int imageTint = getResources().getColor(R.color.as);
            fontUpButton.setColorFilter(imageTint);
            fontDownButton.setColorFilter(imageTint);
            dayNightButton.setColorFilter(imageTint);

            hourFlip.setFlipTextBackground(Color.parseColor("#FAFAFA"));
            minuteFlip.setFlipTextBackground(Color.parseColor("#FAFAFA"));
            secondFlip.setFlipTextBackground(Color.parseColor("#FAFAFA"));

            int tint = getResources().getColor(R.color.ag);
            hourFlip.setFlipTextColor(tint);
            minuteFlip.setFlipTextColor(tint);
            secondFlip.setFlipTextColor(tint);
        } else {
            rootLayout.setBackgroundResource(R.color.ag);

            int imageTint = getResources().getColor(R.color.ie);
            fontUpButton.setColorFilter(imageTint);
            fontDownButton.setColorFilter(imageTint);
            dayNightButton.setColorFilter(imageTint);

            hourFlip.setFlipTextBackground(Color.parseColor("#333333"));
            minuteFlip.setFlipTextBackground(Color.parseColor("#333333"));
            secondFlip.setFlipTextBackground(Color.parseColor("#333333"));

            int tint = getResources().getColor(R.color.ia);
            hourFlip.setFlipTextColor(tint);
            minuteFlip.setFlipTextColor(tint);
            secondFlip.setFlipTextColor(tint);
        }

        preferences.edit().putBoolean("day_night", dayModeOn).apply();
    }

    /**
     * Reads the current time and stores it in fragment.calendar. Each field whose value rose, or
     * wrapped back to zero, flips one step. The wrap case shows up as a difference of -23 for
     * hours and -59 for minutes and seconds. For example, going from 12:59:59 to 13:00:00 gives
     * differences of 1, -59 and -59, so all three fields flip, while an unchanged field is left
     * alone.
     */
    public static void updateTime(ScreenTimeFragment fragment) {
        Calendar c = Calendar.getInstance();
        // 当前时间
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        // 以前时间
        int calendarHour = fragment.calendar.get(Calendar.HOUR_OF_DAY);
        int calendarMinute = fragment.calendar.get(Calendar.MINUTE);
        int calendarSecond = fragment.calendar.get(Calendar.SECOND);

        fragment.calendar = c;

        int hourState = hour - calendarHour;
        int minuteState = minute-calendarMinute;
        int secondState = second - calendarSecond;

        if (hourState >= 1 || hourState == -23) fragment.hourFlip.flip(1,24,"HOUR",false);
        if (minuteState >= 1 || minuteState == -59) fragment.minuteFlip.flip(1,60,"MINUTE",false);
        if (secondState >= 1 || secondState == -59) fragment.secondFlip.flip(1,60,"SECOND",false);
    }

}
