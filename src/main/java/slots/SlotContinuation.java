/*
 * Wraps a coroutine continuation so that resuming it goes through a CoroutineDispatcher, and
 * always reports the delegate's context as its own. resumeWith either resumes the delegate right
 * away, or stores the result and hands this object to the dispatcher as a task. run later takes
 * the stored result and puts the delegate context's thread-context elements on the current thread.
 * It then resumes the delegate and puts the previous thread state back.
 */
package slots;

import eventloop.DispatchTask;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutinesInternalError;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Resumes its delegate through the dispatcher: directly when no dispatch is needed, else later on the
 * dispatcher's thread with the result kept in result.
 */
public final class SlotContinuation<T> extends DispatchTask<T> implements Continuation<T> {
    public final CoroutineDispatcher dispatcher;
    public final Continuation<T> delegate;
    public final Object countOrElement;
    public Object result;

    public SlotContinuation(CoroutineDispatcher dispatcher, Continuation<T> delegate) {
        this.dispatcher = dispatcher;
        this.delegate = delegate;
        // Captured once here so that every run puts the same thread-context elements in place.
        this.countOrElement = ThreadContextKt.threadContextElements(delegate.getContext());
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        if (dispatcher.isDispatchNeeded(getContext())) {
            // Stored before dispatching because run reads it later on the dispatcher's thread.
            this.result = result;
            dispatcher.dispatch(getContext(), this);
        } else {
            delegate.resumeWith(result);
        }
    }

    @Override
    public void run() {
        Object state = result;
        // Cleared before resuming so this task no longer holds the result once it has been handed
        // on.
        result = null;
        Object oldState = ThreadContextKt.updateThreadContext(getContext(), countOrElement);
        try {
            delegate.resumeWith(state);
        } catch (Throwable e) {
            // A throwable from the delegate is not rethrown. It is wrapped in
            // CoroutinesInternalError and given to the context's coroutine exception handling.
            handleException(e, null);
        } finally {
            // Done in finally so the thread's previous context comes back even when resuming
            // throws.
            ThreadContextKt.restoreThreadContext(getContext(), oldState);
        }
    }

    public void handleException(Throwable exception, Throwable finallyException) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), new CoroutinesInternalError(
                "Fatal exception in coroutines machinery for " + this, exception != null ? exception : finallyException));
    }
}
