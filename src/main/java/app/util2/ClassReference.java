/*
 * Wraps a Java Class as a classifier when full Kotlin reflection is absent; equality and hashCode
 * go only by the wrapped class, so two references to the same class act as the same map key.
 */
package app.util2;

public final class ClassReference implements JvmClassProvider {
    public final Class<?> jClass;

    public boolean equals(Object other) {
        return (other instanceof ClassReference) && AppUtils.areEqual(this.jClass, ((ClassReference) other).jClass);
    }

    public int hashCode() {
        return this.jClass.hashCode();
    }

    public String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }

    public ClassReference(Class<?> jClass, String moduleName) {
        AppUtils.checkParameterIsNotNull(jClass, "jClass");
        // moduleName must be non-null but is not kept.
        AppUtils.checkParameterIsNotNull(moduleName, "moduleName");
        this.jClass = jClass;
    }

    @Override
    public Class<?> getJvmClass() {
        return this.jClass;
    }
}
