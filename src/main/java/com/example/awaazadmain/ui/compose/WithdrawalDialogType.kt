package com.example.awaazadmain.ui.compose

/** Which content to render inside the withdrawal dialog */
enum class WithdrawalDialogType {
    INELIGIBLE,   // "Not eligible yet" screen
    INPUT         // Amount input screen
}
