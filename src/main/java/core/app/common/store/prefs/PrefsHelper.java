package core.app.common.store.prefs;

import app.base.common.data.prefs.SpHelper;

/**
 * The name these callers use for {@link SpHelper}.
 */
public class PrefsHelper extends SpHelper {
}
