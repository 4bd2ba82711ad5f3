/*
 * Drives MainActivity's Settings screen under Robolectric. settings() opens it and waits until the
 * profile texts appear. One test then checks three things in turn: that the theme choice is kept,
 * that the referral code can be copied and shared, and that the avatar picker works. The theme
 * checks depend on their order: pick light, reopen Settings, then reset AppCompat's mode and
 * relaunch to see the kept choice applied again.
 */
package com.example.awaazadmain.ui.fragment

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import coil.result
import com.example.awaazadmain.R
import com.example.awaazadmain.ServiceHost
import com.example.awaazadmain.launch
import com.example.awaazadmain.ui.activity.MainActivity
import com.example.awaazadmain.ui.viewmodel.idleUntil
import com.example.awaazadmain.visibleTexts
import com.google.android.material.button.MaterialButtonToggleGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Signs in and opens the Settings tab once it shows the profile. */
fun settings(): MainActivity = openMain(3).also { main ->
    idleUntil { visibleTexts(main).containsAll(listOf("Test User", "user@example.com", "1200 pts", "REF-MOCK")) }
}

/** Alone in its class (its own JVM): AppCompat keeps the night mode and its delegates process-wide. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class])
class SettingsFragmentTest {
    /**
     * The application supplies the package manager, the clipboard and the started-activity record
     * that these checks read.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun profileThemeReferralCodeAndAvatar() {
        val main = settings()
        main.findViewById<View>(R.id.btnThemeLight).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        val again = settings() // the choice is kept for the next time Settings opens
        // A fresh Settings screen shows the kept choice as the toggle group's checked button, and
        // opening it does not change the mode.
        assertEquals(R.id.btnThemeLight, again.findViewById<MaterialButtonToggleGroup>(R.id.themeToggleGroup).checkedButtonId)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // A new start (AppCompat's mode back at its default) applies the kept choice.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Uses the package's launcher intent; the !! fails the test if no launcher activity is
        // declared.
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The mode was reset just before the relaunch, so NO here can only come from the stored
        // choice.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        again.findViewById<View>(R.id.btnCopyCode).performClick()
        // primaryClip!! fails the test outright if nothing was copied.
        assertEquals("REF-MOCK", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        again.findViewById<View>(R.id.btnShareCode).performClick()
        // Read from the application's shadow, which records the chooser the activity started.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Comparing with true makes a missing EXTRA_TEXT fail as well as text without the
        // bracketed code.
        assertEquals(true, send.getStringExtra(Intent.EXTRA_TEXT)?.contains("[REF-MOCK]"))

        // The picker's answer is the image the user chose.
        again.findViewById<View>(R.id.btnEditProfile).performClick()
        // The picker is started for a result from this activity, so the answer must be delivered
        // back to it.
        val picker = shadowOf(again).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val image = Uri.parse("content://media/external/images/media/7")
        shadowOf(again).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(image))
        // Coil's request data is compared with the URI's string form, so the wait ends only once
        // the image view has been asked to load the chosen image.
        idleUntil { again.findViewById<ImageView>(R.id.ivProfile).result?.request?.data == image.toString() }
    }
}
