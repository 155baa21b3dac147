package com.elrino.video

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.elrino.video.ui.activity.MainActivity
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** Starts the app under Robolectric (App, then MainActivity) and writes a PNG of the screen: `StartApp OUT.png`. */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("start.png", args.firstOrNull() ?: "target/screen.png")
        val result = JUnitCore.runClasses(StartAppRun::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    /** Builds MainActivity the way the launcher does and lets the main looper and background work run for [seconds]. */
    fun launch(seconds: Long = 3): FragmentActivity {
        // Frames run only as the clock is moved on, so endless animations (shimmers, lottie) can't hold idle() forever.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(seconds)
        return activity
    }

    fun settle(seconds: Long) {
        repeat(seconds.toInt() * 4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
    }

    fun screenshot(activity: FragmentActivity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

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
