package eventloop;

import kotlin.coroutines.CoroutineContext;

/**
 * A context element that is handed the exceptions of the coroutines that run in its context.
 */
public interface ExceptionHandler extends CoroutineContext.Element {

    void handleException(CoroutineContext context, Throwable exception) throws Exception;

    final class Key implements CoroutineContext.Key<ExceptionHandler> {
        public static final Key INSTANCE = new Key();
    }
}
