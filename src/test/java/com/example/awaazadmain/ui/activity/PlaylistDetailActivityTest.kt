/*
 * Robolectric test for the playlist detail screen, walked through from the Library tab. A
 * `LibraryViewModel` made from the factory builds a playlist of the seeded book and song. The user
 * then opens it from Library, plays it in order and shuffled, removes a track, and uses "add
 * tracks" to return to Main on the Search fragment. Playback goes through the served audio and the
 * `RealTimeAudioTrack` shadow, and each step waits on visible texts or player state.
 */
package com.example.awaazadmain.ui.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.example.awaazadmain.R
import com.example.awaazadmain.ServiceHost
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.follow
import com.example.awaazadmain.ui.fragment.SearchFragment
import com.example.awaazadmain.ui.fragment.row
import com.example.awaazadmain.ui.fragment.openMain
import com.example.awaazadmain.ui.viewmodel.LibraryViewModel
import com.example.awaazadmain.ui.viewmodel.PlayerViewModel
import com.example.awaazadmain.ui.viewmodel.RealTimeAudioTrack
import com.example.awaazadmain.ui.viewmodel.audioServer
import com.example.awaazadmain.ui.viewmodel.idleUntil
import com.example.awaazadmain.ui.viewmodel.playUntil
import com.example.awaazadmain.ui.viewmodel.url
import com.example.awaazadmain.visibleTexts
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class, RealTimeAudioTrack::class])
class PlaylistDetailActivityTest {
    private val server = audioServer()

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun opensFromLibraryPlaysShufflesRemovesAndAddsThroughSearch() {
        val book = seededBook(server)
        // The song is stored in the catalogue next to the book.
        val song = AudioContent("song", "Morning Song", "Sara", type = "music", audioUrls = listOf(server.url("s.wav"))).also {
            FirebaseFirestore.getInstance().collection("platform_content").document(it.id).set(it)
        }
        // Main opens on tab index 2, where the playlists button and library list live.
        val main = openMain(2)
        // This view model comes straight from the factory, apart from any screen, and is used only
        // to set up the playlist.
        val library = AwaazViewModelFactory(RuntimeEnvironment.getApplication()).create(LibraryViewModel::class.java)
        // The playlist is created with the book as its first track.
        library.createPlaylist("Evening", "", book.id)
        // The wait lasts until exactly one playlist holds one item, because the song is added
        // using that playlist's id.
        idleUntil { library.libraryState.value.playlists.singleOrNull()?.itemCount == 1 }
        library.addTrackToPlaylist(library.libraryState.value.playlists.single().id, song.id)

        main.findViewById<View>(R.id.btnPlaylists).performClick()
        // The Library card counts "2 pieces" once both tracks are in the playlist.
        idleUntil { "2 pieces" in visibleTexts(main) }
        main.row(R.id.rvLibraryContent, "Evening").performClick()
        val detail = follow(main) as PlaylistDetailActivity
        // The detail screen shows the name, "2 audios" and both track titles.
        idleUntil { visibleTexts(detail).containsAll(listOf("Evening", "2 audios", "Night Book", "Morning Song")) }

        val player = ViewModelProvider(detail)[PlayerViewModel::class.java].playerState
        detail.findViewById<View>(R.id.btnPlayAll).performClick()
        // Play all starts from the first track, the book.
        playUntil { player.value.run { isPlaying && currentContent == book } }
        detail.findViewById<View>(R.id.btnShuffleAll).performClick()
        // Shuffle may play the tracks in any order, so the queue is compared sorted by id ("book"
        // before "song").
        playUntil { player.value.run { isPlaying && playlist.sortedBy { it.id } == listOf(book, song) } }

        detail.row(R.id.rvTracklist, "Morning Song").findViewById<View>(R.id.btnRemove).performClick()
        // After removal, the count drops to "1 audios" and the song's row is gone.
        idleUntil { "1 audios" in visibleTexts(detail) && "Morning Song" !in visibleTexts(detail) }

        detail.findViewById<View>(R.id.btnAddTracks).performClick()
        // "Add tracks" finishes the detail screen and opens Main showing `SearchFragment`.
        assertTrue(detail.isFinishing)
        val search = follow(detail) as MainActivity
        assertEquals(SearchFragment::class.java, search.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.javaClass)
    }
}
