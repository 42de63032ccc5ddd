/*
 * One process-wide store, built on the first getInstance call from the application context, so the
 * store holds on to no screen. Each get returns the caller's default when the key is missing. Each
 * put opens its own editor, so separate puts are saved one by one, never as a batch.
 */
package app.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's SharedPreferences under the keys the screens use ("pb_" boolean, "pi_" int, "pl_" long,
 * "ps_" string). A put applies in the background unless commit asks for a synchronous write.
 */
class PreferenceStore private constructor(context: Context) {

    @JvmField
    val prefs: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)

    fun getLong(key: String, def: Long): Long = prefs.getLong(key, def)

    /**
     * The platform call is typed as nullable, so the elvis operator returns def in place of a
     * null.
     */
    fun getString(key: String, def: String): String = prefs.getString(key, def) ?: def

    fun putBoolean(key: String, value: Boolean, commit: Boolean = false) = save(prefs.edit().putBoolean(key, value), commit)

    fun putInt(key: String, value: Int, commit: Boolean = false) = save(prefs.edit().putInt(key, value), commit)

    fun putLong(key: String, value: Long, commit: Boolean = false) = save(prefs.edit().putLong(key, value), commit)

    fun putString(key: String, value: String, commit: Boolean = false) = save(prefs.edit().putString(key, value), commit)

    private fun save(editor: SharedPreferences.Editor, commit: Boolean) {
        // commit blocks the calling thread until the file is written; apply returns at once and
        // writes later.
        if (commit) editor.commit() else editor.apply()
    }

    companion object {
        /**
         * Volatile, so a thread that skips the lock still sees a fully built store.
         */
        @Volatile
        private var instance: PreferenceStore? = null

        @JvmStatic
        fun getInstance(context: Context): PreferenceStore =
            instance ?: synchronized(this) {
                // The second check under the lock makes sure two racing threads build only one
                // store; contexts passed in later calls are ignored.
                instance ?: PreferenceStore(context.applicationContext ?: context).also { instance = it }
            }
    }
}
