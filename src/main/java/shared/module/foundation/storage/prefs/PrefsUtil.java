package shared.module.foundation.storage.prefs;

import app.base.common.data.prefs.SpHelper;

/**
 * The name these callers use for {@link SpHelper}.
 */
public class PrefsUtil extends SpHelper {
}
