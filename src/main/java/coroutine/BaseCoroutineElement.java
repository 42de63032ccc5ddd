/*
 * Abstract main-thread coroutine dispatcher that also implements Delay. Both constructors do
 * nothing, and the marker argument is ignored.
 */
package coroutine;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class BaseCoroutineElement extends MainCoroutineDispatcher implements Delay {

    public BaseCoroutineElement(DefaultConstructorMarker marker) {
    }

    public BaseCoroutineElement() {
    }
}
