/*
 * Shows historical events for a chosen month and day, loaded from a remote endpoint. initView sets
 * up the title bar and list, presets a DatePickerDialog to today, and loads today's events. The
 * title bar's right text opens the dialog, and picking a date reloads. loadHistory sends the
 * request, parses the JSON reply, sorts it by year and posts the list swap and state change to the
 * main handler. loadData reads month and day from the dialog, so initView must run before it.
 */
package com.norvanor.tools.tool.history;

import app.ui.model.DayEvent;
import app.util.AppUtils;
import app.core.lib.http.HttpClient;
import app.base.common.data.json.JsonHelper;

import android.app.DatePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.rs.business.abs.page.BaseFragmentWithoutPresenter;
import com.rs.business.abs.title.TitleBar;
import com.rs.business.abs.web.WebViewActivity;
import com.norvanor.tools.pan.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class HistoryDayFragment extends BaseFragmentWithoutPresenter {

    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public RecyclerviewAdapter adapter;

    /**
     * Created in initView; its picker also holds the current month and day for loadData.
     */
    public DatePickerDialog datePickerDialog;

    @Override
    public boolean shouldAutoLoad() {
        return true;
    }

    @Override
    public void loadData() {
        // Passes the picker's zero-based month; loadHistory adds 1.
        loadHistory(datePickerDialog.getDatePicker().getMonth(), datePickerDialog.getDatePicker().getDayOfMonth());
    }

    @Override
    public int getLayoutId() {
        return R.layout.df;
    }

    @Override
    public void initView(View view) {
        titleBar = (TitleBar) findView(R.id.a1i);
        recyclerView = (RecyclerView) findView(R.id.th);
        titleBar.setTitle("历史上的今天");
        titleBar.setRightTextDrawableRes(R.drawable.cz);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        titleBar.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show();
            }
        });

        adapter = new RecyclerviewAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, for example March is 2, matching what the picker and
        // loadHistory expect.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                loadHistory(month, dayOfMonth);

            }
        }, year, month, day);

        loadHistory(month, day);
    }

    public final void loadHistory(int month, final int day) {
        // Shows loading first; each path below ends on the main thread with content, an error, or
        // stateLayout status 4.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Calendar months are zero-based
        params.put("month", String.valueOf(month + 1));
        params.put("day", String.valueOf(day));
        // Month and day go as query parameters; the year is not sent.
        HttpClient.get("https://api.daytools.example/app/histoday", null, params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                postError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // OkHttp's body string() reads the whole body and closes it.
                        JSONObject object = new JSONObject(response.body().string());
                        // If code is not 200, or parsing throws, the error state is shown.
                        if (object.getInt("code") == 200) {
                            final List<DayEvent> events = JsonHelper.fromJsonList(object.getString("data"),
                                    DayEvent.class);
                            // Newest years first
                            Collections.sort(events, new Comparator<DayEvent>() {
                                @Override
                                public int compare(DayEvent o1, DayEvent o2) {
                                    // Subtraction puts larger years first: o1 = 1998 and o2 = 2001
                                    // gives 3, so 2001 sorts ahead.
                                    return o2.year - o1.year;

                                }
                            });
                            AppUtils.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // The list is swapped on the main thread so the adapter's data
                                    // never changes while RecyclerView reads it.
                                    adapter.items.clear();
                                    adapter.items.addAll(events);
                                    adapter.notifyDataSetChanged();
                                    showContent();
                                }
                            });
                        } else {
                            postError();
                        }
                    } else {
                        // The body is never read on this branch, so the response is closed here.
                        response.close();
                        AppUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // stateLayout may be null by the time this runs, so it is checked.
                                if (stateLayout != null) {
                                    stateLayout.setStatus(4);
                                }
                            }
                        });
                    }
                } catch (Exception ignored) {
                    // A missing code or data key, or malformed JSON, lands here.
                    postError();
                }
            }
        });
    }

    /**
     * Inner, not static, so row clicks can reach getContext.
     */
    public class RecyclerviewAdapter extends RecyclerView.Adapter {

        public List<DayEvent> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.e0, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ViewHolder vh = (ViewHolder) holder;
            final DayEvent dayEvent = items.get(position);
            // Views are looked up on each bind because ViewHolder stores none.
            TextView timeText = vh.itemView.findViewById(androidx.loader.R.id.time);
            TextView titleText = vh.itemView.findViewById(androidx.loader.R.id.title);
            ExpandableTextView contentText = vh.itemView.findViewById(R.id.hr);
            timeText.setText(String.valueOf(dayEvent.year));
            titleText.setText(dayEvent.title);
            contentText.setContent(dayEvent.content);
            // The listener is set again on each bind, so a recycled row opens its current item's
            // detail.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.start(getContext(), dayEvent.detail);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


    private void postError() {
        // Posts to the main handler because showError touches views and callers may run off the
        // main thread.
        AppUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                showError();
            }
        });
    }

    @Override
    public boolean useStateLayout() {
        return true;
    }
}
