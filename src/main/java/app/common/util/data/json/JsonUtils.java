package app.common.util.data.json;

import app.base.common.data.json.JsonHelper;

import java.util.Map;

/**
 * The name these callers use for {@link JsonHelper}.
 */
public class JsonUtils extends JsonHelper {

    public static <K, V> Map<K, V> toMap(String json, Class<K> keyType, Class<V> valueType) {
        return fromJsonMap(json, keyType, valueType);
    }
}
