/*
 * Gives the calling thread an event loop kept in a ThreadLocal and made on the first call, so
 * repeated calls on one thread return the same loop.
 */
package eventloop;

import kotlin.coroutines.CoroutineContext;

/**
 * Gives each thread its own event loop.
 */
public final class EventLoopHolder {
    public static final EventLoopHolder instance = new EventLoopHolder();
    private static final ThreadLocal<EventLoop> loops = new ThreadLocal<>();

    public static EventLoop current() {
        EventLoop eventLoop = loops.get();
        if (eventLoop == null) {
            // Its dispatch runs the block at once on the calling thread and ignores the context.
            eventLoop = new EventLoop() {
                @Override
                public void dispatch(CoroutineContext context, Runnable block) {
                    block.run();
                }
            };
            loops.set(eventLoop);
        }
        return eventLoop;
    }
}
