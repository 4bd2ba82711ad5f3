/*
 * Tests AuthViewModel against MockAuthRepository: email login and logout, an empty password that
 * is refused, and registration. Each step calls the view model, then state() runs the main looper
 * so posted work lands before authState is read.
 */
package com.example.awaazadmain.ui.viewmodel

import com.example.awaazadmain.data.repository.MockAuthRepository
import com.example.awaazadmain.ui.state.AuthState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    private val vm = AuthViewModel(MockAuthRepository())

    private fun state(): AuthState {
        ShadowLooper.idleMainLooper()
        return vm.authState.value
    }

    @Test
    fun loginReachesTheProfileAndLogoutSignsOut() {
        vm.loginWithEmail("a@b.co", "secret")
        val signedIn = state() as AuthState.Authenticated
        assertEquals("a@b.co", signedIn.userEmail)
        // Points and referral code are compared as one pair; the same 1200 must also show as the
        // wallet balance.
        assertEquals(1200 to "REF-MOCK", signedIn.userProfile!!.points to signedIn.userProfile!!.referralCode)
        assertEquals(1200, vm.walletBalance.value)

        vm.logout()
        assertEquals(AuthState.Unauthenticated(), state())
        // Logging out also zeroes the wallet balance.
        assertEquals(0, vm.walletBalance.value)
    }

    @Test
    fun emptyPasswordIsRefusedWithAMessage() {
        vm.loginWithEmail("a@b.co", "")
        assertEquals(AuthState.Unauthenticated(errorMessage = "Invalid email or password"), state())
    }

    @Test
    fun registeringSignsInWithTheProfile() {
        vm.registerWithEmail("Rahul", "r@b.co", "secret1")
        val signedIn = state() as AuthState.Authenticated
        // The expected id is "user_" followed by String.hashCode of the email. That hash can be
        // negative, giving an id such as "user_-123".
        assertEquals("user_${"r@b.co".hashCode()}" to "r@b.co", signedIn.userId to signedIn.userEmail)
        assertEquals("REF-MOCK", signedIn.userProfile!!.referralCode)

        // The verification poll, four seconds on, finds the email verified and ends loading.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(false, state().isLoading)
    }
}
