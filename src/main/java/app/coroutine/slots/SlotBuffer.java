package app.coroutine.slots;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ThreadContextElement;

/**
 * Holds one value and one slot element per position, plus a position counter.
 */
public final class SlotBuffer {
    /**
     * values and slots always share the constructor's size; index is not bounded here.
     */
    public final CoroutineContext continuation;
    public final Object[] values;
    public final ThreadContextElement<Object>[] slots;
    public int index;

    @SuppressWarnings("unchecked")
    public SlotBuffer(CoroutineContext continuation, int size) {
        this.continuation = continuation;
        this.values = new Object[size];
        this.slots = (ThreadContextElement<Object>[]) new ThreadContextElement[size];
    }
}
