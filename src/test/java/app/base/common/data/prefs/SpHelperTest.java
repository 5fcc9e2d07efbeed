/*
 * Writes a string, a list and an int through SpHelper and reads them back. It also checks one
 * value through MmkvHelper's preferences named "ss", which shows that SpHelper stores its values
 * there.
 */
package app.base.common.data.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SpHelperTest {

    @Test
    public void valuesRoundTripThroughTheMmkvStore() {
        // App.onCreate has run SpHelper.init
        SpHelper.put("login_phone_num", "13800000000");
        SpHelper.putList("wp_local_image_files", Arrays.asList("/a.jpg", "/b.jpg"));
        SpHelper.putInt("wallpaper_set_type", 3);

        assertEquals("13800000000", SpHelper.getString("login_phone_num"));
        assertEquals(Arrays.asList("/a.jpg", "/b.jpg"), SpHelper.getList("wp_local_image_files", String.class));
        // Reading with MmkvHelper directly, rather than SpHelper, proves the int landed in that
        // store.
        assertEquals(3, MmkvHelper.getSharedPreferences(RuntimeEnvironment.getApplication(), "ss")
                .getInt("wallpaper_set_type", 0));

        SpHelper.remove("login_phone_num");
        // has must report false after remove, not just return an empty value.
        assertFalse(SpHelper.has("login_phone_num"));
    }
}
