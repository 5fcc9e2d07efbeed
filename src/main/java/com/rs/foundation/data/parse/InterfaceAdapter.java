package com.rs.foundation.data.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Wraps each value as CLASSNAME plus INSTANCE so the concrete class survives a round trip through
 * a declared interface type.
 */
public class InterfaceAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {


  @Override
  public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
    // Stores the runtime class name next to the serialized instance so it can be restored later.
    JsonObject jsonObject = new JsonObject();
    jsonObject.add("CLASSNAME", new JsonPrimitive(src.getClass().getName()));
    JsonElement elem = context.serialize(src, src.getClass());
    // A null tree is written as JsonNull.INSTANCE, so the INSTANCE key is always present.
    jsonObject.add("INSTANCE",elem==null?JsonNull.INSTANCE:elem);

    return jsonObject;
  }


  @Override
  public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    JsonObject jsonObject = json.getAsJsonObject();
    // Expects CLASSNAME as written by the serializer above, as a JsonPrimitive element.
    String type = ((JsonPrimitive) jsonObject.get("CLASSNAME")).getAsString();
    try {
      // Passing false leaves the class uninitialised until the assignability check below passes.
      Class cls = Class.forName(type, false, InterfaceAdapter.class.getClassLoader());
      // Rejects a stored class that is not a subtype of the requested type; a request for
      // List<Foo> accepts only List implementations.
      if (!rawType(typeOfT).isAssignableFrom(cls)) {
        throw new JsonParseException("Class " + type + " is not assignable to " + typeOfT);
      }
      JsonElement instance = jsonObject.get("INSTANCE");
      // A missing INSTANCE entry yields null rather than an exception.
      return instance != null ? context.deserialize(instance, cls) : null;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      throw new JsonParseException(e.getMessage());
    }
  }

  /**
   * List<String> gives List; any other kind of Type gives Object, which accepts every class.
   */
  private static Class<?> rawType(Type type) {
    if (type instanceof Class) {
      return (Class<?>) type;
    }
    if (type instanceof ParameterizedType) {
      return rawType(((ParameterizedType) type).getRawType());
    }
    return Object.class;
  }

}
