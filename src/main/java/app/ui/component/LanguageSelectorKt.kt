package app.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.brush.Language
import app.resources.DrawableIds
import app.resources.ResourceIds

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
