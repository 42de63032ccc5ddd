/*
 * Holds one process-wide boolean, searchChanged, which starts false and any code may set.
 */
package state

object DataChangeFlags {
    @JvmField var searchChanged = false
}
