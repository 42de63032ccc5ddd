/*
 * Holds one process-wide boolean, isProcessing, which starts false and any code may set.
 */
package state

object FileState {
    @JvmField var isProcessing = false
}
