/*
 * Process-wide store for the settings that AppSettingsCallback fills in; both getters throw
 * RuntimeException until it is set.
 */
package app.common.business.service.core;

import androidx.annotation.NonNull;

import com.rs.business.abs.settings.BaseSettings;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppSettingsHolder {
    public static BaseSettings settings;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);


    @NonNull
    public static BaseSettings getSettings() {
        if (settings == null) {
            throw new RuntimeException("AppSettingsService not init");
        }
        return settings;
    }

    @SuppressWarnings("unchecked")
    public static <T extends BaseSettings> T getSettings(@NonNull Class<T> cls) {
        if (settings == null) {
            throw new RuntimeException("AppSettingsService not init");
        }
        // Exact class match, not assignability: with a stored subclass S, asking for S or
        // BaseSettings succeeds, but asking for a parent of S other than BaseSettings throws.
        if (settings.getClass() != cls && cls != BaseSettings.class) {
            throw new RuntimeException("AppSettingsService getInstance is null");
        }
        return (T) settings;
    }

}
