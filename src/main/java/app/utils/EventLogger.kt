/*
 * Passes an event name straight to EventTracker.logEvent.
 */
package app.utils

import app.analytics.EventTracker

fun logEvent(name: String) = EventTracker.logEvent(name)
