/*
 * Describes a playlist by id, name and item count, with an optional cover URL.
 */
package com.example.awaazadmain.ui.state

data class PlaylistInfo(
    val id: String,
    val name: String,
    val itemCount: Int,
    val coverUrl: String? = null
)
