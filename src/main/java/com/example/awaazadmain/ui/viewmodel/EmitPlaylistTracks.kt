/*
 * Forwards a playlist's tracks to a flow collector by looking up the playlist's content ids in the
 * content repository.
 */
package com.example.awaazadmain.ui.viewmodel

import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.data.model.Playlist
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal suspend fun LibraryViewModel.emitPlaylistTracks(collector: FlowCollector<List<AudioContent>>, playlist: Playlist?) {
    val contentIds = playlist?.contentIds ?: emptyList()
    // A null playlist, or one with no ids, emits a single empty list and does not query the
    // repository.
    val flow = if (contentIds.isEmpty()) flowOf(emptyList()) else contentRepository.getContentByIds(contentIds)
    collector.emitAll(flow)
}
