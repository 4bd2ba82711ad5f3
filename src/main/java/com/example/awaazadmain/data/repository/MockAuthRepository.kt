/*
 * MockAuthRepository implements AuthRepository in memory. Sign-in state is held in three places: a
 * boolean flag, the currentUserId property, and a MutableStateFlow exposed read-only as
 * userIdState. Every successful email login, registration, referral registration or Google sign-in
 * sets all three the same way, and logout clears them, so collectors of userIdState see each
 * change. The profile, verification and withdrawal methods never read or change this state. They
 * check at most a blank argument and return fixed results.
 */
package com.example.awaazadmain.data.repository

import android.net.Uri
import com.example.awaazadmain.data.model.UserProfile
import com.example.awaazadmain.data.model.WithdrawalRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class MockAuthRepository : AuthRepository {
    /**
     * This flag drives isUserLoggedIn and the email and name getters. Only the sign-in methods set
     * it, and only logout clears it.
     */
    private var isLoggedIn = false
    /**
     * It holds the same value as currentUserId. StateFlow skips equal consecutive values, so
     * logging in twice with the same email emits only once.
     */
    private val _userIdState = MutableStateFlow<String?>(null)
    override val userIdState: Flow<String?> = _userIdState.asStateFlow()

    /**
     * The private setter means only the sign-in methods and logout can change it.
     */
    override var currentUserId: String? = null
        private set

    override val isUserLoggedIn: Boolean
        get() = isLoggedIn

    /**
     * The value is fixed while logged in and becomes null after logout.
     */
    override val currentUserEmail: String?
        get() = if (isLoggedIn) "user@example.com" else null

    override val currentUserName: String?
        get() = if (isLoggedIn) "Test User" else null

    /**
     * Any pair of non-blank strings succeeds, because nothing is checked against stored
     * credentials. The uid is "user_" plus email.hashCode(), so the same email always maps to the
     * same uid, and a negative hash gives a form like "user_-42". The flag and currentUserId are
     * set before the flow value, so a collector that reacts to the emission already sees them
     * updated.
     */
    override suspend fun loginWithEmail(email: String, password: String): Result<String> {
        return if (email.isNotBlank() && password.isNotBlank()) {
            isLoggedIn = true
            val uid = "user_${email.hashCode()}"
            currentUserId = uid
            _userIdState.value = uid
            Result.success(uid)
        } else {
            Result.failure(Exception("Invalid email or password"))
        }
    }

    /**
     * The password needs at least 6 characters, so "abcde" fails and "abcdef" passes. The
     * sendVerification argument is ignored. The uid is the same one loginWithEmail gives for that
     * email.
     */
    override suspend fun registerWithEmail(email: String, password: String, sendVerification: Boolean): Result<String> {
        return if (email.isNotBlank() && password.length >= 6) {
            isLoggedIn = true
            val uid = "user_${email.hashCode()}"
            currentUserId = uid
            _userIdState.value = uid
            Result.success(uid)
        } else {
            Result.failure(Exception("Invalid credentials or password too short"))
        }
    }

    /**
     * It succeeds even when no user was logged in.
     */
    override suspend fun logout(): Result<Unit> {
        isLoggedIn = false
        currentUserId = null
        _userIdState.value = null
        return Result.success(Unit)
    }

    /**
     * The token is not checked. take(10) returns the whole token when it is shorter, and an empty
     * token yields just "google_user_".
     */
    override suspend fun signInWithGoogle(idToken: String): Result<String> {
        isLoggedIn = true
        val uid = "google_user_${idToken.take(10)}"
        currentUserId = uid
        _userIdState.value = uid
        return Result.success(uid)
    }

    override suspend fun resetPassword(email: String): Result<Unit> {
        return if (email.isNotBlank()) Result.success(Unit) else Result.failure(Exception("Invalid email"))
    }

    /**
     * Any field not set here takes its UserProfile default.
     */
    override suspend fun getUserProfile(uid: String): Result<UserProfile> {
        return if (uid.isNotBlank()) {
            // createdAt is the call time, so repeated calls return different values for the same
            // uid.
            val now = System.currentTimeMillis()
            val mockUser = UserProfile(
                uid = uid,
                displayName = "Test User",
                email = "user@example.com",
                profileImageUrl = "",
                bio = "",
                createdAt = now
            )
            Result.success(mockUser)
        } else {
            Result.failure(Exception("Invalid UID"))
        }
    }

    /**
     * Unlike getUserProfile, this accepts a blank uid. The flow is cold: each collection builds a
     * new profile with the current time, emits it once and completes.
     */
    override fun getUserProfileFlow(uid: String): Flow<UserProfile?> {
        return flow {
            val now = System.currentTimeMillis()
            val mockUser = UserProfile(
                uid = uid,
                displayName = "Test User",
                email = "user@example.com",
                profileImageUrl = "",
                bio = "",
                referralCode = "REF-MOCK",
                points = 1200,
                createdAt = now
            )
            emit(mockUser)
        }
    }

    /**
     * Nothing is stored, so later profile reads still return the fixed values.
     */
    override suspend fun updateUserProfile(profile: UserProfile): Result<Unit> {
        return if (profile.uid.isNotBlank()) Result.success(Unit) else Result.failure(Exception("Invalid profile UID"))
    }

    /**
     * The URI string itself is returned as the image URL.
     */
    override suspend fun uploadProfileImage(uid: String, imageUri: Uri): Result<String> {
        return Result.success(imageUri.toString())
    }

    override suspend fun sendEmailVerification(): Result<Unit> = Result.success(Unit)
    /**
     * This is true whether or not anyone is logged in.
     */
    override val isEmailVerified: Boolean get() = true
    override suspend fun reloadUser(): Result<Unit> = Result.success(Unit)
    /**
     * The display name and invite code are ignored, and unlike registerWithEmail there is no blank
     * or length check.
     */
    override suspend fun registerWithReferralTransaction(
        email: String,
        password: String,
        displayName: String,
        inputInviteCode: String
    ): Result<String> {
        isLoggedIn = true
        val uid = "user_${email.hashCode()}"
        currentUserId = uid
        _userIdState.value = uid
        return Result.success(uid)
    }

    /**
     * These withdrawal methods record nothing, so both getters always report an empty list.
     */
    override suspend fun requestWithdrawal(uid: String, amount: Int, paymentMethod: String, accountNumber: String, accountName: String): Result<Unit> = Result.success(Unit)
    override suspend fun cancelWithdrawal(uid: String, requestId: String, amount: Int): Result<Unit> = Result.success(Unit)
    override suspend fun deleteWithdrawal(requestId: String): Result<Unit> = Result.success(Unit)
    override suspend fun getWithdrawalRequests(uid: String): Result<List<WithdrawalRequest>> = Result.success(emptyList())
    override fun getWithdrawalRequestsFlow(uid: String): Flow<List<WithdrawalRequest>> = flowOf(emptyList())
}
