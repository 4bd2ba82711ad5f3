/*
 * Immutable snapshot of the home screen: loading and cache flags, a hero item, the last-played
 * item with its position and duration in milliseconds, several content lists, the selected tab, an
 * error message and pagination flags.
 */
package com.example.awaazadmain.ui.state

import com.example.awaazadmain.data.model.AudioContent

/**
 * Every default gives an empty, idle screen on the DISCOVER tab.
 */
data class HomeScreenState(
    val isLoading: Boolean = false,
    val isFromCache: Boolean = false,
    // Bento hero layout
    val heroBento: AudioContent? = null,
    val lastPlayedContent: AudioContent? = null,
    val lastPlayedPositionMs: Long = 0L,
    val lastPlayedDurationMs: Long = 0L,
    val trendingContent: List<AudioContent> = emptyList(),
    val newReleases: List<AudioContent> = emptyList(),
    val recommendedContent: List<AudioContent> = emptyList(),
    val allContent: List<AudioContent> = emptyList(),
    // Tab selection
    val selectedTab: ContentTab = ContentTab.DISCOVER,
    val error: String? = null,
    val isLoadMoreLoading: Boolean = false,
    val isPaginationEnd: Boolean = false
)
