/*
 * Shows a modal dialog in which the user edits a file name and confirms it. RenameFileDialog
 * composes the dialog only while show is true. It wraps onConfirm so that confirming reports the
 * name and then also requests dismissal. RenameFileDialogContent keeps the editable text and
 * cursor in remembered state and moves focus into the field when it first appears. The confirm
 * button and the hint colour both follow whether the current text is blank.
 */
package export.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import app.ui.modifier.appClickable
import app.ui.modifier.roundedCorner

import app.resources.DrawableIds
import app.resources.ResourceIds

import app.theme.AppColors
import app.theme.AppTextStyles

import button.SimpleButton

/**
 * Confirming calls onConfirm with the entered text first and onDismissRequest second, so the
 * caller has the new name before it is asked to hide the dialog. The close icon and the Dialog's
 * own dismissal call only onDismissRequest.
 */
@Composable
fun RenameFileDialog(
    show: Boolean,
    onDismissRequest: () -> Unit,
    initialName: String,
    onConfirm: (String) -> Unit,
) {
    // When show is false the content leaves composition and its remembered state is dropped, so
    // each reopening starts again from initialName.
    if (show) {
        Dialog(onDismissRequest = onDismissRequest) {
            RenameFileDialogContent(
                initialName = initialName,
                onDismissRequest = onDismissRequest,
                onConfirm = { name ->
                    onConfirm(name)
                    onDismissRequest()
                },
            )
        }
    }
}

@Composable
private fun RenameFileDialogContent(
    initialName: String,
    onDismissRequest: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // remember has no key, so a new initialName passed while the dialog stays open does not
    // replace the text being edited.
    var nameField by remember {
        mutableStateOf(
            TextFieldValue(
                text = initialName,
                // Coerced to the text length, so the cursor starts at the end
                selection = TextRange(Int.MAX_VALUE),
            ),
        )
    }
    val focusRequester = remember { FocusRequester() }

    // The Unit key runs this once each time the content enters composition. It runs after
    // composition, so focusRequester is already attached to the field below when focus is
    // requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .roundedCorner(24.dp)
            .background(Color.White)
            .padding(16.dp),
    ) {
        // The Box lets the title stay centred across the full width while the close icon is pinned
        // to the end edge.
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(ResourceIds.renameTitle),
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.textPrimary(),
                style = AppTextStyles.body(),
            )
            Icon(
                painter = painterResource(DrawableIds.close),
                contentDescription = stringResource(ResourceIds.close),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(24.dp)
                    .appClickable { onDismissRequest() },
            )
        }

        // onValueChange stores the whole TextFieldValue, so the cursor position and selection
        // persist along with the text.
        OutlinedTextField(
            value = nameField,
            onValueChange = { nameField = it },
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester),
            shape = RoundedCornerShape(16.dp),
            textStyle = AppTextStyles.body().copy(color = AppColors.textPrimary()),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = AppColors.primary(),
                unfocusedBorderColor = AppColors.outline(),
            ),
            trailingIcon = {
                // Clears the entered name
                Icon(
                    painter = painterResource(DrawableIds.close),
                    contentDescription = stringResource(ResourceIds.clear),
                    modifier = Modifier
                        .size(24.dp)
                        .appClickable {
                            // A fresh TextFieldValue clears both the text and the selection. The
                            // blank text then turns the hint red and disables the confirm button.
                            nameField = TextFieldValue()
                        },
                    tint = AppColors.primary(),
                )
            },
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Done,
            ),
        )

        // The hint is red only for blank text, which includes whitespace-only input: "   " counts
        // as blank, but "a" does not.
        Text(
            text = stringResource(ResourceIds.fileNameHint),
            modifier = Modifier.padding(top = 4.dp),
            color = if (nameField.text.isBlank()) {
                Color(0xFFFF3A3A)
            } else {
                Color.Gray
            },
            style = AppTextStyles.caption(),
        )

        // enabled blocks clicks while the text is blank, but the text is passed as typed and not
        // trimmed. For example, " a " reaches onConfirm with its spaces.
        SimpleButton(
            text = stringResource(ResourceIds.confirm),
            onClick = { onConfirm(nameField.text) },
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            containerColor = if (nameField.text.isBlank()) {
                AppColors.outline()
            } else {
                AppColors.primary()
            },
            enabled = nameField.text.isNotBlank(),
        )
    }
}
