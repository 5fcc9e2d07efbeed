/*
 * Lazily creates one instance per service type and caches it in a shared map under a class-wide
 * lock. The implementation class is named by the type's ServiceImpl annotation and built through
 * its no-argument constructor; when that class cannot be found, a proxy that does nothing is
 * cached instead. Later calls for the same type return the cached object.
 */
package app.service;

import androidx.annotation.NonNull;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ServiceManager {
    /**
     * Keyed by the requested type; getService reads and writes it while holding the class lock,
     * which direct outside access to this public map does not take.
     */
    public static Map<Class<?>, Object> SERVICES = new HashMap<>();

    @NonNull
    public synchronized static <T> T getService(@NonNull Class<T> calss) {
        Object o = SERVICES.get(calss);
        if (o == null) {
            try {
                ServiceImpl serviceImpl = calss.getAnnotation(ServiceImpl.class);
                if (serviceImpl == null) {
                    // The Throwable handler below catches this, so the caller sees the generic
                    // "create failed" message instead.
                    throw new RuntimeException(calss.getName() + " has not ServiceImpl Annotation");
                }
                Class<?> aClass = Class.forName(serviceImpl.value());
                o = aClass.newInstance();
                SERVICES.put(calss, o);
            } catch (ClassNotFoundException e) {
                // 实现类不存在时返回空实现的代理
                o = Proxy.newProxyInstance(calss.getClassLoader(), new Class[]{calss}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        Class<?> declaringClass = method.getDeclaringClass();
                        if (Object.class.equals(declaringClass)) {
                            try {
                                // Object methods such as toString run on the handler itself, not
                                // the proxy; if that throws, the call falls through to the default
                                // result below.
                                return method.invoke(this, args);
                            } catch (Throwable ex) {
                                ex.printStackTrace();
                            }
                        }
                        // A primitive result gets its zero value, since null cannot be unboxed.
                        Class<?> returnType = method.getReturnType();
                        if (returnType.isPrimitive() && returnType != void.class) {
                            // A new one-element array of a primitive type starts zeroed, so
                            // element 0 is 0 for int or false for boolean.
                            return Array.get(Array.newInstance(returnType, 1), 0);
                        }
                        return null;
                    }
                });
                SERVICES.put(calss, o);
            } catch (Throwable e) {
                e.printStackTrace();
                // Failures other than a missing class leave nothing cached, so the next call tries
                // again.
                throw new RuntimeException(calss.getName() + " create failed");
            }
        }
        return (T) o;
    }

}
