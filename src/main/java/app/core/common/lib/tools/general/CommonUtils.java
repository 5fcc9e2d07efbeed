package app.core.common.lib.tools.general;

import app.framework.lib.core.collection.utils.CollectionUtils;

/**
 * The name these callers use for {@link CollectionUtils}.
 */
public class CommonUtils extends CollectionUtils {
}
