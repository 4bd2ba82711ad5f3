/*
 * Keeps a signed-in user whose email is not yet verified on this screen until the AuthViewModel
 * reports otherwise. Button taps call into the view model, and a coroutine collects its authState
 * to show or hide the spinner. That coroutine moves on to MainActivity on Authenticated, or to
 * LoginActivity once an Unauthenticated state has finished loading. Each time the screen comes
 * back to the front, onResume asks for a status sync. A 60-second timer keeps the resend button
 * disabled until the timer finishes or the activity is destroyed.
 */
package com.example.awaazadmain.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.example.awaazadmain.databinding.ActivityVerificationBinding
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.state.AuthState
import com.example.awaazadmain.ui.viewmodel.AuthViewModel
import kotlinx.coroutines.launch

/**
 * VerificationActivity — Requirement for email verified accounts.
 *
 * Features:
 * 1. Resend verification email (with cooldown timer).
 * 2. Re-syncs the verification status whenever the screen resumes.
 * 3. Manual "Check Status" button.
 * 4. Animated glowing backdrop.
 */
class VerificationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVerificationBinding
    /**
     * Built on first access, which happens in onCreate through observeViewModel, and kept for this
     * activity by ViewModelProvider.
     */
    private val viewModel: AuthViewModel by lazy {
        ViewModelProvider(this, AwaazViewModelFactory(application))[AuthViewModel::class.java]
    }
    /**
     * Kept so onDestroy can cancel a countdown that is still running; the resend button stays
     * disabled while a countdown runs, so only one is live at a time.
     */
    private var resendTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupListeners()
        animateBackdrop()
        observeViewModel()
    }

    /**
     * Runs on every return to the foreground, for example after the user opens the link in their
     * mail app and switches back.
     */
    override fun onResume() {
        super.onResume()
        // Re-check the verification status when returning to this screen
        viewModel.syncAuthStatus()
    }

    private fun setupListeners() {
        binding.btnCheckVerification.setOnClickListener {
            viewModel.checkEmailVerificationManual()
        }

        binding.btnResendEmail.setOnClickListener {
            viewModel.resendVerificationEmail()
            Toast.makeText(this, "Verification email resent!", Toast.LENGTH_SHORT).show()
            startCooldownTimer()
        }

        binding.btnLogout.setOnClickListener {
            viewModel.logout()
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Collects for as long as lifecycleScope lives, so emissions are handled even while
            // the activity is stopped; the spinner is updated before the state is dispatched.
            viewModel.authState.collect { state ->
                // Show loading indicator
                binding.pbLoading.visibility = if (state.isLoading) View.VISIBLE else View.GONE

                when (state) {
                    is AuthState.Authenticated -> {
                        // Verified successfully!
                        navigateToDashboard()
                    }
                    is AuthState.Unauthenticated -> {
                        // An Unauthenticated emission that still has isLoading set is ignored, so
                        // navigation waits for the settled state; finish() removes this screen
                        // from the stack.
                        if (!state.isLoading) {
                            // Signed out; go back to the login screen
                            startActivity(Intent(this@VerificationActivity, LoginActivity::class.java))
                            finish()
                        }
                    }
                    is AuthState.RequiresVerification -> {
                        // Show the error, if any
                        if (state.message != null) {
                            Toast.makeText(
                                this@VerificationActivity,
                                state.message,
                                Toast.LENGTH_LONG
                            ).show()
                            // Asks the view model to drop the message so later emissions of this
                            // state do not show the same toast again.
                            viewModel.clearError()
                        }
                    }
                }
            }
        }
    }

    private fun startCooldownTimer() {
        binding.btnResendEmail.isEnabled = false
        binding.tvCooldown.visibility = View.VISIBLE
        
        // Counts down 60000 ms in 1000 ms ticks, and integer division truncates: 45500 ms left
        // shows "Available in 45s".
        resendTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvCooldown.text = "Available in ${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                binding.btnResendEmail.isEnabled = true
                binding.tvCooldown.visibility = View.GONE
            }
        }.start()
    }

    private fun navigateToDashboard() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // Clearing the task means Back from the dashboard cannot return here or to any earlier
            // screen.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Runs once, with no repeat: alpha rises to 0.18 over 4 s, then eases down to 0.08 over
     * another 4 s.
     */
    private fun animateBackdrop() {
        // Fade the glow view up, then back down
        binding.vGlow.animate()
            .alpha(0.18f)
            .setDuration(4000)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                binding.vGlow.animate()
                    .alpha(0.08f)
                    .setDuration(4000)
                    .start()
            }
            .start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so onTick and onFinish cannot touch the binding after the activity
        // is gone.
        resendTimer?.cancel()
    }
}
