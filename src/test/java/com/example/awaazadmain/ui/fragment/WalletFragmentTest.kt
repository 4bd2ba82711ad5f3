/*
 * Checks that both the referral card and the withdraw button on Settings open the wallet with its
 * title and the 1200 balance. Each way back must return to Settings with the referral code shown.
 * The loop runs the open, check and return cycle once per opener, so the second opener starts from
 * the Settings screen the first back restored.
 */
package com.example.awaazadmain.ui.fragment

import android.view.View
import com.example.awaazadmain.R
import com.example.awaazadmain.ServiceHost
import com.example.awaazadmain.ui.compose.click
import com.example.awaazadmain.ui.compose.shown
import com.example.awaazadmain.ui.viewmodel.idleUntil
import com.example.awaazadmain.visibleTexts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class])
class WalletFragmentTest {
    @Test
    fun referralCardAndWithdrawOpenTheWalletAndBackReturns() {
        val main = settings()
        // Looked up again on each call, since the fragment in the container changes with every
        // navigation.
        fun shownFragment() = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        for (opener in listOf(R.id.cardReferral, R.id.btnWithdrawSettings)) {
            main.findViewById<View>(opener).performClick()
            idleUntil { shownFragment() is WalletFragment && main.shown("MY WALLET") && main.shown("1200") }
            // Back: Android's for the card, the wallet's own arrow for the withdraw button.
            if (opener == R.id.cardReferral) main.onBackPressedDispatcher.onBackPressed() else main.click("Back")
            idleUntil { shownFragment() is SettingsFragment && "REF-MOCK" in visibleTexts(main) }
        }
    }
}
