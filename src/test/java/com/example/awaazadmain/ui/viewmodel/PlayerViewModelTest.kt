package com.example.awaazadmain.ui.viewmodel

import com.example.awaazadmain.ServiceHost
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.data.repository.MockAuthRepository
import com.example.awaazadmain.di.ServiceLocator
import com.example.awaazadmain.ui.activity.seededBook
import com.example.awaazadmain.ui.state.RepeatMode
import com.example.awaazadmain.utils.FavoritesManager
import com.google.firebase.firestore.FirebaseFirestore
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import android.media.AudioTrack
import android.os.SystemClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowLooper

/** A 10 s silent WAV (8 kHz, mono, 16-bit PCM). */
val wav: ByteArray = ByteBuffer.allocate(44 + 160_000).order(ByteOrder.LITTLE_ENDIAN).apply {
    // Sizes for 10 s at 8 kHz, mono, 16-bit: 8000 × 2 × 10 = 160,000 data bytes; RIFF size 36 +
    // data.
    put("RIFF".toByteArray()); putInt(36 + 160_000); put("WAVEfmt ".toByteArray()); putInt(16)
    // Format 1 is PCM; byte rate 8000 × 2 = 16,000; block align 2 bytes; 16 bits per sample.
    putShort(1); putShort(1); putInt(8000); putInt(16_000); putShort(2); putShort(16)
    put("data".toByteArray()); putInt(160_000)
}.array()

/** Serves [wav] at every path on 127.0.0.1; the URLs come from [url]. */
fun audioServer(): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
    // One context at "/" answers every path, so any name given to url() serves the same file.
    createContext("/") { exchange ->
        exchange.sendResponseHeaders(200, wav.size.toLong())
        exchange.responseBody.use { it.write(wav) }
    }
    start()
}

/**
 * The server binds port 0, so the system picks the port; URLs must read it back from address.
 */
fun HttpServer.url(name: String) = "http://127.0.0.1:${address.port}/$name"

/** Lets the clock run in 100 ms steps (the player's threads get real time too) until the condition holds. */
fun playUntil(condition: () -> Boolean) = idleUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); condition() }

/**
 * Robolectric's AudioTrack takes any amount of audio at once and counts it all as played; this one
 * plays like a device: it takes no more than its buffer holds and plays it at its sample rate, by
 * the (Robolectric) clock, while playing. For 16-bit PCM; use with `@Config(shadows = [...])`.
 */
@Implements(AudioTrack::class)
class RealTimeAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var written = 0L
    private var played = 0L
    private var lastMs = 0L

    private fun advance() {
        val now = SystemClock.uptimeMillis()
        // Frames played = elapsed ms × sample rate / 1000, never more than written: 100 ms at 8000
        // Hz is 800 frames.
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING) played = minOf(written, played + (now - lastMs) * track.sampleRate / 1000)
        // lastMs moves on even when not playing, so paused time never counts as played.
        lastMs = now
    }

    @Implementation
    override fun play() { advance(); super.play() }

    @Implementation
    override fun getPlaybackHeadPosition(): Int { advance(); return played.toInt() }

    @Implementation
    override fun native_write_native_bytes(data: ByteBuffer, position: Int, size: Int, format: Int, blocking: Boolean): Int {
        advance()
        // Two bytes per sample per channel, as this shadow is for 16-bit PCM only.
        val frameSize = track.channelCount * 2
        // Takes only what fits in the buffer's free space, written minus played frames, so the
        // writer must wait for playback.
        val frames = minOf(size.toLong() / frameSize, track.bufferSizeInFrames - (written - played))
        written += frames
        return (frames * frameSize).toInt()
    }

    @Implementation
    override fun flush() { written = 0; played = 0 }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class, RealTimeAudioTrack::class])
class PlayerViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One server per test instance, stopped after each test.
     */
    private val server = audioServer()

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun aPlaylistPlaysThroughTheServiceAndResumesWhereItLeftOff() {
        val (a, b) = listOf("a", "b").map { AudioContent(it, "Title $it", "Author", type = "podcast", audioUrls = listOf(server.url("$it.wav"))) }
        listOf(a, b).forEach { FirebaseFirestore.getInstance().collection("platform_content").document(it.id).set(it) }
        val vm = PlayerViewModel(app, contentRepository(), FavoritesManager(app), MockAuthRepository())
        // The controller connects to PlaybackService through the main looper; commands sent before
        // that are not relied on.
        ShadowLooper.idleMainLooper() // the controller connects to PlaybackService

        vm.loadPlaylist(listOf(a, b))
        // Paused at once so the position stays put until the seek.
        vm.pause()
        // 10,000 ms is the WAV's length, so the file has been read by the service.
        playUntil { vm.playerState.value.durationMs == 10_000L }
        vm.seekTo(2_000) // where "a" is when it first plays, which is saved as its position
        vm.play()
        playUntil { vm.playerState.value.run { isPlaying && currentPositionMs > 2_000 } }
        val state = vm.playerState.value
        assertEquals(a, state.currentContent)
        // A rising position shows real-time playback through RealTimeAudioTrack, not a jump to the
        // end.
        playUntil { vm.playerState.value.currentPositionMs > state.currentPositionMs }

        vm.skipNext()
        playUntil { vm.playerState.value.currentContent?.id == "b" }
        // Each toggle steps NONE → ALL → ONE → NONE.
        val modes = (1..3).map { vm.toggleRepeat(); vm.playerState.value.repeatMode }
        assertEquals(listOf(RepeatMode.ALL, RepeatMode.ONE, RepeatMode.NONE), modes)

        // The position saved while "a" played comes back when it loads again.
        val saved = ServiceLocator.getPrefsManager(app).getPlaybackPosition("a")
        assertTrue(saved >= 2_000)
        vm.loadPlaylist(listOf(a, b))
        playUntil { vm.playerState.value.run { currentContent?.id == "a" && durationMs == 10_000L } }
        // The reload starts at or after the saved position, not at 0.
        assertTrue(vm.playerState.value.currentPositionMs >= saved)

        vm.toggleFavorite()
        assertTrue(vm.playerState.value.isFavorited)
    }

    @Test
    fun skippingToTheNextPartKeepsWhereThePartLeftOff() {
        val vm = PlayerViewModel(app, contentRepository(), FavoritesManager(app), MockAuthRepository())
        ShadowLooper.idleMainLooper() // the controller connects to PlaybackService
        vm.loadContent(seededBook(server))
        vm.pause()
        playUntil { vm.playerState.value.durationMs == 10_000L }
        vm.seekTo(6_000)
        // Paused after the seek, so the position is exactly 6,000 ms.
        playUntil { vm.playerState.value.currentPositionMs == 6_000L }

        vm.skipNext()
        playUntil { vm.playerState.value.currentTrackIndex == 1 }
        // Skipping saves the part left behind under its own id "book_0", at the 6,000 ms it had
        // reached.
        assertEquals(6_000L, ServiceLocator.getPrefsManager(app).getPlaybackPosition("book_0"))
    }
}
