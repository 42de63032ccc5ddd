/*
 * Holds one process-wide switch, isRtl, which starts false and any code may set.
 */
package rtl

object RtlFlag {
    @JvmField var isRtl = false
}
