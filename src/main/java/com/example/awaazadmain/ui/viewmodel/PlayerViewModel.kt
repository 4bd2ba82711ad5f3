/*
 * Connects the player screen to a Media3 MediaController bound to PlaybackService and publishes
 * two StateFlows for the UI: the screen state and the queue. The controller connects
 * asynchronously from init, and a playlist requested before then is stored and replayed once it
 * connects. Player listener callbacks, a one-second polling loop and download manager callbacks
 * all end in updatePlayerStateFromController or updateDownloadStateForCurrentContent, which
 * replace the state with a copy. Content with several audio URLs becomes one media item per URL
 * with media id "<contentId>_<part>". That id is also used as the saved-position key, the cache
 * key and the download index id, and the content id is recovered by splitting on the underscore.
 */
package com.example.awaazadmain.ui.viewmodel

import android.app.Application
import android.content.ComponentName
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import com.example.awaazadmain.data.cache.CacheManager
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.data.repository.AuthRepository
import com.example.awaazadmain.data.repository.ContentRepository
import com.example.awaazadmain.di.ServiceLocator
import com.example.awaazadmain.ui.service.PlaybackService
import com.example.awaazadmain.ui.state.PlayerScreenState
import com.example.awaazadmain.ui.state.RepeatMode
import com.example.awaazadmain.utils.FavoritesManager
import com.example.awaazadmain.utils.PrefsManager
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * When prefs is not passed, it comes from ServiceLocator; it stores per-item playback positions,
 * last-listened details and genre interest.
 */
