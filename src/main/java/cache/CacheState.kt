/*
 * A process-wide flag that Java code can reach as a static field; it starts false.
 */
package cache

object CacheState {
    @JvmField var hasCacheFiles = false
}
