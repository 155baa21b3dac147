/*
 * Pairs each of the two flash settings with its icon.
 */
package app.capture

import app.R

enum class FlashMode(val iconRes: Int) {
    Off(R.drawable.ic_flash_off),
    On(R.drawable.ic_flash_on)
}
