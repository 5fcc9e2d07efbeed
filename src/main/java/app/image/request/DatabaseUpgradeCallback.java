package app.image.request;

import android.database.sqlite.SQLiteDatabase;

import com.norvanor.tools.config.App;

public class DatabaseUpgradeCallback implements EvdeRa.JILJ.JllLJLIl.LLLIlll.lLlllIl.LJJlIll.lLlllIl_2 {

    /**
     * The App argument is not stored.
     */
    public DatabaseUpgradeCallback(App app) {  }


    // Removes this callback from the registered callbacks once it is called.
    @Override
    public void LLLIlll(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The database and both version numbers are ignored; removal is the only effect.
        EvdeRa.JILJ.JllLJLIl.LLLIlll.lLlllIl.JLIJ.LLLIlll_2.LLLIlll.remove(this);
    }
}
