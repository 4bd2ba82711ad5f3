/*
 * Declares the sign-in, profile and withdrawal operations the view models rely on. One-shot
 * actions are suspend functions that return a Result, so the caller inspects success or failure as
 * a value. Data that keeps changing comes as a Flow: the signed-in id, a profile and a user's
 * withdrawal list. The plain properties are snapshots read on demand, unlike userIdState, which
 * follows changes.
 */
package com.example.awaazadmain.data.repository

import android.net.Uri
import com.example.awaazadmain.data.model.UserProfile
import com.example.awaazadmain.data.model.WithdrawalRequest
import kotlinx.coroutines.flow.Flow

/**
 * Sign-in, the signed-in user's profile and wallet withdrawals. MockAuthRepository is the app's.
 */
interface AuthRepository {
    /** The signed-in user's id, or null; emits on every login and logout. */
    val userIdState: Flow<String?>
    /**
     * A snapshot of the current id; to react to login or logout, collect userIdState instead.
     */
    val currentUserId: String?
    val isUserLoggedIn: Boolean
    /**
     * Nullable like currentUserId, so callers must handle the absence of a signed-in user.
     */
    val currentUserEmail: String?
    val currentUserName: String?
    val isEmailVerified: Boolean

    suspend fun loginWithEmail(email: String, password: String): Result<String>
    suspend fun registerWithEmail(email: String, password: String, sendVerification: Boolean): Result<String>
    /**
     * Unlike registerWithEmail, this takes a display name and an invite code as well.
     */
    suspend fun registerWithReferralTransaction(
        email: String,
        password: String,
        displayName: String,
        inputInviteCode: String
    ): Result<String>
    suspend fun signInWithGoogle(idToken: String): Result<String>
    suspend fun logout(): Result<Unit>
    suspend fun resetPassword(email: String): Result<Unit>
    suspend fun sendEmailVerification(): Result<Unit>
    suspend fun reloadUser(): Result<Unit>

    suspend fun getUserProfile(uid: String): Result<UserProfile>
    /**
     * Emits null as well as profiles, so collectors must handle a missing profile.
     */
    fun getUserProfileFlow(uid: String): Flow<UserProfile?>
    suspend fun updateUserProfile(profile: UserProfile): Result<Unit>
    suspend fun uploadProfileImage(uid: String, imageUri: Uri): Result<String>

    /**
     * Amounts are whole Ints, matching the points balance shown in the wallet.
     */
    suspend fun requestWithdrawal(uid: String, amount: Int, paymentMethod: String, accountNumber: String, accountName: String): Result<Unit>
    /**
     * Takes the request id and also its amount, so the caller passes both as shown on the request.
     */
    suspend fun cancelWithdrawal(uid: String, requestId: String, amount: Int): Result<Unit>
    suspend fun deleteWithdrawal(requestId: String): Result<Unit>
    suspend fun getWithdrawalRequests(uid: String): Result<List<WithdrawalRequest>>
    fun getWithdrawalRequestsFlow(uid: String): Flow<List<WithdrawalRequest>>
}
