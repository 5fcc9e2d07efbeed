/*
 * Inserts two Anniversary rows through DaoProvider's shared BaseDao and reads them back. The
 * checks cover the row id written into the object, the database file name, the sort order, the
 * field values and a filtered count.
 */
package app.core.data.store.local.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.storage.sqlite.database.BaseDao;
import app.main.ui.tool.anniversary.data.Anniversary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoProviderTest {

    /**
     * Every row gets the same time, so only top and updateTime tell the rows apart.
     */
    private static Anniversary anniversary(String title, int top, long updateTime) {
        Anniversary anniversary = new Anniversary();
        anniversary.title = title;
        anniversary.time = 1700000000000L;
        anniversary.top = top;
        anniversary.updateTime = updateTime;
        return anniversary;
    }

    @Test
    public void insertedRowsComeBackFromTheAnnotatedTable() {
        // App.onCreate has run DaoProvider.init
        BaseDao dao = DaoProvider.getDao();
        Anniversary pinned = anniversary("结婚纪念日", 1, 100L);
        dao.insert(anniversary("生日", 0, 200L));
        // insert returns the row id and also sets it on the object, as the next assertion checks.
        long rowId = dao.insert(pinned);

        assertEquals(rowId, pinned.rowId);
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("Tiger.db").exists());
        List<Anniversary> all = dao.query(Anniversary.class, null, null, "top DESC, updateAt DESC", 0, Integer.MAX_VALUE);
        assertEquals(2, all.size());
        // The pinned row comes first even though it has the smaller update value, so top decides
        // before the second sort key.
        assertEquals("结婚纪念日", all.get(0).title);
        assertEquals(rowId, all.get(0).rowId);
        assertEquals(1700000000000L, all.get(0).time);
        assertEquals("生日", all.get(1).title);
        assertEquals(1, dao.count(Anniversary.class, "title = ?", new String[]{"生日"}));
    }
}
