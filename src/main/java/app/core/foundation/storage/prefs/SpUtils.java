package app.core.foundation.storage.prefs;

import app.base.common.data.prefs.SpHelper;

/**
 * The name these callers use for {@link SpHelper}.
 */
public class SpUtils extends SpHelper {
}
