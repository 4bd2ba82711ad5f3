package com.example.awaazadmain.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.example.awaazadmain.utils.PrefsManager
import com.example.awaazadmain.utils.SampleDataLoader
import com.example.awaazadmain.utils.ThemeManager
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    private lateinit var auth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install the Splash Screen API before super.onCreate()
        installSplashScreen()
        // The saved light or dark choice applies from the start, not only once Settings opens.
        ThemeManager.init(this)
        // installSplashScreen must run before super.onCreate so the splash theme is swapped out
        // before the window is inflated.
        super.onCreate(savedInstanceState)

        auth = FirebaseAuth.getInstance()

        // Load sample data in the background; failures are only logged
        lifecycleScope.launch {
            try {
                SampleDataLoader.loadSampleData(this@SplashActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Navigation does not wait for the sample data coroutine; that load keeps running only
        // while this activity's lifecycle scope is alive.
        checkAuthState()
    }

    /**
     * Exactly one navigateTo call happens on every path, and each one finishes this activity.
     */
    private fun checkAuthState() {
        val prefs = PrefsManager.getInstance(this)

        // 1. Onboarding Check: HIGHEST PRIORITY
        if (!prefs.isOnboarded()) {
            navigateTo(OnboardingActivity::class.java)
            return
        }

        // 2. Firebase Auth Check
        val currentUser = auth.currentUser
        if (currentUser != null) {
            // Instantly grant access to Dashboard if verified
            if (currentUser.isEmailVerified) {
                navigateTo(MainActivity::class.java)
            } else {
                // Not verified according to the cached user; reload it before deciding
                lifecycleScope.launch {
                    try {
                        // The listener runs on completion whether the reload succeeded or failed;
                        // on failure auth.currentUser may still hold the stale unverified state,
                        // which routes to VerificationActivity.
                        currentUser.reload().addOnCompleteListener {
                            // Read auth.currentUser again instead of the captured user so the
                            // reloaded verification flag is the one checked.
                            val freshUser = auth.currentUser
                            if (freshUser != null && freshUser.isEmailVerified) {
                                navigateTo(MainActivity::class.java)
                            } else {
                                navigateTo(VerificationActivity::class.java)
                            }
                        }
                    } catch (e: Exception) {
                        // Use local verification status as fallback if the reload can't be started
                        if (currentUser.isEmailVerified) {
                            navigateTo(MainActivity::class.java)
                        } else {
                            navigateTo(VerificationActivity::class.java)
                        }
                    }
                }
            }
        } else {
            // Unauthenticated fallback to sign in screen
            navigateTo(LoginActivity::class.java)
        }
    }

    private fun navigateTo(activityClass: Class<*>) {
        val intent = Intent(this, activityClass).apply {
            // Clear activity back stack completely to prevent coming back to Splash screen
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }
}
