/*
 * Kotlin classifier that can hand back its underlying Java Class.
 */
package app.util2;

public interface JvmClassProvider extends kotlin.reflect.KClassifier {
    Class<?> getJvmClass();
}
