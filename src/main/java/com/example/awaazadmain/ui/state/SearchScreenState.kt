/*
 * Holds the search screen's UI state as one immutable value, covering query, result lists, paging
 * flags, filter and suggestions.
 */
package com.example.awaazadmain.ui.state

import com.example.awaazadmain.data.model.AudioContent

/**
 * Every field has a default, so SearchScreenState() starts in discover mode with an empty query,
 * empty lists and no error.
 */
data class SearchScreenState(
    val searchQuery: String = "",
    val isSearching: Boolean = false,
    val searchResults: List<AudioContent> = emptyList(),
    val allAudios: List<AudioContent> = emptyList(),
    val error: String? = null,
    val recentSearches: List<String> = emptyList(),
    val isDiscoverMode: Boolean = true,
    val isLoadMoreLoading: Boolean = false,
    val isPaginationEnd: Boolean = false,
    val selectedCategory: String? = null,   // Track active filter
    val spellingCorrection: String? = null,
    val trendingSearches: List<AudioContent> = emptyList(),

    )
