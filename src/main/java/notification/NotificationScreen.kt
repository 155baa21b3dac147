/*
 * Picks one of two message strings by the parity of today's epoch day and shows it under the
 * notification title.
 */
package notification

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds
import app.ui.base.BaseScreen
import app.ui.topbar.BasicTopBarWithBack
import java.time.LocalDate

/**
 * Shows the daily notification in the app: its title and the message of the day, which alternates
 * like the posted one.
 */
@Composable
fun NotificationScreen() {
    // LocalDate.now() uses the device's default time zone, so the message changes at local
    // midnight. Epoch day 20000 is even and shows the even-day message; 20001 shows the odd one.
    val messageRes = if (LocalDate.now().toEpochDay().rem(2).toInt() == 0) {
        ResourceIds.lockscreenMessageEvenDay
    } else {
        ResourceIds.lockscreenMessageOddDay
    }
    BaseScreen(topBar = { BasicTopBarWithBack(title = stringResource(ResourceIds.notificationTitle)) }) {
        Text(
            text = stringResource(messageRes),
            modifier = Modifier.padding(16.dp),
            color = Color.Black,
        )
    }
}
