/*
 * Reads Compose screens through semantics. The Activity extensions gather merged semantics nodes
 * from the window and from a showing dialog, find a node by text or content description, and
 * invoke its click or set-text action. The first test checks WalletActivity below the withdrawal
 * goal. The second raises the profile's points in Main's wallet and checks the withdrawal form's
 * region, method and validation.
 */
package com.example.awaazadmain.ui.compose

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.example.awaazadmain.R
import com.example.awaazadmain.ServiceHost
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.di.ServiceLocator
import com.example.awaazadmain.launch
import com.example.awaazadmain.ui.activity.WalletActivity
import com.example.awaazadmain.ui.fragment.WalletFragment
import com.example.awaazadmain.ui.fragment.openMain
import com.example.awaazadmain.ui.viewmodel.AuthViewModel
import com.example.awaazadmain.ui.viewmodel.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Merged semantics nodes of the activity's and the open dialog's compose roots. */
fun Activity.nodes(): List<SemanticsNode> {
    // Idles the main looper first, so work queued on the main thread has run before the semantics
    // trees are read.
    ShadowLooper.idleMainLooper()
    // Walks the view tree depth first and stops at each RootForTest, whose content is then read
    // through its semantics owner rather than its child views.
    fun roots(v: View): List<RootForTest> =
        if (v is RootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
    // The latest dialog counts only while it is showing. Text from a dismissed dialog no longer
    // makes shown() true.
    val windows = listOfNotNull(window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
    // With merging on, a button's label text sits on the button's own node, so click can take
    // OnClick straight from the node found by text.
    return windows.flatMap(::roots).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
}

/** The node showing [text], as its text or its content description. */
fun Activity.node(text: String) = nodes().firstOrNull { n ->
    text in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
}
fun Activity.shown(text: String) = node(text) != null
/**
 * Throws if no node shows the text or the node has no click action, failing the test at the step
 * that named it.
 */
fun Activity.click(text: String) = node(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
/**
 * Finds the field by its label text and replaces its content through the SetText action.
 */
private fun Activity.type(label: String, value: String) = node(label)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
/**
 * Null when the node carries no Selected property. Comparing with true or false therefore also
 * fails for a node that is not selectable.
 */
private fun Activity.selected(text: String) = node(text)!!.config.getOrNull(SemanticsProperties.Selected)

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class])
class WalletScreenTest {
    // Compared with the latest toast to tell an accepted request from a rejected one.
    private val success = "Success! Request submitted. Admin will process it within 24 hours."

    @Test
    fun walletActivityShowsBalanceAndCodeAndUnderTheGoalTheDialogSaysNotEligible() {
        runBlocking { ServiceLocator.authRepository.loginWithEmail("reader@example.com", "secret") }
        val wallet = launch(Intent(RuntimeEnvironment.getApplication(), WalletActivity::class.java))
        idleUntil { wallet.shown("1200") }
        // The goal line follows from the balance shown above: 10000 - 1200 = 8800 points away.
        assertTrue(wallet.shown("REF-MOCK") && wallet.shown("8800 points away from your 10000 point goal"))
        wallet.click("WITHDRAW")
        // Below the goal, WITHDRAW shows the not-eligible state and offers no submit button.
        assertTrue(wallet.shown("NOT ELIGIBLE YET"))
        assertFalse(wallet.shown("SUBMIT REQUEST"))
    }

    /** WalletFragment shows the profile's points, which updateProfile raises over the goal. */
    @Test
    fun overTheGoalTheFormSwitchesRegionAndMethodAndSubmitsOnlyAFilledForm() {
        val main = openMain(2)
        main.openWallet()
        idleUntil { main.shown("1200") }
        val wallet = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as WalletFragment
        // Same owner and factory as the fragment uses, so the provider returns the fragment's own
        // AuthViewModel, and updating it changes what the fragment shows.
        val vm = ViewModelProvider(wallet, AwaazViewModelFactory(main.application))[AuthViewModel::class.java]
        // 12000 is over the 10000 goal, so WITHDRAW now opens the request form instead of the
        // not-eligible message.
        vm.updateProfile(vm.authState.value.userProfile!!.copy(points = 12000))
        idleUntil { main.shown("12000") }
        main.click("WITHDRAW")
        // JazzCash starts selected. After switching the region to India, UPI is selected and
        // JazzCash has no node at all.
        assertEquals(true, main.selected("JazzCash"))
        main.click("INDIA \ud83c\uddee\ud83c\uddf3")
        assertEquals(true to null, main.selected("UPI") to main.node("JazzCash"))
        main.click("Paytm")
        // Choosing Paytm moves the selection off UPI.
        assertEquals(false to true, main.selected("UPI") to main.selected("Paytm"))

        main.type("Account / phone number", "user@upi")
        main.type("Account holder name", "Test User")
        // The amount is still empty, so submit must show the validation message and no success
        // toast.
        main.click("SUBMIT REQUEST")
        assertTrue(main.shown("Enter the amount, the account number and the account name."))
        assertNotEquals(success, ShadowToast.getTextOfLatestToast())

        // 10000 equals the goal and is below the 12000 balance. After success, the form is gone.
        main.type("Amount (points)", "10000")
        main.click("SUBMIT REQUEST")
        idleUntil { ShadowToast.getTextOfLatestToast() == success }
        assertFalse(main.shown("SUBMIT REQUEST"))
    }
}
