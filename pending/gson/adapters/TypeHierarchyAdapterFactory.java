package gson.adapters;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import xc.t_2;

public final class TypeHierarchyAdapterFactory implements t_2 {
    public final Class baseType;
    public final xc.s_2 delegate;

    public TypeHierarchyAdapterFactory(Class baseType, xc.s_2 delegate) {
        this.baseType = baseType;
        this.delegate = delegate;
    }

    @Override
    public <T2> xc.s_2<T2> a(final xc.g_2 gson, final dd.a_2<T2> type) {
        final Class<? super T2> rawType = type.a;
        // Returning null means this factory does not handle the type; only baseType itself and its
        // subtypes get the wrapper below.
        if (!baseType.isAssignableFrom(rawType)) {
            return null; // this factory only cares about subtypes of baseType
        }
        return (xc.s_2<T2>) new xc.s_2<Object>() {
            @Override
            public void b(ed.b_2 out, Object value) throws IOException {
                delegate.b(out, value);
            }

            @Override
            public Object a(ed.a_2 in) throws IOException {
                Object result = delegate.a(in);
                // The delegate may read any subtype of baseType, so a non-null result that is not
                // the requested class is rejected here. Null passes through unchanged.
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
