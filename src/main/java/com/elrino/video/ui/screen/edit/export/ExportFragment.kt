/*
 * Shows the export screen backed by the activity-wide editor view model, collecting its export UI
 * state and routing the screen's actions to export, share, rename and quality changes. A
 * remembered flag controls a closing dialog, which appears only when back is pressed after the
 * status is Done. Dismissing that dialog clears the pending action and pops back. Ads are loaded
 * on resume and on each export start, and destroying the fragment cancels any running export.
 */
package com.elrino.video.ui.screen.edit.export

import ads.manager.AdManager
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.activityViewModels
import app.analytics.EventTracker
import app.editor.EditorViewModel
import app.export.ExportScreen
import app.export.ExportStatus
import app.navext.popBackStack
import app.navext.popBackStackTo
import app.resources.LayoutIds
import com.elrino.video.platform.app.App
import export.component.ExportDialog
import javax.inject.Inject
import video.compose.VideoSharer

class ExportFragment : ExportFragmentBase() {

    private val viewModel: EditorViewModel by activityViewModels()

    @Inject
    lateinit var videoSharer: VideoSharer

    @Composable
    override fun ComposeView() {
        val uiState by viewModel.exportUiState.collectAsState()
        // Read on each recomposition, so the click lambdas below capture the status current at
        // that time.
        val outcome = uiState.status
        // Uses remember, so the flag survives recomposition but not recreation of the fragment's
        // view.
        val showDialog = remember { mutableStateOf(false) }
        ExportScreen(
            state = uiState,
            onBack = {
                onResultAction(outcome, showDialog)
            },
            onPrimaryClick = ::onSaveAndShare,
            onSecondaryClick = {
                onShareResult(outcome)
            },
            onNameChange = viewModel::updateFileName,
            onQualityChange = viewModel::updateExportQuality,
            onPrimaryAction = ::onDoneOrClose
        )

        // Requires both the flag and a Done status, so the dialog hides again if the status stops
        // being Done.
        val isExportFinished = isDialogShown(showDialog) && outcome is ExportStatus.Done
        // onDismiss only lowers the flag, while onDismissFinished also clears the pending action
        // and leaves the screen.
        ExportDialog(
            showDialog = isExportFinished,
            onDismiss = {
                dismissDialog(showDialog)
            },
            onDismissFinished = {
                onDismissResult(showDialog)
            }
        )
    }

    /**
     * The shared view model outlives this fragment, so an export still running is cancelled here.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.cancelExport()
    }

    override fun onResume() {
        super.onResume()
        val app = App.instance
        AdManager.nativeExport.loadAds(app)
        AdManager.bannerAll.showBanner(app)
    }

    private fun onSaveAndShare() {
        viewModel.startExport()
        AdManager.nativeExport.loadAds(App.instance)
    }

    private fun onDoneOrClose() {
        popBackStackTo(LayoutIds.popDestination, force = false)
    }

    private fun onShareResult(outcome: ExportStatus) {
        (outcome as? ExportStatus.Done)?.path?.let {
            videoSharer.shareVideo(requireContext(), it)
        }
    }

    private fun onResultAction(
        outcome: ExportStatus,
        showDialog: MutableState<Boolean>,
    ) {
        EventTracker.logEvent("result_scr_back_click")
        // A finished export asks for confirmation through the dialog instead of leaving at once,
        // and any other status pops straight back.
        if (outcome is ExportStatus.Done) {
            showDialog.value = true
        } else {
            popBackStack()
        }
    }

    private fun onDismissResult(
        showDialog: MutableState<Boolean>,
    ) {
        showDialog.value = false
        // Clears the pending action once the dialog closes, so it is not acted on again, then
        // leaves the screen.
        viewModel.clearPendingAction()
        popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.logEvent("result_scr")
        // Only fills a name when none is set, so a name kept in the shared view model from an
        // earlier visit survives. The default is Project_ followed by the current epoch
        // milliseconds.
        if (viewModel.exportUiState.value.fileName.isEmpty()) {
            viewModel.updateFileName("Project_${System.currentTimeMillis()}")
        }
    }

    private fun dismissDialog(
        showDialog: MutableState<Boolean>,
    ) {
        showDialog.value = false
    }

    private fun isDialogShown(
        showDialog: State<Boolean>,
    ) = showDialog.value
}
