/*
 * Renders scrollable lists of language rows in which selection is displayed but never stored.
 * LanguageItem and CustomLanguageItem draw the same rounded, bordered 57dp row with an icon, a
 * label and a trailing icon. LanguageSelector places the languages between two empty spacer items
 * and matches the selection by reference. LanguageSelectorGroup lists the languages without
 * spacers, matches by equality, and draws Hindi through CustomLanguageItem with its own icon and
 * label. Each row's click passes its language back, and the caller decides what becomes selected.
 */
package app.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brush.Language
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.theme.AppColors
import app.theme.AppTextStyles
import app.theme.SwitchColorsProvider
import app.util.BorderStrokeFactory
import app.util.ComposeStringUtil
import app.ui.modifier.clipToRoundedShape

/**
 * This row matches LanguageItem's styling, but its trailing icon stays the same whether or not it
 * is selected.
 */
@Composable
public fun CustomLanguageItem(
    selected: Boolean,
    iconRes: Int,
    labelRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Clipping comes before background and clickable so the fill and the ripple follow the rounded
    // shape. Padding comes after clickable so the whole row is the touch target. 57dp minus 2 ×
    // 14dp of padding leaves 29dp, which fits the 28dp icon.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(57.dp)
            .clipToRoundedShape()
            .background(if (selected) AppColors.selectedItemBackground else SwitchColorsProvider.ThemeColorPalette.unselectedBackground())
            .border(width = if (selected) 1.5.dp else 1.dp, color = if (selected) AppColors.accent else Color(0xFFE6E6E6), shape = BorderStrokeFactory.roundedShape())
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every row uses the same shared content description for its icon, not the row's label. A
        // thin 0.4dp border outlines the 28dp image.
        Image(
            painter = painterResource(iconRes),
            contentDescription = ComposeStringUtil.stringIconDescResource(ResourceIds.iconContentDescription),
            modifier = Modifier
                .size(28.dp)
                .border(width = 0.4.dp, color = AppColors.iconBorder, shape = BorderStrokeFactory.roundedShape()),
            contentScale = ContentScale.Fit
        )
        // weight(1f) lets the label take the remaining width, which pushes the trailing icon to
        // the end.
        Text(
            text = stringResource(labelRes),
            modifier = Modifier.weight(1f),
            color = SwitchColorsProvider.ThemeColorPalette.primaryText(),
            style = AppTextStyles.itemLabel
        )
        // The trailing icon is always tinted with the accent colour, so selection shows only in
        // the row's background and border.
        Box(contentAlignment = Alignment.CenterEnd) {
            Icon(
                painter = painterResource(DrawableIds.customItemTrailingIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppColors.accent
            )
        }
    }
}

/**
 * Draws one language from language.iconRes and language.displayName. selected changes the
 * background, the border width and colour, and the trailing indicator's drawable and tint.
 */
@Composable
public fun LanguageItem(
    language: Language,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The border is 1.5dp in the accent colour when selected and 1dp light grey otherwise. It is
    // drawn after clipping, so it follows the rounded shape.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(57.dp)
            .clipToRoundedShape()
            .background(if (selected) AppColors.selectedItemBackground else SwitchColorsProvider.ThemeColorPalette.unselectedBackground())
            .border(width = if (selected) 1.5.dp else 1.dp, color = if (selected) AppColors.accent else Color(0xFFE6E6E6), shape = BorderStrokeFactory.roundedShape())
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(language.iconRes),
            contentDescription = ComposeStringUtil.stringIconDescResource(ResourceIds.iconContentDescription),
            modifier = Modifier
                .size(28.dp)
                .border(width = 0.4.dp, color = AppColors.iconBorder, shape = BorderStrokeFactory.roundedShape()),
            contentScale = ContentScale.Fit
        )
        // No maxLines is set, so a name that wraps must still fit in the height the 14dp vertical
        // padding leaves.
        Text(
            text = language.displayName,
            modifier = Modifier.weight(1f),
            color = SwitchColorsProvider.ThemeColorPalette.primaryText(),
            style = AppTextStyles.itemLabel
        )
        Box(contentAlignment = Alignment.CenterEnd) {
            // Selected rows show the selected indicator in the accent colour; other rows show the
            // unselected indicator in light grey.
            Icon(
                painter = painterResource(if (selected) DrawableIds.selectedIndicator else DrawableIds.unselectedIndicator),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (selected) AppColors.accent else Color(0xFFD9D9D9)
            )
        }
    }
}

/**
 * Pass a hoisted state to keep the scroll position when this leaves composition.
 */
@Composable
public fun LanguageSelector(
    languages: List<Language>,
    selectedLanguage: Language?,
    onLanguageSelected: (Language) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    listState: LazyListState = rememberLazyListState()
) {
    // contentPadding is added around the items, on top of the spacer items' gaps. It does not
    // replace them.
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // buildLanguageList emits a spacer item, one row per language and another spacer item.
        buildLanguageList(languages, selectedLanguage, onLanguageSelected)
    }
}

/**
 * Every row's click goes to onSelectLanguage with that row's own language instance.
 */
private fun LazyListScope.buildLanguageList(
    languages: List<Language>,
    selectedLanguage: Language?,
    onSelectLanguage: (Language) -> Unit
) {
    // This zero-height item still gets the 16dp spacedBy gap after it, so the first language sits
    // 16dp below the top. With an empty list, only that one 16dp gap between the two spacers
    // remains.
    item { Spacer(modifier = Modifier) }
    // Each language id must be unique in the list, because LazyColumn rejects duplicate keys.
    // Keying by id keeps item state attached to a language when the list is reordered. An instance
    // that is equal but not the same object as selectedLanguage is not shown as selected, and a
    // null selectedLanguage leaves every row unselected.
    items(languages, key = { language -> language.id }) { language ->
        // The selected entry is matched by reference
        LanguageItem(
            language = language,
            selected = language === selectedLanguage,
            onClick = { onSelectLanguage(language) }
        )
    }
    // This mirrors the leading spacer to leave 16dp after the last language.
    item { Spacer(modifier = Modifier) }
}

/**
 * Lists languages in the given order with 16dp gaps. Selection is only displayed: the caller
 * updates selectedLanguage from onLanguageSelected.
 */
@Composable
fun LanguageSelectorGroup(
    groups: List<Language>,
    selectedLanguage: Language?,
    onLanguageSelected: (Language) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    listState: LazyListState = rememberLazyListState(),
) {
    // Unlike LanguageSelector, this adds no spacer items, so the first row starts right at
    // contentPadding. Selection is compared by equality rather than by reference.
    LazyColumn(
        state = listState,
        contentPadding = contentPadding,
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Keys come from language.code, so each code must appear only once in the list; a
        // duplicate key makes the lazy list throw.
        itemsIndexed(
            items = groups,
            key = { _, language -> language.code },
        ) { _, language ->
            // Hindi is shown with its own icon and label instead of the generic item
            if (language == Language.Hindi) {
                // Selection is compared against Language.Hindi itself, the same value the branch
                // tests, so a selected Hindi highlights this custom item.
                CustomLanguageItem(
                    selected = selectedLanguage == Language.Hindi,
                    iconRes = DrawableIds.hindiIcon,
                    labelRes = ResourceIds.hindiLabel,
                    onClick = {
                        onLanguageSelected.invoke(Language.Hindi)
                    },
                )
            } else {
                // All other languages use the generic row with their own icon and display name.
                LanguageItem(
                    language = language,
                    selected = selectedLanguage == language,
                    onClick = {
                        onLanguageSelected.invoke(language)
                    },
                )
            }
        }
    }
}
