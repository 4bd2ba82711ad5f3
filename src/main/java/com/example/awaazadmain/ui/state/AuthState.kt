package com.example.awaazadmain.ui.state

import com.example.awaazadmain.data.model.UserProfile

/**
 * The account state the screens follow: signed out, signed in, or signed up and waiting for the
 * email to be verified.
 */
sealed class AuthState {
    /**
     * The defaults let callers read these fields off the base type without a cast.
     * RequiresVerification reports no user and no loading.
     */
    open val isLoading: Boolean get() = false
    open val userId: String? get() = null
    open val userProfile: UserProfile? get() = null
    /**
     * Only Authenticated counts. RequiresVerification is not authenticated even though an account
     * exists.
     */
    val isAuthenticated: Boolean get() = this is Authenticated

    data class Unauthenticated(
        override val isLoading: Boolean = false,
        val errorMessage: String? = null
    ) : AuthState()

    data class Authenticated(
        override val userId: String,
        val userEmail: String,
        override val userProfile: UserProfile? = null,
        override val isLoading: Boolean = false,
        val errorMessage: String? = null
    ) : AuthState()

    data class RequiresVerification(
        val email: String,
        val isResending: Boolean = false,
        val message: String? = null
    ) : AuthState()
}
