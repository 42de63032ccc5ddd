package coroutine;

import app.util2.ConstructorMarker;

import eventloop.BaseDispatcher;
import eventloop.DelaySupport;

public abstract class BaseCoroutineElement extends BaseDispatcher implements DelaySupport {

    /**
     * Behaves like the no-argument constructor; marker is ignored.
     */
    public BaseCoroutineElement(ConstructorMarker marker) {
    }

    public BaseCoroutineElement() {
    }
}
