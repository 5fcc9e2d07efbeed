package app.core.base.util.common.collection;

import app.framework.lib.core.collection.utils.CollectionUtils;

/**
 * The name these callers use for {@link CollectionUtils}.
 */
public class CollectionUtil extends CollectionUtils {
}
