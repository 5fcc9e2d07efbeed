/*
 * Describes List<elementType> as a reflection Type, so JsonHelper.fromJsonList can have Gson read
 * a list whose element class is chosen at runtime.
 */
package app.base.common.data.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ListType implements ParameterizedType {
    public Class elementType;

    public ListType(Class elementType) {
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementType};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
