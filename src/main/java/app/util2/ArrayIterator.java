/*
 * Walks an array front to back without allowing removal, with index holding the position of the
 * next element to return.
 */
package app.util2;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class ArrayIterator<T> implements Iterator<T>, KMappedMarker {
    public final T[] array;
    public int index;

    public ArrayIterator(T[] array) {
        this.array = array;
    }

    public boolean hasNext() {
        return this.index < this.array.length;
    }

    public T next() {
        try {
            T t = this.array[this.index++];
            return t;
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment so index stays at array.length and hasNext stays false; e.g. on
            // a two-element array a third next() leaves index at 2 and throws
            // NoSuchElementException, as the Iterator contract requires.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