class PlayerViewModel(
    application: Application,
    private val contentRepository: ContentRepository,
    private val favoritesManager: FavoritesManager,
    private val authRepository: AuthRepository,
    private val prefs: PrefsManager = ServiceLocator.getPrefsManager(application)
) : AndroidViewModel(application) {

    /**
     * Every update replaces the whole value with copy() of the current value, so fields not named
     * in a copy keep their previous values.
     */
    private val _playerState = MutableStateFlow(PlayerScreenState())
    val playerState: StateFlow<PlayerScreenState> = _playerState.asStateFlow()

    /**
     * Rebuilt in full from the controller's media items on every state refresh.
     */
    private val _queue = MutableStateFlow<List<QueueItem>>(emptyList())
    val queue: StateFlow<List<QueueItem>> = _queue.asStateFlow()

    /**
     * Null until the connection future completes, so every public control is a no-op until then
     * because of the ?. calls.
     */
    private var mediaController: MediaController? = null
    /**
     * Holds only the most recent request made while disconnected, because each new call overwrites
     * it.
     */
    private var pendingContent: AudioContent? = null
    private var pendingPlaylist: List<AudioContent> = emptyList()

    /**
     * Used here only for status lookups and listener callbacks; starting and removing downloads
     * goes through ServiceLocator's manager in toggleDownload.
     */
    private val downloadManager = CacheManager.getDownloadManager(application)
    /**
     * Any download change triggers a recompute for the current content, even when the changed
     * download belongs to other content.
     */
    private val downloadListener = object : DownloadManager.Listener {
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            updateDownloadStateForCurrentContent()
        }
        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            updateDownloadStateForCurrentContent()
        }
    }

    /**
     * Kept as a field so onCleared can release it whether or not the connection ever completed.
     */
    private val controllerFuture: ListenableFuture<MediaController>

    init {
        val sessionToken = SessionToken(application, ComponentName(application, PlaybackService::class.java))
        controllerFuture = MediaController.Builder(application, sessionToken).buildAsync()
        
        // With directExecutor the callback runs on whichever thread completes the future. State is
        // synced from the controller before mediaController is assigned, so the UI is filled as
        // soon as connection finishes.
        controllerFuture.addListener({
            try {
                val controller = controllerFuture.get()
                controller.addListener(playerListener)
                updatePlayerStateFromController(controller)
                mediaController = controller
                
                // If something was loaded before the controller was ready, sync it now
                pendingContent?.let {
                    // A multi-part id such as "abc_2" yields "abc"; with no current item,
                    // currentId is null and the pending playlist is always loaded.
                    val currentId = controller.currentMediaItem?.mediaId?.split("_")?.get(0)
                    // If the controller is already playing the requested content, the pending
                    // playlist is dropped so that playback is not restarted.
                    if (currentId != it.id) {
                        // pendingContent was taken from pendingPlaylist, so indexOf finds it; with
                        // duplicate entries it returns the first match.
                        loadPlaylist(pendingPlaylist, pendingPlaylist.indexOf(it))
                    }
                    pendingContent = null
                }
            } catch (e: Exception) {
                Log.e("PlayerViewModel", "Error connecting to MediaController", e)
            }
        }, MoreExecutors.directExecutor())
        
        // Removed again in onCleared.
        downloadManager.addListener(downloadListener)
        startProgressTracker()
    }

    fun setPlaybackSpeed(speed: Float) {
        mediaController?.setPlaybackSpeed(speed)
        _playerState.value = _playerState.value.copy(playbackSpeed = speed)
    }

    fun setSleepTimer(minutes: Int) {
        // For example, 15 minutes gives now + 900000 ms. Zero or a negative value clears the
        // timer. The timer is only checked by the polling loop, so it fires up to about a second
        // late.
        val endTime = if (minutes > 0) System.currentTimeMillis() + (minutes * 60 * 1000) else null
        _playerState.value = _playerState.value.copy(sleepTimerToEndTime = endTime)
    }

    /**
     * Runs in viewModelScope, so the endless loop is cancelled when the ViewModel is cleared.
     */
    private fun startProgressTracker() {
        viewModelScope.launch {
            // Starting at 0 makes the first save happen on the first tick while playing; after
            // that, saves come at least 10 seconds apart.
            var lastSaveTime = 0L
            while (true) {
                mediaController?.let { controller ->
                    updatePlayerStateFromController(controller)
                    
                    // --- Periodically save position & last listened (every 10s) ---
                    if (controller.isPlaying && System.currentTimeMillis() - lastSaveTime > 10000) {
                        val content = _playerState.value.currentContent
                        if (content != null) {
                            val trackIndex = controller.currentMediaItemIndex
                            // Plain content id for single-URL content, otherwise the id plus the
                            // controller's current media item index.
                            val playId = if (content.audioUrls.size > 1) "${content.id}_$trackIndex" else content.id
                            prefs.savePlaybackPosition(playId, controller.currentPosition)
                            prefs.saveLastListened(
                                content.id, 
                                content.title, 
                                content.author, 
                                content.coverUrl, 
                                controller.duration
                            )
                            lastSaveTime = System.currentTimeMillis()
                        }
                    }

                    // --- Sleep Timer Logic ---
                    val sleepEndTime = _playerState.value.sleepTimerToEndTime
                    // The timer is only checked while a controller exists. stopAndKillService
                    // clears the player and content, and the timer is then cleared so it does not
                    // fire again on the next tick.
                    if (sleepEndTime != null && System.currentTimeMillis() >= sleepEndTime) {
                        stopAndKillService()
                        _playerState.value = _playerState.value.copy(sleepTimerToEndTime = null)
                    }
                }
                // Progress percentages can change without a state change, so they are polled here
                // while a download is active.
                if (_playerState.value.isDownloading) {
                    updateDownloadStateForCurrentContent()
                }
                // One-second tick that sets the resolution of position updates, the sleep timer
                // check and the 10-second save interval.
                delay(1000)
            }
        }
    }

    /**
     * startIndex indexes tracks, not media items; each track expands to one media item per audio
     * URL.
     */
    fun loadPlaylist(tracks: List<AudioContent>, startIndex: Int = 0) {
        // An empty list changes neither the player nor the state.
        if (tracks.isEmpty()) return
        
        val controller = mediaController
        if (controller == null) {
            // Until the controller connects, the playlist and its start track are remembered, and
            // the connect callback replays them through loadPlaylist.
            pendingContent = tracks.getOrNull(startIndex)
            // If startIndex is out of range, pendingContent is null and the connect callback
            // replays nothing.
            pendingPlaylist = tracks
            return
        }

        // Skip reloading if the target track is already loaded and the player isn't idle
        val currentId = controller.currentMediaItem?.mediaId?.split("_")?.get(0)
        val targetContent = tracks.getOrNull(startIndex)
        // Only the start track is compared, so loading a different playlist that starts on the
        // already loaded, non-idle content keeps the old queue.
        if (currentId == targetContent?.id && controller.playbackState != Player.STATE_IDLE) {
            return
        }

        try {
            controller.stop()
            controller.clearMediaItems()
            // For example, A with 1 URL and B with 3 URLs give media ids "A", "B_0", "B_1" and
            // "B_2".
            val mediaItems = tracks.flatMap { track ->
                track.audioUrls.mapIndexed { index, url ->
                    val uniqueMediaId = if (track.audioUrls.size > 1) "${track.id}_$index" else track.id
                    // A part title is the content title plus the singular label and a 1-based
                    // number, such as "<title> - <label> 2".
                    val trackTitle = if (track.audioUrls.size > 1) "${track.title} - ${track.getSingularLabel()} ${index + 1}" else track.title

                    // Chosen only from the URL extension; any other extension leaves the MIME type
                    // null.
                    val mimeType = when {
                        url.endsWith(".mp3", ignoreCase = true) -> "audio/mpeg"
                        url.endsWith(".m4a", ignoreCase = true) -> "audio/mp4"
                        url.endsWith(".wav", ignoreCase = true) -> "audio/wav"
                        else -> null
                    }

                    // Album title carries the parent content title, which
                    // updatePlayerStateFromController prefers when it rebuilds content from
                    // metadata.
                    MediaItem.Builder()
                        .setMediaId(uniqueMediaId).setUri(url).setMimeType(mimeType)
                        .setCustomCacheKey(uniqueMediaId)
                        .setMediaMetadata(
                            MediaMetadata.Builder()
                                .setTitle(trackTitle).setArtist(track.author).setAlbumTitle(track.title)
                                .setGenre(track.type).setArtworkUri(Uri.parse(track.coverUrl))
                                .build()
                        ).build()
                }
            }
            controller.setMediaItems(mediaItems)
            controller.prepare()
            
            // Media index of the first part of the selected track
            var targetMediaIndex = 0
            // Sums the part counts of the earlier tracks. With tracks sized 1 and 3 and startIndex
            // 2, the index is 4.
            for (i in 0 until startIndex) {
                targetMediaIndex += tracks[i].audioUrls.size
            }

            val targetTrack = tracks.getOrNull(startIndex)
            // Multi-part content always resumes from part 0's saved key, because playback starts
            // at its first part.
            val persistId = if (targetTrack != null && targetTrack.audioUrls.size > 1) 
                "${targetTrack.id}_0" 
            else targetTrack?.id ?: ""
            
            // A blank key (no target track) starts at 0 ms.
            val lastPos = if (persistId.isNotBlank()) prefs.getPlaybackPosition(persistId) else 0L
            controller.seekTo(targetMediaIndex, lastPos)
            controller.play()
            
            // Update state immediately to reflect the new playlist
            _playerState.value = _playerState.value.copy(
                currentContent = targetTrack,
                currentTrackIndex = targetMediaIndex,
                isPlaying = true,
                currentPositionMs = lastPos,
                durationMs = 0,
                error = null,
                playlist = tracks
            )
        } catch (e: Exception) {
            // The controller may already be stopped and cleared at this point, and the previous
            // state fields remain apart from error.
            _playerState.value = _playerState.value.copy(error = "Failed to load playlist: ${e.message}")
        }
    }

    fun loadContent(audioContent: AudioContent) {
        // Follows the same skip rule, so reopening content that is already loaded does not restart
        // it.
        loadPlaylist(listOf(audioContent), 0)
    }

    fun playPause() {
        mediaController?.let {
            // The state is not changed here; the listener callbacks refresh it.
            if (it.isPlaying) it.pause() else it.play()
        }
    }

    fun play() {
        mediaController?.play()
    }

    fun pause() {
        mediaController?.pause()
    }

    fun resume() {
        // Only refreshes the state from the controller; it does not start playback.
        mediaController?.let { updatePlayerStateFromController(it) }
    }

    fun skipNext() {
        // Moves between media items, which includes moving between parts of the same content.
        mediaController?.seekToNext()
    }

    fun skipPrevious() {
        // Media3 may restart the current item instead of moving back, depending on the current
        // position.
        mediaController?.seekToPrevious()
    }

    fun seekTo(positionMs: Long) {
        // Seeks within the current media item.
        mediaController?.seekTo(positionMs)
    }
    
    fun seekToTrack(index: Int) {
        mediaController?.let { controller ->
            if (index in 0 until controller.mediaItemCount) {
                controller.seekTo(index, 0L)
                controller.play()
            }
        }
    }

    fun toggleShuffle() {
        val controller = mediaController ?: return
        controller.shuffleModeEnabled = !controller.shuffleModeEnabled
        // The UI flag is read back from the controller after the write.
        _playerState.value = _playerState.value.copy(isShuffling = controller.shuffleModeEnabled)
    }

    fun toggleRepeat() {
        val controller = mediaController ?: return
        // Cycles OFF to ALL to ONE and back to OFF; any unrecognised value goes to OFF.
        val nextMode = when (controller.repeatMode) {
            Player.REPEAT_MODE_OFF -> Player.REPEAT_MODE_ALL
            Player.REPEAT_MODE_ALL -> Player.REPEAT_MODE_ONE
            else -> Player.REPEAT_MODE_OFF
        }
        controller.repeatMode = nextMode
        // Uses the same mapping as the refresh in updatePlayerStateFromController.
        val uiMode = when (nextMode) {
            Player.REPEAT_MODE_ALL -> RepeatMode.ALL
            Player.REPEAT_MODE_ONE -> RepeatMode.ONE
            else -> RepeatMode.NONE
        }
        _playerState.value = _playerState.value.copy(repeatMode = uiMode)
    }

    /**
     * The player is cleared before the custom "ACTION_STOP" command is sent to the session. The
     * state is reset only when a controller exists, and the error and sleep timer fields are left
     * unchanged.
     */
    fun stopAndKillService() {
        mediaController?.apply {
            pause()
            stop()
            clearMediaItems()
            val command = SessionCommand("ACTION_STOP", Bundle.EMPTY)
            sendCustomCommand(command, Bundle.EMPTY)
            _playerState.value = _playerState.value.copy(
                currentContent = null, isPlaying = false, currentPositionMs = 0, durationMs = 0, playlist = emptyList()
            )
        }
    }

    /**
     * Derives the whole screen state and queue from the controller. Listener callbacks, the
     * polling loop, connection and resume all call it, so it runs at least once a second.
     */
    private fun updatePlayerStateFromController(controller: MediaController) {
        val mediaItem = controller.currentMediaItem
        // With no current item, content is cleared only if it was set, and the method returns
        // early, so position, queue and other fields keep their last values.
        val currentContent = if (mediaItem == null) {
            if (_playerState.value.currentContent != null) {
                // Nothing is loaded in the player: clear the current content
                _playerState.value = _playerState.value.copy(currentContent = null, isPlaying = false)
            }
            return
        } else {
            val contentId = mediaItem.mediaId.split("_")[0]
            val existing = _playerState.value.currentContent
            
            // Keeps the full object already held instead of replacing it with metadata.
            if (existing != null && existing.id == contentId) {
                existing
            } else {
                val metadata = mediaItem.mediaMetadata
                // The fallback is stored below, so the next refresh finds a matching id and does
                // not launch another fetch.
                val fallbackContent = AudioContent(
                    id = contentId,
                    title = metadata.albumTitle?.toString() ?: metadata.title?.toString() ?: "Unknown",
                    author = metadata.artist?.toString() ?: "Unknown",
                    coverUrl = metadata.artworkUri?.toString() ?: "",
                    type = metadata.genre?.toString() ?: "Unknown"
                )
                
                // Fetch the full content asynchronously
                viewModelScope.launch {
                    try {
                        val fullContent = contentRepository.getContentById(contentId).firstOrNull()
                        // Check if we are still looking at the same track
                        val stillPlaying = _playerState.value.currentContent?.id == contentId
                        if (fullContent != null && stillPlaying) {
                            _playerState.value = _playerState.value.copy(currentContent = fullContent)
                        }
                    } catch (e: Exception) {
                        // Ignore errors, we already have fallback
                    }
                }
                fallbackContent
            }
        }

        // Clamps a negative index to 0.
        val trackIndex = controller.currentMediaItemIndex.coerceAtLeast(0)
        // An unknown duration (TIME_UNSET) is reported as 0.
        val duration = if (controller.duration == C.TIME_UNSET) 0L else controller.duration
        
        // Sync Queue
        try {
            val queueItems = mutableListOf<QueueItem>()
            for (i in 0 until controller.mediaItemCount) {
                val item = controller.getMediaItemAt(i)
                queueItems.add(QueueItem(
                    index = i,
                    title = item.mediaMetadata.title?.toString() ?: "Unknown",
                    artist = item.mediaMetadata.artist?.toString() ?: "Unknown",
                    artwork = item.mediaMetadata.artworkUri?.toString() ?: "",
                    mediaId = item.mediaId ?: "",
                    isPlaying = i == controller.currentMediaItemIndex
                ))
            }
            _queue.value = queueItems
        } catch (e: Exception) {
            Log.w("PlayerViewModel", "Queue sync failed")
        }

        _playerState.value = _playerState.value.copy(
            currentContent = currentContent,
            currentTrackIndex = trackIndex,
            isPlaying = controller.isPlaying,
            currentPositionMs = controller.currentPosition.coerceAtLeast(0L),
            durationMs = duration.coerceAtLeast(0L),
            bufferedPositionMs = controller.bufferedPosition.coerceAtLeast(0L),
            isBuffering = controller.playbackState == Player.STATE_BUFFERING,
            repeatMode = when (controller.repeatMode) {
                Player.REPEAT_MODE_ALL -> RepeatMode.ALL
                Player.REPEAT_MODE_ONE -> RepeatMode.ONE
                else -> RepeatMode.NONE
            },
            isShuffling = controller.shuffleModeEnabled,
            currentTrackTitle = mediaItem.mediaMetadata.title?.toString(),
            isFavorited = favoritesManager.isFavorite(currentContent.id) 
        )
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            mediaController?.let { updatePlayerStateFromController(it) }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            mediaController?.let { updatePlayerStateFromController(it) }
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            val controller = mediaController ?: return
            
            // --- SAVE POSITION FOR PREVIOUS TRACK ---
            val prevContent = _playerState.value.currentContent
            if (prevContent != null) {
                // The media item index saved at the last refresh, which is the item being left.
                val prevIndex = _playerState.value.currentTrackIndex
                val playId = if (prevContent.audioUrls.size > 1) "${prevContent.id}_$prevIndex" else prevContent.id
                // The controller already reports the new item, so the previous item's position and
                // duration come from the state too; an unknown duration is kept there as 0.
                val pos = _playerState.value.currentPositionMs
                val duration = _playerState.value.durationMs
                
                // Only save if meaningful (not first 5s, not last 2%)
                if (pos > 5000 && (duration <= 0L || pos < duration * 0.98)) {
                    prefs.savePlaybackPosition(playId, pos)
                } else if (duration > 0L && pos >= duration * 0.98) {
                    prefs.clearPlaybackPosition(playId)
                }
            }

            // Must come after the save, because it overwrites the stored position and index with
            // the new item's values.
            updatePlayerStateFromController(controller)

            mediaItem?.let { item ->
                val contentId = (item.mediaId ?: "").split("_")[0]
                val genre = item.mediaMetadata.genre?.toString() ?: ""
                // Interest is recorded on every transition into an item that has a non-blank
                // genre.
                if (genre.isNotBlank()) prefs.trackInterest(genre)
                viewModelScope.launch {
                    try {
                        val content = contentRepository.getContentById(contentId).firstOrNull()
                        if (content != null && _playerState.value.currentContent?.id == contentId) {
                            _playerState.value = _playerState.value.copy(currentContent = content)
                        }
                    } catch (e: Exception) {
                        // Keep the metadata-based content on failure
                    }
                }
            }
        }

        override fun onPositionDiscontinuity(oldPos: Player.PositionInfo, newPos: Player.PositionInfo, reason: Int) {
            // A move to another item is reported before onMediaItemTransition, which refreshes the
            // state itself once it has saved the previous item's position from it.
            if (oldPos.mediaItemIndex == newPos.mediaItemIndex) mediaController?.let { updatePlayerStateFromController(it) }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            mediaController?.let { updatePlayerStateFromController(it) }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Other fields are kept, and the next refresh reads isPlaying from the controller
            // again. The error stays until loadPlaylist clears it.
            _playerState.value = _playerState.value.copy(isPlaying = false, error = "Playback failed: ${error.localizedMessage}")
        }
    }

    private fun updateDownloadStateForCurrentContent() {
        val content = _playerState.value.currentContent ?: return
        // Builds the same ids that loadPlaylist gives the media items.
        val ids = if (content.audioUrls.size > 1) {
            content.audioUrls.indices.map { "${content.id}_$it" }
        } else {
            listOf(content.id)
        }

        val downloads = ids.mapNotNull { downloadManager.downloadIndex.getDownload(it) }
        
        val isDownloading = downloads.any { 
            it.state == Download.STATE_DOWNLOADING || 
            it.state == Download.STATE_QUEUED || 
            it.state == Download.STATE_RESTARTING 
        }
        
        // A part with no download record counts as not downloaded.
        val allDownloadedInSet = ids.isNotEmpty() && ids.all { id ->
            val d = downloadManager.downloadIndex.getDownload(id)
            d != null && d.state == Download.STATE_COMPLETED
        }
        
        // For example, three parts that are completed, at 40.7% and without a record give (100 +
        // 40 + 0) / 3, about 46.7. An unset percentage counts as 0.
        val avgProgress = if (ids.isEmpty()) 0f else {
            ids.sumOf { id ->
                val d = downloadManager.downloadIndex.getDownload(id)
                if (d?.state == Download.STATE_COMPLETED) 100
                else if (d?.percentDownloaded != C.PERCENTAGE_UNSET.toFloat()) d?.percentDownloaded?.toInt() ?: 0 
                else 0
            }.toFloat() / ids.size
        }

        _playerState.value = _playerState.value.copy(
            isDownloading = isDownloading,
            isDownloaded = allDownloadedInSet,
            downloadProgress = avgProgress
        )
    }

    fun toggleFavorite() {
        val content = _playerState.value.currentContent ?: return
        // Reduces a multi-part id to its content id, the same form used by
        // updatePlayerStateFromController.
        val contentId = content.id.split("_")[0]
        favoritesManager.toggleFavorite(contentId)
        _playerState.value = _playerState.value.copy(isFavorited = favoritesManager.isFavorite(contentId))
    }

    fun toggleDownload() {
        val content = _playerState.value.currentContent ?: return
        val manager = ServiceLocator.getDownloadManager(getApplication<Application>())
        
        // Remove when downloaded; otherwise start a download unless one is already running.
        // We use the current state from PlayerScreenState to toggle precisely.
        if (_playerState.value.isDownloaded) {
            manager.removeDownload(content.id)
        } else if (!_playerState.value.isDownloading) {
            manager.downloadContent(content)
        }
    }

    override fun onCleared() {
        // Both listeners are removed before the future is released, so no callback reaches a
        // cleared ViewModel through them.
        super.onCleared()
        mediaController?.removeListener(playerListener)
        downloadManager.removeListener(downloadListener)
        MediaController.releaseFuture(controllerFuture)
        mediaController = null
    }

    /**
     * index matches the controller's media item index, so it can be passed directly to
     * seekToTrack.
     */
    data class QueueItem(
        val index: Int,
        val title: String,
        val artist: String,
        val artwork: String,
        val mediaId: String,
        val isPlaying: Boolean
    )
}
