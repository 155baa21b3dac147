/*
 * Declares the display languages, each with a tag, a native name and a flag, and gives the pickers
 * their lists plus a lookup from a stored tag.
 */
package app.brush

import androidx.annotation.DrawableRes
import app.R

/**
 * The languages the app can be shown in. code is a BCP-47 tag; indian marks the entries of the
 * Indian sub-picker, where Hindi stands for the whole group.
 */
enum class Language(
    val code: String,
    val displayName: String,
    @DrawableRes val iconRes: Int,
    val indian: Boolean = false,
) {
    /**
     * Declaration order is the order of entries, so moving a constant reorders every picker list
     * built from it.
     */
    English("en", "English", R.drawable.flag_en),
    /**
     * Hindi is marked indian, so it appears in the Indian sub-list and also stands for the group
     * in groupedLanguages.
     */
    Hindi("hi", "हिन्दी", R.drawable.flag_hi, true),
    Bengali("bn", "বাংলা", R.drawable.flag_bn, true),
    Marathi("mr", "मराठी", R.drawable.flag_mr, true),
    Telugu("te", "తెలుగు", R.drawable.flag_te, true),
    Tamil("ta", "தமிழ்", R.drawable.flag_ta, true),
    Gujarati("gu", "ગુજરાતી", R.drawable.flag_gu, true),
    Kannada("kn", "ಕನ್ನಡ", R.drawable.flag_kn, true),
    Malayalam("ml", "മലയാളം", R.drawable.flag_ml, true),
    Spanish("es", "Español", R.drawable.flag_es),
    French("fr", "Français", R.drawable.flag_fr),
    /**
     * Uses a region tag, so fromCode matches only the exact string "pt-BR".
     */
    Portuguese("pt-BR", "Português", R.drawable.flag_pt),
    German("de", "Deutsch", R.drawable.flag_de),
    Indonesian("id", "Bahasa Indonesia", R.drawable.flag_id),
    Arabic("ar", "العربية", R.drawable.flag_ar),
    Russian("ru", "Русский", R.drawable.flag_ru),
    Japanese("ja", "日本語", R.drawable.flag_ja),
    Korean("ko", "한국어", R.drawable.flag_ko);

    /** The list key of this entry. */
    val id: String get() = code

    companion object {
        /** The Indian sub-list. */
        val all: List<Language> get() = entries.filter { it.indian }

        /**
         * Returns the same Indian-only list as all, not every language.
         */
        fun getAllLanguage(): List<Language> = all

        /** Every language, for the flat picker. */
        fun allLanguages(): List<Language> = entries

        /** The picker's list in which Hindi stands for the Indian group. */
        fun groupedLanguages(): List<Language> = entries.filter { !it.indian || it == Hindi }

        /**
         * Matches the tag exactly and is case-sensitive. A null or unknown tag gives English; for
         * example, "pt" does not match "pt-BR" and so returns English.
         */
        fun fromCode(code: String?): Language = entries.firstOrNull { it.code == code } ?: English
    }
}
