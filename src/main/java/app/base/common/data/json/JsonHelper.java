package app.base.common.data.json;

import EvdeRa.JlJLl.EvdeRa.IIJl;
import EvdeRa.JlJLl.EvdeRa.IIlLJl;
import EvdeRa.JlJLl.EvdeRa.ILL;
import EvdeRa.JlJLl.EvdeRa.EvdeRa_2;
import EvdeRa.JlJLl.EvdeRa.JLIJ;
import EvdeRa.JlJLl.EvdeRa.lLlJ;

import android.text.TextUtils;

import com.google.gson.internal.Excluder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonHelper {
    public static JLIJ gson;

    static {
        List<ILL> factories = new ArrayList<>();
        List<ILL> hierarchyFactories = new ArrayList<>();
        List<ILL> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        List<ILL> reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        gson = new JLIJ(Excluder.DEFAULT, EvdeRa_2.IDENTITY, new HashMap<>(), false, false, false, false, false,
                false, false, lLlJ.DEFAULT, null, 2, 2, factories, hierarchyFactories, allFactories);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> elementType) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return gson.LLLIlll(json, new ListType(elementType));
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Object object = gson.LLLIlll(json, classOfT);
        if (classOfT == Integer.TYPE) classOfT = (Class<T>) Integer.class;
        else if (classOfT == Float.TYPE) classOfT = (Class<T>) Float.class;
        else if (classOfT == Byte.TYPE) classOfT = (Class<T>) Byte.class;
        else if (classOfT == Double.TYPE) classOfT = (Class<T>) Double.class;
        else if (classOfT == Long.TYPE) classOfT = (Class<T>) Long.class;
        else if (classOfT == Character.TYPE) classOfT = (Class<T>) Character.class;
        else if (classOfT == Boolean.TYPE) classOfT = (Class<T>) Boolean.class;
        else if (classOfT == Short.TYPE) classOfT = (Class<T>) Short.class;
        else if (classOfT == Void.TYPE) classOfT = (Class<T>) Void.class;
        return classOfT.cast(object);
    }

    public static <K, V> Map<K, V> fromJsonMap(String json, Class<K> keyType, Class<V> valueType) {
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        return gson.LLLIlll(json, new MapType(keyType, valueType));
    }

    public static String toJson(Object src) {
        StringWriter writer = new StringWriter();
        try {
            if (src == null) {
                gson.LLLIlll(IIlLJl.LLLIlll, gson.LLLIlll(writer));
            } else {
                gson.LLLIlll(src, src.getClass(), gson.LLLIlll(writer));
            }
        } catch (IOException e) {
            throw new IIJl(e);
        }
        return writer.toString();
    }
}
