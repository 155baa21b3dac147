/*
 * Each entry pairs a drawable with its name string, and drawableResId returns the same value as
 * imageRes.
 */
package model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.R

/**
 * The dust textures laid over a clip; None draws nothing.
 */
enum class DustBackground(@DrawableRes val imageRes: Int, @StringRes val nameRes: Int) {
    /**
     * Declaration order is the order of entries, so appending new textures at the end keeps
     * existing ordinals.
     */
    None(R.drawable.dust_none, R.string.dust_none),
    Dust1(R.drawable.dust_1, R.string.dust_1),
    Dust2(R.drawable.dust_2, R.string.dust_2),
    Dust3(R.drawable.dust_3, R.string.dust_3),
    Dust4(R.drawable.dust_4, R.string.dust_4),
    Dust5(R.drawable.dust_5, R.string.dust_5),
    Dust6(R.drawable.dust_6, R.string.dust_6);

    /** The texture the dust effect decodes. */
    @get:DrawableRes
    val drawableResId: Int
        get() = imageRes
}
