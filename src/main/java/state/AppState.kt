/*
 * Holds one process-wide boolean, isLowStorage, which starts false and any code may set.
 */
package state

object AppState {
    @JvmField var isLowStorage = false
}
