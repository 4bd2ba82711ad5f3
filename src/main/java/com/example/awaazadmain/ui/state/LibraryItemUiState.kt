/*
 * Flat display row for one library item, carrying progress, completion and an integer state.
 */
package com.example.awaazadmain.ui.state

data class LibraryItemUiState(
    val id: String,
    val title: String,
    val artist: String,
    val coverUrl: String,
    val progress: Int,
    val isCompleted: Boolean,
    val state: Int
)
