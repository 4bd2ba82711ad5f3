/*
 * Shared helpers and Robolectric tests for `PlayerActivity`, playing audio served over HTTP by
 * `audioServer` through the `RealTimeAudioTrack` shadow. `seededBook` stores a two-chapter
 * audiobook whose URLs point at the server, and `openPlayer` launches the player with that item
 * and idles until the play button shows the pause icon. The tests check chapter titles, skipping,
 * repeat icons, the sleep timer and favourites, then seek-bar dragging, then that download waits
 * for an ad reward while curate opens its sheet. A server is created for each test instance and
 * stopped after each test.
 */
package com.example.awaazadmain.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.example.awaazadmain.R
import com.example.awaazadmain.ServiceHost
import com.example.awaazadmain.data.cache.CacheManager
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.ui.bottomsheet.CurateBottomSheet
import com.example.awaazadmain.ui.viewmodel.PlayerViewModel
import com.example.awaazadmain.ui.viewmodel.RealTimeAudioTrack
import com.example.awaazadmain.ui.viewmodel.audioServer
import com.example.awaazadmain.ui.viewmodel.idleUntil
import com.example.awaazadmain.ui.viewmodel.playUntil
import com.example.awaazadmain.ui.viewmodel.url
import com.google.firebase.firestore.FirebaseFirestore
import com.sun.net.httpserver.HttpServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** A two-chapter book with its audio on [server], stored in the catalogue. */
fun seededBook(server: HttpServer) = AudioContent("book", "Night Book", "Asha", type = "audiobook",
    audioUrls = listOf(server.url("1.wav"), server.url("2.wav"))).also {
    // The book is written to "platform_content" so the player's lookups by id find it.
    FirebaseFirestore.getInstance().collection("platform_content").document(it.id).set(it)
}

/** Opens the player the way Home, Search and Library do, and waits until it plays. */
fun openPlayer(content: AudioContent): PlayerActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
        .putExtra("content", content).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
    playUntil { player.icon(R.id.playFab) == R.drawable.ic_pause }
    return player
}

/**
 * Reads the resource id the button's drawable was created from, so the tests can compare icons by
 * `R.drawable` id.
 */
fun PlayerActivity.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class, RealTimeAudioTrack::class])
class PlayerActivityTest {
    private val server = audioServer()

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun playsTheItemAndTheControlsAct() {
        val player = openPlayer(seededBook(server))
        val title = player.findViewById<TextView>(R.id.contentTitle)
        // The first URL plays as chapter 1, and its number is added to the book title.
        assertEquals("Night Book - Chapter 1", title.text.toString())
        assertEquals("Asha", player.findViewById<TextView>(R.id.contentAuthor).text.toString())

        player.findViewById<View>(R.id.nextButton).performClick()
        // Next moves to chapter 2 and previous returns to chapter 1; each waits while playback
        // runs.
        playUntil { title.text.toString() == "Night Book - Chapter 2" }
        player.findViewById<View>(R.id.previousButton).performClick()
        playUntil { title.text.toString() == "Night Book - Chapter 1" }

        val repeat = player.findViewById<View>(R.id.repeatButton)
        // Each click is followed by idling before the icon is read; the first click shows
        // `ic_repeat`, the second `ic_repeat_one`.
        val icons = (1..2).map { repeat.performClick(); ShadowLooper.idleMainLooper(); player.icon(R.id.repeatButton) }
        assertEquals(listOf(R.drawable.ic_repeat, R.drawable.ic_repeat_one), icons)

        player.findViewById<View>(R.id.sleepTimerButton).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // "15 minutes"
        val timerEnd = ViewModelProvider(player)[PlayerViewModel::class.java].playerState.value.sleepTimerToEndTime!!
        // The timer end must fall 14 to 15 minutes after now, which allows for time passing
        // between the click and the check.
        assertTrue(timerEnd - System.currentTimeMillis() in 14 * 60_000L..15 * 60_000L)

        player.findViewById<View>(R.id.favoriteButton).performClick()
        // Favouriting is confirmed once the button shows the filled heart icon.
        playUntil { player.icon(R.id.favoriteButton) == R.drawable.ic_heart }
    }

    @Test
    fun aDraggedSeekBarHoldsTheThumbUntilReleasedThenSeeksThere() {
        val player = openPlayer(seededBook(server))
        val bar = player.findViewById<SeekBar>(R.id.progressSeekBar)
        val time = player.findViewById<TextView>(R.id.currentTime)
        val drag = shadowOf(bar).onSeekBarChangeListener
        // While the user is dragging, the seek bar should ignore playback position updates.
        drag.onStartTrackingTouch(bar)
        bar.progress = 500
        drag.onProgressChanged(bar, 500, true)
        // The time label shows the position under the thumb during the drag.
        val preview = time.text.toString()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // playback goes on meanwhile
        // Two seconds of playback later, both the thumb and the previewed time are unchanged.
        assertEquals(500 to preview, bar.progress to time.text.toString())

        // Releasing the thumb seeks; the test expects the position to land in the fifth second.
        drag.onStopTrackingTouch(bar)
        val vm = ViewModelProvider(player)[PlayerViewModel::class.java]
        idleUntil { vm.playerState.value.currentPositionMs in 5_000L..5_999L }
    }

    @Test
    fun downloadWaitsForTheRewardAndCurateOpensTheSheet() {
        val player = openPlayer(seededBook(server))
        // The ad stand-in fills no ad, so no reward is earned and nothing downloads.
        player.findViewById<View>(R.id.btnDownload).performClick()
        // Two seconds of looper time give any download a chance to start.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The download index is empty, so nothing was queued without a reward.
        assertEquals(0, CacheManager.getDownloadManager(player).downloadIndex.getDownloads().use { it.count })

        player.findViewById<View>(R.id.curateButton).performClick()
        ShadowLooper.idleMainLooper()
        // The curate button adds a `CurateBottomSheet` under the tag "CurateBottomSheet".
        assertTrue(player.supportFragmentManager.findFragmentByTag("CurateBottomSheet") is CurateBottomSheet)
    }
}
