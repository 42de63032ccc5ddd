package app.coroutine.slots;

import eventloop.SlotElement;

/**
 * Holds one value and one slot element per position, plus a position counter.
 */
public final class SlotBuffer {
    /**
     * values and slots always share the constructor's size; index is not bounded here.
     */
    public final kotlin.coroutines.a_2 continuation;
    public final Object[] values;
    public final SlotElement<Object>[] slots;
    public int index;

    @SuppressWarnings("unchecked")
    public SlotBuffer(kotlin.coroutines.a_2 continuation, int size) {
        this.continuation = continuation;
        this.values = new Object[size];
        this.slots = (SlotElement<Object>[]) new SlotElement[size];
    }
}
