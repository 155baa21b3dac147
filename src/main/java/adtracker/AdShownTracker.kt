package adtracker

/**
 * Remembers that an interstitial was just closed. Closing one leads on to the next screen, so the
 * next screen's first interstitial is skipped, and the mark is then cleared.
 */
object AdShownTracker {
    @Volatile
    private var shown = false

    fun wasShown() = shown

    fun setWasShown(value: Boolean) {
        shown = value
    }

    /** The mark is set when an ad closes, before the screen changes, so it always dates from the previous screen. */
    fun isOnPreviousScreen() = shown
}
