package app.core.infra.data.prefs;

import app.base.common.data.prefs.SpHelper;

/**
 * The name these callers use for {@link SpHelper}.
 */
public class SpUtil extends SpHelper {
}
