package app.main.base.util.common.tools;

import app.framework.lib.core.collection.utils.CollectionUtils;

/**
 * The name these callers use for {@link CollectionUtils}.
 */
public class CollectUtils extends CollectionUtils {
}
