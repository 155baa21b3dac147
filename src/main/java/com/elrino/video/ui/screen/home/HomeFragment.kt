package com.elrino.video.ui.screen.home

import ads.manager.AdManager
import app.analytics.EventTracker
import app.analytics.FeatureToggles
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elrino.video.platform.app.App
import app.editor2.EditorViewModel
import home.HomeScreenDirect
import app.home.HomeViewModel
import app.navext.navigate
import permissions.hasCameraAndMicPermissions
import permissions.hasMediaPermissions
import permissions.hasNotificationPermission
import app.video.RalteTro
import resources.R
import app.resources.ShimmerBrushes

class HomeFragment : HomeFragmentBase() {

    private val projectViewModel: HomeViewModel by viewModels()
    /**
     * Activity-scoped, so a project loaded here is still held after navigating to the editor.
     */
    private val mediaViewModel: EditorViewModel by activityViewModels()

    @Composable
    override fun Content() {
        // Back leaves the app from home rather than popping the back stack.
        BackHandler { finishActivity() }
        val projects by projectViewModel.projects.collectAsStateWithLifecycle()
        HomeScreenDirect(
            projects = projects,
            onImportClick = { onImportClick() },
            onRecordClick = { onRecordClick() },
            onProjectOpen = { onProjectOpened(it) },
            onProjectDelete = { onProjectActionConfirmed(it) },
            onProjectRename = projectViewModel::renameProject,
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner is requested again each time the screen returns.
        AdManager.collapseBannerHome.loadAds(requireActivity())
        if (FeatureToggles.instance.isEnabled) {
            AdManager.nativeBottomSheet.loadAds(requireActivity())
        }
    }

    override fun onScreenView() {
        super.onScreenView()
        EventTracker.logEvent("home_scr")
        AdManager.showIfReady()
        requestPermissionIfNeeded()
        if (FeatureToggles.instance.isEnabled) {
            // Uses the application instance, not the activity, for this load.
            AdManager.nativeBottomSheet.loadAds(App.instance)
        }
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun onImportClick() {
        if (requireContext().hasCameraAndMicPermissions()) {
            if (requireContext().hasMediaPermissions()) {
                // Reached only when both permission checks pass; either failing shows the toast
                // and sets the toggle.
                navigate(ShimmerBrushes.brushFactory.toImport())
            } else {
                showToastResource(R.string.need_permission_message)
                FeatureToggles.instance.setEnabled(true)
            }
        } else {
            showToastResource(R.string.need_permission_message)
            FeatureToggles.instance.setEnabled(true)
        }
    }

    private fun onRecordClick() {
        if (requireContext().hasMediaPermissions()) {
            navigate(ShimmerBrushes.brushFactory.toRecord())
        } else {
            showToastResource(R.string.please_grant_camera_and_microphone_permissions)
            FeatureToggles.instance.setEnabled(true)
        }
    }

    private fun onProjectOpened(project: RalteTro) {
        // The project is loaded before navigating so the editor opens with it already set.
        mediaViewModel.loadProject(project)
        navigate(ShimmerBrushes.brushFactory.toEditor())
    }

    private fun onProjectActionConfirmed(project: RalteTro) {
        projectViewModel.deleteProject(project)
        // The name comes from the passed object, so it is still available after deletion.
        showToast(getString(R.string.project_deleted) + " " + project.name)
    }

    private fun requestPermissionIfNeeded() {
        // Only ever sets the toggle; granting permission later does not clear it here.
        if (requireContext().hasNotificationPermission().not()) FeatureToggles.instance.setEnabled(
            true
        )
    }
}
