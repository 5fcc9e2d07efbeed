package app.base.app.resources;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Properties;

public class ChannelConfig {
	public final Properties properties = new Properties();

	/**
	 * If rs.properties is missing or unreadable, the error is only printed and properties stays
	 * empty. Every lookup then falls back to its default.
	 */
	public ChannelConfig(Context context) {
		try {
			InputStream is = context.getAssets().open("rs.properties");
			properties.load(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Context appContext;
	public static volatile ChannelConfig instance;

	/**
	 * appContext must be set before the first call. Marking instance volatile makes the
	 * double-checked lock publish a fully constructed object.
	 */
	public static ChannelConfig getInstance() {
		if (instance == null) {
			synchronized (ChannelConfig.class) {
				if (instance == null) {
					instance = new ChannelConfig(appContext);
				}
			}
		}
		return instance;
	}

	// Reads the channel from the shared instance's properties, falling back to "unknown".
	public String getChannel() {
		// This reads the static instance, not this object, so getInstance must have run first.
		ChannelConfig current = ChannelConfig.instance;
		String value = "unknown";
		String key = "meta_umeng_channel";
		if (current.properties.containsKey(key)) {
			Object obj = current.properties.get(key);
			if (obj instanceof String) {
				String str = (String) obj;
				if (!TextUtils.isEmpty(str)) {
					value = str;
				}
			}

		}
		return value;
	}

}
