/*
 * Backs the library screen with the current filter, search query, refresh trigger and screen
 * state, each exposed as a read-only StateFlow. Whenever the auth repository reports a non-empty
 * user id, the view model bumps the refresh trigger and calls observeLibrary with that id. The
 * downloads list comes from combining the Room table of downloaded tracks with a live map from the
 * ExoPlayer DownloadManager. That map is fed by a listener and a polling ticker inside one
 * callbackFlow. Playlist and favorite actions run in viewModelScope, collect repository flows,
 * show toasts and usually end by calling refresh.
 */
package com.example.awaazadmain.ui.viewmodel

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.annotation.OptIn
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import com.example.awaazadmain.R
import com.example.awaazadmain.data.cache.CacheManager
import com.example.awaazadmain.data.local.OfflineDatabase
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.data.model.Playlist
import com.example.awaazadmain.data.repository.AuthRepository
import com.example.awaazadmain.data.repository.ContentRepository
import com.example.awaazadmain.di.ServiceLocator
import com.example.awaazadmain.ui.state.LibraryDownloadItem
import com.example.awaazadmain.ui.state.LibraryScreenState
import com.example.awaazadmain.utils.FavoritesManager
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

@kotlin.OptIn(ExperimentalCoroutinesApi::class)
@OptIn(UnstableApi::class)
class LibraryViewModel(
    application: Application,
    internal val contentRepository: ContentRepository,
    private val authRepository: AuthRepository,
    internal val favoritesManager: FavoritesManager
) : AndroidViewModel(application) {

    /**
     * Starts on "downloads"; setFilter calls refresh only when switching to "playlists" or
     * "favorites".
     */
    private val _currentFilter = MutableStateFlow("downloads")
    val currentFilter: StateFlow<String> = _currentFilter.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    /**
     * Holds a millisecond timestamp so each refresh writes a new value. StateFlow ignores equal
     * values, so two refresh calls in the same millisecond produce a single emission.
     */
    internal val _refreshTrigger = MutableStateFlow(System.currentTimeMillis())

    /**
     * Only createPlaylist writes to this here, setting isLoading true before the repository call
     * and false after each emission.
     */
    internal val _libraryState = MutableStateFlow(LibraryScreenState())
    val libraryState: StateFlow<LibraryScreenState> = _libraryState.asStateFlow()

    /**
     * Lazy, but first read by the downloadedItemsFlow initializer, which runs during construction,
     * so the database is opened when the view model is built.
     */
    private val offlineDao by lazy {
        OfflineDatabase.getDatabase(application).offlineAudioDao()
    }

    init {
        // Observe auth state and refresh once a user is known
        viewModelScope.launch {
            // collectLatest cancels the block still running for an earlier id when a new one
            // arrives. A null or empty id does nothing, so signing out starts no new observation.
            authRepository.userIdState.collectLatest { uid ->
                Log.d("LibraryViewModel", "Auth state changed: UID present=${!uid.isNullOrEmpty()}")
                if (!uid.isNullOrEmpty()) {
                    refresh()
                    observeLibrary(uid)
                }
            }
        }
    }

    /**
     * Merges Room database state with live download progress.
     */
    private val downloadedItemsFlow: StateFlow<List<LibraryDownloadItem>> = combine(
        offlineDao.getAllDownloadedTracks()
            .onStart { Log.d("LibraryViewModel", "Observing Room Database for tracks...") }
            .onEach { Log.d("LibraryViewModel", "Room emitted ${it.size} tracks") },
        getLiveDownloadFlow()
            .onStart { Log.d("LibraryViewModel", "Observing live ExoPlayer downloads...") }
    ) { entities, liveDownloads ->
        val items = entities.map { entity ->
            val live = liveDownloads[entity.id]
            
            // Only override if the download is actively in progress or just started
            val activeState = when (live?.state) {
                // Only these four live states are passed through. Any other state, or no live
                // entry at all, counts as completed. Example: a Room row whose id is absent from
                // the live map becomes progress 100, isDownloading false, isCompleted true.
                Download.STATE_DOWNLOADING -> Download.STATE_DOWNLOADING
                Download.STATE_QUEUED -> Download.STATE_QUEUED
                Download.STATE_STOPPED -> Download.STATE_STOPPED
                Download.STATE_FAILED -> Download.STATE_FAILED
                else -> Download.STATE_COMPLETED // Default to completed if from Room/Completed recently
            }

            // Progress truncates the float percentage, so 42.7 becomes 42. Queued items count as
            // downloading, while stopped and failed items are neither downloading nor completed.
            LibraryDownloadItem(
                audioContent = entity.toAudioContent(),
                progress = (live?.percentDownloaded ?: 100f).toInt(),
                isDownloading = activeState == Download.STATE_DOWNLOADING || activeState == Download.STATE_QUEUED,
                isCompleted = activeState == Download.STATE_COMPLETED
            )
        }
        // distinctUntilChanged then drops merged lists equal to the previous one. stateIn with
        // Eagerly starts collecting at construction with an empty list, so downloadedItems always
        // has a value.
        Log.d("LibraryViewModel", "Merged ${items.size} identified downloads items for UI")
        items
    }
    .distinctUntilChanged()
    .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Push-based listener for live download updates.
     */
    private fun getLiveDownloadFlow(): Flow<Map<String, Download>> = callbackFlow {
        // If the DownloadManager cannot be obtained, the flow is closed with that exception and
        // nothing is emitted. That error ends the combined downloads flow.
        val manager = try {
            CacheManager.getDownloadManager(getApplication())
        } catch (e: Exception) {
            Log.e("LibraryViewModel", "DownloadManager not ready", e)
            close(e)
            return@callbackFlow
        }
        
        // The listener is added before the initial snapshot is sent, so a change that lands right
        // after the snapshot still reaches the flow.
        val listener = LiveDownloadListener(this, this@LibraryViewModel)
        
        manager.addListener(listener)
        // combine emits nothing until both sources have a value, so this first snapshot lets the
        // download list appear without waiting for a listener event or a tick.
        trySend(getMap(manager)) // Send initial state
        
        // Periodic poll for download progress
        val ticker = launch { tickLiveDownloads(this@callbackFlow, this@LibraryViewModel, manager) }
        
        // Suspends the producer until the collector stops. It then unregisters the listener and
        // cancels the polling coroutine started above.
        awaitClose {
            manager.removeListener(listener)
            ticker.cancel()
        }
    }

    /**
     * Keys each Download by its request id, which combine matches against the Room entity id. If
     * reading the index throws, the error is logged and the entries read so far are returned.
     */
    internal fun getMap(m: DownloadManager) = buildMap {
        try {
            val cursor = m.downloadIndex.getDownloads()
            while (cursor.moveToNext()) {
                val d = cursor.download
                put(d.request.id, d)
            }
            cursor.close()
        } catch (e: Exception) {
            Log.e("LibraryViewModel", "Error reading download index", e)
        }
    }

    /**
     * Public alias of the merged downloads StateFlow. It does not depend on the refresh trigger,
     * so refresh does not change it.
     */
    val downloadedItems = downloadedItemsFlow

    fun setFilter(f: String) { 
        _currentFilter.value = f 
        if (f == "playlists" || f == "favorites") refresh()
    }
    fun setSearchQuery(q: String) { _searchQuery.value = q }

    fun refresh() {
        _refreshTrigger.value = System.currentTimeMillis()
    }

    /**
     * Removal goes through the ServiceLocator's download manager. Failures are only logged, and
     * refresh runs only if removeDownload returns without throwing.
     */
    fun removeDownload(id: String) {
        try {
            ServiceLocator.getDownloadManager(getApplication()).removeDownload(id)
            refresh()
        } catch (e: Exception) {
            Log.e("LibraryViewModel", "Error removing download $id", e)
        }
    }

    /**
     * Needs a signed-in user. Without one it shows a toast and returns before isLoading is set.
     */
    fun createPlaylist(name: String, description: String = "", initialAudioId: String? = null) {
        val userId = authRepository.currentUserId
        if (userId == null) {
            Toast.makeText(getApplication(), "Error: Login required", Toast.LENGTH_SHORT).show()
            Log.e("LibraryViewModel", "Cannot create playlist: No UID found in AuthRepository")
            return
        }

        viewModelScope.launch {
            _libraryState.update { it.copy(isLoading = true) }
            
            // Fetch cover art if we have a starting track
            var cover = ""
            // A failed cover lookup is logged and leaves the cover empty; the playlist is still
            // created.
            if (initialAudioId != null) {
                try {
                    // first() takes the first value emitted for the track and stops collecting; a
                    // null track also gives an empty cover.
                    val track = contentRepository.getContentById(initialAudioId).first()
                    cover = track?.coverUrl ?: ""
                } catch (e: Exception) {
                    Log.e("LibraryViewModel", "Error fetching track for playlist cover", e)
                }
            }
            
            val playlist = Playlist(
                name = name, 
                description = description, 
                ownerId = userId,
                coverUrl = cover,
                timestamp = System.currentTimeMillis()
            )
            
            Log.i("LibraryViewModel", "Creating playlist in Firestore: $name (initialAudioId=$initialAudioId)")
            // Each emitted id is handled separately. A null or empty id shows an error toast, and
            // isLoading is reset after every emission, success or not.
            contentRepository.createPlaylist(playlist).collect { id ->
                if (!id.isNullOrEmpty()) {
                    Log.i("LibraryViewModel", "Playlist created successfully with ID: $id")
                    
                    // If we have an initial ID, add it now that we have the playlistId
                    if (initialAudioId != null) {
                        // Launches its own coroutine, so adding the track runs alongside the code
                        // below. Its "Added" toast may appear after the "created" toast.
                        addTrackToPlaylist(id, initialAudioId)
                    }
                    
                    getApplication<Application>().getString(R.string.playlist_created_success, name).let { msg ->
                        Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT).show()
                    }
                    
                    // Refresh library to show the new playlist
                    _currentFilter.value = "playlists"
                    // The filter is set straight to "playlists" rather than through setFilter, so
                    // this refresh call supplies the reload that setFilter would have triggered.
                    refresh()
                } else {
                    Log.e("LibraryViewModel", "Error creating playlist in Firestore")
                    Toast.makeText(getApplication(), "Firestore Error", Toast.LENGTH_LONG).show()
                }
                _libraryState.update { it.copy(isLoading = false) }
            }
        }
    }

    fun addTrackToPlaylist(playlistId: String, audioId: String) {
        viewModelScope.launch {
            contentRepository.addTrackToPlaylist(playlistId, audioId).collect { success ->
                if (success) Toast.makeText(getApplication(), "Added to playlist!", Toast.LENGTH_SHORT).show()
                else Log.e("LibraryViewModel", "Failed to add track")
            }
        }
    }

    fun removeTrackFromPlaylist(playlistId: String, audioId: String) {
        viewModelScope.launch {
            contentRepository.removeTrackFromPlaylist(playlistId, audioId).collect { success ->
                if (success) Toast.makeText(getApplication(), "Removed from playlist", Toast.LENGTH_SHORT).show()
                else Log.e("LibraryViewModel", "Failed to remove track")
            }
        }
    }

    @kotlin.OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun getPlaylistTracks(playlistId: String): Flow<List<AudioContent>> {
        // transformLatest drops the previous track query whenever the playlist document changes, so
        // only the latest contentIds list is fetched. A null playlist or empty id list yields an
        // empty list without a query.
        return contentRepository.getPlaylistById(playlistId).transformLatest { playlist ->
            emitPlaylistTracks(this, playlist)
        }
    }

    /**
     * refresh runs only when the repository reports success; a failure is just logged.
     */
    fun deletePlaylist(playlistId: String) {
        viewModelScope.launch {
            contentRepository.deletePlaylist(playlistId).collect { success ->
                if (success) {
                    Toast.makeText(getApplication(), "Playlist Deleted", Toast.LENGTH_SHORT).show()
                    refresh()
                } else {
                    Log.e("LibraryViewModel", "Failed to delete playlist $playlistId")
                }
            }
        }
    }

    /**
     * refresh runs after toggleFavorite returns inside the same coroutine, so the reload follows
     * the toggle.
     */
    fun toggleFavorite(audioId: String) {
        viewModelScope.launch {
            favoritesManager.toggleFavorite(audioId)
            refresh()
        }
    }
}
