package com.app.main.wallpaper.util.tools;

import app.framework.lib.core.collection.utils.CollectionUtils;

/**
 * The name these callers use for {@link CollectionUtils}.
 */
public class Utils extends CollectionUtils {
}
