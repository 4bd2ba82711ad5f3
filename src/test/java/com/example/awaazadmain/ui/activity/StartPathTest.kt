/*
 * Drives a cold start from the launcher intent through to Home. The first launch lands on
 * onboarding while sample data is seeded. Three Next taps lead on to login. A second launch then
 * opens login directly, and signing in opens Main with Home showing a seeded title.
 */
package com.example.awaazadmain.ui.activity

import android.view.View
import android.widget.EditText
import com.example.awaazadmain.R
import com.example.awaazadmain.ServiceHost
import com.example.awaazadmain.launch
import com.example.awaazadmain.follow
import com.example.awaazadmain.ui.fragment.HomeFragment
import com.example.awaazadmain.ui.viewmodel.idleUntil
import com.example.awaazadmain.utils.PrefsManager
import com.example.awaazadmain.visibleTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class])
class StartPathTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks the package manager for the launch intent again; the !! fails the
     * test if the package has no launcher intent.
     */
    private val launcher get() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Test
    fun firstStartSeedsAndOnboardsThenLoginOpensHomeWithTheCatalogue() {
        val onboarding = launch(launcher)
        assertTrue(onboarding is OnboardingActivity)
        // Onboarding is stepped through only once the sample-data flag is set, so the final Home
        // check can expect the seeded catalogue.
        idleUntil { PrefsManager.getInstance(app).isSampleDataLoaded() }

        repeat(3) { onboarding.findViewById<View>(R.id.btnNext).performClick() }
        assertTrue(follow(onboarding) is LoginActivity)
        // A second launch through the same intent, after onboarding, must open login rather than
        // onboarding again.
        val login = launch(launcher)
        assertTrue(login is LoginActivity)

        login.findViewById<EditText>(R.id.etEmail).setText("reader@example.com")
        login.findViewById<EditText>(R.id.etPassword).setText("secret")
        login.findViewById<View>(R.id.btnLogin).performClick()
        val main = follow(login) as MainActivity
        // Both conditions must hold together: Home is the fragment in the container, and the
        // seeded "Nature Sounds: Rain" is among the visible texts.
        idleUntil {
            main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is HomeFragment &&
                "Nature Sounds: Rain" in visibleTexts(main)
        }
    }
}
