package com.app.core.store.prefs;

import app.base.common.data.prefs.SpHelper;

/**
 * The name these callers use for {@link SpHelper}.
 */
public class PrefsStore extends SpHelper {
}
