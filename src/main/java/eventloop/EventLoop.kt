package eventloop

/**
 * Each click listener in this package keeps a host in target and casts it by kind; a host that
 * does not match its kind throws ClassCastException on click.
 */
public abstract class EventLoop : kotlinx.coroutines.CoroutineDispatcher() {
    
    /** Packed counter: bounded uses add 1, unbounded uses add 2^32; see [incrementUseCount]. */
    public var useCount = 0L
    public var shutdownRequested = false

    /** Ring buffer of tasks run by [processNextTask]; created on first [enqueue]. */
    public var queue: kf.a_2<DispatchTask<*>>? = null

    /** Appends a [DispatchTask] to the queue; doubles the ring buffer when it is full. */
    public fun enqueue(task: DispatchTask<*>) {
        var q = queue
        if (q == null) {
            q = kf.a_2()
            queue = q
        }
        
        q.a[q.c] = task
        // The mask wraps the index only while the array length is a power of two; doubling keeps
        // it one.
        q.c = (q.c + 1) and (q.a.size - 1)
        // Write index meeting read index means the buffer is full. Without growing here, the next
        // enqueue would overwrite the oldest task.
        if (q.c == q.b) {
            val oldSize = q.a.size
            val newArray = arrayOfNulls<Any>(oldSize shl 1)
            // Oldest tasks (b to end) go first, then the wrapped part. Example: size 4, b=2 gives
            // order 2,3,0,1, then b=0 and c=4.
            q.a.copyInto(newArray, 0, q.b, oldSize)
            q.a.copyInto(newArray, oldSize - q.b, 0, q.b)
            q.a = newArray
            q.b = 0
            q.c = oldSize
        }
    }

    /** Pops and runs one task; false if there is no queue or it is empty. */
    public fun processNextTask(): Boolean {
        val q = queue ?: return false
        val task: DispatchTask<*>? = if (q.b == q.c) null
        else {
            val ret = q.a[q.b]
            
            // Clears the slot so the queue no longer references the task once it has run.
            q.a[q.b] = null
            q.b = (q.b + 1) and (q.a.size - 1)
            ret as DispatchTask<*>
        }
        if (task == null) return false
        task.run()
        return true
    }

    /**
     * Removes one use (bounded 1, unbounded 2^32). Once the count reaches zero, [shutdown] is called
     * if a bounded use was ever registered.
     */
    public fun decrementUseCount(unbounded: Boolean) {
        useCount -= useCountDelta(unbounded)
        if (useCount > 0) return
        // Set only by a bounded increment and never cleared, so an event loop with only unbounded
        // users never shuts down.
        if (shutdownRequested) {
            shutdown()
        }
    }

    /**
     * Example: one unbounded and two bounded users give 2^32 + 2, so isActive stays true until the
     * unbounded user leaves.
     */
    public fun useCountDelta(unbounded: Boolean): Long = if (unbounded) (1L shl 32) else 1L

    public open fun shutdown() {}

    /** See [decrementUseCount] for packed [useCount] semantics. */
    public fun incrementUseCount(unbounded: Boolean) {
        useCount += useCountDelta(unbounded)
        if (!unbounded) shutdownRequested = true
    }

    /** True if there are outstanding unbounded holders ([incrementUseCount] with `unbounded == true`). */
    public val isActive: Boolean
        get() = useCount >= (1L shl 32)
}
