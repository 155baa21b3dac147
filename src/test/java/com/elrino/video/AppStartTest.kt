package com.elrino.video

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.elrino.video.platform.app.App
import dagger.hilt.android.EntryPointAccessors
import entrypoints.AppScopeEntryPoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1 and 3: App, then MainActivity; the splash leads to onboarding on a first run and home once onboarded. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private fun destination(activity: FragmentActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun firstRunOpensTheLanguagePicker() {
        assertEquals(R.id.onboardLanguageFragment, destination(StartApp.launch()))
    }

    @Test
    fun onboardedStartOpensHome() {
        val app = ApplicationProvider.getApplicationContext<App>()
        EntryPointAccessors.fromApplication(app, AppScopeEntryPoint::class.java).getManager().setSoundEnabled()
        assertEquals(R.id.popDestination, destination(StartApp.launch()))
    }
}
