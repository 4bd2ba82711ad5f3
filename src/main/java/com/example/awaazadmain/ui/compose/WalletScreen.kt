/*
 * Draws the wallet entirely from its parameters and reports every action through callbacks, so the
 * caller owns the balance, code and request list. Its only local state is which dialog is open:
 * Withdraw opens either the ineligible notice or the input form, depending on balance against
 * goalPoints. Submitting the form calls onWithdraw and closes the dialog. WalletCard gives every
 * section the same rounded surface, and WithdrawalInputContent keeps its own field state and
 * checks it before submitting. Colours switch between dark and light resources through
 * isSystemInDarkTheme.
 */
package com.example.awaazadmain.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.example.awaazadmain.data.model.WithdrawalRequest
import com.example.awaazadmain.ui.theme.AwaazDesignSystem

/**
 * The referral wallet: balance and progress towards [goalPoints], the referral code, the withdrawal
 * dialog (not eligible under the goal, else the cash-out form) and the list of requests.
 */
@Composable
fun WalletScreen(
    balance: Int,
    referralCode: String,
    goalPoints: Int,
    withdrawalRequests: List<WithdrawalRequest>,
    onCopyCode: (String) -> Unit,
    onShareCode: (String) -> Unit,
    onWithdraw: (Int, String, String, String) -> Unit,
    onCancelRequest: (String, Int) -> Unit,
    onDeleteRequest: (String) -> Unit,
    onNavigateBack: () -> Unit
) {
    val isDark = isSystemInDarkTheme()
    val themeColor = colorResource(AwaazDesignSystem.Colors.electricTeal)
    val textColor = if (isDark) Color.White else Color.Black
    val secondaryTextColor = colorResource(AwaazDesignSystem.Colors.silverGray)
    val surfaceColor = colorResource(if (isDark) AwaazDesignSystem.Colors.darkGraySurface else AwaazDesignSystem.Colors.crispWhite)
    // Null means no dialog; remember keeps the choice across recompositions but not across a
    // configuration change, since it is not saved state.
    var dialogType by remember { mutableStateOf<WithdrawalDialogType?>(null) }

    Column(
        Modifier
            .fillMaxSize()
            .background(colorResource(if (isDark) AwaazDesignSystem.Colors.obsidianBlack else AwaazDesignSystem.Colors.crispWhite))
            .verticalScroll(rememberScrollState())
            .padding(20.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onNavigateBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = textColor)
            }
            Text("MY WALLET", color = textColor, fontSize = 20.sp, fontWeight = FontWeight.Black)
        }
        Spacer(Modifier.height(16.dp))

        WalletCard(surfaceColor) {
            Text("BALANCE", color = secondaryTextColor, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            Row(verticalAlignment = Alignment.Bottom) {
                Text("$balance", color = themeColor, fontSize = 40.sp, fontWeight = FontWeight.Black)
                Text(" POINTS", color = secondaryTextColor, fontSize = 14.sp, modifier = Modifier.padding(bottom = 8.dp))
            }
            LinearProgressIndicator(
                progress = { (balance.toFloat() / goalPoints).coerceIn(0f, 1f) },
                modifier = Modifier.fillMaxWidth(),
                color = themeColor
            )
            Spacer(Modifier.height(8.dp))
            // For example balance 250 and goal 1000 reads "750 points away from your 1000 point
            // goal"; at 1000 or more the goal-reached line shows.
            Text(
                if (balance < goalPoints) "${goalPoints - balance} points away from your $goalPoints point goal"
                else "Goal reached! You can cash out now.",
                color = secondaryTextColor,
                fontSize = 12.sp
            )
            Spacer(Modifier.height(12.dp))
            Button(
                onClick = { dialogType = if (balance < goalPoints) WithdrawalDialogType.INELIGIBLE else WithdrawalDialogType.INPUT },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = themeColor, contentColor = Color.Black)
            ) {
                Text("WITHDRAW", fontWeight = FontWeight.Black)
            }
        }
        Spacer(Modifier.height(16.dp))

        WalletCard(surfaceColor) {
            Text("YOUR REFERRAL CODE", color = secondaryTextColor, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            Text(referralCode, color = textColor, fontSize = 24.sp, fontWeight = FontWeight.Black, letterSpacing = 2.sp)
            Text("Friends who sign up with your code earn you points.", color = secondaryTextColor, fontSize = 12.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The code itself is handed to the caller; copying and sharing are done there.
                OutlinedButton(onClick = { onCopyCode(referralCode) }) { Text("COPY", color = themeColor) }
                OutlinedButton(onClick = { onShareCode(referralCode) }) { Text("SHARE", color = themeColor) }
            }
        }
        Spacer(Modifier.height(16.dp))

        Text("WITHDRAWAL HISTORY", color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Black)
        // The empty notice is the only row drawn then, since the forEach below has nothing to
        // draw.
        if (withdrawalRequests.isEmpty()) {
            Text("No withdrawal requests yet.", color = secondaryTextColor, fontSize = 12.sp)
        }
        withdrawalRequests.forEach { request ->
            Spacer(Modifier.height(8.dp))
            WalletCard(surfaceColor) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text("${request.amount} points · ${request.paymentMethod}", color = textColor, fontWeight = FontWeight.Bold)
                        Text("${request.accountName} · ${request.accountNumber}", color = secondaryTextColor, fontSize = 12.sp)
                        // The status is shown uppercased but compared case-sensitively with
                        // "Pending", here and in the button choice below.
                        Text(request.status.uppercase(), color = if (request.status == "Pending") themeColor else secondaryTextColor, fontSize = 11.sp, fontWeight = FontWeight.Black)
                    }
                    // A pending request is cancelled (its points come back); a settled one can be removed.
                    if (request.status == "Pending") {
                        TextButton(onClick = { onCancelRequest(request.id, request.amount) }) { Text("CANCEL", color = themeColor) }
                    } else {
                        TextButton(onClick = { onDeleteRequest(request.id) }) { Text("DELETE", color = secondaryTextColor) }
                    }
                }
            }
        }
    }

    // Drawn after the Column and only while dialogType is set; tapping outside or pressing Back
    // sets it to null through onDismissRequest.
    dialogType?.let { type ->
        Dialog(onDismissRequest = { dialogType = null }) {
            Column(
                Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(surfaceColor)
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                when (type) {
                    WithdrawalDialogType.INELIGIBLE -> {
                        Text("NOT ELIGIBLE YET", color = themeColor, fontSize = 18.sp, fontWeight = FontWeight.Black)
                        Spacer(Modifier.height(8.dp))
                        // Reached only when balance was under the goal at tap time, so the "more"
                        // figure is positive, e.g. 1000 - 250 = 750.
                        Text(
                            "You need $goalPoints points to cash out. Earn ${goalPoints - balance} more by inviting friends.",
                            color = secondaryTextColor
                        )
                        Spacer(Modifier.height(12.dp))
                        Button(onClick = { dialogType = null }) { Text("GOT IT") }
                    }
                    // The form's own state is discarded when the dialog closes, so reopening
                    // starts with empty fields.
                    WithdrawalDialogType.INPUT -> WithdrawalInputContent(
                        balance, themeColor, isDark, textColor, secondaryTextColor,
                        onSubmit = { amount, method, number, name ->
                            onWithdraw(amount, method, number, name)
                            dialogType = null
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun WalletCard(color: Color, content: @Composable () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(color)
            .padding(16.dp)
    ) {
        Column { content() }
    }
}

/** The cash-out form: region and method, amount, account number and name. */
@Composable
private fun WithdrawalInputContent(
    balance: Int,
    themeColor: Color,
    isDark: Boolean,
    textColor: Color,
    secondaryTextColor: Color,
    onSubmit: (Int, String, String, String) -> Unit
) {
    // Method lists per region; "Bank Transfer" appears in both.
    val pkMethods = listOf("JazzCash", "Easypaisa", "Bank Transfer")
    val inMethods = listOf("UPI", "Paytm", "Bank Transfer")
    // Held as MutableState objects rather than delegated properties so they can be handed to
    // WithdrawalRegionSelector, which receives both and both lists.
    val selectedRegion = remember { mutableStateOf("PAKISTAN") }
    // Starts on the first method of the default region's list.
    val selectedMethod = remember { mutableStateOf(pkMethods[0]) }
    var amount by remember { mutableStateOf("") }
    var number by remember { mutableStateOf("") }
    var name by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    val fieldColors = OutlinedTextFieldDefaults.colors(focusedTextColor = textColor, unfocusedTextColor = textColor)

    WithdrawalRegionSelector(themeColor, isDark, selectedRegion, pkMethods, selectedMethod, secondaryTextColor, inMethods)()
    Spacer(Modifier.height(12.dp))
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        (if (selectedRegion.value == "INDIA") inMethods else pkMethods).forEach { method ->
            val selected = method == selectedMethod.value
            Box(
                Modifier
                    .clip(RoundedCornerShape(14.dp))
                    .background(if (selected) themeColor else Color.Transparent)
                    .selectable(selected = selected, onClick = { selectedMethod.value = method })
                    .padding(horizontal = 10.dp, vertical = 6.dp)
            ) {
                Text(method, color = if (selected) Color.Black else secondaryTextColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
    Spacer(Modifier.height(8.dp))
    Text("Available: $balance points", color = secondaryTextColor, fontSize = 12.sp)
    OutlinedTextField(
        value = amount,
        onValueChange = { amount = it },
        label = { Text("Amount (points)") },
        singleLine = true,
        colors = fieldColors,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
    )
    OutlinedTextField(value = number, onValueChange = { number = it }, label = { Text("Account / phone number") }, singleLine = true, colors = fieldColors)
    OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text("Account holder name") }, singleLine = true, colors = fieldColors)
    // The message stays until a later submit succeeds; editing the fields does not clear it.
    error?.let { Text(it, color = Color(0xFFFF5252), fontSize = 12.sp) }
    Spacer(Modifier.height(12.dp))
    Button(
        onClick = {
            val points = amount.trim().toIntOrNull()
            if (points == null || points <= 0 || number.isBlank() || name.isBlank()) {
                error = "Enter the amount, the account number and the account name."
            } else {
                // Number and name are trimmed before they reach the caller; closing the dialog is
                // left to onSubmit in WalletScreen.
                onSubmit(points, selectedMethod.value, number.trim(), name.trim())
            }
        },
        colors = ButtonDefaults.buttonColors(containerColor = themeColor, contentColor = Color.Black)
    ) {
        Text("SUBMIT REQUEST", fontWeight = FontWeight.Black)
    }
}
