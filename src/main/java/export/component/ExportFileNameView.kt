/*
 * Shows the export file name in a tappable row and owns the flag that opens RenameFileDialog. The
 * row only reads fileName. A new name reaches the caller through onChange, and the row changes
 * only once the caller passes that name back as fileName.
 */
package export.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R

/**
 * The export's file name with an edit icon; a tap opens the rename dialog, whose confirmed name
 * goes to onChange.
 */
@Composable
fun ExportFileNameView(
    fileName: String,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps the flag across recompositions but not across a configuration change, after
    // which the dialog starts closed.
    var showRename by remember { mutableStateOf(false) }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = stringResource(R.string.export_file_name), color = Color.Gray)
        // clickable comes before padding, so the whole row, padding included, takes taps. The grey
        // background is clipped to the 12dp corners before it is drawn.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFFF2F2F2))
                .clickable { showRename = true }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the name all the width the icon leaves. A long name is cut to one
            // line with an ellipsis, and the icon stays visible.
            Text(
                text = fileName,
                modifier = Modifier.weight(1f),
                color = Color.Black,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Icon(
                imageVector = Icons.Default.Edit,
                contentDescription = stringResource(R.string.export_rename),
                tint = Color.Black,
            )
        }
    }
    // The dialog is always composed and only shown through the flag. initialName is the fileName
    // of the current composition, and a confirmed name is handed straight to onChange.
    RenameFileDialog(
        show = showRename,
        onDismissRequest = { showRename = false },
        initialName = fileName,
        onConfirm = onChange,
    )
}
