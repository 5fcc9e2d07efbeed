/*
 * Converts between JSON text and Java objects through one shared Gson instance that does not
 * escape HTML and names fields by annotation first, field name last. The readers return an empty
 * list, null or an empty map for null or empty input without calling Gson. List and map element
 * types reach Gson through ListType and MapType, which carry classes chosen at runtime.
 */
package app.base.common.data.json;

import android.text.TextUtils;

import app.json.mapping.annotation.ConfigField;
import app.serial.core.annotations.JsonField;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonHelper {
    /**
     * Built once in the static block below and read by every method here, so replacing it changes
     * naming and escaping for all callers.
     */
    public static Gson gson;

    static {
        // Gson的默认配置，不转义HTML字符
        gson = new GsonBuilder().disableHtmlEscaping().setFieldNamingStrategy(JsonHelper::fieldName).create();
    }

    // @ConfigField / @JsonField name a field's JSON key, as @SerializedName does
    static String fieldName(Field field) {
        // @ConfigField wins: a field carrying both annotations takes the ConfigField value.
        ConfigField config = field.getAnnotation(ConfigField.class);
        if (config != null) {
            return config.value();
        }
        JsonField json = field.getAnnotation(JsonField.class);
        return json != null ? json.value() : field.getName();
    }

    public static <T> List<T> fromJsonList(String json, Class<T> elementType) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // ListType tells Gson the element class, so each item is built as that class rather than
        // as Gson's default map or number types.
        return gson.fromJson(json, new ListType(elementType));
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Object object = gson.fromJson(json, classOfT);
        // Gson returns a boxed object even for a primitive class, and int.class.cast(Integer)
        // would throw, so the class is swapped for its wrapper first; fromJson("5", int.class)
        // yields Integer 5 cast through Integer.class.
        if (classOfT == Integer.TYPE) classOfT = (Class<T>) Integer.class;
        else if (classOfT == Float.TYPE) classOfT = (Class<T>) Float.class;
        else if (classOfT == Byte.TYPE) classOfT = (Class<T>) Byte.class;
        else if (classOfT == Double.TYPE) classOfT = (Class<T>) Double.class;
        else if (classOfT == Long.TYPE) classOfT = (Class<T>) Long.class;
        else if (classOfT == Character.TYPE) classOfT = (Class<T>) Character.class;
        else if (classOfT == Boolean.TYPE) classOfT = (Class<T>) Boolean.class;
        else if (classOfT == Short.TYPE) classOfT = (Class<T>) Short.class;
        else if (classOfT == Void.TYPE) classOfT = (Class<T>) Void.class;
        // JSON text null makes object null, which cast passes through, so the result is null.
        return classOfT.cast(object);
    }

    public static <K, V> Map<K, V> fromJsonMap(String json, Class<K> keyType, Class<V> valueType) {
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        return gson.fromJson(json, new MapType(keyType, valueType));
    }

    public static String toJson(Object src) {
        StringWriter writer = new StringWriter();
        try {
            if (src == null) {
                // Null becomes the JSON literal, so toJson(null) returns "null".
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
            } else {
                // The runtime class is used, so a subclass's own fields are written even when the
                // caller holds it as a supertype.
                gson.toJson(src, src.getClass(), gson.newJsonWriter(writer));
            }
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        return writer.toString();
    }
}
