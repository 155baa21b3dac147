/*
 * Holds a fixed list of sticker packs, each pairing a title string resource with its drawable ids,
 * and exposes that list through StickerPack.all().
 */
package sticker

import androidx.annotation.StringRes
import app.R

/** A tab of the sticker sheet: its title and its sticker drawables. */
data class StickerPack(@StringRes val titleRes: Int, val stickerIds: List<Int>) {
    companion object {
        private val packs = listOf(
            StickerPack(
                R.string.sticker_pack_basic,
                listOf(R.drawable.sticker_default, R.drawable.sticker_heart, R.drawable.sticker_star),
            ),
            StickerPack(
                R.string.sticker_pack_shapes,
                listOf(R.drawable.sticker_circle, R.drawable.sticker_square, R.drawable.sticker_diamond),
            ),
        )

        /**
         * Returns the same list instance on every call: two packs of three stickers each, in
         * declaration order.
         */
        fun all(): List<StickerPack> = packs
    }
}
