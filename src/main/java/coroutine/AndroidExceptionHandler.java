/*
 * Coroutine exception handler that acts only on Android API levels 26 and 27. There it obtains the
 * thread's uncaught-exception pre-handler by calling a public static method on Thread through
 * reflection, and passes it the current thread and the exception. On every other API level, and
 * whenever that lookup fails, the exception is not passed on from here.
 */
package coroutine;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import eventloop.ExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Exception handler that forwards exceptions to the thread's uncaught exception pre-handler.
 */
public final class AndroidExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandler {

    /**
     * Holds this instance as a "not looked up yet" marker until the first lookup. After that it
     * holds the Method or null. A null result is cached as well, so a failed lookup is never
     * retried and later calls skip the invoke.
     */
    private volatile Object _preHandler = this;

    public AndroidExceptionHandler() {
        super(ExceptionHandler.Key.INSTANCE);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception)
            throws IllegalAccessException, InvocationTargetException {
        int sdk = Build.VERSION.SDK_INT;
        // Only on API 26 and 27; the pre-handler is looked up once by reflection and cached.
        if (26 <= sdk && sdk < 28) {
            Object preHandler = _preHandler;
            Method method;
            if (preHandler != this) {
                method = (Method) preHandler;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // Anything other than a public static method counts as not found, because the
                    // invoke below passes null as the receiver.
                    boolean legal = Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers());
                    if (!legal) {
                        throw new NoSuchMethodException();
                    }
                } catch (Throwable ignored) {
                    method = null;
                }
                _preHandler = method;
            }
            Object handler = method != null ? method.invoke(null) : null;
            // If the call returns null or anything that is not an UncaughtExceptionHandler,
            // nothing is called.
            if (handler instanceof Thread.UncaughtExceptionHandler) {
                ((Thread.UncaughtExceptionHandler) handler).uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
