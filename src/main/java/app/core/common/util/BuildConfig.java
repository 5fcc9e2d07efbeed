package app.core.common.util;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
