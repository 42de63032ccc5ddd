/*
 * Creates a new object of a fixed class through its no-argument constructor by reflection, for
 * callers that only know ObjectFactory.
 */
package app.rendering;

import java.lang.reflect.InvocationTargetException;

public class InstanceFactory<T> implements ObjectFactory<T> {
    public final Class<? extends T> type;

    public InstanceFactory(Class<? extends T> type) {
        this.type = type;
    }

    @Override
    public T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return type.newInstance();
    }
}
