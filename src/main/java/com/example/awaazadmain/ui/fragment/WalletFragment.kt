/*
 * Hosts the wallet screen in a ComposeView and feeds it the signed-in user's points, referral code
 * and withdrawal requests. Both auth state and requests are collected from AuthViewModel as
 * Compose state, so the screen recomposes whenever either changes. User actions come back from the
 * screen as lambdas that call the view model, the clipboard or the share helper, and toasts report
 * the outcomes the view model returns.
 */
package com.example.awaazadmain.ui.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.compose.WalletScreen
import com.example.awaazadmain.ui.state.AuthState
import com.example.awaazadmain.ui.viewmodel.AuthViewModel
import com.example.awaazadmain.utils.HapticUtils
import com.example.awaazadmain.utils.SharingUtils

class WalletFragment : Fragment() {

    /**
     * Created on first access, which happens inside setContent, and scoped to this fragment rather
     * than the activity; requireActivity() throws if the fragment is not attached.
     */
    private val viewModel: AuthViewModel by lazy {
        ViewModelProvider(this, AwaazViewModelFactory(requireActivity().application)).get(AuthViewModel::class.java)
    }

    /**
     * Fixed target passed to the screen as goalPoints.
     */
    private val GOAL_POINTS = 10000

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState subscribes while this composition is active, so each new emission
                // from either flow triggers recomposition.
                val authState by viewModel.authState.collectAsState()
                val withdrawalRequests by viewModel.withdrawalRequests.collectAsState()
                // Any state other than Authenticated yields a null user, so the screen receives 0
                // points and an empty referral code.
                val currentUser = (authState as? AuthState.Authenticated)?.userProfile
                
                val currentPoints = currentUser?.points ?: 0
                val referralCode = currentUser?.referralCode ?: ""

                // Cancel reports both success and failure by toast, and delete gives no feedback
                // from this fragment. Back navigation goes through the activity's
                // OnBackPressedDispatcher, so any registered back callbacks run first.
                WalletScreen(
                    balance = currentPoints,
                    referralCode = referralCode,
                    goalPoints = GOAL_POINTS,
                    withdrawalRequests = withdrawalRequests,
                    onCopyCode = { code -> copyToClipboard(code) },
                    onShareCode = { code -> shareInviteCode(code) },
                    onWithdraw = { amount, method, number, name -> 
                        viewModel.withdrawPoints(amount, method, number, name) { 
                            // This runs only when the view model invokes the completion lambda of
                            // withdrawPoints; a failed withdrawal gets no toast from this
                            // fragment.
                            Toast.makeText(requireContext(), "Success! Request submitted. Admin will process it within 24 hours.", Toast.LENGTH_LONG).show()
                        }
                    },
                    onCancelRequest = { id, amount -> 
                        viewModel.cancelWithdrawal(id, amount, 
                            onSuccess = {
                                Toast.makeText(requireContext(), "Request Cancelled. Points Refunded!", Toast.LENGTH_SHORT).show()
                            },
                            onFailure = { error ->
                                Toast.makeText(requireContext(), "Cancel Error: $error", Toast.LENGTH_LONG).show()
                            }
                        )
                    },
                    onDeleteRequest = { id -> viewModel.deleteWithdrawal(id) },
                    onNavigateBack = {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                )
            }
        }
    }

    private fun handleWithdrawal() {
        HapticUtils.vibrateClick(requireView())
        Toast.makeText(requireContext(), "Withdrawal request submitted! Processing takes 3-5 days.", Toast.LENGTH_LONG).show()
    }

    private fun copyToClipboard(code: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is only a user-visible description of the clip; the copied content is the code
        // itself.
        val clip = ClipData.newPlainText("Awaaz Referral Code", code)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), "Code copied to clipboard!", Toast.LENGTH_SHORT).show()
    }

    private fun shareInviteCode(code: String) {
        // Building and launching the share action is left to SharingUtils, with the referral code
        // passed through unchanged.
        SharingUtils.shareAppWithReferral(requireContext(), code)
    }
}
