/*
 * Registration form that validates its fields locally and passes name, email and password to
 * AuthViewModel.registerWithEmail. It collects authState from creation: the overlay follows
 * isLoading, RequiresVerification or Authenticated replaces the whole task with the matching
 * screen, and an Unauthenticated error is toasted and then cleared. The link back to login only
 * finishes this activity, returning to whatever screen started it.
 */
package com.example.awaazadmain.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.example.awaazadmain.R
import com.example.awaazadmain.databinding.ActivitySignupBinding
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.state.AuthState
import com.example.awaazadmain.ui.viewmodel.AuthViewModel
import kotlinx.coroutines.launch

/** Registration with name, email and password; a new account goes on to verification. */
class SignupActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySignupBinding
    private val viewModel: AuthViewModel by lazy {
        ViewModelProvider(this, AwaazViewModelFactory(application))[AuthViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnSignup.setOnClickListener { attemptSignup() }
        // finish rather than starting LoginActivity, so no second login screen is stacked on top
        // of the one that opened signup.
        binding.tvGoToLogin.setOnClickListener { finish() }

        lifecycleScope.launch {
            viewModel.authState.collect { state ->
                binding.loadingOverlay.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                when (state) {
                    is AuthState.RequiresVerification -> navigateTo(VerificationActivity::class.java)
                    is AuthState.Authenticated -> navigateTo(MainActivity::class.java)
                    is AuthState.Unauthenticated -> state.errorMessage?.let {
                        Toast.makeText(this@SignupActivity, it, Toast.LENGTH_LONG).show()
                        // Cleared after the toast; the branch shows a message only while
                        // errorMessage is non-null.
                        viewModel.clearError()
                    }
                }
            }
        }
    }

    private fun attemptSignup() {
        val name = binding.etName.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        // The password is not trimmed, so spaces count toward its length.
        val password = binding.etPassword.text.toString()
        // Only the first failing check is reported, e.g. name "A", a valid email and password
        // "12345" stop at length 5 < 6 with the short-password error.
        when {
            name.isEmpty() -> binding.etName.error = getString(R.string.error_empty_name)
            email.isEmpty() -> binding.etEmail.error = getString(R.string.error_empty_email)
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> binding.etEmail.error = getString(R.string.error_invalid_email)
            password.isEmpty() -> binding.etPassword.error = getString(R.string.error_empty_password)
            password.length < 6 -> binding.etPassword.error = getString(R.string.error_short_password)
            else -> viewModel.registerWithEmail(name, email, password)
        }
    }

    private fun navigateTo(activityClass: Class<*>) {
        startActivity(Intent(this, activityClass).apply {
            // Same flags as in login: the task is emptied so Back cannot return to signup.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }
}
