/*
 * Screen for creating or editing one anniversary record. start opens it in a container activity,
 * passing the record as a serialized "bean" argument only when one is given. onViewCreated treats
 * that argument as edit mode, fills the inputs from the record, and wires the date picker, save
 * and delete. Save and delete each hand the record to a task on ThreadManager.executor with this
 * fragment as the callback. Success closes the activity and failure shows a toast.
 */
package com.norvanor.tools.tool.anniversary;

import app.main.ui.tool.anniversary.data.Anniversary;
import app.main.ui.tool.anniversary.data.DeleteAnniversaryTask;
import app.main.ui.tool.anniversary.data.MainThreadHelper;
import app.main.ui.tool.anniversary.data.UpdateAnniversaryTask;
import app.util.AppUtils;
import util.concurrent.ThreadManager;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.rs.business.abs.title.TitleBar;
import com.norvanor.tools.base.FragmentContainerActivity;
import com.norvanor.tools.pan.R;

import java.util.Calendar;
import common.core.data.remote.callback.ResultCallback;

/**
 * 编辑纪念日
 */
public class EditAnniversaryFragment extends Fragment implements ResultCallback {
    public Anniversary anniversary;
    public boolean isEdit;
    public Calendar calendar = Calendar.getInstance();
    public DatePickerDialog datePickerDialog;
    public EditText titleEdit;
    public TextView dateText;
    public LinearLayout dateLayout;
    public SwitchCompat topSwitch;
    public SwitchCompat repeatSwitch;
    public View saveButton;
    public View deleteButton;

    /**
     * A null context makes this do nothing. A null bean leaves args null, which onViewCreated
     * reads as a new record with no delete button.
     */
    public static void start(Context context, Anniversary bean) {
        if (context == null) {
            return;
        }
        Bundle args = null;
        if (bean != null) {
            args = new Bundle();
            args.putSerializable("bean", bean);
        }
        FragmentContainerActivity.start(context, EditAnniversaryFragment.class, args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dx, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Edit mode depends only on the "bean" key being present. Otherwise a fresh Anniversary is
        // edited and later saved through the same update task that edit mode uses.
        if (args != null && args.containsKey("bean")) {
            anniversary = (Anniversary) args.getSerializable("bean");
            isEdit = true;
        } else {
            anniversary = new Anniversary();
            isEdit = false;
        }
        TitleBar titleBar = view.findViewById(R.id.a1i);
        titleBar.setTitle("编辑");
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        saveButton = view.findViewById(R.id.ec);
        deleteButton = view.findViewById(R.id.e6);
        dateText = view.findViewById(R.id.a12);
        titleEdit = view.findViewById(R.id.a15);
        dateLayout = view.findViewById(R.id.h4);
        topSwitch = view.findViewById(R.id.a05);
        repeatSwitch = view.findViewById(R.id.a04);

        titleEdit.setText(anniversary.title);
        // top and repeat are stored as ints. Any positive top shows as pinned, and save writes
        // back only 1 or 0.
        topSwitch.setChecked(anniversary.top > 0);
        repeatSwitch.setChecked(anniversary.isRepeating());

        // A stored time above 0 positions the calendar on it. Otherwise the calendar stays at now,
        // and the record's time is set from a copy of now passed through Anniversary.clearTime, so
        // a new record saved without picking a date still has a time.
        if (anniversary.time > 0) {
            calendar.setTimeInMillis(anniversary.time);
        } else {
            Calendar timeCal = Calendar.getInstance();
            timeCal.setTimeInMillis(calendar.getTimeInMillis());
            Anniversary.clearTime(timeCal);
            anniversary.time = timeCal.getTimeInMillis();
        }
        updateDateText(calendar);

        // The picker opens on today's date, independent of the calendar field or the record's
        // stored time.
        Calendar nowCal = Calendar.getInstance();
        int nowYear = nowCal.get(Calendar.YEAR);
        int nowMonth = nowCal.get(Calendar.MONTH);
        int nowDay = nowCal.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(
                getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // set changes only year, month and day, so calendar keeps its time of day. Handing
                // clearTime a copy keeps its changes out of calendar, while the record receives
                // the normalized value.
                calendar.set(year, month, dayOfMonth);
                Calendar timeCal = Calendar.getInstance();
                timeCal.setTimeInMillis(calendar.getTimeInMillis());
                Anniversary.clearTime(timeCal);
                anniversary.time = timeCal.getTimeInMillis();
                updateDateText(calendar);
            }
        }, nowYear, nowMonth, nowDay);
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or all-whitespace title aborts the save with no message. The trimmed
                // text is what gets stored.
                String title = titleEdit.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                anniversary.title = title;
                anniversary.top = topSwitch.isChecked() ? 1 : 0;
                anniversary.repeat = repeatSwitch.isChecked() ? 1 : 0;
                // createTime is written only while it is still 0, so it keeps the first save's
                // moment, while updateTime changes on every save.
                if (anniversary.createTime == 0) {
                    anniversary.createTime = System.currentTimeMillis();
                }
                anniversary.updateTime = System.currentTimeMillis();
                MainThreadHelper helper = MainThreadHelper.getInstance();
                if (anniversary != null) {
                    ThreadManager.executor.execute(new UpdateAnniversaryTask(helper, anniversary, EditAnniversaryFragment.this));
                }
            }
        });
        // Delete is shown and wired only in edit mode. For a new record the button is hidden and
        // has no listener.
        if (isEdit) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainThreadHelper helper = MainThreadHelper.getInstance();
                    if (anniversary != null) {
                        ThreadManager.executor.execute(new DeleteAnniversaryTask(helper, anniversary, EditAnniversaryFragment.this));
                    }
                }
            });
        } else {
            deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by save and delete. It closes the hosting activity only if the fragment is still
     * attached, since getActivity returns null otherwise.
     */
    @Override
    public void onSuccess(Object data) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Error code and message are ignored, so every failure shows the same short toast. The screen
     * stays open with its inputs intact.
     */
    @Override
    public void onFailure(int errorNo, String errorMsg) {
        AppUtils.showShortToast("操作失败");
    }

    /**
     * MONTH is zero-based, hence the +1. Fields are not zero-padded, so month index 2 and day 5
     * show as "3" and "5" in year-month-day order.
     */
    @SuppressLint("SetTextI18n")
    public final void updateDateText(Calendar calendar) {
        dateText.setText(calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 1) + "-" +
                calendar.get(Calendar.DAY_OF_MONTH));
    }
}
