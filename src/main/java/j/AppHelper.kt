package j

import android.content.Context
import app.utils.LanguageManager

/** The application context, and the language applied to it once the user picked one. */
class AppHelper private constructor(val context: Context) {

    fun refresh() {
        LanguageManager.updateContextLocale(context)
    }

    companion object {
        @Volatile
        private var instance: AppHelper? = null

        fun getInstance(context: Context): AppHelper =
            instance ?: synchronized(this) {
                instance ?: AppHelper(context.applicationContext ?: context).also { instance = it }
            }
    }
}
