/*
 * Holds one process-wide boolean, isOperating, which starts false and any code may set.
 */
package state

object FileOperationState {
    @JvmField var isOperating = false
}
