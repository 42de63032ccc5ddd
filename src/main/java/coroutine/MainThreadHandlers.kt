/*
 * Builds `Handler`s for a given `Looper`, preferring asynchronous ones. On API 28 and up it calls
 * the hidden static `createAsync` by reflection. Below that it looks up the hidden constructor
 * that takes a callback and an async flag, and falls back to a plain `Handler` when that
 * constructor is absent. Initialising the object builds a main-looper coroutine dispatcher this
 * way, and `runCatching` stops any reflection failure from escaping.
 */
package coroutine

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.asCoroutineDispatcher

@SuppressLint("SoonBlockedPrivateApi")
public object MainThreadHandlers {


    @Volatile
    private var choreographer: Choreographer? = null


    init {
        // Builds the main-thread dispatcher; the result is not kept.
        runCatching {
            val mainLooper = Looper.getMainLooper()
            createHandler(mainLooper, true).asCoroutineDispatcher()
        }.getOrNull()
    }


    @JvmStatic
    @Suppress("DiscouragedPrivateApi")
    public fun createHandler(looper: Looper, async: Boolean): Handler {
        // When `async` is false, reflection is skipped and the plain constructor at the end is
        // used.
        if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                
                val method = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                // The receiver is null because `createAsync` is static.
                return method.invoke(null, looper) as Handler
            } else {
                
                val constructor: Constructor<Handler> = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        java.lang.Boolean.TYPE
                    )
                } catch (e: NoSuchMethodException) {
                    return Handler(looper)
                }
                // Passes a null callback and `true` for the async flag.
                return constructor.newInstance(looper, null, true)
            }
        }
        
        return Handler(looper)
    }
}
