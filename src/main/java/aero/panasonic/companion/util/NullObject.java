/*
 * Makes do-nothing implementations of an interface through a dynamic proxy whose every method
 * returns the zero value of its return type.
 */
package aero.panasonic.companion.util;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class NullObject {

    public static <T> T create(Class<T> clazz) {
        // The class must be an interface, as Proxy requires; Object methods such as hashCode,
        // equals and toString also pass through the handler, so they return 0, false and null.
        return clazz.cast(Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, new NullInvocationHandler()));
    }

    private static class NullInvocationHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Class returnType = method.getReturnType();
            if (returnType == byte.class
                    || returnType == short.class
                    || returnType == int.class
                    || returnType == long.class
                    || returnType == float.class
                    || returnType == double.class
                    || returnType == char.class) {
                // A new one-element primitive array holds that type's default value, so Array.get
                // returns it boxed, for example Integer 0.
                return Array.get(Array.newInstance(returnType, 1), 0);
            } else if (returnType == boolean.class) {
                return false;
            } else {
                // Reference and void return types get null, which for a reference return means
                // callers receive null rather than an object.
                return null;
            }
        }
    }
}
