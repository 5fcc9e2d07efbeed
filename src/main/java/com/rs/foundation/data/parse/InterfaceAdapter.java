package com.rs.foundation.data.parse;

import EvdeRa.JlJLl.EvdeRa.IIJlIJ;
import EvdeRa.JlJLl.EvdeRa.IIJlJLJ;
import EvdeRa.JlJLl.EvdeRa.IIlLJl;
import EvdeRa.JlJLl.EvdeRa.IlJJJLll;
import EvdeRa.JlJLl.EvdeRa.JJL;
import EvdeRa.JlJLl.EvdeRa.JJlLl;
import EvdeRa.JlJLl.EvdeRa.JLIJ;
import EvdeRa.JlJLl.EvdeRa.JlI;
import EvdeRa.JlJLl.EvdeRa.JlJLlL;
import EvdeRa.JlJLl.EvdeRa.LJIlLIJI;
import EvdeRa.JlJLl.EvdeRa.lllLL.lLlJ.LLLIlll_2;
import EvdeRa.JlJLl.EvdeRa.lllLL.lLlJ.lLlllIl_2;

import com.google.gson.internal.bind.TreeTypeAdapter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Wraps each value as CLASSNAME plus INSTANCE so the concrete class survives a round trip through
 * a declared interface type.
 */
public class InterfaceAdapter<T> implements LJIlLIJI<T>, IlJJJLll<T> {


  @Override
  public JlJLlL LLLIlll(T src, Type typeOfSrc, JJlLl context) {
    // Stores the runtime class name next to the serialized instance so it can be restored later.
    JJL jsonObject = new JJL();
    jsonObject.LLLIlll.put("CLASSNAME", new JlI(src.getClass().getName()));
    JLIJ gson = ((TreeTypeAdapter.lLlllIl_2) context).this$0.EvdeRa_4;
    lLlllIl_2 writer = new lLlllIl_2();
    gson.LLLIlll(src, src.getClass(), writer);
    JlJLlL elem = writer.JllLJLIl();
    // A null tree is written as IIlLJl.LLLIlll, so the INSTANCE key is always present.
    jsonObject.LLLIlll.put("INSTANCE",elem==null?IIlLJl.LLLIlll:elem);

    return jsonObject;
  }


  @Override
  public T LLLIlll(JlJLlL json, Type typeOfT, IIJlJLJ context) throws IIJlIJ {
    JJL jsonObject = json.EvdeRa();
    // Expects CLASSNAME as written by the serializer above, as a JlI element.
    String type = ((JlI) jsonObject.LLLIlll("CLASSNAME")).JllLJLIl();
    try {
      // Passing false leaves the class uninitialised until the assignability check below passes.
      Class cls = Class.forName(type, false, InterfaceAdapter.class.getClassLoader());
      // Rejects a stored class that is not a subtype of the requested type; a request for
      // List<Foo> accepts only List implementations.
      if (!rawType(typeOfT).isAssignableFrom(cls)) {
        throw new IIJlIJ("Class " + type + " is not assignable to " + typeOfT);
      }
      JlJLlL instance = jsonObject.LLLIlll("INSTANCE");
      JLIJ gson = ((TreeTypeAdapter.lLlllIl_2) context).this$0.EvdeRa_4;
      // A missing INSTANCE entry yields null rather than an exception.
      return instance != null ? gson.LLLIlll(new LLLIlll_2(instance), cls) : null;
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      throw new IIJlIJ(e.getMessage());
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
