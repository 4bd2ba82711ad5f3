/*
 * Checks the Library screen through the curate sheet. The row helpers find a list row by its
 * visible text, and curate shows a CurateBottomSheet for an item and binds its views. The first
 * test uses these to favourite, download and build playlists, then checks Favourites search,
 * download removal, playlist creation, item counts and deletion. The second test writes downloads
 * straight into the offline database and checks that an active search keeps filtering when a new
 * one arrives.
 */
package com.example.awaazadmain.ui.fragment

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.awaazadmain.R
import com.example.awaazadmain.ServiceHost
import com.example.awaazadmain.data.local.OfflineDatabase
import com.example.awaazadmain.data.local.OfflineAudioEntity
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.databinding.BottomSheetCreatePlaylistBinding
import com.example.awaazadmain.databinding.BottomSheetCurateBinding
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.activity.MainActivity
import com.example.awaazadmain.ui.activity.seededBook
import com.example.awaazadmain.ui.bottomsheet.CreatePlaylistDialog
import com.example.awaazadmain.ui.bottomsheet.CurateBottomSheet
import com.example.awaazadmain.ui.viewmodel.audioServer
import com.example.awaazadmain.ui.viewmodel.LibraryViewModel
import com.example.awaazadmain.ui.viewmodel.idleUntil
import com.example.awaazadmain.ui.viewmodel.playUntil
import com.example.awaazadmain.visibleTexts
import com.google.firebase.firestore.FirebaseFirestore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The row of the list that shows [text]. */
fun RecyclerView.row(text: String): View = (0 until childCount).map(::getChildAt).first { row ->
    ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
}

/** The row of the activity's list that shows [text]. */
fun Activity.row(list: Int, text: String): View = findViewById<RecyclerView>(list).row(text)

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class])
class LibraryFragmentTest {
    private val server = audioServer()

    @After
    fun stopServer() = server.stop(0)

    /** Shows the curate sheet for [content] as Library's heart does, and returns its views. */
    private fun MainActivity.curate(content: AudioContent): BottomSheetCurateBinding {
        // Each call shows a new sheet under the tag "curate". The looper idle commits it so its
        // view exists for requireView.
        CurateBottomSheet.newInstance(content).show(supportFragmentManager, "curate")
        ShadowLooper.idleMainLooper()
        return BottomSheetCurateBinding.bind(supportFragmentManager.findFragmentByTag("curate")!!.requireView())
    }

