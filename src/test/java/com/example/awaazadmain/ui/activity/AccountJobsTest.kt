/*
 * Robolectric tests for the account flows: sign-up and log-in validation, password reset, Google
 * sign-in, verification routing, and log-out from settings. Each test starts signed out with
 * onboarding already done, launches the app the way the launcher does, fills fields, clicks views,
 * and uses `follow` to reach the screen an activity moved on to. Because `ServiceLocator` is
 * shared, `@Before` resets its repositories, and `auth` reads the current auth repository every
 * time it is used. The `ServiceHost` shadow is used to reach the running `PlaybackService`.
 */
package com.example.awaazadmain.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.awaazadmain.R
import com.example.awaazadmain.ServiceHost
import com.example.awaazadmain.di.ServiceLocator
import com.example.awaazadmain.follow
import com.example.awaazadmain.launch
import com.example.awaazadmain.shown
import com.example.awaazadmain.ui.service.PlaybackService
import com.example.awaazadmain.ui.viewmodel.idleUntil
import com.example.awaazadmain.utils.PrefsManager
import com.example.awaazadmain.utils.ThemeManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class])
class AccountJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * As a getter, `auth` re-reads `ServiceLocator` on every access instead of keeping the
     * repository it first saw.
     */
    private val auth get() = ServiceLocator.authRepository

    @Before
    fun onboardedAndSignedOut() {
        // With onboarding marked done, launching the app opens the login screen that these tests
        // start from.
        PrefsManager.getInstance(app).setOnboarded(true)
        ServiceLocator.resetRepositories()
    }

    /**
     * The launcher intent for the package is resolved from the app manifest, as the home screen
     * would resolve it.
     */
    private fun start() = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.error(id: Int) = findViewById<EditText>(id).error?.toString()

    @Test
    fun signUpRefusesEachMissingFieldThenReachesMainThroughVerification() {
        // The login screen's sign-up link leads to the sign-up screen.
        val signup = start().apply { click(R.id.tvGoToSignup) }.let(::follow)
        assertTrue(signup is SignupActivity)

        signup.type(R.id.etEmail, "new@example.com")
        signup.type(R.id.etPassword, "secret1")
        // With a valid email and password but no name, only the name error is expected.
        signup.click(R.id.btnSignup)
        assertEquals(app.getString(R.string.error_empty_name), signup.error(R.id.etName))
        signup.type(R.id.etName, "Sara")
        signup.type(R.id.etEmail, "not-an-email")
        signup.click(R.id.btnSignup)
        // "not-an-email" is refused with the invalid-email error.
        assertEquals(app.getString(R.string.error_invalid_email), signup.error(R.id.etEmail))
        signup.type(R.id.etEmail, "new@example.com")
        signup.type(R.id.etPassword, "short")
        signup.click(R.id.btnSignup)
        // The five-character "short" is refused, while the seven-character "secret1" is accepted
        // further down.
        assertEquals(app.getString(R.string.error_short_password), signup.error(R.id.etPassword))
        // None of the refused attempts created or signed in an account.
        assertFalse(auth.isUserLoggedIn)

        signup.type(R.id.etPassword, "secret1")
        signup.click(R.id.btnSignup)
        // The valid form passes through verification and ends on the main screen.
        assertTrue(follow(signup) is MainActivity)
        assertTrue(auth.isUserLoggedIn)
    }

    @Test
    fun logInRefusesAnEmptyEmailThenReachesMain() {
        val login = start()
        // Only the password is filled, so the email check is the one that fails.
        login.type(R.id.etPassword, "secret")
        login.click(R.id.btnLogin)
        assertEquals(app.getString(R.string.error_empty_email), login.error(R.id.etEmail))
        assertFalse(auth.isUserLoggedIn)

        login.type(R.id.etEmail, "reader@example.com")
        login.click(R.id.btnLogin)
        assertTrue(follow(login) is MainActivity)
    }

    @Test
    fun forgotPasswordRefusesAnEmptyEmailAndReportsTheReset() {
        val login = start().apply { click(R.id.tvForgotPassword) }
        // Tapping "forgot password" shows a bottom sheet dialog, taken as the latest dialog.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(R.id.btnReset)!!.performClick()
        // The error is set on the `TextInputLayout` and not on the text field, and the sheet stays
        // open.
        assertEquals(app.getString(R.string.error_empty_email), sheet.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilEmail)!!.error)
        assertTrue(sheet.isShowing)

        sheet.findViewById<EditText>(R.id.etEmail)!!.setText("reader@example.com")
        sheet.findViewById<View>(R.id.btnReset)!!.performClick()
        // The sheet closes only after the reset succeeds, so the test waits for the confirmation
        // toast naming the address.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Password reset instructions sent to reader@example.com." }
        assertFalse(sheet.isShowing)
        assertTrue(follow(login) is LoginActivity)
    }

    @Test
    fun googleSignInNeedsTheTokenTheSignInServiceHandsBack() {
        val login = start()
        login.click(R.id.btnGoogleSignIn)
        // `startActivityForResult` is recorded in both the for-result queue and the plain started
        // queue; popping the plain entry here means the call at 453 gets the second click's
        // intent.
        val request = shadowOf(login).nextStartedActivityForResult.also { shadowOf(login).nextStartedActivity }
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, request.intent.action)
        // A cancelled result shows the failure toast and leaves the user on the login screen.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Google sign-in failed", ShadowToast.getTextOfLatestToast())
        assertTrue(follow(login) is LoginActivity)

        login.click(R.id.btnGoogleSignIn)
        // An OK result carrying an `idToken` extra completes the sign-in.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("idToken", "token-from-google"))
        assertTrue(follow(login) is MainActivity)
        // The expected id is "google_user_" followed by the first ten characters of
        // "token-from-google", which are "token-from".
        assertEquals("google_user_token-from", auth.currentUserId)
    }

    @Test
    fun verificationMovesASignedInAccountToMainAndASignedOutOneToLogin() {
        // These flags start verification as the root of a fresh task.
        val verify = Intent(app, VerificationActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Signed out, verification sends the user to login.
        assertTrue(launch(verify) is LoginActivity)
        // Signing in directly through the repository makes the next launch route to main.
        runBlocking { auth.loginWithEmail("reader@example.com", "secret") }
        assertTrue(launch(verify) is MainActivity)
    }

    @Test
    fun logOutFromSettingsStopsPlaybackAndReturnsToLogin() {
        // Dark mode is set before launch, so this flow runs under the dark theme.
        ThemeManager.setThemeMode(app, ThemeManager.MODE_DARK)
        val login = start()
        login.type(R.id.etEmail, "reader@example.com")
        login.type(R.id.etPassword, "secret")
        login.click(R.id.btnLogin)
        (follow(login) as MainActivity).selectTab(3)
        idleUntil { shown().findViewById<View>(R.id.btnLogout) != null }
        val main = shown()
        // Playback service is running by this point; it is kept so its stop can be checked after
        // logout.
        val service = ServiceHost.running(PlaybackService::class.java)!!

        main.click(R.id.btnLogout)
        assertTrue(follow(main) is LoginActivity)
        // Logging out makes the service stop itself and clears the signed-in user.
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertNull(auth.currentUserId)
    }
}
