package util

/** The last time stamps handed out, so that stored times only move forward. */
object TimeKeeper {
    @JvmField var lastTimeMillis = 0L
    @JvmField var lastOpenTime = 0L
}
