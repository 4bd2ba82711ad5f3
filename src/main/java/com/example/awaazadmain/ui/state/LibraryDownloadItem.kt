package com.example.awaazadmain.ui.state

import com.example.awaazadmain.data.model.AudioContent

/**
 * UI model for a library download row.
 * It contains the raw AudioContent alongside its current download state.
 */
data class LibraryDownloadItem(
    val audioContent: AudioContent,
    val progress: Int,
    val isDownloading: Boolean,
    val isCompleted: Boolean,
    val statusLabel: String? = null
)
