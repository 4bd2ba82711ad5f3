package com.example.awaazadmain.ui.compose

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.example.awaazadmain.data.repository.MockAuthRepository
import com.example.awaazadmain.ui.viewmodel.AuthViewModel
import com.example.awaazadmain.ui.viewmodel.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WalletScreenTest {
    private val vm = AuthViewModel(MockAuthRepository())
    private val submitted = mutableListOf<List<Any>>()
    private lateinit var activity: ComponentActivity

    /**
     * Signs in, then shows the screen wired to the view model as WalletFragment wires it (its hosts
     * need di/AwaazViewModelFactory, which is not in the build yet).
     */
    private fun launch() {
        vm.loginWithEmail("a@b.co", "secret")
        idleUntil { vm.authState.value.userProfile != null }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val state by vm.authState.collectAsState()
            val requests by vm.withdrawalRequests.collectAsState()
            WalletScreen(state.userProfile?.points ?: 0, state.userProfile?.referralCode ?: "", 10000, requests, {}, {},
                onWithdraw = { amount, method, number, name ->
                    vm.withdrawPoints(amount, method, number, name) { submitted += listOf(amount, method, number, name) }
                },
                onCancelRequest = { _, _ -> }, onDeleteRequest = {}, onNavigateBack = {})
        }
    }

    /** Merged semantics nodes of the activity's and the open dialog's compose roots. */
    private fun nodes(): List<SemanticsNode> {
        ShadowLooper.idleMainLooper()
        fun roots(v: View): List<RootForTest> =
            if (v is RootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        val windows = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        return windows.flatMap(::roots).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    private fun node(text: String) = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    private fun shown(text: String) = node(text) != null
    private fun click(text: String) = node(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
    private fun type(label: String, value: String) = node(label)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    private fun selected(text: String) = node(text)!!.config.getOrNull(SemanticsProperties.Selected)

    @Test
    fun balanceAndCodeShowAndUnderTheGoalTheDialogSaysNotEligible() {
        launch()
        assertTrue(shown("1200") && shown("REF-MOCK") && shown("8800 points away from your 10000 point goal"))
        click("WITHDRAW")
        assertTrue(shown("NOT ELIGIBLE YET"))
        assertFalse(shown("SUBMIT REQUEST"))
    }

    @Test
    fun overTheGoalTheFormSwitchesRegionAndMethodAndSubmitsOnlyAFilledForm() {
        launch()
        vm.updateProfile(vm.authState.value.userProfile!!.copy(points = 12000))
        idleUntil { shown("12000") }
        click("WITHDRAW")
        assertEquals(true, selected("JazzCash"))
        click("INDIA \ud83c\uddee\ud83c\uddf3")
        assertEquals(true to null, selected("UPI") to node("JazzCash"))
        click("Paytm")
        assertEquals(false to true, selected("UPI") to selected("Paytm"))

        type("Account / phone number", "user@upi")
        type("Account holder name", "Test User")
        click("SUBMIT REQUEST")
        assertTrue(shown("Enter the amount, the account number and the account name."))
        assertEquals(emptyList<Any>(), submitted)

        type("Amount (points)", "10000")
        click("SUBMIT REQUEST")
        idleUntil { submitted.isNotEmpty() }
        assertEquals(listOf(listOf(10000, "Paytm", "user@upi", "Test User")), submitted)
        assertFalse(shown("SUBMIT REQUEST"))
    }
}
