package com.example.awaazadmain.ui.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.viewmodel.AuthViewModel

/**
 * Compose host for the wallet screen; it reads balance, withdrawals and the referral code from the
 * shared AuthViewModel.
 */
class WalletActivity : ComponentActivity() {

    private val authViewModel: AuthViewModel by lazy {
        ViewModelProvider(this, AwaazViewModelFactory(application)).get(AuthViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val walletBalance by authViewModel.walletBalance.collectAsState()
            val withdrawalRequests by authViewModel.withdrawalRequests.collectAsState()
            val authState by authViewModel.authState.collectAsState()
            // userProfile may be null until the profile loads, so the referral code falls back to
            // a placeholder.
            val currentUser = authState.userProfile
            val currentUserReferralCode = currentUser?.referralCode ?: "AWZ-XXXX"

            MaterialTheme(
                colorScheme = darkColorScheme(
                    primary = Color(0xFF00D2C1),
                    background = Color(0xFF050505)
                )
            ) {
                WalletContent(
                    balance = walletBalance,
                    requests = withdrawalRequests,
                    currentUserReferralCode = currentUserReferralCode,
                    onWithdraw = { amount, source, accountOrPhone ->
                        authViewModel.submitWithdrawalRequest(amount, source, accountOrPhone)
                    },
                    onBack = { finish() }
                )
            }
        }
    }
}
