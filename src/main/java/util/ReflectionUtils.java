/*
 * Finds a static method by class name and calls it, whatever its access modifier.
 */
package util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    public static Method getMethod(String className, String methodName, Class<?>... parameterTypes)
            throws ClassNotFoundException, NoSuchMethodException {
        // Loads the class by name, which runs its static initializers, and finds only methods
        // declared on that class, not inherited ones.
        Method method = Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
        // Lifts the access check so private methods can be called too.
        method.setAccessible(true);
        return method;
    }

    public static Object invoke(Method method, Object... args)
            throws IllegalAccessException, InvocationTargetException {
        // The null receiver means only static methods can be called; an exception thrown inside
        // arrives wrapped in InvocationTargetException.
        return method.invoke(null, args);
    }
}
