/*
 * Shows the home screen of saved video projects and the bottom sheet that asks for camera, media
 * and notification permissions. Upload and camera taps go ahead only when their grants exist.
 * Otherwise they turn on the shared PermissionSheetState flag, which shows the sheet and also
 * decides whether its native ad is loaded. Each answer from the system permission dialog bumps a
 * counter, and the counter makes Compose re-read the grants so the sheet's toggles match the
 * device.
 */
package com.elrino.video.ui.screen.home

import ads.manager.AdManager
import app.analytics.EventTracker
import app.analytics.PermissionSheetState
import androidx.activity.compose.BackHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elrino.video.platform.app.App
import app.editor.EditorViewModel
import app.bottomsheet.PermissionBottomSheet
import app.home.HomeScreen
import app.home.HomeViewModel
import app.navext.navigate
import permissions.cameraAndMicPermissions
import permissions.hasCameraAndMicPermissions
import permissions.hasMediaPermissions
import permissions.hasNotificationPermission
import permissions.mediaPermissions
import permissions.notificationPermissions
import app.video.VideoProject
import resources.R
import app.resources.HomeFragmentDirections

class HomeFragment : HomeFragmentBase() {

    private val projectViewModel: HomeViewModel by viewModels()
    /**
     * Scoped to the activity, so the editor screen sees the project loaded here.
     */
    private val editorViewModel: EditorViewModel by activityViewModels()

    /** Bumped on each permission answer, so the permission sheet reads the grants again. */
    private var permissionAnswers by mutableIntStateOf(0)
    /**
     * Registered when the fragment is built, since the activity-result API rejects registration
     * once the fragment has started.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionAnswers++ }

    @Composable
    override fun Content() {
        // Back closes the whole activity instead of popping to an earlier destination.
        BackHandler { finishActivity() }
        val projects by projectViewModel.projects.collectAsStateWithLifecycle()
        HomeScreen(
            projects = projects,
            onUploadClick = { onImportClick() },
            onCameraClick = { onRecordClick() },
            onProjectClick = { onProjectOpened(it) },
            onProjectDelete = { onProjectActionConfirmed(it) },
            onProjectRename = projectViewModel::renameProject,
        )
        // A missing permission turns the toggle on; the sheet asks for it until dismissed.
        val context = requireContext()
        // Keyed on the counter, so the three checks run again only after an answer. For example,
        // the counter goes from 0 to 1 when the dialog closes, and all three grants are re-read.
        val (cameraGranted, storageGranted, notificationGranted) = remember(permissionAnswers) {
            Triple(context.hasCameraAndMicPermissions(), context.hasMediaPermissions(), context.hasNotificationPermission())
        }
        // The sheet is visible whenever the shared flag is on. The flag can be turned on here, in
        // the click handlers or on screen view.
        PermissionBottomSheet(
            visible = PermissionSheetState.instance.isEnabled,
            onDismissRequest = { PermissionSheetState.instance.setEnabled(false) },
            cameraGranted = cameraGranted,
            onCameraPermissionChange = { permissionLauncher.launch(cameraAndMicPermissions) },
            storageGranted = storageGranted,
            onStoragePermissionChange = { permissionLauncher.launch(mediaPermissions) },
            notificationGranted = notificationGranted,
            onNotificationPermissionChange = { permissionLauncher.launch(notificationPermissions) },
        )
    }

    override fun onResume() {
        super.onResume()
        // The banner loads on every resume. The bottom-sheet ad loads only while the sheet is
        // enabled.
        AdManager.collapseBannerHome.loadAds(requireActivity())
        if (PermissionSheetState.instance.isEnabled) {
            AdManager.nativeBottomSheet.loadAds(requireActivity())
        }
    }

    override fun onScreenView() {
        super.onScreenView()
        EventTracker.logEvent("home_scr")
        AdManager.showIfReady()
        // Runs before the flag check below, so a missing notification grant enables the sheet and
        // its ad loads in the same call.
        requestPermissionIfNeeded()
        if (PermissionSheetState.instance.isEnabled) {
            AdManager.nativeBottomSheet.loadAds(App.instance)
        }
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun onImportClick() {
        if (requireContext().hasMediaPermissions()) {
            navigate(HomeFragmentDirections.actionLibrary())
        } else {
            showToastResource(R.string.need_permission_message)
            PermissionSheetState.instance.setEnabled(true)
        }
    }

    private fun onRecordClick() {
        if (requireContext().hasCameraAndMicPermissions()) {
            navigate(HomeFragmentDirections.actionCamera())
        } else {
            showToastResource(R.string.please_grant_camera_and_microphone_permissions)
            PermissionSheetState.instance.setEnabled(true)
        }
    }

    private fun onProjectOpened(project: VideoProject) {
        // The project is loaded into the shared editor model before navigating, so the editor
        // opens with it.
        editorViewModel.loadProject(project)
        navigate(HomeFragmentDirections.actionEditor())
    }

    private fun onProjectActionConfirmed(project: VideoProject) {
        projectViewModel.deleteProject(project)
        // Appends the project name after the localized message, with a space between them, for
        // example "<message> Clip1".
        showToast(getString(R.string.project_deleted) + " " + project.name)
    }

    private fun requestPermissionIfNeeded() {
        // Only the notification grant opens the sheet on its own. Camera and media grants open it
        // only after a tap.
        if (requireContext().hasNotificationPermission().not()) PermissionSheetState.instance.setEnabled(
            true
        )
    }
}
