/*
 * Drives the today-in-history tool against the test server set up by AppServerRule. Once the first
 * load settles, the right text of the title bar opens the date picker. Choosing a date and
 * confirming starts a new load, after which the list is laid out and its rows are checked for
 * year, title and order. Tapping the first row opens a web page whose URL belongs to that event.
 */
package com.norvanor.tools.tool.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.norvanor.tools.home.ToolOpener;
import com.norvanor.tools.tool.FunctionContentActivity;
import com.rs.business.abs.web.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServerRule;

/** Today in history lists the events of the day chosen in its calendar, newest first; an event opens its page. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDayTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    @Test
    public void chosenDayListsItsEvents() throws Exception {
        FunctionContentActivity page = ToolOpener.open("历史上的今天");
        HistoryDayFragment history = (HistoryDayFragment) page.currentFragment;
        // Waits for the state layout to reach status 2 before touching the title bar; the same
        // status is checked again after the date change.
        ToolOpener.waitFor(() -> history.stateLayout.status == 2);

        history.titleBar.getRightText().performClick();
        DatePickerDialog picker = history.datePickerDialog;
        assertTrue(picker.isShowing());
        // DatePicker months count from 0, so 2 is March and the chosen day is 12 March 2024.
        picker.updateDate(2024, 2, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The item count is checked as well, since the status may still read 2 from the first load
        // before the new day's results arrive.
        ToolOpener.waitFor(() -> history.stateLayout.status == 2 && history.adapter.getItemCount() > 0);

        // Layout gives the RecyclerView its child views; without it, getChildCount would still be
        // 0.
        ToolOpener.layout(page.getWindow().getDecorView());
        assertEquals(3, history.recyclerView.getChildCount());
        TextView year = history.recyclerView.getChildAt(0).findViewById(androidx.loader.R.id.time);
        TextView title = history.recyclerView.getChildAt(0).findViewById(androidx.loader.R.id.title);
        assertEquals("1993", year.getText().toString());
        assertEquals("第一个世界植物日", title.getText().toString());
        assertTrue(title.isShown() && title.getHeight() > 0);
        // Year 1925 in the third row after 1993 in the first shows that the newest events come
        // first.
        assertEquals("1925", ((TextView) history.recyclerView.getChildAt(2).findViewById(androidx.loader.R.id.time)).getText().toString());

        history.recyclerView.getChildAt(0).performClick();
        WebViewActivity detail = ToolOpener.next(page);
        assertEquals("https://api.daytools.example/app/event/4.html", shadowOf(detail.webView).getLastLoadedUrl());
    }
}
