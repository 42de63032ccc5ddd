/*
 * Holds one process-wide boolean, needRefresh, which starts false and any code may set.
 */
package state

object FileChangeState {
    @JvmField var needRefresh = false
}
