/*
 * Gson factory that serves one delegate adapter for a base type and each of its subtypes, checking
 * on read that the delegate's result really fits the type requested.
 */
package gson.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TypeHierarchyAdapterFactory implements TypeAdapterFactory {
    public final Class baseType;
    public final TypeAdapter delegate;

    public TypeHierarchyAdapterFactory(Class baseType, TypeAdapter delegate) {
        this.baseType = baseType;
        this.delegate = delegate;
    }

    @Override
    public <T2> TypeAdapter<T2> create(final Gson gson, final TypeToken<T2> type) {
        final Class<? super T2> rawType = type.getRawType();
        if (!baseType.isAssignableFrom(rawType)) {
            return null; // this factory only cares about subtypes of baseType
        }
        // Writes go straight to the delegate; reads are checked against the raw type asked for,
        // e.g. with baseType Number and a request for Integer, a delegate returning a Long throws
        // JsonSyntaxException, while a null result passes.
        return (TypeAdapter<T2>) new TypeAdapter<Object>() {
            @Override
            public void write(JsonWriter out, Object value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public Object read(JsonReader in) throws IOException {
                Object result = delegate.read(in);
                if (result != null && !rawType.isInstance(result)) {
                    throw new JsonSyntaxException("Expected a " + rawType.getName() + " but was " + result.getClass().getName());
                }
                return result;
            }
        };
    }

    @Override
    public String toString() {
        return new StringBuilder("Factory[typeHierarchy=").append(baseType.getName()).append(",adapter=").append(delegate).append("]").toString();
    }
}
