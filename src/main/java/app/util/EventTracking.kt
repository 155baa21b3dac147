package app.util

/** The analytics event logger under the name the editor and library screens use. */
typealias EventTracking = app.analytics.EventTracker
