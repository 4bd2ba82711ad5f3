/*
 * MockContentRepository serves a fixed list of AudioContent held in a companion object, so every
 * instance shares the same items. Most queries filter, sort or slice that list and wrap the result
 * in flowOf, which emits one value and completes. getPaginatedContent is a suspend call that
 * returns the list directly and pages with an id cursor. The playlist, download and play-count
 * methods keep no state and return constant results.
 */
package com.example.awaazadmain.data.repository

import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.data.model.Playlist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class MockContentRepository : ContentRepository {

    companion object {
        /**
         * Timestamps are computed once, when the companion object initializes, and each entry is
         * 1,000,000 ms older than the one before it. Sorting by timestamp therefore reproduces
         * declaration order. Genre is not passed, so every item has AudioContent's default genre.
         */
        private val mockContent: List<AudioContent> = listOf(
            // ---- Music ----
            AudioContent("mu_001", "Ram Siya Ram", "Sachet Tandon, Parampara Tandon", type = "music", coverUrl = "https://m.media-amazon.com/images/I/71s8L5A2D2L._SX450_.jpg", audioUrls = listOf("https://www.soundhelix.com/examples/mp3/SoundHelix-Song-11.mp3"), duration = "04:15", timestamp = System.currentTimeMillis() - 1000000),
            AudioContent("mu_002", "Kaun Tujhe", "Palak Muchhal", type = "music", coverUrl = "https://images-na.ssl-images-amazon.com/images/S/compressed.photo.goodreads.com/books/1655988385i/40121378.jpg", audioUrls = listOf("https://www.soundhelix.com/examples/mp3/SoundHelix-Song-12.mp3"), duration = "03:48", timestamp = System.currentTimeMillis() - 2000000),
            AudioContent("mu_003", "After Hours", "The Weeknd", type = "music", coverUrl = "https://m.media-amazon.com/images/I/71V2p9GkE+L._SX450_.jpg", audioUrls = listOf("https://www.soundhelix.com/examples/mp3/SoundHelix-Song-10.mp3"), duration = "06:02", timestamp = System.currentTimeMillis() - 3000000),
            
            // ---- Audiobooks ----
            AudioContent("ab_001", "The Midnight Library", "Matt Haig", type = "audiobook", coverUrl = "https://images-na.ssl-images-amazon.com/images/S/compressed.photo.goodreads.com/books/1602193730i/52578297.jpg", audioUrls = listOf("https://www.soundhelix.com/examples/mp3/SoundHelix-Song-1.mp3"), duration = "08:52:14", timestamp = System.currentTimeMillis() - 4000000),
            AudioContent("ab_002", "Atomic Habits", "James Clear", type = "audiobook", coverUrl = "https://m.media-amazon.com/images/I/91bYsX41DVL._AC_UF1000,1000_QL80_.jpg", audioUrls = listOf("https://www.soundhelix.com/examples/mp3/SoundHelix-Song-2.mp3"), duration = "05:12:00", timestamp = System.currentTimeMillis() - 5000000),
            
            // ---- Podcasts ----
            AudioContent("pc_001", "The Joe Rogan Experience", "Joe Rogan", type = "podcast", coverUrl = "https://m.media-amazon.com/images/M/MV45NTM5NjE5XkEyXkFqcGdeQXVyMTEyNjg4Mzgz._V1_.jpg", audioUrls = listOf("https://www.soundhelix.com/examples/mp3/SoundHelix-Song-12.mp3"), duration = "02:45:00", timestamp = System.currentTimeMillis() - 6000000),

            // ---- More Music ----
            AudioContent("mu_004", "Perfect", "Ed Sheeran", type = "music", coverUrl = "https://i1.sndcdn.com/artworks-000295191242-at5v8j-t500x500.jpg", audioUrls = listOf("https://www.soundhelix.com/examples/mp3/SoundHelix-Song-3.mp3"), duration = "04:23", timestamp = System.currentTimeMillis() - 7000000)
        )
    }

    override fun getAllContent(): Flow<List<AudioContent>> {
        return flowOf(mockContent)
    }

    /**
     * The interests argument is ignored. For example, with types ["audiobook"] the filtered list
     * is [ab_001, ab_002], and a lastId of "ab_001" is found at index 0, so paging starts at 1 and
     * returns [ab_002]. A lastId not in the filtered list restarts from 0 and repeats the first
     * page. If limit.toInt() turns out negative, take throws IllegalArgumentException.
     */
    override suspend fun getPaginatedContent(limit: Long, lastId: String?, types: List<String>?, interests: List<String>?): List<AudioContent> {
        // A null or empty types list means no filtering.
        val filtered = if (!types.isNullOrEmpty()) {
            mockContent.filter { it.type in types }
        } else {
            mockContent
        }

        val startIndex = if (lastId != null) {
            val index = filtered.indexOfFirst { it.id == lastId }
            if (index != -1) index + 1 else 0
        } else {
            0
        }

        // Dropping past the end yields an empty list, which ends the paging.
        return filtered.drop(startIndex).take(limit.toInt())
    }

    /**
     * No play count is kept, so this always emits true.
     */
    override fun incrementPlays(audioId: String): Flow<Boolean> {
        return flowOf(true)
    }

    /**
     * It emits null when no item has that id.
     */
    override fun getContentById(id: String): Flow<AudioContent?> {
        return flowOf(mockContent.find { it.id == id })
    }

    /**
     * Results follow the stored order, not the order of ids, and a repeated id does not repeat an
     * item.
     */
    override fun getContentByIds(ids: List<String>): Flow<List<AudioContent>> {
        return flowOf(mockContent.filter { it.id in ids })
    }

    /**
     * Unlike getPaginatedContent, an empty types list here matches nothing.
     */
    override fun getContentByType(types: List<String>): Flow<List<AudioContent>> {
        return flowOf(mockContent.filter { it.type in types })
    }

    /**
     * An empty query matches every item, because contains("") is true.
     */
    override fun searchContent(query: String): Flow<List<AudioContent>> {
        return flowOf(mockContent.filter {
            it.title.contains(query, ignoreCase = true) || it.author.contains(query, ignoreCase = true)
        })
    }

    /**
     * The list holds seven items, so take(6) drops the oldest one, mu_004.
     */
    override fun getNewReleases(): Flow<List<AudioContent>> {
        return flowOf(mockContent.sortedByDescending { it.timestamp }.take(6))
    }

    override fun getTrendingContent(): Flow<List<AudioContent>> {
        // shuffled() gives a new random order on each call.
        return flowOf(mockContent.shuffled().take(6))
    }

    /**
     * The interests argument is ignored, and the result is always the first six items in
     * declaration order.
     */
    override fun getRecommendedContent(interests: List<String>?): Flow<List<AudioContent>> {
        return flowOf(mockContent.take(6))
    }

    override fun getContentByGenre(genre: String): Flow<List<AudioContent>> {
        // Lowercasing both sides makes the comparison ignore case.
        return flowOf(mockContent.filter { it.genre.lowercase() == genre.lowercase() })
    }

    /**
     * The playlist writes below report failure with null or false, except deletePlaylist, which
     * reports true.
     */
    override fun getUserPlaylists(userId: String): Flow<List<Playlist>> {
        return flowOf(emptyList())
    }

    override fun getPlaylistById(playlistId: String): Flow<Playlist?> {
        return flowOf(null)
    }

    override fun createPlaylist(playlist: Playlist): Flow<String?> {
        return flowOf(null)
    }

    override fun addTrackToPlaylist(playlistId: String, audioId: String): Flow<Boolean> {
        return flowOf(false)
    }

    override fun removeTrackFromPlaylist(playlistId: String, audioId: String): Flow<Boolean> {
        return flowOf(false)
    }

    override fun deletePlaylist(playlistId: String): Flow<Boolean> {
        return flowOf(true)
    }

    override fun getDownloadedContent(): Flow<List<AudioContent>> {
        return flowOf(emptyList())
    }

    /**
     * There are no downloads to delete, so this reports false.
     */
    override fun deleteDownload(audioId: String): Flow<Boolean> {
        return flowOf(false)
    }
}
