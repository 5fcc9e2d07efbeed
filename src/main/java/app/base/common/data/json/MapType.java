/*
 * Describes Map<keyType, valueType> as a reflection Type for Gson, letting JsonHelper.fromJsonMap
 * pick classes at runtime; argument order must match Map's, key first.
 */
package app.base.common.data.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public class MapType implements ParameterizedType {
    public Class keyType, valueType;

    public MapType(Class keyType, Class valueType) {
        this.keyType = keyType;
        this.valueType = valueType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{keyType, valueType};
    }

    @Override
    public Type getRawType() {
        return Map.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
