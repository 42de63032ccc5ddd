package app.util2;

/**
 * Exposes the plain Java Class behind a class reference.
 */
public interface JvmClassProvider extends ff.d_2 {
    Class<?> getJvmClass();
}
