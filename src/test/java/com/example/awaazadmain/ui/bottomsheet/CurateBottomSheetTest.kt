/*
 * Exercises the player's curate sheet against a local audio server. openSheet signs in, opens the
 * player on the seeded book, taps the curate button and binds the sheet's views. Each test taps
 * favourite, download or create-playlist, then reads the outcome back through a freshly built
 * LibraryViewModel, the download index, the latest toast or FavoritesManager. Each test instance
 * gets its own server, and the server is stopped after every test.
 */
package com.example.awaazadmain.ui.bottomsheet

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.offline.Download
import com.example.awaazadmain.R
import com.example.awaazadmain.ServiceHost
import com.example.awaazadmain.data.cache.CacheManager
import com.example.awaazadmain.databinding.BottomSheetCurateBinding
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.di.ServiceLocator
import com.example.awaazadmain.ui.activity.openPlayer
import com.example.awaazadmain.ui.activity.seededBook
import com.example.awaazadmain.ui.viewmodel.LibraryViewModel
import com.example.awaazadmain.ui.viewmodel.RealTimeAudioTrack
import com.example.awaazadmain.ui.viewmodel.audioServer
import com.example.awaazadmain.ui.viewmodel.idleUntil
import com.example.awaazadmain.ui.viewmodel.playUntil
import com.example.awaazadmain.ui.viewmodel.validatedNetwork
import com.example.awaazadmain.utils.FavoritesManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class, RealTimeAudioTrack::class])
class CurateBottomSheetTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Must be initialised before book, because seededBook takes this server, and property
     * initialisers run top to bottom.
     */
    private val server = audioServer()
    private val book = seededBook(server)

    @After
    fun stopServer() = server.stop(0)

    /** Signs in, opens the player on the book and its curate sheet; returns the sheet's views. */
    private fun openSheet(): BottomSheetCurateBinding {
        validatedNetwork()
        runBlocking { ServiceLocator.authRepository.loginWithEmail("reader@example.com", "secret") }
        val player = openPlayer(book)
        player.findViewById<View>(R.id.curateButton).performClick()
        // Runs the pending fragment transaction so the sheet is attached and has a view before
        // findFragmentByTag and requireView are called.
        ShadowLooper.idleMainLooper()
        val sheet = player.supportFragmentManager.findFragmentByTag("CurateBottomSheet") as CurateBottomSheet
        // Binding the existing view gives typed access to the sheet's widgets without inflating a
        // second copy.
        return BottomSheetCurateBinding.bind(sheet.requireView())
    }

    /** A library as the Library tab builds it, reading what the sheet stored. */
    private fun library() = AwaazViewModelFactory(app).create(LibraryViewModel::class.java)

    @Test
    fun favouriteAndDownloadReachTheLibrary() {
        val sheet = openSheet()
        sheet.btnFavorite.performClick()
        val library = library()
        // The library is built after the tap, so it can only see what the sheet stored.
        // savedContent must equal exactly the one book.
        idleUntil { library.libraryState.value.savedContent == listOf(book) }

        sheet.btnDownload.performClick()
        val downloads = CacheManager.getDownloadManager(app).downloadIndex
        // The download is tracked under two ids, book_0 and book_1. Both must reach
        // STATE_COMPLETED before the library's downloaded list is checked.
        playUntil { listOf("book_0", "book_1").all { downloads.getDownload(it)?.state == Download.STATE_COMPLETED } }
        idleUntil { library.downloadedItems.value.map { it.audioContent } == listOf(book) }
    }

    @Test
    fun aSecondHeartTapRemovesTheFavouriteAndClosingMidAnimationIsSafe() {
        val sheet = openSheet()
        sheet.btnFavorite.performClick()
        assertEquals("Echoed to Favorites", ShadowToast.getTextOfLatestToast())
        // A second tap toggles the favourite back: the toast changes, the heart returns to
        // ic_heart_outline, and the stored favourites set is empty.
        sheet.btnFavorite.performClick()
        assertEquals("Removed from Favorites", ShadowToast.getTextOfLatestToast())
        assertEquals(R.drawable.ic_heart_outline, shadowOf(sheet.ivFavorite.drawable).createdFromResId)
        assertEquals(emptySet<String>(), FavoritesManager(app).getFavorites())

        // The sheet closes while its loading fade and its switch to the create form still run.
        sheet.btnCreateNewPlaylist.performClick()
        sheet.btnClose.performClick()
        // A full second of looper time runs whatever was still queued for the closed sheet; the
        // test fails if any of it throws.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun createPlaylistNeedsANameAndHoldsTheItem() {
        val sheet = openSheet()
        sheet.btnCreateNewPlaylist.performClick()
        // One second of looper time lets the switch to the create form finish before its
        // visibility is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, sheet.createPlaylistLayout.visibility)

        // With the name still empty, confirm must both show a toast and set an error on the name's
        // text layout.
        sheet.btnConfirmCreate.performClick()
        assertEquals("Dimension needs an identity", ShadowToast.getTextOfLatestToast())
        assertEquals("Identity required", sheet.tilPlaylistName.error)

        sheet.etNewPlaylistName.setText("Evening")
        sheet.btnConfirmCreate.performClick()
        val library = library()
        // singleOrNull keeps the condition false while there is no playlist or more than one.
        // itemCount 1 means the book went in when the playlist was created.
        idleUntil { library.libraryState.value.playlists.singleOrNull()?.itemCount == 1 }
        val playlist = library.libraryState.value.playlists.single()
        assertEquals("Evening", playlist.name)
        var tracks: List<Any>? = null
        // getPlaylistTracks gives a flow. It is collected in the view model's scope up to its
        // first non-empty list, and tracks stays null until then.
        library.viewModelScope.launch { tracks = library.getPlaylistTracks(playlist.id).first { it.isNotEmpty() } }
        idleUntil { tracks != null }
        assertEquals(listOf(book), tracks)
    }
}
