/*
 * Immutable library screen state: loading and error status, saved and downloaded audio lists and
 * playlists, with defaults that give an empty, idle screen.
 */
package com.example.awaazadmain.ui.state

import com.example.awaazadmain.data.model.AudioContent

data class LibraryScreenState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val savedContent: List<AudioContent> = emptyList(),
    val downloadedContent: List<AudioContent> = emptyList(),
    val playlists: List<PlaylistInfo> = emptyList()
)