    @Test
    fun tabsListWhatTheCurateSheetStoredAndPlaylistsAreCreatedAndDeleted() {
        val book = seededBook(server)
        // The talk is written straight to platform_content. Its title holds "Rain", the term the
        // Favourites search uses later.
        val talk = AudioContent("talk", "Rain Talk", "Bilal", type = "podcast").also {
            FirebaseFirestore.getInstance().collection("platform_content").document(it.id).set(it)
        }
        val main = openMain(2)

        // Favourite both, download the book, make a playlist with the talk: all through the sheet.
        main.curate(book).btnFavorite.performClick()
        // On the talk's sheet the create form is switched in. One second of looper time lets the
        // switch finish before the name is typed, and again after confirming.
        main.curate(talk).run {
            btnFavorite.performClick()
            btnCreateNewPlaylist.performClick()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            etNewPlaylistName.setText("Evening")
            btnConfirmCreate.performClick()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        // Only the book is downloaded, from a fresh sheet.
        main.curate(book).btnDownload.performClick()

        main.findViewById<View>(R.id.btnFavs).performClick()
        idleUntil { "Night Book" in visibleTexts(main) && "Rain Talk" in visibleTexts(main) }
        main.findViewById<EditText>(R.id.etLibrarySearch).setText("rain")
        // "rain" matches "Rain Talk" regardless of case and must hide "Night Book".
        idleUntil { "Rain Talk" in visibleTexts(main) && "Night Book" !in visibleTexts(main) }
        // Cleared before switching tabs, so the Downloads and Playlists checks see unfiltered
        // lists.
        main.findViewById<EditText>(R.id.etLibrarySearch).setText("")

        main.findViewById<View>(R.id.btnDownloads).performClick()
        // Only the book was downloaded, so Downloads lists it and not the talk.
        playUntil { "Night Book" in visibleTexts(main) && "Rain Talk" !in visibleTexts(main) }
        // The download row's main action removes it, leaving the empty-state message.
        main.row(R.id.rvLibraryContent, "Night Book").findViewById<View>(R.id.btnMainAction).performClick()
        idleUntil { "No Downloads Found" in visibleTexts(main) }

        // The add tile opens CreatePlaylistDialog; an empty name creates nothing, a name creates one.
        main.findViewById<View>(R.id.btnPlaylists).performClick()
        // "1 pieces" is Evening's count: the talk added when it was created.
        idleUntil { "Evening" in visibleTexts(main) && "1 pieces" in visibleTexts(main) }
        // Child 0 is the add tile. The empty name goes first; had it created a playlist, the count
        // checked below would be 4, not 3.
        for (name in listOf("", "Morning")) {
            main.findViewById<RecyclerView>(R.id.rvLibraryContent).getChildAt(0).performClick()
            ShadowLooper.idleMainLooper()
            // The cast fails the test if the tile did not open CreatePlaylistDialog.
            val dialog = main.supportFragmentManager.findFragmentByTag("CreatePlaylistDialog") as CreatePlaylistDialog
            BottomSheetCreatePlaylistBinding.bind(dialog.requireView()).run {
                etPlaylistName.setText(name)
                btnCreate.performClick()
            }
        }
        idleUntil { "Morning" in visibleTexts(main) }
        assertEquals(3, main.findViewById<RecyclerView>(R.id.rvLibraryContent).childCount) // the tile and two playlists

        // The book added to Evening, the second playlist, from the sheet shows in Evening's count.
        main.curate(book).rvUserPlaylists.let { sheetList ->
            idleUntil { sheetList.childCount == 2 }
            // Evening is picked by its text, not its position. Adding the book raises its count
            // from 1 to 2.
            sheetList.row("Evening").performClick()
        }
        idleUntil { "2 pieces" in visibleTexts(main) }

        // Deleting Morning must leave Evening in the list.
        main.row(R.id.rvLibraryContent, "Morning").findViewById<View>(R.id.btnDelete).performClick()
        idleUntil { "Morning" !in visibleTexts(main) && "Evening" in visibleTexts(main) }
    }

    @Test
    fun aSearchKeepsTheDownloadsNarrowedWhileTheyChange() {
        // Rows go straight into the offline DAO, without the download manager, and the Library
        // screen is expected to list them as downloads.
        val dao = OfflineDatabase.getDatabase(RuntimeEnvironment.getApplication()).offlineAudioDao()
        fun store(id: String, title: String) = runBlocking {
            dao.insertOfflineAudio(OfflineAudioEntity.fromAudioContent(AudioContent(id, title, "Asha", audioUrls = listOf("http://127.0.0.1/$id.wav"))))
        }
        store("night", "Night Book")
        val main = openMain(2)
        idleUntil { "Night Book" in visibleTexts(main) }
        // "night" matches only Night Book.
        main.findViewById<EditText>(R.id.etLibrarySearch).setText("night")

        // Another download lands while the search is on.
        store("dawn", "Dawn Talk")
        val fragment = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        // The fragment's own LibraryViewModel, reached through the same owner and factory, shows
        // when the new row has reached the list data.
        val library = ViewModelProvider(fragment, AwaazViewModelFactory(main.application))[LibraryViewModel::class.java]
        // Size 2 means Dawn Talk has reached the view model. The extra idle lets the screen apply
        // it, and the search must still hide it.
        idleUntil { library.downloadedItems.value.size == 2 }
        ShadowLooper.idleMainLooper()
        assertTrue("Dawn Talk" !in visibleTexts(main) && "Night Book" in visibleTexts(main))
    }
}
