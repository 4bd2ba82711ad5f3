/*
 * Shows the full-screen player for one AudioContent passed in the intent and keeps the screen in
 * step with a PlayerViewModel. handleIntent asks the view model to load the content only when its
 * id differs from what is already loaded, and shows the title and cover at once.
 * observePlayerState then collects playerState and the queue while the screen is started, and
 * updateUi redraws the controls, progress, visualizer and download state from each emission. Taps
 * on controls go straight to view model methods, and a new download must first pass a rewarded ad.
 * lastTrackIndex, lastContentId, isUserSeeking and visualizerAnimators carry state between
 * emissions.
 */
package com.example.awaazadmain.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.imageLoader
import com.example.awaazadmain.R
import com.example.awaazadmain.ads.AdConstants
import com.example.awaazadmain.ads.InterstitialAdManager
import com.example.awaazadmain.ads.RewardedAdManager
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.databinding.ActivityPlayerBinding
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.bottomsheet.CurateBottomSheet
import com.example.awaazadmain.ui.state.PlayerScreenState
import com.example.awaazadmain.ui.state.RepeatMode
import com.example.awaazadmain.ui.viewmodel.PlayerViewModel
import com.example.awaazadmain.utils.SharingUtils
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class PlayerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPlayerBinding

    /**
     * Built on first use through AwaazViewModelFactory and scoped to this activity. handleIntent
     * and the click listeners read its current state value directly rather than waiting for an
     * emission.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this, AwaazViewModelFactory(application))[PlayerViewModel::class.java]
    }

    private var trackAdapter: com.example.awaazadmain.ui.adapter.TrackAdapter? = null
    /**
     * Assigned in setupTrackList, which onCreate runs before observePlayerState starts submitting
     * queue lists to it.
     */
    private lateinit var queueAdapter: com.example.awaazadmain.ui.adapter.PlayerQueueAdapter
    /**
     * A non-empty list means the bars are animating. startVisualizerAnimation returns early when
     * it is non-empty, and stopVisualizerAnimation empties it.
     */
    private val visualizerAnimators = mutableListOf<android.animation.ObjectAnimator>()

    /**
     * -1 means no track has been seen yet. This lets updateUi tell the first state apart from a
     * real track change.
     */
    private var lastTrackIndex = -1
    /**
     * Compared together with lastTrackIndex, so moving to other content at the same index still
     * counts as a track change.
     */
    private var lastContentId = ""
    /** True while the user drags the seek bar, so playback updates leave the thumb and time alone. */
    private var isUserSeeking = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Enable Full-Screen Aesthetic (Edge-to-Edge)
        enableEdgeToEdge()
        
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // setupTrackList must run before observePlayerState because queueAdapter is lateinit.
        // handleIntent may call finish() when it gets invalid content.
        setupInsets()
        
        setupTrackList()
        handleIntent(intent)
        setupClickListeners()
        observePlayerState()

        // Set up ads 3 seconds after launch
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            // If the screen was closed during the delay, for example after handleIntent finished
            // it, no banner is set up and no rewarded ad is loaded.
            if (!isFinishing) {
                setupAds()
                RewardedAdManager.loadAd(this)
            }
        }, 3000)
    }

    private fun setupInsets() {
        // Adds the status bar height plus 8dp to the toolbar's top padding. For example, at
        // density 3.0 a 72px status bar gives 72 + 24 = 96px. The insets are returned so other
        // views can still use them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            
            // Apply status bar padding to the main toolbar inside the player
            val density = resources.displayMetrics.density
            binding.playerToolbar.setPadding(
                binding.playerToolbar.paddingLeft,
                systemBars.top + (8 * density).toInt(),
                binding.playerToolbar.paddingRight,
                binding.playerToolbar.paddingBottom
            )

            // Space out bottom ad container from the nav bar
            val adContainer = findViewById<View>(R.id.playerAdContainer)
            // Reassigning layoutParams after changing the margin makes the container lay out again
            // with the new bottom margin.
            val adParams = adContainer.layoutParams as android.view.ViewGroup.MarginLayoutParams
            adParams.bottomMargin = systemBars.bottom + (4 * density).toInt()
            adContainer.layoutParams = adParams
            
            insets
        }
    }

    /**
     * Creates a banner view in code and adds it to the ad container. Any exception is logged so
     * the player keeps working without the ad.
     */
    private fun setupAds() {
        try {
            val adContainer = findViewById<android.widget.FrameLayout>(R.id.playerAdContainer)
            val adView = com.google.android.gms.ads.AdView(this)
            adView.adUnitId = AdConstants.BANNER_ID
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER)
            val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
            adContainer.addView(adView)
            adView.loadAd(adRequest)
        } catch (e: Exception) {
            android.util.Log.e("PlayerActivity", "Ad failed to load", e)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return the newest one. handleIntent then reloads
        // only if the content id changed.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        // The bars repeat forever, so they are stopped with the screen.
        visualizerAnimators.forEach { it.cancel() }
        super.onDestroy()
    }

    private fun setupTrackList() {
        // The callback receives the queue item's own index, not its position in the filtered list,
        // and seeks the player to that track.
        queueAdapter = com.example.awaazadmain.ui.adapter.PlayerQueueAdapter { index ->
            playerViewModel.seekToTrack(index)
        }
        binding.rvTracksList.apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@PlayerActivity)
            adapter = queueAdapter
            // The list sits inside playerScrollView, so it does not scroll on its own.
            isNestedScrollingEnabled = false
        }
    }

    private fun handleIntent(targetIntent: Intent) {
        // On API 33 and above the typed lookup is used. On older versions the safe cast gives null
        // when the extra is missing or has another type.
        val content = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            targetIntent.getSerializableExtra("content", AudioContent::class.java)
        } else {
            @Suppress("DEPRECATION")
            targetIntent.getSerializableExtra("content") as? AudioContent
        }
        // A missing extra or a blank id counts as invalid: the error is logged and the screen
        // closes.
        if (content != null && content.id.isNotBlank()) {
            val currentContent = playerViewModel.playerState.value.currentContent
            // Reopening the player for content that is already loaded leaves playback running
            // instead of loading it again.
            if (currentContent?.id != content.id) {
                playerViewModel.loadContent(content)
            }
            
            // Set the base title immediately at launch
            binding.contentTitle.text = content.title
            binding.contentAuthor.text = content.author
            // The genre view shows a fixed label rather than the content's genre.
            binding.contentGenre.text = "NOW PLAYING"
            
            // Load cover art
            val request = coil.request.ImageRequest.Builder(binding.albumCover.context)
                .data(content.coverUrl)
                .target(binding.albumCover)
                .crossfade(false)
                .precision(coil.size.Precision.INEXACT)
                .placeholder(R.color.dark_gray_surface)
                .error(R.drawable.ic_launcher_foreground)
                .memoryCachePolicy(coil.request.CachePolicy.ENABLED)
                .diskCachePolicy(coil.request.CachePolicy.ENABLED)
                .build()
            // The request runs in the background. The placeholder shows until it finishes, and the
            // launcher image replaces it if loading fails.
            binding.albumCover.context.imageLoader.enqueue(request)
        } else {
            android.util.Log.e("PlayerActivity", "Invalid content ID passed to PlayerActivity")
            finish()
        }
    }

    private fun observePlayerState() {
        lifecycleScope.launch {
            // Both collectors start each time the screen reaches STARTED and are cancelled when it
            // stops, so the UI does not update in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    playerViewModel.playerState.collect { state ->
                        updateUi(state)
                    }
                }
                // combine emits again when either the queue or the state changes. Each queue item
                // keeps its mediaId prefix before the first underscore, so "abc_3" matches content
                // id "abc".
                launch {
                    // Queue items filtered to the current content
                    playerViewModel.queue.combine(
                        playerViewModel.playerState
                    ) { queue, state ->
                        val currentContentId = state.currentContent?.id.orEmpty()
                        // Filter queue to only items whose media id starts with the current content id
                        queue.filter { it.mediaId.split("_")[0] == currentContentId }
                    }.collect { filteredQueue ->
                        val items = filteredQueue.map { queueItem ->
                            com.example.awaazadmain.ui.adapter.PlayerQueueAdapter.QueueItem(
                                index = queueItem.index,
                                title = queueItem.title,
                                artist = queueItem.artist,
                                artwork = queueItem.artwork,
                                isPlaying = queueItem.isPlaying
                            )
                        }
                        // The adapter receives the filtered list as a new list each time.
                        queueAdapter.submitList(items)
                    }
                }
            }
        }
    }

    private fun updateUi(state: PlayerScreenState) {
        // Until content is loaded, nothing on the screen is redrawn.
        val content = state.currentContent ?: return

        // Falls back to the content title when the state has no track title.
        val trackTitle = state.currentTrackTitle ?: content.title

        // Update title, author & cover only when track changes
        if (binding.contentTitle.text != trackTitle) {
            // The cover reloads from the content's coverUrl, so every track of the same content
            // shows the same image.
            binding.contentTitle.text = trackTitle
            binding.contentAuthor.text = content.author
            
            // Load cover art
            val request = coil.request.ImageRequest.Builder(binding.albumCover.context)
                .data(content.coverUrl)
                .target(binding.albumCover)
                .crossfade(false)
                .precision(coil.size.Precision.INEXACT)
                .diskCachePolicy(coil.request.CachePolicy.ENABLED)
                .memoryCachePolicy(coil.request.CachePolicy.ENABLED)
                .build()
            binding.albumCover.context.imageLoader.enqueue(request)
        }

        // Only trigger interstitial when the track itself actually changes
        // Skip the very first set (lastTrackIndex == -1) to avoid showing ad on launch
        if (state.currentTrackIndex != lastTrackIndex || content.id != lastContentId) {
            // Example: the first state with index 0 sets lastTrackIndex from -1 to 0 and shows no
            // ad. A later state with index 1 stores 1 and calls onTrackStarted with the content
            // type.
            val isFirstSet = lastTrackIndex == -1
            lastTrackIndex = state.currentTrackIndex
            lastContentId = content.id
            if (!isFirstSet) {
                InterstitialAdManager.onTrackStarted(this, content.type)
            }
        }


        // Play/Pause State
        binding.playFab.setImageResource(
            if (state.isPlaying) R.drawable.ic_pause
            else R.drawable.ic_play
        )

        // Visualizer Animation based on Playing State
        if (state.isPlaying) {
            // This runs on every emission while playing. The early return on a non-empty list
            // keeps extra animators from being created.
            startVisualizerAnimation()
        } else {
            stopVisualizerAnimation()
        }

        // Chapters/Tracks specific naming (vary label based on content type)
        if (content.audioUrls.size <= 1) {
            binding.swipeIndicator.visibility = View.GONE
            binding.chaptersContainer.visibility = View.GONE
            // Disable swipe/nested scrolling since there's only one item
            binding.playerScrollView.isNestedScrollingEnabled = false
        } else {
            binding.swipeIndicator.visibility = View.VISIBLE
            binding.chaptersContainer.visibility = View.VISIBLE
            binding.playerScrollView.isNestedScrollingEnabled = true
            // The header and swipe hint take their wording from the content's own label methods.
            binding.tvChaptersHeader.text = "${content.getStructuralLabel().uppercase()} LIST"
            binding.tvSwipeHint.text = content.getSwipeHint()
            
            // Show "Up Next" context
            val nextIndex = state.currentTrackIndex + 1
            // Example: index 2 of 5 URLs gives nextIndex 3, which is less than 5, so the text
            // shows the one-based number 4. At index 4 the hint is hidden.
            if (nextIndex < content.audioUrls.size) {
                binding.tvNextInfo.text = "UP NEXT: ${content.getSingularLabel()} ${nextIndex + 1}"
                binding.tvNextInfo.visibility = View.VISIBLE
            } else {
                binding.tvNextInfo.visibility = View.GONE
            }

        }

        // Favorite/Heart State
        binding.favoriteButton.setImageResource(
            if (state.isFavorited) R.drawable.ic_heart
            else R.drawable.ic_heart_outline
        )
        // Tints the heart pink when favorited and dark otherwise.
        binding.favoriteButton.setColorFilter(
            if (state.isFavorited) getColor(R.color.accent_pink) 
            else getColor(R.color.obsidian_night)
        )

        // Loading Indicators for Asset/Media initialization
        if (state.isBuffering) {
            // While buffering, the play button is dimmed but can still be tapped.
            binding.playBufferingIndicator.visibility = View.VISIBLE
            binding.playFab.alpha = 0.6f
        } else {
            binding.playBufferingIndicator.visibility = View.GONE
            binding.playFab.alpha = 1.0f
        }

        // Progress bar
        if (state.durationMs > 0 && !isUserSeeking) {
            val SEEKBAR_MAX = 1000
            val progress = (state.currentPositionMs * SEEKBAR_MAX / state.durationMs).toInt()
            val secondaryProgress = (state.bufferedPositionMs * SEEKBAR_MAX / state.durationMs).toInt()
            binding.progressSeekBar.progress = progress
            binding.progressSeekBar.secondaryProgress = secondaryProgress
        }
        // During a drag, onProgressChanged writes the preview time here instead.
        if (!isUserSeeking) binding.currentTime.text = formatTime(state.currentPositionMs)
        // formatTime clamps negative results to zero, so a zero duration shows "-0:00".
        binding.timeRemaining.text = "-${formatTime(state.durationMs - state.currentPositionMs)}"

        // Repeat State
        binding.repeatButton.setImageResource(
            when (state.repeatMode) {
                // Only ONE has its own icon; every other repeat mode shares the plain repeat icon.
                RepeatMode.ONE -> R.drawable.ic_repeat_one
                else           -> R.drawable.ic_repeat
            }
        )

        // Download State Feedback
        if (state.isDownloaded) {
            // Downloaded shows a check. Downloading shows a dimmed download icon at half alpha,
            // and the idle state shows it at full alpha.
            binding.btnDownload.setImageResource(R.drawable.ic_check)
            binding.btnDownload.alpha = 1.0f
            binding.btnDownload.setColorFilter(getColor(R.color.obsidian_night))
        } else if (state.isDownloading) {
            binding.btnDownload.setImageResource(R.drawable.ic_download)
            binding.btnDownload.alpha = 0.5f
            binding.btnDownload.setColorFilter(getColor(R.color.obsidian_night))
        } else {
            binding.btnDownload.setImageResource(R.drawable.ic_download)
            binding.btnDownload.alpha = 1.0f
            binding.btnDownload.setColorFilter(getColor(R.color.obsidian_night))
        }
    }

    private fun setupClickListeners() {
        binding.collapseButton.setOnClickListener { finish() }
        binding.curateButton.setOnClickListener {
            // Needs loaded content; otherwise the tap does nothing.
            val content = playerViewModel.playerState.value.currentContent ?: return@setOnClickListener
            CurateBottomSheet.newInstance(content)
                .show(supportFragmentManager, "CurateBottomSheet")
        }
        binding.playFab.setOnClickListener { playerViewModel.playPause() }
        binding.previousButton.setOnClickListener { playerViewModel.skipPrevious() }
        binding.nextButton.setOnClickListener { playerViewModel.skipNext() }
        binding.repeatButton.setOnClickListener { playerViewModel.toggleRepeat() }
        binding.sleepTimerButton.setOnClickListener { showSleepTimerDialog() }
        binding.shareButton.setOnClickListener { shareCurrentAudio() }
        binding.favoriteButton.setOnClickListener { playerViewModel.toggleFavorite() }
        // The branches follow the current state: downloaded removes the download, downloading only
        // shows a toast, and otherwise a rewarded ad must report a reward before toggleDownload
        // runs.
        binding.btnDownload.setOnClickListener {
            val state = playerViewModel.playerState.value
            if (state.isDownloaded) {
                playerViewModel.toggleDownload() // Just remove
                android.widget.Toast.makeText(this, "Removing from Downloads...", android.widget.Toast.LENGTH_SHORT).show()
            } else if (state.isDownloading) {
                android.widget.Toast.makeText(this, "Already downloading...", android.widget.Toast.LENGTH_SHORT).show()
            } else {
                // ★ Rewarded Ad Gate for Downloads ★
                RewardedAdManager.showAd(this) { rewardEarned ->
                    if (rewardEarned) {
                        playerViewModel.toggleDownload()
                        android.widget.Toast.makeText(this, "⚓ Watch and Unlocked: Securing to Downloads...", android.widget.Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        
        // 1000 must match SEEKBAR_MAX in updateUi and the divisor in both seek calculations below.
        binding.progressSeekBar.max = 1000
        binding.progressSeekBar.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: android.widget.SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val duration = playerViewModel.playerState.value.durationMs
                    // Only the time label is previewed during a drag, and no seek happens yet.
                    // Example: progress 250 with a 360000 ms duration gives 90000 ms, shown as
                    // "1:30".
                    val previewMs = (progress.toLong() * duration) / 1000
                    binding.currentTime.text = formatTime(previewMs)
                }
            }

            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {
                // Stops updateUi from moving the thumb or rewriting the current time during the
                // drag.
                isUserSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {
                // Cleared before seeking so the next state updates the thumb again. A zero
                // duration makes the seek go to 0.
                isUserSeeking = false
                seekBar?.let {
                    val duration = playerViewModel.playerState.value.durationMs
                    val seekMs = (it.progress.toLong() * duration) / 1000
                    playerViewModel.seekTo(seekMs)
                }
            }
        })
    }

    private fun showPlaybackSpeedDialog() {
        val speeds = arrayOf("0.5x", "0.75x", "1.0x (Normal)", "1.25x", "1.5x", "2.0x")
        val speedValues = floatArrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
        
        android.app.AlertDialog.Builder(this)
            .setTitle("Playback Speed")
            .setItems(speeds) { _, which ->
                playerViewModel.setPlaybackSpeed(speedValues[which])
            }
            .show()
    }

    private fun showSleepTimerDialog() {
        val options = arrayOf("Off", "15 minutes", "30 minutes", "1 hour", "End of track")
        // Matched to options by index: 0 for Off, minutes for the timed choices, and -1 for End of
        // track, each passed as is to setSleepTimer.
        val values = intArrayOf(0, 15, 30, 60, -1)
        
        android.app.AlertDialog.Builder(this)
            .setTitle("Sleep Timer")
            .setItems(options) { _, which ->
                playerViewModel.setSleepTimer(values[which])
            }
            .show()
    }

    private fun shareCurrentAudio() {
        // Does nothing until content is loaded.
        val content = playerViewModel.playerState.value.currentContent ?: return
        SharingUtils.shareAudio(this, content)
    }

    private fun formatTime(millis: Long): String {
        // Negative input clamps to zero. Example: 3725000 ms gives 3725 s, so h 1, m 2, sec 5,
        // shown as "1:02:05"; 95000 ms gives "1:35".
        val s = (millis / 1000).coerceAtLeast(0)
        val h = s / 3600
        val m = (s % 3600) / 60
        val sec = s % 60
        return if (h > 0) "%d:%02d:%02d".format(h, m, sec) else "%d:%02d".format(m, sec)
    }

    private fun startVisualizerAnimation() {
        if (visualizerAnimators.isNotEmpty()) return // Already running
        
        val bars = listOf(
            binding.nowPlayingVisualizer.bar1,
            binding.nowPlayingVisualizer.bar2,
            binding.nowPlayingVisualizer.bar3,
            binding.nowPlayingVisualizer.bar4
        )
        
        // Staggered durations to create nice realistic bouncing
        val durations = longArrayOf(450L, 550L, 400L, 500L)
        // Each duration and scale is matched by index to a bar, so each bar moves at its own speed
        // and height.
        val maxScales = floatArrayOf(2.2f, 1.8f, 2.5f, 2.0f)
        
        bars.forEachIndexed { index, view ->
            // Set pivot to bottom
            view.post {
                // Posted so the height is measured before use. Putting the pivot at the bottom
                // makes the bars grow upward.
                view.pivotY = view.height.toFloat()
            }
            // Scales each bar from 0.4 up to its maximum and back, repeating until cancelled.
            val animator = android.animation.ObjectAnimator.ofFloat(view, "scaleY", 0.4f, maxScales[index]).apply {
                duration = durations[index]
                repeatCount = android.animation.ObjectAnimator.INFINITE
                repeatMode = android.animation.ObjectAnimator.REVERSE
                interpolator = android.view.animation.AccelerateDecelerateInterpolator()
                start()
            }
            visualizerAnimators.add(animator)
        }
    }
    
    private fun stopVisualizerAnimation() {
        visualizerAnimators.forEach { it.cancel() }
        // Clearing the list lets the next start create fresh animators.
        visualizerAnimators.clear()
        
        // Reset bars to rest position
        binding.nowPlayingVisualizer.bar1.scaleY = 1.0f
        // The bars are set back to full scale because cancel leaves them at whatever scale they
        // had reached.
        binding.nowPlayingVisualizer.bar2.scaleY = 1.0f
        binding.nowPlayingVisualizer.bar3.scaleY = 1.0f
        binding.nowPlayingVisualizer.bar4.scaleY = 1.0f
    }
}
