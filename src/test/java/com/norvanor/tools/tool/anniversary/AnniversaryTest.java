package com.norvanor.tools.tool.anniversary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import app.core.data.store.local.db.DaoProvider;
import app.core.storage.sqlite.database.DatabaseManager;

import com.norvanor.tools.base.FragmentContainerActivity;
import com.norvanor.tools.tool.FunctionContentActivity;
import com.norvanor.tools.tool.ToolTap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.AppServerRule;

/** Anniversaries are added, edited, pinned and deleted; the list shows what the database holds. */
@RunWith(RobolectricTestRunner.class)
public class AnniversaryTest {

    @Rule
    public final AppServerRule appServer = new AppServerRule();

    // host set-up: each test is a fresh install, but the database handle the app keeps in statics outlives the test
    @Before
    @After
    public void freshDatabase() {
        DaoProvider.service = null;
        DatabaseManager.instances.clear();
    }

    @Test
    public void addEditPinAndDelete() throws Exception {
        ActivityController<FunctionContentActivity> list = ToolTap.tap("纪念日");
        AnniversaryFragment page = (AnniversaryFragment) list.get().currentFragment;
        assertTrue(ToolTap.onScreen(page.recyclerView.getRootView().findViewById(com.norvanor.tools.pan.R.id.n2)));

        page.getView().findViewById(com.norvanor.tools.pan.R.id.n2).performClick();
        save(list, "生日", false);
        page.getView().findViewById(com.norvanor.tools.pan.R.id.n2).performClick();
        save(list, "结婚", false);
        shows(page, "结婚就在", "生日就在");

        // edit the older one: renamed and pinned, it goes to the top
        page.recyclerView.getChildAt(1).performClick();
        save(list, "妈妈生日", true);
        shows(page, "妈妈生日就在", "结婚就在");

        page.recyclerView.getChildAt(1).performClick();
        FragmentContainerActivity edit = ToolTap.start(shadowOf(list.get()).getNextStartedActivity());
        EditAnniversaryFragment form = (EditAnniversaryFragment) edit.currentFragment;
        assertEquals("结婚", form.titleEdit.getText().toString());
        form.deleteButton.performClick();
        back(list, edit);
        shows(page, "妈妈生日就在");
    }

    // the edit page the last tap opened: a title and the pin switch, saved
    private static void save(ActivityController<FunctionContentActivity> list, String title, boolean pin) throws Exception {
        FragmentContainerActivity edit = ToolTap.start(shadowOf(list.get()).getNextStartedActivity());
        EditAnniversaryFragment form = (EditAnniversaryFragment) edit.currentFragment;
        assertTrue(ToolTap.onScreen(form.saveButton));
        form.titleEdit.setText(title);
        form.topSwitch.setChecked(pin);
        form.saveButton.performClick();
        back(list, edit);
    }

    // the edit page closes once the database has the change; the list shows again
    private static void back(ActivityController<FunctionContentActivity> list, Activity edit) throws Exception {
        for (int i = 0; i < 500 && !edit.isFinishing(); i++) {
            Thread.sleep(10);
            ToolTap.idle();
        }
        assertTrue(edit.isFinishing());
        list.pause().resume();
    }

    // the list (read again from the database in the background) shows these titles, top first, on screen
    private static void shows(AnniversaryFragment page, String... titles) throws Exception {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 500 && !shown.equals(Arrays.asList(titles)); i++) {
            Thread.sleep(10);
            ToolTap.idle();
            shown.clear();
            for (int j = 0; j < page.recyclerView.getChildCount(); j++) {
                shown.add(((TextView) page.recyclerView.getChildAt(j).findViewById(com.norvanor.tools.pan.R.id.cd)).getText().toString());
            }
        }
        assertEquals(Arrays.asList(titles), shown);
        for (int j = 0; j < titles.length; j++) {
            assertTrue(ToolTap.onScreen(page.recyclerView.getChildAt(j)));
        }
    }
}
