/*
 * Pairs one audio track with its download percentage and an integer state.
 */
package com.example.awaazadmain.ui.state

import com.example.awaazadmain.data.model.AudioContent

data class OfflineTrackUiModel(
    val track: AudioContent,
    val downloadPercentage: Int,
    val state: Int
)
