/*
 * Chooses once, when the class loads, the reflection factory shared by its callers: the full
 * Kotlin reflection implementation when it can be loaded by name, else the plain factory, plus one
 * shared empty KClass array.
 */
package app.util2;

import kotlin.jvm.internal.ReflectionFactory;

public class ReflectionFactoryHolder {
    public static final ReflectionFactory factory;
    public static final kotlin.reflect.KClass[] emptyKClassArray;

    static {
        ReflectionFactory impl = null;
        try {
            impl = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // full reflection is not available; the plain factory is used below
        }
        // A failed load leaves impl null, so factory is never null.
        factory = impl == null ? new ReflectionFactory() : impl;
        emptyKClassArray = new kotlin.reflect.KClass[0];
    }
}
