package admanager

import android.app.Activity

/** Whether a screen may still move on: a finishing or destroyed one has already left. */
class AdManager private constructor() {

    class State(@JvmField val blocked: Boolean)

    fun check(activity: Activity): State = State(activity.isFinishing || activity.isDestroyed)

    companion object {
        @JvmField
        val instance = AdManager()
    }
}
