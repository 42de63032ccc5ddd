package eventloop;

/**
 * A resumption that a dispatcher or an event loop runs later.
 */
public abstract class DispatchTask<T> implements Runnable {
    public int resumeMode;
}
