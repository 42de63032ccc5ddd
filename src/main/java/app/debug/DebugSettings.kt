package app.debug

import android.content.Context
import app.utils.PreferenceStore

/** Switches of the debug screen, each kept in memory and, where the screen saves it, under its key. */
class DebugSettings private constructor(@JvmField val context: Context) {

    private val store = PreferenceStore.getInstance(context)

    @JvmField var ishlfsEnabled: Boolean = store.getBoolean("dpb_ishlfs", false)
    @JvmField var iaombiEnabled: Boolean = store.getBoolean("dpb_iaombi", false)
    @JvmField var sessionEnabled: Boolean = false

    companion object {
        @Volatile
        private var instance: DebugSettings? = null

        fun getInstance(context: Context): DebugSettings =
            instance ?: synchronized(this) {
                instance ?: DebugSettings(context.applicationContext ?: context).also { instance = it }
            }
    }
}
