package com.example.awaazadmain.data.repository

import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.data.model.Playlist
import kotlinx.coroutines.flow.Flow

/**
 * The catalogue, playlists and downloads the screens show. FirestoreContentRepository is the app's;
 * MockContentRepository serves a fixed in-memory catalogue.
 */
interface ContentRepository {
    /**
     * Unlike getPaginatedContent, this and the other Flow reads take no limit or cursor and return
     * whole lists.
     */
    fun getAllContent(): Flow<List<AudioContent>>

    /**
     * One page of the feed: narrowed to types when given, continuing after the item lastId, with
     * items matching interests first.
     */
    suspend fun getPaginatedContent(
        limit: Long,
        lastId: String? = null,
        types: List<String>? = null,
        interests: List<String>? = null
    ): List<AudioContent>

    fun getContentById(id: String): Flow<AudioContent?>
    fun getContentByIds(ids: List<String>): Flow<List<AudioContent>>
    fun getContentByType(types: List<String>): Flow<List<AudioContent>>
    fun getContentByGenre(genre: String): Flow<List<AudioContent>>
    fun searchContent(query: String): Flow<List<AudioContent>>
    fun getTrendingContent(): Flow<List<AudioContent>>
    fun getNewReleases(): Flow<List<AudioContent>>
    fun getRecommendedContent(interests: List<String>?): Flow<List<AudioContent>>
    /**
     * Plays, playlist and download changes report success as a Flow<Boolean>, not a suspend
     * Result. createPlaylist instead emits a String or null.
     */
    fun incrementPlays(audioId: String): Flow<Boolean>

    fun getUserPlaylists(userId: String): Flow<List<Playlist>>
    fun getPlaylistById(playlistId: String): Flow<Playlist?>
    fun createPlaylist(playlist: Playlist): Flow<String?>
    fun addTrackToPlaylist(playlistId: String, audioId: String): Flow<Boolean>
    fun removeTrackFromPlaylist(playlistId: String, audioId: String): Flow<Boolean>
    fun deletePlaylist(playlistId: String): Flow<Boolean>

    fun getDownloadedContent(): Flow<List<AudioContent>>
    fun deleteDownload(audioId: String): Flow<Boolean>
}
