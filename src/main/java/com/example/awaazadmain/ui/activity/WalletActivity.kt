/*
 * Shows the wallet as a Compose screen backed by AuthViewModel. Inside setContent, the balance,
 * withdrawal requests and auth state flows are collected as Compose state, so any change
 * recomposes WalletScreen with the new values. Every user action comes back out through lambdas:
 * copying goes to the system clipboard, sharing goes to SharingUtils, and withdraw, cancel and
 * delete go to the view model.
 */
package com.example.awaazadmain.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.compose.WalletScreen
import com.example.awaazadmain.ui.viewmodel.AuthViewModel
import com.example.awaazadmain.utils.SharingUtils

class WalletActivity : ComponentActivity() {

    /**
     * Created lazily on the first composition, when setContent reads its flows.
     */
    private val authViewModel: AuthViewModel by lazy {
        ViewModelProvider(this, AwaazViewModelFactory(application)).get(AuthViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val walletBalance by authViewModel.walletBalance.collectAsState()
            val withdrawalRequests by authViewModel.withdrawalRequests.collectAsState()
            val authState by authViewModel.authState.collectAsState()
            val currentUser = authState.userProfile
            // Until the profile loads, or when it has no referral code, the fallback "AWZ-XXXX" is
            // what gets displayed, copied and shared.
            val currentUserReferralCode = currentUser?.referralCode ?: "AWZ-XXXX"

            MaterialTheme(
                colorScheme = darkColorScheme(
                    primary = Color(0xFF00D2C1),
                    background = Color(0xFF050505)
                )
            ) {
                // The withdrawal goal is fixed at 10000 points. The cancel request toasts only on
                // failure and does nothing on success, and deletion is fire-and-forget with no
                // feedback.
                WalletScreen(
                    balance = walletBalance,
                    referralCode = currentUserReferralCode,
                    goalPoints = 10000,
                    withdrawalRequests = withdrawalRequests,
                    onCopyCode = { code ->
                        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Awaaz Referral Code", code))
                        Toast.makeText(this@WalletActivity, "Code copied to clipboard!", Toast.LENGTH_SHORT).show()
                    },
                    onShareCode = { code -> SharingUtils.shareAppWithReferral(this@WalletActivity, code) },
                    onWithdraw = { amount, method, number, name ->
                        authViewModel.withdrawPoints(amount, method, number, name) {
                            // This toast appears only when withdrawPoints calls its success
                            // callback; this screen shows nothing on failure.
                            Toast.makeText(this@WalletActivity, "Success! Request submitted. Admin will process it within 24 hours.", Toast.LENGTH_LONG).show()
                        }
                    },
                    onCancelRequest = { id, amount ->
                        authViewModel.cancelWithdrawal(id, amount, onSuccess = {}, onFailure = { error ->
                            Toast.makeText(this@WalletActivity, "Cancel Error: $error", Toast.LENGTH_LONG).show()
                        })
                    },
                    onDeleteRequest = { id -> authViewModel.deleteWithdrawal(id) },
                    onNavigateBack = { finish() }
                )
            }
        }
    }
}
