/*
 * Serializable playlist holding an owner id and content ids; timestamp defaults to the object's
 * creation time.
 */
package com.example.awaazadmain.data.model

import java.io.Serializable

data class Playlist(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val ownerId: String = "",
    val contentIds: List<String> = emptyList(),
    val coverUrl: String = "",
    val timestamp: Long = System.currentTimeMillis()
) : Serializable
