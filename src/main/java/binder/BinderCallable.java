package binder;

/**
 * Work that may have to be retried under the process's own binder identity.
 */
public interface BinderCallable {
    Object call();
}
