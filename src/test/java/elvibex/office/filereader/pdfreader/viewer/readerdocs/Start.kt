package elvibex.office.filereader.pdfreader.viewer.readerdocs

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.time.Duration

/**
 * The app's host: starts the launcher activity (or opens -Dstart.file as another app would), runs
 * the main looper as the app's timers ask, starts each activity the app starts, and writes each one
 * that comes to the front as a PNG with the app's log under target/start/. Run it with
 * `mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false`; options:
 * -Dstart.send=true (-Dstart.file is shared, as a SEND intent), -Dstart.seconds=N (per run, default 20),
 * -Dstart.files=DIR (copied into storage first), -Dstart.grant=true (all-files access granted
 * beforehand), -Dstart.click=id,... (views the user taps, in order, once shown in the front window:
 * ids, or a shown text), -Dstart.runs=N (later starts after the first).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {
    private val out = File("target/start").apply { deleteRecursively(); mkdirs() }
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private var shots = 0
    private val clicks = System.getProperty("start.click", "").split(',').filter { it.isNotBlank() }.toMutableList()

    @Test
    fun start() {
        ShadowLog.stream = System.out
        // Frames wait for the clock: Robolectric would otherwise move it on at each frame an endless animation asks for.
        ShadowChoreographer.setPaused(true)
        val storage = ShadowEnvironment.addExternalDir("emulated")
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath())
        System.getProperty("start.files")?.let { File(it).copyRecursively(File(storage, "Documents"), true) }
        // The device's disk is this machine's, auto-rotation is on, and all-files access waits for the permission.
        Settings.System.putInt(app.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1)
        val disk = File(".").absoluteFile
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (disk.totalSpace / ShadowStatFs.BLOCK_SIZE).toInt(),
            (disk.freeSpace / ShadowStatFs.BLOCK_SIZE).toInt(), (disk.usableSpace / ShadowStatFs.BLOCK_SIZE).toInt())
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT)
        if (System.getProperty("start.grant") == "true") {
            shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        val seconds = System.getProperty("start.seconds", "20").toLong()
        repeat(System.getProperty("start.runs", "1").toInt()) { run ->
            launch(firstIntent(storage))
            var front: Any? = null
            val frame = Canvas(Bitmap.createBitmap(app.resources.displayMetrics.widthPixels, app.resources.displayMetrics.heightPixels, Bitmap.Config.ARGB_8888))
            var frontSince = 0L
            for (step in 0 until seconds * 10) {
                Thread.sleep(10)
                // Robolectric's recreate (a language change) asks for the new window's focus before the paused frames have
                // laid it out; the window is there, and the next step lays it out.
                try { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } catch (e: NullPointerException) {
                    if (e.stackTrace.none { it.methodName == "windowFocusChanged" }) throw e
                }
                shadowOf(app).nextStartedActivity?.let { launch(it) }
                val top = controllers.lastOrNull { !it.get().isFinishing }?.get() ?: continue
                // What the user sees and taps: a dialog showing over the top activity, or the activity.
                val over = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && activityOf(it.context) === top }
                val window = (over?.window ?: top.window).decorView
                // The screen draws a frame each step, which moves animations on (the drawer's slide, rows fading in).
                if (window.width > 0) window.draw(frame)
                val name = "${run + 1}-" + top.javaClass.simpleName + (over?.let { "-" + it.javaClass.simpleName } ?: "")
                if ((over ?: top) !== front) {
                    front = over ?: top
                    frontSince = step.toLong()
                } else if (step - frontSince == 10L) {
                    screenshot(window, name)
                } else if (step - frontSince > 10 && clicks.isNotEmpty()) {
                    // An id of the app, or else a shown text: a button's (the placeholder ads' Close) or a row's (a language).
                    val id = app.resources.getIdentifier(clicks.first(), "id", app.packageName)
                    val view = if (id != 0) window.findViewById<View>(id)
                        else ArrayList<View>().also { window.findViewsWithText(it, clicks.first(), View.FIND_VIEWS_WITH_TEXT) }.filter { it.isShown }
                            // A view showing just that text (a button) before one that holds it in a sentence.
                            .let { shown -> shown.firstOrNull { (it as? TextView)?.text.toString().equals(clicks.first(), true) } ?: shown.firstOrNull() }
                    // A tap on a text lands on the first clickable view that holds it (a list row).
                    view?.takeIf { it.isShown }?.let { clicks.removeAt(0); (generateSequence(it) { v -> v.parent as? View }.firstOrNull { v -> v.isClickable } ?: it).performClick() }
                }
            }
            controllers.lastOrNull { !it.get().isFinishing }?.let { screenshot(it.get().window.decorView, "${run + 1}-" + it.get().javaClass.simpleName + "-end") }
            controllers.filter { !it.get().isDestroyed }.forEach { it.get().finish(); it.pause().stop().destroy() }
            // The system removes the windows of destroyed activities.
            ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
            controllers.clear()
        }
        File(out, "log.txt").writeText(ShadowLog.getLogs().joinToString("\n") { "${it.type} ${it.tag}: ${it.msg}" + (it.throwable?.let { t -> "\n" + t.stackTraceToString() } ?: "") })
    }

    /** The launcher's MAIN intent, or a VIEW (SEND with -Dstart.send) intent for -Dstart.file placed in storage's Download. */
    private fun firstIntent(storage: File): Intent {
        val name = System.getProperty("start.file")
            ?: return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val file = File(name).copyTo(File(storage, "Download/" + File(name).name), true)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = if (System.getProperty("start.send") == "true")
            Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            else Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type)
        return intent.setPackage(app.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Starts the activity an intent names, as the system would, and stops the one it covers. */
    private fun launch(intent: Intent) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            println("Start: no activity of the app for $intent")
            return
        }
        controllers.lastOrNull { !it.get().isFinishing }?.pause()?.stop()
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        val cls = Class.forName(info.name).asSubclass(Activity::class.java)
        println("Start: " + info.name + " " + intent)
        controllers += Robolectric.buildActivity(cls, intent).setup()
    }

    private fun activityOf(context: Context): Context =
        if (context is ContextWrapper && context !is Activity) activityOf(context.baseContext) else context

    private fun screenshot(view: View, name: String) {
        val metrics = app.resources.displayMetrics
        if (view.width == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(out, "%02d-%s.png".format(++shots, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Start: screenshot $file")
    }
}
