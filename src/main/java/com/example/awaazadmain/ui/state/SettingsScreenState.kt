/*
 * Holds the settings screen's user profile and preference values as one immutable value.
 */
package com.example.awaazadmain.ui.state

/**
 * Defaults are a dark theme with offline mode off and the other toggles on.
 */
data class SettingsScreenState(
    val userName: String = "User",
    val userEmail: String = "",
    val theme: String = "dark",
    val autoPlayNext: Boolean = true,
    val downloadOnWifi: Boolean = true,
    val offlineMode: Boolean = false,
    val notificationsEnabled: Boolean = true,
    val appVersion: String = "1.0.0"
)
