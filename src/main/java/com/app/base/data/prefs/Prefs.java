package com.app.base.data.prefs;

import app.base.common.data.prefs.SpHelper;

/**
 * The name these callers use for {@link SpHelper}.
 */
public class Prefs extends SpHelper {
}
