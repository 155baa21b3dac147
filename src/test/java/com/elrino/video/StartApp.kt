/*
 * Test harness shared by the screen tests. launch() starts MainActivity with a paused
 * Choreographer, so frames run only as settle() moves the clock on. The other helpers find, read
 * and act on Compose semantics nodes across every open window. Each action settles afterwards, so
 * a test reads the screen only after the main looper has run the work that action queued. Setup
 * helpers such as onboarded() and saveProjects() must run before launch() so that the app reads
 * their state at start. main() runs StartAppRun through JUnit to write a screenshot.
 */
package com.elrino.video

import android.graphics.Bitmap
import android.graphics.Canvas
import android.Manifest
import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import app.di.DatabaseProvider
import app.project.repository.VideoProjectRepository
import app.video.VideoProject
import com.elrino.video.platform.app.App
import com.elrino.video.ui.activity.MainActivity
import dagger.hilt.android.EntryPointAccessors
import entrypoints.AppScopeEntryPoint
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSystemClock

/** Starts the app under Robolectric (App, then MainActivity) and writes a PNG of the screen: `StartApp OUT.png`. */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // JUnitCore takes only classes, so the output path reaches StartAppRun through a system
        // property. Without an argument the screenshot goes to target/screen.png.
        System.setProperty("start.png", args.firstOrNull() ?: "target/screen.png")
        val result = JUnitCore.runClasses(StartAppRun::class.java)
        result.failures.forEach { println(it.trace) }
        // The exit status is 0 only if the run succeeded, so a calling script can check it.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    /** Builds MainActivity the way the launcher does and lets the main looper and background work run for [seconds]. */
    fun launch(seconds: Long = 3): FragmentActivity {
        // Frames run only as the clock is moved on, so endless animations (shimmers, lottie) can't hold idle() forever.
        ShadowChoreographer.setPaused(true)
        // Keeps current pointing at the last resumed FragmentActivity, so a recreated activity can
        // still be reached after recreate().
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) { if (activity is FragmentActivity) current = activity }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // Android creates the manifest's startup provider with the process; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.elrino.video.androidx-startup")
        // Started before the activity is built, so a player created during launch is already
        // watched.
        watchPlayerRelease()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(seconds)
        return activity
    }

    /**
     * Stops a second launch() in the same process from starting a second watcher thread.
     */
    private var watching = false

    /**
     * The editor's preview player waits up to half a second of media3's clock for its old player to release. No GL runs
     * here to let that player finish, and Robolectric's clock only moves with the main looper, so while the main thread
     * waits there the clock is moved on for it, as time would pass on a device.
     */
    private fun watchPlayerRelease() {
        if (watching) return
        watching = true
        val main = Looper.getMainLooper().thread
        // A daemon thread, so it never keeps the JVM alive, and it stops once the main thread has
        // died.
        thread(isDaemon = true) {
            while (main.isAlive) {
                Thread.sleep(100)
                // Moves the clock only while the main thread is in a timed wait inside media3's
                // ConditionVariable. Other timed waits are left alone. Each 100 ms of real sleep
                // adds 100 ms to the clock, so a 500 ms wait ends after about five rounds.
                if (main.state == Thread.State.TIMED_WAITING && main.stackTrace.any { it.className == "androidx.media3.common.util.ConditionVariable" }) {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(100))
                }
            }
        }
    }

    /** The app activity last resumed: MainActivity after a recreate() (a language change), or one it started. */
    lateinit var current: FragmentActivity

    /**
     * Runs the main looper in 250 ms slices of the clock, four per second, so seconds = 3 gives 12
     * slices and 3 s of clock. The real 50 ms sleep between slices gives background threads time
     * to post results for the next slice.
     */
    fun settle(seconds: Long) {
        repeat(seconds.toInt() * 4) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            } catch (e: NullPointerException) {
                // Robolectric's recreate() asks for the new window's focus before its first traversal, which the paused
                // Choreographer only runs as the clock moves on; the new activity is resumed and draws on the next idleFor.
                if (e.stackTrace.none { it.methodName == "windowFocusChanged" }) throw e
            }
            Thread.sleep(50)
        }
    }

    /**
     * Expects the navHost fragment to be a NavHostFragment; otherwise the cast throws.
     */
    fun navController(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController

    /**
     * Null while no destination has been reached.
     */
    fun destination(activity: FragmentActivity): Int? = navController(activity).currentDestination?.id

    /** The Compose semantics nodes of every window (the activity's, dialogs' and sheets'), merged as a user sees them. */
    fun nodes(): List<SemanticsNode> {
        // WindowManagerGlobal holds every root view, so dialog and sheet windows are searched as
        // well as the activity's decor view.
        val global = WindowManagerGlobal.getInstance()
        val roots = global.viewRootNames.mapNotNull { global.getRootView(it) }
        val composeViews = mutableListOf<ViewRootForTest>()
        fun collect(view: View) {
            // Compose views that are detached are skipped, since they aren't on screen.
            if (view is ViewRootForTest && view.isAttachedToWindow) composeViews += view
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        roots.forEach { collect(it) }
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            // Pre-order, parent before children. index and offset in clickable() count in this
            // order.
            node.children.forEach { walk(it) }
        }
        composeViews.forEach {
            // Measuring first makes the semantics tree reflect the latest state before it is
            // walked.
            it.measureAndLayoutForTest()
            walk(it.semanticsOwner.rootSemanticsNode)
        }
        return all
    }

    /**
     * Text and content description are joined with spaces. For example, text ["Zoo"] with
     * description ["More"] reads "Zoo More".
     */
    fun label(node: SemanticsNode): String =
        (node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }).joinToString(" ")

    /**
     * Nodes without a label are dropped, so the list holds only what a user could read or hear.
     */
    fun texts(): List<String> = nodes().map { label(it) }.filter { it.isNotEmpty() }

    /**
     * The clickable node (or nearest clickable parent) of the [index]th node holding [text], the last-drawn by default;
     * [offset] steps through the clickable nodes in drawing order, for icons drawn without a label beside a labelled one.
     */
    fun clickable(text: String, index: Int = -1, offset: Int = 0): SemanticsNode {
        val all = nodes()
        // Matching is by substring, so "Next" also matches "Next (4)". index chooses among these
        // matches.
        val found = all.filter { label(it).contains(text) }
        // A negative index counts from the end: -1 is the last match and -2 the one before it.
        // When nothing matches, the error lists every label on screen.
        var node: SemanticsNode? = found.getOrNull(if (index < 0) found.size + index else index) ?: error("No \"$text\" in ${texts()}")
        // Climbs to the nearest ancestor with an OnClick action, so a label inside a button
        // resolves to the button.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node ?: error("\"$text\" can't be clicked")
        val clickables = all.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Finds the resolved node among all clickables and steps offset places from it. For
        // example, offset 2 is the second clickable after it in walk order. Stepping past either
        // end throws.
        return clickables[clickables.indexOfFirst { it.id == node.id } + offset]
    }

    /**
     * True when the node has no Disabled property, the property Compose sets on disabled controls.
     */
    fun enabled(text: String): Boolean = clickable(text).config.getOrNull(SemanticsProperties.Disabled) == null

    /** Taps as a user would: a disabled control does nothing. Then settles. */
    fun click(text: String, seconds: Long = 1, index: Int = -1, offset: Int = 0) {
        val node = clickable(text, index, offset)
        // A disabled node is not tapped, but that is not a failure, so a test can assert that a
        // tap changed nothing.
        if (node.config.getOrNull(SemanticsProperties.Disabled) == null) node.config[SemanticsActions.OnClick].action?.invoke()
        settle(seconds)
    }

    /** Drags from [center] (window pixels) by ([dx], [dy]) with one finger, as touch events on the top window. */
    fun drag(center: Offset, dx: Float, dy: Float) {
        val global = WindowManagerGlobal.getInstance()
        // The last root registered is taken as the top window, so a sheet over the activity gets
        // the drag.
        val root = global.getRootView(global.viewRootNames.last())
        // All events share this down time, and their event times step 20 ms apart, matching the 20
        // ms the looper idles between them.
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) {
            // Step 0 presses at center and step 10 reaches center plus (dx, dy). For example, dy =
            // 100 moves 10 px per step.
            val event = MotionEvent.obtain(start, start + step * 20L, action, center.x + dx * step / 10, center.y + dy * step / 10, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, step)
        send(MotionEvent.ACTION_UP, 10)
        settle(1)
    }

    /** Moves the [index]th slider on screen to [value], as a drag would. */
    fun slide(index: Int, value: Float) {
        // index counts nodes with SetProgress in walk order. value is passed through unchanged, in
        // the slider's own units.
        nodes().filter { it.config.getOrNull(SemanticsActions.SetProgress) != null }[index].config[SemanticsActions.SetProgress].action?.invoke(value)
        settle(1)
    }

    /** Replaces the text of the first editable field. */
    fun type(text: String) {
        // Sets the whole text at once through SetText, not key by key, and only in the first field
        // found.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        settle(1)
    }

    /** Scrolls the first scrollable list on until a node holding [text] is composed. */
    fun scrollTo(text: String) {
        var index = 0
        // Stops as soon as any window shows a label containing text.
        while (texts().none { it.contains(text) }) {
            // Looked up again on each pass, because settling can recompose and replace the node.
            val node = nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            val info = node.config[SemanticsProperties.CollectionInfo]
            // Returns without failing once every index up to the larger of the row and column
            // counts has been tried. The caller's next lookup then reports the missing text.
            if (index >= maxOf(info.rowCount, info.columnCount)) return
            // Scrolls to items 0, 1, 2 and so on, one per pass, settling after each so newly
            // composed items can appear.
            node.config[SemanticsActions.ScrollToIndex].action?.invoke(index++)
            settle(1)
        }
    }

    /** A real picture file in the cache, for clips whose frames and thumbnails are read. */
    fun picture(name: String): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "$name.png")
        // A 64×36 PNG, the same size MediaRows reports for its rows.
        file.outputStream().use { Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Marks onboarding done and grants the permissions home asks for, so a start opens home with no sheet over it. */
    fun onboarded() {
        val app = RuntimeEnvironment.getApplication()
        // Sets the onboarded flag through the app's Hilt entry point, on the settings repository
        // the app reads at start.
        EntryPointAccessors.fromApplication(app, AppScopeEntryPoint::class.java).getSettingsRepository().setOnboarded()
        shadowOf(app).grantPermissions(
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
        )
    }

    /** Saves [projects] to the app's database file before the app reads it, and hands back that repository for checks. */
    fun saveProjects(vararg projects: VideoProject): VideoProjectRepository {
        val app = RuntimeEnvironment.getApplication() as App
        val repository = VideoProjectRepository(app, DatabaseProvider.provideMainDatabase(app))
        // runBlocking finishes every save in order before returning, so the rows exist before
        // launch() runs.
        runBlocking { projects.forEach { repository.saveVideoProject(it) } }
        return repository
    }

    fun screenshot(activity: FragmentActivity, file: File) {
        val view = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from failing on a view that isn't laid out yet and
        // so has zero width or height.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // Draws the view hierarchy onto the bitmap in software. NATIVE graphics mode is what lets
        // real pixels be produced.
        view.draw(Canvas(bitmap))
        // absoluteFile gives a bare file name a parent directory, so mkdirs() can create any
        // missing folders.
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/**
 * A normal Robolectric test that main() runs through JUnitCore. It reads its output path from the
 * start.png property that main() sets.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppRun {
    @Test
    fun start() {
        val activity = StartApp.launch()
        val file = File(System.getProperty("start.png"))
        StartApp.screenshot(activity, file)
        println("Screen written to ${file.absolutePath}")
    }
}
