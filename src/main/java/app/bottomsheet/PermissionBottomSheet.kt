/*
 * Shows a sheet that lists camera, storage and notification permissions, each with two text lines
 * and a switch, and then a native ad. PermissionBottomSheet supplies the sheet state and logs an
 * open event, then hands everything to PermissionBottomSheetContent. The content holds no
 * permission state of its own: the caller passes in each granted flag and gets a callback when the
 * user tries to turn on a switch that is not yet granted. A switch changes only when the caller
 * passes new flags, which recomposes it. The ad's layout and loading layout are read from flags in
 * ConfigManager.commonConfig on every composition.
 */
package app.bottomsheet

import ads.manager.AdManager
import app.ads.banner.NativeAdContent
import app.config.ConfigManager
import app.resources.DimenIds
import app.resources.ResourceIds
import app.theme.AppColors
import app.theme.AppTextStyles
import app.ui.foundation.AppSwitch
import app.analytics.EventTracker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PermissionBottomSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    cameraGranted: Boolean,
    onCameraPermissionChange: () -> Unit,
    storageGranted: Boolean,
    onStoragePermissionChange: () -> Unit,
    notificationGranted: Boolean,
    onNotificationPermissionChange: () -> Unit,
) {
    // skipPartiallyExpanded = true makes the sheet open straight to its full height, with no
    // half-expanded stop in between.
    BaseBottomSheet(
        show = visible,
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) {
        // Log when bottom sheet is opened
        LaunchedEffect(Unit) {
            // Keyed on Unit, so the event is logged once each time this content enters
            // composition, not again when a changed granted flag causes a recomposition.
            EventTracker.logEvent("permission_bs")
        }
        
        // The flags and callbacks pass through unchanged; only the order of the arguments differs
        // from the wrapper's parameters.
        PermissionBottomSheetContent(
            notificationGranted = notificationGranted,
            onNotificationPermissionChange = onNotificationPermissionChange,
            cameraGranted = cameraGranted,
            onCameraPermissionChange = onCameraPermissionChange,
            storageGranted = storageGranted,
            onStoragePermissionChange = onStoragePermissionChange,
        )
    }
}

@Composable
fun PermissionBottomSheetContent(
    notificationGranted: Boolean,
    onNotificationPermissionChange: () -> Unit,
    cameraGranted: Boolean,
    onCameraPermissionChange: () -> Unit,
    storageGranted: Boolean,
    onStoragePermissionChange: () -> Unit,
) {
    // spacedBy(0.dp) adds no gap between children, so the vertical spacing comes only from the
    // rows' top padding, the dividers' 16dp vertical padding and the spacer below the last row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title
        Text(
            text = stringResource(id = ResourceIds.permissionTitle),
            color = Color.Black,
            style = AppTextStyles.title
        )

        // Camera Permission Item
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left after the switch and the 12dp
            // gap, which keeps the switch against the right padding.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = ResourceIds.cameraPermission),
                    color = AppColors.labelText,
                    style = AppTextStyles.itemLabel
                )
                Text(
                    text = stringResource(id = ResourceIds.cameraPermission),
                    color = Color.Black,
                    style = AppTextStyles.itemDescription
                )
            }

            // The switch is controlled: checked always mirrors cameraGranted, so a tap does not
            // move it until the caller supplies a new value. A tap on a switch that is already
            // granted does nothing and logs nothing, so a permission cannot be turned off from
            // this sheet.
            AppSwitch(
                checked = cameraGranted,
                onCheckedChange = {
                    if (!cameraGranted) {
                        // Log when camera permission switch is clicked
                        EventTracker.logEvent("permission_bs_camera_click")
                        // The click is logged before the callback runs, so it is recorded even if
                        // the callback starts a system permission request.
                        onCameraPermissionChange()
                    }
                }
            )
        }

        // Divider
        HorizontalDivider(
            Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            1.dp,
            Color(0xFFF1F1F1)
        )

        // Storage Permission Item
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = ResourceIds.storagePermission),
                    color = AppColors.labelText,
                    style = AppTextStyles.itemLabel
                )
                Text(
                    text = stringResource(id = ResourceIds.storagePermission),
                    color = Color.Black,
                    style = AppTextStyles.itemDescription
                )
            }

            // This follows the same controlled pattern as the camera switch and reacts only while
            // storageGranted is false.
            AppSwitch(
                checked = storageGranted,
                onCheckedChange = {
                    if (!storageGranted) {
                        // Log when storage permission switch is clicked
                        EventTracker.logEvent("permission_bs_storage_click")
                        onStoragePermissionChange()
                    }
                }
            )
        }

        // Divider
        HorizontalDivider(
            Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            1.dp,
            Color(0xFFF1F1F1)
        )

        // Notification Permission Item
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = ResourceIds.notificationPermission),
                    color = AppColors.labelText,
                    style = AppTextStyles.itemLabel
                )
                Text(
                    text = stringResource(id = ResourceIds.notificationPermission),
                    color = Color.Black,
                    style = AppTextStyles.itemDescription
                )
            }

            // This follows the same pattern, keyed on notificationGranted, and logs its own event
            // name.
            AppSwitch(
                checked = notificationGranted,
                onCheckedChange = {
                    if (!notificationGranted) {
                        // Log when notification permission switch is clicked
                        EventTracker.logEvent("permission_notification_click")
                        onNotificationPermissionChange()
                    }
                }
            )
        }

        // Only 12dp sits between the last permission row and the ad; the ad's own 10dp vertical
        // padding adds to it.
        Spacer(modifier = Modifier.height(12.dp))

        // Native ad variants are chosen from the remote config
        val nativeHeight = when {
            // The order sets the priority. For example, with useLargeNative false, useMediumNative
            // true and useMediumAlt false, the layout is nativeMedium. When both large and medium
            // are false, the small variant is used, and useSmallAlt picks between its two forms.
            ConfigManager.commonConfig.useLargeNative -> DimenIds.nativeLarge
            ConfigManager.commonConfig.useMediumNative -> {
                if (ConfigManager.commonConfig.useMediumAlt) DimenIds.nativeMediumAlt else DimenIds.nativeMedium
            }
            else -> {
                if (ConfigManager.commonConfig.useSmallAlt) DimenIds.nativeSmallAlt else DimenIds.nativeSmall
            }
        }

        // This picks the loading layout with its own priority. Large wins first, then
        // useSmallNativePadding picks a small variant, and otherwise a medium variant is used even
        // when useMediumNative is false. For example, with large false, medium true, small padding
        // true and useSmallAlt false, the layout is nativeMedium but this value is nativeSmall.
        val adTopPadding =
            if (ConfigManager.commonConfig.useLargeNative) DimenIds.nativeLarge else if (ConfigManager.commonConfig.useSmallNativePadding) (if (ConfigManager.commonConfig.useSmallAlt) DimenIds.nativeSmallAlt else DimenIds.nativeSmall) else if (ConfigManager.commonConfig.useMediumAlt) DimenIds.nativeMediumAlt else DimenIds.nativeMedium

        // The ad comes from AdManager.nativeBottomSheet and is laid out at full width with 10dp
        // padding above and below. showLoading is passed as false here.
        NativeAdContent(
            adGroup = AdManager.nativeBottomSheet,
            layout = nativeHeight,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            loadingLayout = adTopPadding,
            showLoading = false,
        )
    }

}
