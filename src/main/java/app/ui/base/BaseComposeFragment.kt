/*
 * Supplies a fragment whose whole view is Compose. onCreateView returns a ComposeView whose
 * content sees the fragment's NavController through LocalNavController and calls ComposeView(),
 * which by default calls Content(). Once the view exists it calls requestRequiredPermissions, and
 * every onResume calls onScreenView; both are empty hooks for subclasses. It also gives subclasses
 * permission checks, toasts, and navigation that forwards to the extension functions in
 * app.navext.
 */
package app.ui.base

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.navext.LocalNavController
import app.project.repository.SettingsRepository
import androidx.compose.ui.platform.ComposeView as AndroidComposeView
import app.navext.navigate as navigateTo
import app.navext.popBackStack as popBack

/**
 * Base of the Compose screens: its view is a ComposeView that shows the subclass's content with
 * the screen's NavController provided. A subclass overrides either ComposeView() or Content().
 */
abstract class BaseComposeFragment : HiltFragment() {
    /** Set by the DI graph's inject(BaseComposeFragment). */
    lateinit var settingsRepository: SettingsRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AndroidComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle owner is destroyed. The
            // composition therefore follows the fragment's view rather than the fragment, and a
            // new one is built each time onCreateView runs again.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // findNavController() runs when composition starts and throws
                // IllegalStateException if the fragment isn't hosted in a NavHost.
                CompositionLocalProvider(LocalNavController provides findNavController()) {
                    // This is the class's own composable, not the Android view that the import
                    // renames to AndroidComposeView.
                    ComposeView()
                }
            }
        }

    @Composable
    open fun ComposeView() {
        Content()
    }

    @Composable
    open fun Content() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestRequiredPermissions()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen or from the background.
        onScreenView()
    }

    /** Called each time the screen is shown. */
    open fun onScreenView() {
    }

    /** Called once the view exists, to ask for the permissions the screen needs. */
    open fun requestRequiredPermissions() {
    }

    /** The screen's name in the log. */
    val logTag: String get() = javaClass.simpleName

    /** True when [permission] is granted already; the caller asks for it otherwise. */
    fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    /** True when every one of [permissions] is granted already. */
    fun arePermissionsGranted(permissions: List<String>): Boolean = permissions.all { isPermissionGranted(it) }

    fun showToast(message: String) {
        // requireContext throws IllegalStateException once the fragment is detached, so toasts can
        // only be shown while it is attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(@StringRes messageRes: Int) {
        // getString throws Resources.NotFoundException for an id that doesn't exist.
        showToast(getString(messageRes))
    }

    fun showToastResource(@StringRes messageRes: Int) {
        // Does the same as showToast(Int).
        showToast(messageRes)
    }

    fun navigate(directions: NavDirections) {
        // navigateTo is app.navext.navigate under another name. A plain navigate(directions) call
        // here would resolve to this member and call itself forever.
        navigateTo(directions)
    }

    /**
     * popBack renames the extension for the same reason, so this member doesn't call itself.
     */
    fun popBackStack(): Boolean = popBack()
}
