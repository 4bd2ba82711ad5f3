/*
 * Login screen that validates its fields locally and leaves every sign-in action to AuthViewModel.
 * Email login, Google sign-in (through an activity-result launcher that pulls out an ID token) and
 * password reset all call the view model and never navigate themselves. observeViewModel collects
 * authState for the activity's life: isLoading drives the overlay, Authenticated or
 * RequiresVerification replaces the whole task with the next screen, and an Unauthenticated error
 * is toasted and then cleared.
 */
package com.example.awaazadmain.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.example.awaazadmain.R
import com.example.awaazadmain.databinding.ActivityLoginBinding
import com.example.awaazadmain.databinding.BottomSheetForgotPasswordBinding
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.state.AuthState
import com.example.awaazadmain.ui.viewmodel.AuthViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

/** Email and Google sign-in, forgot password and the way to sign-up; follows AuthState onwards. */
class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * lazy defers building the provider until first use in onCreate, when the activity's
     * application is available.
     */
    private val viewModel: AuthViewModel by lazy {
        ViewModelProvider(this, AwaazViewModelFactory(application))[AuthViewModel::class.java]
    }

    /**
     * Registered as a property initializer so it exists before the activity is started, as the
     * Activity Result API requires.
     */
    private val googleSignInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        // The result is read only after isSuccessful, because a failed Task throws from result; a
        // failed or cancelled sign-in and a missing token both end in the toast.
        val idToken = if (task.isSuccessful) task.result.idToken else null
        if (idToken != null) {
            viewModel.signInWithGoogle(idToken)
        } else {
            Toast.makeText(this, "Google sign-in failed", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnLogin.setOnClickListener { attemptLogin() }
        binding.tvForgotPassword.setOnClickListener { showForgotPassword() }
        binding.tvGoToSignup.setOnClickListener { startActivity(Intent(this, SignupActivity::class.java)) }
        binding.btnGoogleSignIn.setOnClickListener {
            // Options are built on every tap; requestIdToken with the web client id is what yields
            // the idToken passed to signInWithGoogle.
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
            googleSignInLauncher.launch(GoogleSignIn.getClient(this, options).signInIntent)
        }

        observeViewModel()
    }

    private fun attemptLogin() {
        val email = binding.etEmail.text.toString().trim()
        // The password is not trimmed, so leading or trailing spaces count as part of it.
        val password = binding.etPassword.text.toString()
        // Checks run in order and only the first failure is shown, e.g. "abc" with an empty
        // password reports the invalid email and leaves the password field without an error.
        when {
            email.isEmpty() -> binding.etEmail.error = getString(R.string.error_empty_email)
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> binding.etEmail.error = getString(R.string.error_invalid_email)
            password.isEmpty() -> binding.etPassword.error = getString(R.string.error_empty_password)
            else -> viewModel.loginWithEmail(email, password)
        }
    }

    private fun showForgotPassword() {
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        val sheet = BottomSheetForgotPasswordBinding.inflate(layoutInflater)
        dialog.setContentView(sheet.root)
        sheet.btnReset.setOnClickListener {
            val email = sheet.etEmail.text.toString().trim()
            // Only emptiness is checked here, unlike the login form; the sheet stays open until a
            // non-empty email is entered.
            if (email.isEmpty()) {
                sheet.tilEmail.error = getString(R.string.error_empty_email)
            } else {
                // The sheet closes right after handing the email to the view model, without
                // waiting for the reset to finish.
                viewModel.resetPassword(email)
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    private fun observeViewModel() {
        // Collection starts in onCreate and runs in lifecycleScope until the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.authState.collect { state ->
                binding.loadingOverlay.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                when (state) {
                    is AuthState.Authenticated -> navigateTo(MainActivity::class.java)
                    is AuthState.RequiresVerification -> navigateTo(VerificationActivity::class.java)
                    is AuthState.Unauthenticated -> state.errorMessage?.let {
                        Toast.makeText(this@LoginActivity, it, Toast.LENGTH_LONG).show()
                        // Called only after the toast; the branch toasts only while errorMessage
                        // is non-null.
                        viewModel.clearError()
                    }
                }
            }
        }
    }

    private fun navigateTo(activityClass: Class<*>) {
        startActivity(Intent(this, activityClass).apply {
            // NEW_TASK with CLEAR_TASK empties the task, so Back from the next screen cannot come
            // back to login or signup.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }
}
