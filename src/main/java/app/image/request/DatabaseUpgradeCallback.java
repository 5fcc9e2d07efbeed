package app.image.request;

import android.database.sqlite.SQLiteDatabase;

import com.norvanor.tools.config.App;

import app.core.data.store.local.db.DaoProvider;
import app.lib.common.data.orm.callback.UpgradeCallback;

public class DatabaseUpgradeCallback implements UpgradeCallback {

    /**
     * The App argument is not stored.
     */
    public DatabaseUpgradeCallback(App app) {  }


    // Removes this callback from the registered callbacks once it is called.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The database and both version numbers are ignored; removal is the only effect.
        DaoProvider.upgradeCallbacks.remove(this);
    }
}
