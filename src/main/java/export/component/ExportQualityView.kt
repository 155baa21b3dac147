/*
 * Row of export-quality chips built from ExportQuality.entries. Chip order follows the enum's
 * declaration order, and a new entry gets a chip with no change here. The view keeps no state: the
 * highlight follows selectedQuality, and a tap only reports to onChange, so nothing moves until
 * the caller passes the new value back.
 */
package export.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.brush.ExportQuality
import app.theme.AppColors

/**
 * One chip per export quality; the selected one is filled. A tap reports the quality to onChange.
 */
@Composable
fun ExportQualityView(
    selectedQuality: ExportQuality,
    onChange: (ExportQuality) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = stringResource(R.string.export_quality), color = Color.Gray)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each chip has weight 1f, so all chips share the row width equally whatever their
            // label.
            ExportQuality.entries.forEach { quality ->
                val selected = quality == selectedQuality
                // Tapping the chip that is already selected still calls onChange with the same
                // quality.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .background(if (selected) AppColors.primary else Color(0xFFF2F2F2))
                        .clickable { onChange(quality) }
                        .padding(vertical = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The label is the quality's size with a "p" suffix, so a size of 720 reads
                    // "720p".
                    Text(text = "${quality.size}p", color = if (selected) Color.White else Color.Black)
                }
            }
        }
    }
}
