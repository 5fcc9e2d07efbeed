package app.core.business.wallpaper.util.collection;

import app.framework.lib.core.collection.utils.CollectionUtils;

/**
 * The name these callers use for {@link CollectionUtils}.
 */
public class ListUtils extends CollectionUtils {
}
