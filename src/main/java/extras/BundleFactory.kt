/*
 * create returns a new Bundle on each call, holding KEY_SOURCE mapped to SOURCE_LOCKSCREEN.
 */
package extras

import android.os.Bundle

/**
 * Extras for MainActivity started from the lock-screen card: they mark where the start came from.
 */
object BundleFactory {
    const val KEY_SOURCE = "source"
    const val SOURCE_LOCKSCREEN = "lockscreen"

    fun create(): Bundle = Bundle().apply { putString(KEY_SOURCE, SOURCE_LOCKSCREEN) }
}
