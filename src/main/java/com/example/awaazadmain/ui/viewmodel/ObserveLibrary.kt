/*
 * Keeps the library UI state in step with a user's favorites and playlists. The favorite ids and
 * the repository's playlist stream are combined. Through collectLatest, each combined emission
 * cancels any earlier pass, looks up the favorite items by id and writes saved content plus
 * playlist summaries into the state.
 */
package com.example.awaazadmain.ui.viewmodel

import android.util.Log
import com.example.awaazadmain.ui.state.PlaylistInfo
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

internal suspend fun LibraryViewModel.observeLibrary(userId: String?) {
    val safeUserId = userId ?: ""
    // A null or empty id clears saved content and playlists and stops loading without subscribing
    // to anything.
    if (safeUserId.isEmpty()) {
        _libraryState.update { 
            it.copy(isLoading = false, savedContent = emptyList(), playlists = emptyList())
        }
        return
    }

    try {
        // Favorites are re-read each time the refresh trigger emits. combine produces nothing
        // until this flow and the playlists stream have each emitted once.
        val favoritesFlow = _refreshTrigger.map {
            favoritesManager.getFavorites()
        }

        combine(
            favoritesFlow,
            contentRepository.getUserPlaylists(safeUserId)
        ) { favIdsSet, playlists ->
            Triple(playlists, favIdsSet, System.currentTimeMillis())
        }.collectLatest { (playlists, favIdsSet) ->
            _libraryState.update { it.copy(isLoading = true) }
            
            val favIds = favIdsSet.toList()
            
            // With no favorites the lookup is skipped. Otherwise only the first emission of the id
            // lookup is used, and an empty or failed lookup gives an empty list.
            val favoritesList = if (favIds.isEmpty()) {
                emptyList()
            } else {
                try {
                    contentRepository.getContentByIds(favIds).firstOrNull() ?: emptyList()
                } catch (e: Exception) {
                    // A newer pass cancelled this one; it writes the state instead.
                    if (e is kotlinx.coroutines.CancellationException) throw e
                    Log.e("LibraryViewModel", "Error fetching favorites content", e)
                    emptyList()
                }
            }

            Log.d("LibraryViewModel", "Re-syncing state: ${playlists.size} playlists, ${favoritesList.size} favs")
            
            // itemCount counts the playlist's stored ids and treats null as 0, so three ids give
            // 3.
            _libraryState.update { currentState ->
                currentState.copy(
                    savedContent = favoritesList,
                    playlists = playlists.map { playlist ->
                        PlaylistInfo(
                            id = playlist.id,
                            name = playlist.name,
                            itemCount = playlist.contentIds?.size ?: 0,
                            coverUrl = playlist.coverUrl
                        )
                    },
                    isLoading = false
                )
            }
        }
    } catch (e: Exception) {
        // Reaching this point ends observation for good. Loading is cleared and the exception
        // message becomes the error.
        Log.e("LibraryViewModel", "Fatal error in state observation loop", e)
        _libraryState.update { it.copy(isLoading = false, error = e.message) }
    }
}
