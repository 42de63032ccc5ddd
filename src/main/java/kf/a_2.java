package kf;

/**
 * Ring buffer of an event loop: a holds the elements, b is the read index and c the write index.
 */
public class a_2<T> {
    public Object[] a = new Object[16];
    public int b;
    public int c;
}
