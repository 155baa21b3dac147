/*
 * Builds intents that leave the app and starts them through one helper, start, which adds the
 * new-task flag for non-Activity contexts and reports a missing handler as false instead of
 * throwing. rateApp uses that result to fall back to the store's web page.
 */
package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The settings actions that leave the app: share it, rate it in the store, open a web page.
 */
object AppActions {
    private fun storeUrl(context: Context) =
        "https://play.google.com/store/apps/details?id=${context.packageName}"

    private fun start(context: Context, intent: Intent): Boolean {
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught; any other failure propagates to the
            // caller.
            false
        }
    }

    fun shareApp(context: Context) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, storeUrl(context))
        }
        start(context, Intent.createChooser(send, null))
    }

    /** Opens the store app on this app's page, or the store's web page without a store app. */
    fun rateApp(context: Context) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
        // If the web page also has no handler, start returns false again and nothing happens.
        if (!start(context, market)) openUrl(context, storeUrl(context))
    }

    fun openUrl(context: Context, url: String) {
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
