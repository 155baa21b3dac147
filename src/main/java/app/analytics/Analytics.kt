package app.analytics

/** The analytics event logger under the name the library screen uses. */
typealias Analytics = EventTracker
