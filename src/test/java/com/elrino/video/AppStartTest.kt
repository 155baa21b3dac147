/*
 * Drives a full app start through the StartApp helper: launch, the current navigation destination
 * id, and clicks on visible text. The first launch must land on the onboarding language screen.
 * Choosing French must recreate the activity in French before onboarding goes on to home. A second
 * launch in the same test must skip onboarding and keep the stored language.
 */
package com.elrino.video

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Jobs 1, 3 and 6: App, then MainActivity; a first run goes from the splash through onboarding to home, and later starts go straight home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun firstRunPicksALanguageAndGoesThroughOnboardingToHome() {
        val first = StartApp.launch()
        // A fresh install starts on the language choice, not home.
        assertEquals(R.id.onboardLanguageFragment, StartApp.destination(first))
        StartApp.scrollTo("Français")
        StartApp.click("Français")
        StartApp.click("change it later", 3)
        // Continue stores the choice and recreates the activity in that language.
        val activity = StartApp.current
        assertEquals("fr", activity.resources.configuration.locales[0].language)
        assertEquals(R.id.onboardContentFragment, StartApp.destination(activity))
        StartApp.click("Start", 2)
        assertEquals(R.id.onboardOpenFragment, StartApp.destination(activity))
        StartApp.click("Privacy policy", 2)
        // popDestination is the destination id these tests treat as home.
        assertEquals(R.id.popDestination, StartApp.destination(activity))

        // Launching again reuses what the first run stored, so this launch lands on home directly
        // and its configuration is still French.
        val second = StartApp.launch()
        assertEquals(R.id.popDestination, StartApp.destination(second))
        assertEquals("fr", second.resources.configuration.locales[0].language)
    }
}
