/*
 * Holds one user's profile, preferences and points as a serializable value, with every field
 * defaulted.
 */
package com.example.awaazadmain.data.model

import java.io.Serializable

/**
 * Omitting createdAt stamps the construction time, so otherwise equal profiles built at different
 * moments compare unequal.
 */
data class UserProfile(
    val uid: String = "",
    val displayName: String = "",
    val email: String = "",
    val profileImageUrl: String = "",
    val bio: String = "",
    val preferences: Map<String, Boolean> = emptyMap(),
    val favoriteGenres: List<String> = listOf(), // Default empty list
    val isVerified: Boolean = false,
    val referralCode: String = "",
    val points: Int = 0,
    val createdAt: Long = System.currentTimeMillis()
) : Serializable
