/*
 * Provides validatedNetwork for tests that download, and tests LibraryViewModel on a signed-in
 * mock account. Favourites and playlists must reach libraryState. A media3 download through the
 * app's download manager must land in the cache, show in downloadedItems, and leave both when
 * removed. The download test serves the silent WAV from a local HTTP server, so the cached byte
 * count can be checked exactly.
 */
package com.example.awaazadmain.ui.viewmodel

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.offline.Download
import com.example.awaazadmain.ServiceHost
import com.example.awaazadmain.data.cache.CacheManager
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.data.repository.MockAuthRepository
import com.example.awaazadmain.di.ServiceLocator
import com.example.awaazadmain.utils.FavoritesManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The device is online: media3 downloads wait for a validated network. */
fun validatedNetwork() {
    // The !! fails fast if no ConnectivityManager is available.
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    // Adds VALIDATED to whatever network is active at this point.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class])
class LibraryViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so any download can start.
     */
    @Before
    fun online() = validatedNetwork()

    private fun signedInLibrary(): LibraryViewModel {
        // runBlocking finishes the suspending login before the view model is built, so the view
        // model starts out signed in.
        val auth = MockAuthRepository().apply { runBlocking { loginWithEmail("reader@example.com", "secret") } }
        return LibraryViewModel(app, contentRepository(), auth, FavoritesManager(app))
    }

    @Test
    fun favouritesAndPlaylistsFillTheLibrary() {
        seed("a" to "music", "b" to "podcast")
        val vm = signedInLibrary()
        vm.toggleFavorite("a")
        // Toggling an id that is not yet a favourite adds it.
        idleUntil { vm.libraryState.value.savedContent.map { it.id } == listOf("a") }

        vm.createPlaylist("Evening", "", "b")
        // Per the assertions, "b" becomes the new playlist's only track.
        idleUntil { vm.libraryState.value.playlists.singleOrNull()?.itemCount == 1 }
        val playlist = vm.libraryState.value.playlists.single()
        assertEquals("Evening", playlist.name)
        var tracks: List<AudioContent>? = null
        // The playlist's tracks come as a Flow. first() is collected on the view model's own
        // scope, and idleUntil waits for it to finish.
        vm.viewModelScope.launch { tracks = vm.getPlaylistTracks(playlist.id).first() }
        idleUntil { tracks != null }
        assertEquals(listOf("b"), tracks!!.map { it.id })

        vm.deletePlaylist(playlist.id)
        idleUntil { vm.libraryState.value.playlists.isEmpty() }
    }

    @Test
    fun aDownloadCompletesIntoTheCacheAndIsListedUntilRemoved() {
        val server = audioServer()
        val item = AudioContent("talk", "Evening talk", "Author", type = "podcast", audioUrls = listOf(server.url("talk.wav")))
        val vm = signedInLibrary()
        val downloads = CacheManager.getDownloadManager(app)
        val cache = CacheManager.getCache(app)

        // Starts through ServiceLocator's download manager, while the checks read CacheManager's
        // index, keyed by the content id.
        ServiceLocator.getDownloadManager(app).downloadContent(item)
        idleUntil { downloads.downloadIndex.getDownload("talk")?.state == Download.STATE_COMPLETED }
        // The cache must hold the whole file: 44 header bytes plus 160,000 data bytes, 160,044 in
        // all.
        assertEquals(wav.size.toLong(), cache.getCachedBytes("talk", 0, Long.MAX_VALUE))
        idleUntil { vm.downloadedItems.value.singleOrNull()?.isCompleted == true }
        assertEquals(item, vm.downloadedItems.value.single().audioContent)

        vm.removeDownload("talk")
        // Both the listed item and the index entry must disappear.
        idleUntil { vm.downloadedItems.value.isEmpty() && downloads.downloadIndex.getDownload("talk") == null }
        // Removing the download also empties the cache for its key.
        assertEquals(0L, cache.getCachedBytes("talk", 0, Long.MAX_VALUE))
        server.stop(0)
    }
}
