package app.main.util.cache.store;

import app.base.common.data.prefs.SpHelper;

/**
 * The name these callers use for {@link SpHelper}.
 */
public class CacheStore extends SpHelper {
}
