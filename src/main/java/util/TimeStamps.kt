/*
 * Holds one process-wide long, lastTime, which starts at zero.
 */
package util

object TimeStamps {
    @JvmField var lastTime = 0L
}
