/*
 * Manages sign-in, email verification, the user's profile, the wallet balance and withdrawal
 * requests, and publishes them as StateFlows for the UI. Public actions call AuthRepository inside
 * viewModelScope and write the outcome into _authState. A profile collector copies points into
 * _walletBalance and moves the state to Authenticated once the email is verified, while a second
 * collector feeds _withdrawalRequests. Each of the three Job fields is cancelled before it is
 * relaunched, so at most one collector of each kind runs. A polling loop re-checks verification
 * every four seconds until it is cancelled, and logout cancels every job before signing out.
 */
package com.example.awaazadmain.ui.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.awaazadmain.data.model.UserProfile
import com.example.awaazadmain.data.model.WithdrawalRequest
import com.example.awaazadmain.data.repository.AuthRepository
import com.example.awaazadmain.ui.state.AuthState
import com.example.awaazadmain.utils.ErrorHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AuthViewModel(
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * The initial Unauthenticated value lasts only until init runs syncAuthStatus, which replaces
     * it from the repository's session.
     */
    private val _authState = MutableStateFlow<AuthState>(AuthState.Unauthenticated())
    val authState: StateFlow<AuthState> = _authState.asStateFlow()

    /**
     * Mirrors profile.points from the profile collector and goes back to 0 on logout.
     */
    private val _walletBalance = MutableStateFlow(0)
    val walletBalance: StateFlow<Int> = _walletBalance.asStateFlow()

    /**
     * Written both by the withdrawal flow collector and by the one-shot refreshWithdrawals fetch,
     * so whichever result arrives last is what the UI sees.
     */
    private val _withdrawalRequests = MutableStateFlow<List<WithdrawalRequest>>(emptyList())
    val withdrawalRequests: StateFlow<List<WithdrawalRequest>> = _withdrawalRequests.asStateFlow()

    private var profileCollectionJob: Job? = null
    private var withdrawalCollectionJob: Job? = null
    private var verificationPollingJob: Job? = null

    init {
        // Restores a session that still exists when the ViewModel is created, without waiting for
        // a login call.
        syncAuthStatus()
    }

    fun syncAuthStatus() {
        val isLoggedIn = authRepository.isUserLoggedIn
        val uid = authRepository.currentUserId
        val email = authRepository.currentUserEmail

        // A null uid counts as signed out even when isUserLoggedIn is true.
        if (isLoggedIn && uid != null) {
            val currentEmail = email ?: "unknown"
            if (authRepository.isEmailVerified) {
                _authState.value = AuthState.Authenticated(uid, currentEmail)
                verificationPollingJob?.cancel()
            } else {
                _authState.value = AuthState.RequiresVerification(currentEmail)
                startVerificationPolling()
            }
            // No name is passed, so a missing profile is not created from this path.
            startProfileObservation(uid, email = currentEmail)
            startWithdrawalObservation(uid)
        } else {
            verificationPollingJob?.cancel()
            _authState.value = AuthState.Unauthenticated()
        }
    }

    fun loginWithEmail(email: String, password: String) {
        // Replacing the whole state clears any earlier error and shows loading while the call
        // runs.
        _authState.value = AuthState.Unauthenticated(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            val result = authRepository.loginWithEmail(email, password)
            // isEmailVerified is read after the login call returns, so it reflects the user who
            // has just signed in.
            result.onSuccess { uid ->
                if (!authRepository.isEmailVerified) {
                    _authState.value = AuthState.RequiresVerification(email)
                    startVerificationPolling() // Wait for them to verify
                    startProfileObservation(uid, email = email)
                } else {
                    _authState.value = AuthState.Authenticated(uid, email)
                    startProfileObservation(uid, email = email)
                }
            }.onFailure { e ->
                _authState.value = AuthState.Unauthenticated(
                    isLoading = false,
                    errorMessage = ErrorHandler.handleAuthError(e as Exception)
                )
            }
        }
    }

    fun registerWithEmail(name: String, email: String, password: String, appliedReferralCode: String? = null) {
        _authState.value = AuthState.Unauthenticated(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            // orEmpty turns a null referral code into an empty string, so the repository always
            // receives a String.
            val result = authRepository.registerWithReferralTransaction(email, password, name, appliedReferralCode.orEmpty())
            result.onSuccess { uid ->
                // Require email verification before granting access.
                _authState.value = AuthState.RequiresVerification(email)
                startVerificationPolling() // Poll until the email is verified

                // Observe the profile in the background; it is created here if it doesn't exist yet.
                startProfileObservation(uid, name, email)
            }.onFailure { e ->
                _authState.value = AuthState.Unauthenticated(
                    isLoading = false,
                    errorMessage = ErrorHandler.handleAuthError(e as Exception)
                )
            }
        }
    }

    /**
     * Uses the first three letters of the name, upper-cased, or "AWZ" if the name is shorter than
     * three characters: "abcd" gives "ABC-" and "Al" gives "AWZ-", each followed by a random
     * number.
     */
    private fun generateReferralCode(name: String): String {
        // Generates a referral code like "AWZ-4579"
        val prefix = if (name.length >= 3) name.substring(0, 3).uppercase() else "AWZ"
        // The range is inclusive, so the number always has exactly four digits.
        val randomNum = (1000..9999).random()
        return "$prefix-$randomNum"
    }

    fun signInWithGoogle(idToken: String) {
        _authState.value = AuthState.Unauthenticated(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            val result = authRepository.signInWithGoogle(idToken)
            // On success the state is left as it is; it changes only when the profile collector
            // sees a profile and the email counts as verified.
            result.onSuccess { uid ->
                val email = authRepository.currentUserEmail ?: ""
                val name = authRepository.currentUserName ?: "Awaaz User"
                
                // For Google Sign In, we start profile observation which will update authState 
                // once the user profile is available.
                // We pass values directly to handle new user creation.
                startProfileObservation(uid, name, email)
            }.onFailure { e ->
                _authState.value = AuthState.Unauthenticated(
                    errorMessage = ErrorHandler.handleAuthError(e as Exception),
                    isLoading = false
                )
            }
        }
    }

    /**
     * The email is taken from the state captured at entry, or from the repository when signed out,
     * and the rest is skipped when none is found. Every later copy is made from that captured
     * state, so fields changed while the reload runs are replaced.
     */
    fun checkEmailVerification(isManual: Boolean = false) {
        val currentState = _authState.value
        val lockedEmail: String? = when (currentState) {
            is AuthState.RequiresVerification -> currentState.email
            is AuthState.Authenticated -> currentState.userEmail
            else -> authRepository.currentUserEmail
        }

        lockedEmail?.let { securedEmail ->
            // Check the cached verification state before reloading the user
            if (authRepository.isEmailVerified) {
                // The reload below runs in its own coroutine, so cancelling the polling job that
                // may have called this does not stop the check.
                verificationPollingJob?.cancel()
            }

            if (currentState is AuthState.RequiresVerification && isManual) {
                // The spinner is shown only for manual checks, so background polls don't flicker
                // the UI.
                _authState.value = currentState.copy(isResending = true)
            }

            viewModelScope.launch {
                try {
                    // reloadUser refreshes the user from the server, which is what updates
                    // isEmailVerified for the check below.
                    val result = authRepository.reloadUser()

                    result.onSuccess {
                        if (authRepository.isEmailVerified) {
                            authRepository.currentUserId?.let { uid ->
                                _authState.value = AuthState.Authenticated(uid, securedEmail)
                                startProfileObservation(uid, email = securedEmail)

                                // A separate coroutine marks the stored profile as verified
                                // without delaying the switch to Authenticated; the result of the
                                // update is not inspected.
                                viewModelScope.launch {
                                    // Mark the stored profile as verified if it isn't yet
                                    val firestoreResult = authRepository.getUserProfile(uid)
                                    firestoreResult.onSuccess { freshProfile ->
                                        if (freshProfile != null && !freshProfile.isVerified) {
                                            val verifiedProfile = freshProfile.copy(isVerified = true)
                                            authRepository.updateUserProfile(verifiedProfile)
                                        }
                                    }
                                }
                                // Stop polling now that the email is verified
                                verificationPollingJob?.cancel()
                            }
                        } else if (isManual && currentState is AuthState.RequiresVerification) {
                            _authState.value = currentState.copy(
                                isResending = false,
                                message = "Wait! Your email isn't verified yet. Please check $securedEmail."
                            )
                        } else if (currentState is AuthState.RequiresVerification) {
                            // A background poll clears any earlier message, so a manual-check
                            // notice lasts at most until the next four-second tick.
                            _authState.value = currentState.copy(isResending = false, message = null)
                        }
                    }.onFailure { e ->
                        if (currentState is AuthState.RequiresVerification) {
                            // Failed background polls stay silent; only a manual check shows the
                            // error text.
                            _authState.value = currentState.copy(
                                isResending = false,
                                message = if (isManual) "Refresh failed: ${e.message}" else null
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Handles exceptions thrown out of the repository call, as opposed to failures
                    // returned in the Result.
                    if (currentState is AuthState.RequiresVerification) {
                        _authState.value = currentState.copy(isResending = false, message = e.message)
                    }
                }
            }
        }
    }

    // Manual verification check
    fun checkEmailVerificationManual() {
        checkEmailVerification(isManual = true)
    }

    /**
     * Both outcomes re-read the current state and are applied only if it is still
     * RequiresVerification, so a sign-in that completes meanwhile is not overwritten.
     */
    fun resendVerificationEmail() {
        val currentState = _authState.value
        if (currentState is AuthState.RequiresVerification) {
            _authState.value = currentState.copy(isResending = true)
        }

        viewModelScope.launch {
            val result = authRepository.sendEmailVerification()
            result.onSuccess {
                (_authState.value as? AuthState.RequiresVerification)?.let {
                    _authState.value = it.copy(
                        isResending = false,
                        message = "Verification email resent successfully! Please check your spam folder."
                    )
                }
            }.onFailure { e ->
                (_authState.value as? AuthState.RequiresVerification)?.let {
                    _authState.value = it.copy(
                        isResending = false,
                        message = ErrorHandler.handleAuthError(e as Exception)
                    )
                }
            }
        }
    }

    fun resetPassword(email: String) {
        _authState.value = AuthState.Unauthenticated(isLoading = true)
        viewModelScope.launch {
            val result = authRepository.resetPassword(email)
            result.onSuccess {
                // The success notice travels in errorMessage, the only message field
                // Unauthenticated has, so the UI shows it where errors appear.
                _authState.value = AuthState.Unauthenticated(
                    isLoading = false,
                    errorMessage = "Password reset instructions sent to $email."
                )
            }.onFailure { e ->
                _authState.value = AuthState.Unauthenticated(
                    isLoading = false,
                    errorMessage = ErrorHandler.handleAuthError(e as Exception)
                )
            }
        }
    }

    /**
     * Each emission with a profile updates the balance and then either refreshes the profile in an
     * Authenticated state or promotes the user once the email is verified. An unverified user with
     * a profile stays in the current state. A null emission creates a starter profile only when a
     * name was given; if the flow emits again after that write, the new profile goes through the
     * non-null branch.
     */
    fun startProfileObservation(uid: String, name: String? = null, email: String? = null) {
        // Withdrawal observation is restarted together with the profile collector.
        startWithdrawalObservation(uid)

        profileCollectionJob?.cancel()
        profileCollectionJob = viewModelScope.launch {
            authRepository.getUserProfileFlow(uid).collect { profile ->
                val currentState = _authState.value
                if (profile != null) {
                    // Update balance whenever profile is collected
                    _walletBalance.value = profile.points
                    
                    if (currentState is AuthState.Authenticated) {
                        _authState.value = currentState.copy(userProfile = profile)
                    } else {
                        // Transition to Authenticated once the email is verified
                        if (authRepository.isEmailVerified) {
                            _authState.value = AuthState.Authenticated(
                                userId = uid,
                                userEmail = email ?: profile.email,
                                userProfile = profile
                            )
                            // Runs after the state is set, because refreshWithdrawals reads userId
                            // from the new Authenticated state.
                            refreshWithdrawals()
                        }
                    }
                } else if (name != null) {
                    // Profile doesn't exist, create it (New Registration)
                    val initialProfile = UserProfile(
                        uid = uid,
                        displayName = name,
                        email = email ?: "",
                        referralCode = generateReferralCode(name),
                        points = 0
                    )
                    authRepository.updateUserProfile(initialProfile)
                }
            }
        }
    }

    /**
     * Polling and the profile and withdrawal observers are cancelled before sign-out so none can
     * run against a signed-out user and change the state after the reset.
     */
    fun logout() {
        // The jobs are cancelled before the repository sign-out is awaited, so no collector can
        // write profile or withdrawal data into the state after it has been reset.
        viewModelScope.launch {
            // Stop polling and the observers first
            verificationPollingJob?.cancel()
            profileCollectionJob?.cancel()
            withdrawalCollectionJob?.cancel()
            
            // Sign out
            authRepository.logout()
            
            // Reset the UI state
            _authState.value = AuthState.Unauthenticated()
            _walletBalance.value = 0
            _withdrawalRequests.value = emptyList()
        }
    }

    /**
     * The loading flag is set only for an Authenticated state. The result handlers re-read the
     * state rather than reusing currentState, so changes made during the call are kept.
     */
    fun updateProfile(profile: UserProfile) {
        val currentState = _authState.value
        if (currentState is AuthState.Authenticated) {
            _authState.value = currentState.copy(isLoading = true)
        }
        
        viewModelScope.launch {
            val result = authRepository.updateUserProfile(profile)
            result.onSuccess {
                if (_authState.value is AuthState.Authenticated) {
                    _authState.value = (_authState.value as AuthState.Authenticated).copy(
                        userProfile = profile, 
                        isLoading = false
                    )
                }
            }.onFailure { e ->
                if (_authState.value is AuthState.Authenticated) {
                    _authState.value = (_authState.value as AuthState.Authenticated).copy(
                        isLoading = false, 
                        errorMessage = e.message
                    )
                }
            }
        }
    }

    /**
     * A successful upload goes on to updateProfile, which takes over the loading flag and clears
     * it when the save finishes.
     */
    fun uploadProfileImage(uid: String, uri: Uri) {
        val currentState = _authState.value
        if (currentState is AuthState.Authenticated) {
            _authState.value = currentState.copy(isLoading = true)
        }

        viewModelScope.launch {
            val result = authRepository.uploadProfileImage(uid, uri)
            result.onSuccess { url ->
                // Save the new image URL to the profile as it stands now, not as it stood when the
                // upload started
                val latestState = _authState.value
                if (latestState is AuthState.Authenticated && latestState.userProfile != null) {
                    val updatedProfile = latestState.userProfile.copy(profileImageUrl = url)
                    updateProfile(updatedProfile)
                } else if (latestState is AuthState.Authenticated) {
                    _authState.value = latestState.copy(isLoading = false)
                }
            }.onFailure { e ->
                if (_authState.value is AuthState.Authenticated) {
                    _authState.value = (_authState.value as AuthState.Authenticated).copy(
                        isLoading = false,
                        errorMessage = e.message
                    )
                }
            }
        }
    }

    /**
     * Returns without doing anything when the state has no userId. Only success is handled:
     * onSuccess runs first, then the list is fetched again.
     */
    fun withdrawPoints(
        amount: Int, 
        paymentMethod: String, 
        accountNumber: String, 
        accountName: String,
        onSuccess: () -> Unit
    ) {
        val uid = _authState.value.userId ?: return
        viewModelScope.launch {
            val result = authRepository.requestWithdrawal(uid, amount, paymentMethod, accountNumber, accountName)
            result.onSuccess {
                onSuccess()
                refreshWithdrawals()
            }
        }
    }

    /**
     * The amount goes to the repository together with the request id. A failure with no message
     * reaches the caller as "Unknown Error".
     */
    fun cancelWithdrawal(requestId: String, amount: Int, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        val uid = _authState.value.userId ?: return
        viewModelScope.launch {
            val result = authRepository.cancelWithdrawal(uid, requestId, amount)
            result.onSuccess {
                onSuccess()
                refreshWithdrawals()
            }.onFailure {
                onFailure(it.message ?: "Unknown Error")
            }
        }
    }

    /**
     * The result is not inspected, and no refetch follows, so the list changes only if the
     * withdrawal flow emits.
     */
    fun deleteWithdrawal(requestId: String) {
        viewModelScope.launch {
            authRepository.deleteWithdrawal(requestId)
        }
    }

    private fun startWithdrawalObservation(uid: String) {
        // Cancelling first keeps a single collector per user, even though syncAuthStatus and
        // startProfileObservation can both call this.
        withdrawalCollectionJob?.cancel()
        withdrawalCollectionJob = viewModelScope.launch {
            authRepository.getWithdrawalRequestsFlow(uid).collect { requests ->
                _withdrawalRequests.value = requests
            }
        }
    }

    /**
     * A one-shot fetch alongside the live collector. It is skipped when signed out, and on failure
     * the current list is kept.
     */
    fun refreshWithdrawals() {
        val uid = _authState.value.userId ?: return
        viewModelScope.launch {
            val result = authRepository.getWithdrawalRequests(uid)
            result.onSuccess { requests ->
                _withdrawalRequests.value = requests
            }
        }
    }

    fun clearError() {
        val currentState = _authState.value
        // This when is an expression with no else branch, so it has to cover every AuthState
        // subtype; a new subtype needs a branch here.
        _authState.value = when (currentState) {
            is AuthState.Authenticated -> currentState.copy(errorMessage = null)
            is AuthState.Unauthenticated -> currentState.copy(errorMessage = null)
            is AuthState.RequiresVerification -> currentState.copy(message = null)
        }
    }

    private fun startVerificationPolling() {
        // Guards against stacking loops, since syncAuthStatus, loginWithEmail and
        // registerWithEmail can each call this.
        if (verificationPollingJob?.isActive == true) return

        verificationPollingJob = viewModelScope.launch {
            // Check every 4 seconds
            while (true) {
                // The delay comes before the check, so the first check runs 4000 ms after polling
                // starts. The loop ends only when the job is cancelled, and each tick launches its
                // own check without waiting for the reload.
                delay(4000)
                checkEmailVerification(false)
            }
        }
    }
}
