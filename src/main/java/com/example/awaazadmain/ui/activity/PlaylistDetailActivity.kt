/*
 * Shows one playlist's tracks, cover art and play controls, and keeps them in step with the shared
 * player state. onCreate reads the playlist id, name and cover URL from the intent. It then builds
 * the header and track list, starts one coroutine that feeds the playlist's tracks into the
 * adapter and another that mirrors player state onto the rows, cover and Play button, and adds a
 * banner ad. The adapter is the shared state: track collection writes it through updateData, while
 * click handlers and playback sync read it back through getData. setupTrackList must run before
 * observeData and setupPlaybackSync, because both cast rvTracklist.adapter and would otherwise
 * find nothing.
 */
package com.example.awaazadmain.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.example.awaazadmain.R
import com.example.awaazadmain.ads.AdConstants
import com.example.awaazadmain.databinding.ActivityPlaylistDetailBinding
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.adapter.SuggestedTracksAdapter
import com.example.awaazadmain.ui.viewmodel.LibraryViewModel
import com.example.awaazadmain.ui.viewmodel.PlayerViewModel
import com.example.awaazadmain.utils.HapticUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PlaylistDetailActivity : AppCompatActivity() {

    lateinit var binding: ActivityPlaylistDetailBinding
    /**
     * Both view models are created lazily on first access, through the same factory and scoped to
     * this activity.
     */
    private val libraryViewModel: LibraryViewModel by lazy {
        ViewModelProvider(this, AwaazViewModelFactory(application)).get(LibraryViewModel::class.java)
    }
    internal val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this, AwaazViewModelFactory(application)).get(PlayerViewModel::class.java)
    }

    /**
     * When no playlistId extra is passed, no tracks are collected and remove clicks do nothing.
     */
    private var playlistId: String? = null
    private var playlistName: String? = null
    private var defaultCoverUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlaylistDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        playlistId = intent.getStringExtra("playlistId")
        // Falls back to "Resonance" when the intent carries no name.
        playlistName = intent.getStringExtra("playlistName") ?: "Resonance"
        defaultCoverUrl = intent.getStringExtra("coverUrl")

        setupUI()
        setupTrackList()
        observeData()
        setupPlaybackSync()
        setupAds()
    }

    /**
     * Any exception during ad setup is logged and swallowed, so a failed ad leaves the rest of the
     * screen working.
     */
    private fun setupAds() {
        try {
            val container = findViewById<FrameLayout>(R.id.playlistAdContainer)
            val adView = AdView(this)
            adView.adUnitId = AdConstants.BANNER_ID
            adView.setAdSize(AdSize.BANNER)
            val adRequest = AdRequest.Builder().build()
            // The view is attached to the container before the request is issued.
            container.addView(adView)
            adView.loadAd(adRequest)
        } catch (e: Exception) {
            Log.e("PlaylistDetailActivity", "Ad failed to load", e)
        }
    }

    private fun setupUI() {
        binding.tvPlaylistName.text = playlistName

        setSupportActionBar(binding.toolbar)
        binding.toolbar.title = ""
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Load default cover initially if available
        defaultCoverUrl?.let { url ->
            if (url.isNotEmpty()) {
                // Only a non-empty URL sets the backdrop; an empty or null URL shows the logo on
                // the cover and leaves the backdrop unset.
                binding.ivPlaylistCover.load(url) { crossfade(true) }
                binding.ivPlaylistBackdrop.load(url) { crossfade(true) }
            } else {
                binding.ivPlaylistCover.load(R.drawable.logo) { crossfade(true) }
            }
        } ?: binding.ivPlaylistCover.load(R.drawable.logo) { crossfade(true) }
    }

    private fun setupTrackList() {
        // The adapter starts empty; observeData fills it once the playlist's tracks arrive.
        val adapter = SuggestedTracksAdapter(
            tracks = emptyList(),
            onRemoveClick = { track ->
                playlistId?.let { id ->
                    libraryViewModel.removeTrackFromPlaylist(id, track.id)
                    // The toast is shown as soon as removal is requested, without waiting for any
                    // result.
                    Toast.makeText(this, "Audio removed from playlist", Toast.LENGTH_SHORT).show()
                    HapticUtils.vibrateClick(binding.rvTracklist)
                }
            },
            onPlayClick = { track ->
                val tracks = (binding.rvTracklist.adapter as? SuggestedTracksAdapter)?.getData() ?: emptyList()
                
                if (playerViewModel.playerState.value.currentContent?.id == track.id) {
                    // Tapping the track that is already loaded toggles play and pause instead of
                    // reloading it.
                    playerViewModel.playPause()
                } else {
                    if (tracks.isNotEmpty()) {
                        // indexOf returns -1 when the track is absent; coerceAtLeast(0) then
                        // starts at the first track instead of a negative index.
                        playerViewModel.loadPlaylist(tracks, tracks.indexOf(track).coerceAtLeast(0))
                    } else {
                        playerViewModel.loadContent(track)
                    }
                }
                HapticUtils.vibrateClick(binding.rvTracklist)
            }
        )

        binding.rvTracklist.apply {
            layoutManager = LinearLayoutManager(this@PlaylistDetailActivity)
            this.adapter = adapter
            setHasFixedSize(true)
        }

        // ADD TRACKS Action: opens MainActivity on tab 1
        binding.btnAddTracks.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java).apply {
                putExtra("target_tab", 1)
                // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the back stack is
                // brought forward and everything above it is cleared; finish() then closes this
                // screen as well.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            startActivity(intent)
            finish()
        }
    }

    private fun observeData() {
        // Without an id, no collection starts and the list stays empty.
        val id = playlistId ?: return
        lifecycleScope.launch {
            libraryViewModel.getPlaylistTracks(id).collectLatest { tracks ->
                val adapter = binding.rvTracklist.adapter as? SuggestedTracksAdapter
                
                // The count is not pluralised, so one track shows "1 audios".
                binding.tvPlaylistStats.text = "${tracks.size} audios"
                
                // Show the first track's cover unless the current track comes from this list
                if (tracks.isNotEmpty()) {
                    val currentContent = playerViewModel.playerState.value.currentContent
                    val isPlayingFromThisList = tracks.any { it.id == currentContent?.id }
                    
                    // Keeps the header that setupPlaybackSync set for the playing track from being
                    // overwritten by the first track's cover.
                    if (!isPlayingFromThisList) {
                        binding.ivPlaylistCover.load(tracks[0].coverUrl) { crossfade(true) }
                        binding.ivPlaylistBackdrop.load(tracks[0].coverUrl) { crossfade(true) }
                    }
                    adapter?.updateData(tracks)
                } else {
                    binding.ivPlaylistCover.load(R.drawable.logo) { crossfade(true) }
                    // Resource id 0 clears the backdrop image.
                    binding.ivPlaylistBackdrop.setImageResource(0)
                    adapter?.updateData(emptyList())
                }

                // Play All Action
                binding.btnPlayAll.setOnClickListener {
                    if (tracks.isNotEmpty()) {
                        val current = playerViewModel.playerState.value.currentContent
                        val isAlreadyPlaying = tracks.any { it.id == current?.id }
                        
                        if (isAlreadyPlaying) {
                            // Any track from this list being loaded counts as already playing, so
                            // the button pauses or resumes rather than restarting at track 0.
                            playerViewModel.playPause() // Toggle playback if this list is already loaded
                        } else {
                            playerViewModel.loadPlaylist(tracks, 0)
                        }
                    } else {
                        Toast.makeText(this@PlaylistDetailActivity, "Your playlist is currently empty.", Toast.LENGTH_SHORT).show()
                    }
                }

                // Shuffle Action
                binding.btnShuffleAll.setOnClickListener {
                    if (tracks.isNotEmpty()) {
                        // A shuffled copy is loaded from its first position; the adapter keeps its
                        // original order.
                        playerViewModel.loadPlaylist(tracks.shuffled(), 0)
                        HapticUtils.vibrateClick(it)
                    } else {
                        Toast.makeText(this@PlaylistDetailActivity, "Nothing to shuffle here.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun setupPlaybackSync() {
        lifecycleScope.launch {
            // Runs on every player state change, updating the row highlight first and then the
            // header.
            playerViewModel.playerState.collectLatest { state ->
                val current = state.currentContent
                val currentId = current?.id
                (binding.rvTracklist.adapter as? SuggestedTracksAdapter)?.updatePlayingState(currentId, state.isPlaying)
                
                // --- HEADER VISUAL UPDATE ---
                val trackList = (binding.rvTracklist.adapter as? SuggestedTracksAdapter)?.getData() ?: emptyList()
                // Membership is checked against the adapter's data; before the first track
                // emission that list is empty, so the header stays untouched until the next state
                // change.
                val isCurrentTrackInThisList = trackList.any { it.id == currentId }

                if (isCurrentTrackInThisList && current != null) {
                    // Update Header to match the currently playing track
                    binding.ivPlaylistCover.load(current.coverUrl) {
                        crossfade(true)
                        // Using the current drawable as the placeholder avoids a blank frame while
                        // the new cover loads.
                        placeholder(binding.ivPlaylistCover.drawable)
                    }
                    binding.ivPlaylistBackdrop.load(current.coverUrl) { crossfade(true) }

                    // Update Play Button
                    binding.btnPlayAll.text = if (state.isPlaying) "PAUSE" else "PLAY"
                    // The button text and icon follow isPlaying only while the current track
                    // belongs to this list.
                    binding.btnPlayAll.setIconResource(if (state.isPlaying) R.drawable.ic_pause else R.drawable.ic_play)
                } else {
                    // Reset the play button when the current track is not from this list
                    binding.btnPlayAll.text = "PLAY"
                    // Any track from another list, or no track, leaves the button in its PLAY
                    // state.
                    binding.btnPlayAll.setIconResource(R.drawable.ic_play)
                }
            }
        }
    }
}
