/*
 * Callback given the database with its old and new version numbers.
 */
package app.lib.common.data.orm.callback;

import android.database.sqlite.SQLiteDatabase;

public interface UpgradeCallback {
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
