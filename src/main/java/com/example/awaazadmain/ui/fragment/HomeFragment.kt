/*
 * Builds the home screen and keeps it in step with three view models. Collectors started in
 * observeData fill five list adapters, the hero card and the continue-listening card from
 * HomeViewModel state, and fill the greeting name, avatar and wallet chip from AuthViewModel.
 * Category chips switch between the discover layout and one categorized list, and every tap on
 * content goes through launchPlayer, which queues the right list in the shared PlayerViewModel
 * before opening the player. setupAdapters must run before observeData because the collectors
 * submit lists to the lateinit adapters. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.example.awaazadmain.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.CircleCropTransformation
import com.example.awaazadmain.R
import com.example.awaazadmain.ads.AdConstants
import com.example.awaazadmain.ads.NativeAdManager
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.databinding.FragmentHomeBinding
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.activity.ContentDiscoveryActivity
import com.example.awaazadmain.ui.activity.MainActivity
import com.example.awaazadmain.ui.activity.PlayerActivity
import com.example.awaazadmain.ui.adapter.ContentAdapter
import com.example.awaazadmain.ui.bottomsheet.CurateBottomSheet
import com.example.awaazadmain.ui.viewmodel.AuthViewModel
import com.example.awaazadmain.ui.viewmodel.HomeViewModel
import com.example.awaazadmain.ui.viewmodel.PlayerViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.util.Calendar
import java.util.Random
import kotlinx.coroutines.launch

class HomeFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws once _binding is cleared in onDestroyView, so code that can run later must check
     * _binding first.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so home state starts fresh with each fragment instance.
     */
    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(this, AwaazViewModelFactory(requireActivity().application))[HomeViewModel::class.java]
    }
    /**
     * Scoped to the activity, so the same auth and player instances are shared with other
     * fragments of that activity.
     */
    private val authViewModel: AuthViewModel by lazy {
        ViewModelProvider(requireActivity(), AwaazViewModelFactory(requireActivity().application))[AuthViewModel::class.java]
    }
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(requireActivity(), AwaazViewModelFactory(requireActivity().application))[PlayerViewModel::class.java]
    }
    
    private lateinit var newReleasesAdapter: ContentAdapter
    private lateinit var trendingAdapter: ContentAdapter
    private lateinit var recommendedAdapter: ContentAdapter
    private lateinit var categorizedAdapter: ContentAdapter
    private lateinit var allAudiosDiscoveryAdapter: ContentAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters are built first because observeData's collectors call submitList on them right
        // away.
        setupAdapters()
        setupListeners()
        observeData()
        updateGreeting() 
        // The result arrives through homeState, which fills the continue-listening card.
        homeViewModel.loadLastPlayed(requireActivity().application)
        // Marks the Discover chip on start, matching the key used in updateChipSelection's map.
        updateChipSelection("Discover")
        
        // Load ads after a short delay, only if the fragment is still attached
        Handler(Looper.getMainLooper()).postDelayed({
            // Only fragment attachment is checked here; the ad callback itself checks _binding
            // before touching views.
            if (isAdded) setupAds()
        }, 500)
    }

    private fun setupAds() {
        // The outer catch only covers failures while starting the loads, not errors raised later
        // in the callback.
        try {
            // Hero section ad
            NativeAdManager.loadAndPopulate(requireActivity(), binding.heroNativeAdContainer) { success ->
                // The answer can come after the view is gone
                if (_binding == null) return@loadAndPopulate
                // A native ad hides the hero card and shows only the native container inside the
                // ad area.
                if (success) {
                    binding.heroCard.visibility = View.GONE
                    binding.heroAdContainer.visibility = View.VISIBLE
                    binding.heroNativeAdContainer.visibility = View.VISIBLE
                    binding.heroBannerAdContainer.visibility = View.GONE
                } else {
                    // Fallback to Banner
                    try {
                        // When the native ad fails, a medium-rectangle banner is built on the spot
                        // and swapped into the banner container; removeAllViews keeps a reload
                        // from stacking banners.
                        val container = binding.heroBannerAdContainer
                        val adView = AdView(requireContext())
                        adView.adUnitId = AdConstants.BANNER_ID
                        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
                        container.removeAllViews()
                        container.addView(adView)
                        adView.loadAd(AdRequest.Builder().build())
                        binding.heroCard.visibility = View.GONE
                        binding.heroAdContainer.visibility = View.VISIBLE
                        binding.heroBannerAdContainer.visibility = View.VISIBLE
                        binding.heroNativeAdContainer.visibility = View.GONE
                    } catch (e: Exception) {
                        // If the banner cannot be built, the hero card comes back and the whole ad
                        // area is hidden.
                        binding.heroCard.visibility = View.VISIBLE
                        binding.heroAdContainer.visibility = View.GONE
                    }
                }
            }
            // Home feed native ad
            NativeAdManager.loadAndPopulate(requireActivity(), binding.homeNativeAdContainer)
        } catch (e: Exception) {
            Log.e("HomeFragment", "Native ad failed to load", e)
        }
    }

    private fun setupAdapters() {
        // One long-press handler is shared by all five lists, and each opens the curate sheet.
        val onLongClick: (AudioContent) -> Unit = { content -> showCurateSheet(content) }
        
        // The click lambda reads the adapter's currentList at click time, so the queue matches
        // what is on screen; filterIsInstance keeps only AudioContent items for the player.
        newReleasesAdapter = ContentAdapter(R.layout.item_audio_card, onLongClick) { content ->
            launchPlayer(content, newReleasesAdapter.currentList.filterIsInstance<AudioContent>())
        }

        trendingAdapter = ContentAdapter(R.layout.item_audio_premium, onLongClick) { content ->
            launchPlayer(content, trendingAdapter.currentList.filterIsInstance<AudioContent>())
        }

        recommendedAdapter = ContentAdapter(R.layout.item_audio_premium, onLongClick) { content ->
            launchPlayer(content, recommendedAdapter.currentList.filterIsInstance<AudioContent>())
        }

        categorizedAdapter = ContentAdapter(R.layout.item_audio_card, onLongClick) { content ->
            launchPlayer(content, categorizedAdapter.currentList.filterIsInstance<AudioContent>())
        }

        allAudiosDiscoveryAdapter = ContentAdapter(R.layout.item_audio_card, onLongClick) { content ->
            launchPlayer(content, allAudiosDiscoveryAdapter.currentList.filterIsInstance<AudioContent>())
        }

        binding.sections.rvNewReleases.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = newReleasesAdapter
            setItemViewCacheSize(10)
        }
        
        binding.sections.rvTrendingPodcasts.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = trendingAdapter
            setItemViewCacheSize(10)
        }
        
        binding.sections.rvRecommended.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = recommendedAdapter
            setItemViewCacheSize(10)
        }

        // Vertical lists sit inside the outer NestedScrollView, so their own nested scrolling is
        // off and the scroll listener on mainScrollView sees all scrolling.
        binding.sections.rvAllAudios.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = allAudiosDiscoveryAdapter
            setItemViewCacheSize(20)
            isNestedScrollingEnabled = false
        }

        binding.rvCategorized.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = categorizedAdapter
            setItemViewCacheSize(20)
            isNestedScrollingEnabled = false
        }
    }

    private fun setupListeners() {
        // Header quick actions
        binding.ivSearch.setOnClickListener {
            (activity as? MainActivity)?.selectTab(1)
        }
        binding.ivProfileAvatar.setOnClickListener {
            (activity as? MainActivity)?.selectTab(3)
        }

        // Wallet chip — navigate to Wallet screen
        binding.walletChip.setOnClickListener {
            (requireActivity() as? MainActivity)?.openWallet()
        }

        // The button keys pass through switchTab, which maps them to the category names the view
        // model and chips use.
        binding.btnDiscover.setOnClickListener { switchTab("discover") }
        binding.btnSongs.setOnClickListener { switchTab("music") }
        binding.btnAudiobooks.setOnClickListener { switchTab("audiobook") }
        binding.btnStories.setOnClickListener { switchTab("story") }
        binding.btnPodcasts.setOnClickListener { switchTab("podcast") }
        binding.btnIslamic.setOnClickListener { switchTab("islamic") }
        binding.btnWellness.setOnClickListener { switchTab("wellness") }

        // Reads the current state snapshot at tap time; nothing happens while no hero item exists.
        binding.btnStartListening.setOnClickListener {
            homeViewModel.homeState.value.heroBento?.let { launchPlayer(it) }
        }
        
        setupScrollListener()

        binding.btnLoadMoreUniversal.setOnClickListener {
            homeViewModel.loadMoreContent()
        }

        binding.sections.btnExploreNewArrivals.setOnClickListener {
            val intent = Intent(requireContext(), ContentDiscoveryActivity::class.java)
            intent.putExtra("section_type", "new_arrivals")
            startActivity(intent)
        }
        
        binding.sections.btnExploreTrending.setOnClickListener {
            val intent = Intent(requireContext(), ContentDiscoveryActivity::class.java)
            intent.putExtra("section_type", "trending")
            startActivity(intent)
        }

        // Built once and reused by both the header and the button, since the two open the same
        // screen.
        val exploreEverythingIntent = Intent(requireContext(), ContentDiscoveryActivity::class.java).apply {
            putExtra("section_type", "discover_all")
        }

        binding.sections.exploreEverythingHeader.setOnClickListener {
            startActivity(exploreEverythingIntent)
        }

        binding.sections.btnExploreEverything.setOnClickListener {
            startActivity(exploreEverythingIntent)
        }
    }

    private fun setupScrollListener() {
        binding.mainScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
                val view = v.getChildAt(0) ?: return@OnScrollChangeListener
                // If near bottom, trigger pagination early
                if (scrollY + v.height >= view.height - 3000) {
                    // Fires on every scroll change inside the last 3000 px. Example: child height
                    // 10000, viewport 2000, scrollY 5000 gives 7000 >= 7000, so loading starts
                    // well before the end.
                    homeViewModel.loadMoreContent()
                }
            }
        )
    }

    private fun switchTab(category: String) {
        // Lowercasing lets "Songs" or "Music" map like "music"; any unknown value falls back to
        // "Discover".
        val normalizedCategory = category.lowercase()
        val finalCategory = when (normalizedCategory) {
            "discover" -> "Discover"
            "songs", "music" -> "music"
            "audiobook" -> "audiobook"
            "stories", "story" -> "story"
            "podcast" -> "podcast"
            "wellness" -> "wellness"
            "islamic" -> "islamic"
            else -> "Discover"
        }

        // finalCategory is also the key updateChipSelection matches, so the chip and the filter
        // agree.
        homeViewModel.filterByCategory(finalCategory)
        updateChipSelection(finalCategory)
        binding.mainScrollView.smoothScrollTo(0, 0)

        // Only "Discover" keeps the mixed sections visible and asks for a content refresh; every
        // other category shows the single categorized list.
        if (finalCategory == "Discover") {
            binding.discoverLayout.visibility = View.VISIBLE
            binding.categorizedLayout.visibility = View.GONE
            homeViewModel.refreshContent()
        } else {
            binding.discoverLayout.visibility = View.GONE
            binding.categorizedLayout.visibility = View.VISIBLE
            // The title is chosen from the raw category, so an input outside these cases is shown
            // with its first letter capitalized.
            binding.tvTabTitle.text = when(category) {
                "audiobook" -> "Audiobooks"
                "music" -> "Songs"    
                "podcast" -> "Podcast"
                "story" -> "Stories"
                "wellness" -> "Wellness" 
                "islamic" -> "Islamic"
                else -> category.replaceFirstChar { it.uppercase() }
            }
            // This second call passes the category as it came in, after the normalized value was
            // already applied above.
            homeViewModel.filterByCategory(category)
        }
    }

    private fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Started on viewLifecycleOwner's scope, so collection stops when the view is
            // destroyed and binding is never used afterwards from here.
            homeViewModel.homeState.collect { state ->
                binding.pbHomeLoading.visibility = if (state.isLoading && !state.isFromCache) View.VISIBLE else View.GONE

                // Fades the scroll view in once loading ends or cached content exists, and only if
                // it is not already fully opaque.
                if (!state.isLoading || state.allContent.isNotEmpty()) {
                    if (binding.mainScrollView.alpha < 1f) {
                        binding.mainScrollView.animate().alpha(1f).setDuration(120).start()
                    }
                }

                // Update Individual Sections
                newReleasesAdapter.submitList(state.newReleases)
                trendingAdapter.submitList(state.trendingContent)
                recommendedAdapter.submitList(state.recommendedContent)
                // Both the categorized list and the discover "all audios" list show the same
                // allContent, so pagination fills whichever is visible.
                categorizedAdapter.submitList(state.allContent)
                allAudiosDiscoveryAdapter.submitList(state.allContent)

                // Update Continue Listening Bento
                state.lastPlayedContent?.let { last ->
                    binding.bentoGridSection.cardLastPlayedLarge.visibility = View.VISIBLE
                    binding.bentoGridSection.tvBentoTitle.text = last.title
                    binding.bentoGridSection.ivBentoMain.load(last.coverUrl) {
                        placeholder(R.drawable.logo)
                        crossfade(false)
                    }
                    // A zero or negative duration hides the bar, which also keeps the division
                    // below from running with it.
                    if (state.lastPlayedDurationMs > 0) {
                        binding.bentoGridSection.pbBentoProgress.visibility = View.VISIBLE
                        // Percent of playback. Example: position 45000 ms of 180000 ms gives
                        // 4500000 / 180000 = 25.
                        binding.bentoGridSection.pbBentoProgress.progress =
                            ((state.lastPlayedPositionMs * 100).toDouble() / state.lastPlayedDurationMs).toInt()
                    } else {
                        binding.bentoGridSection.pbBentoProgress.visibility = View.INVISIBLE
                    }
                    // Listeners are replaced on each emission, so taps always play the latest
                    // last-played item, alone with no queue.
                    binding.bentoGridSection.btnBentoPlay.setOnClickListener { launchPlayer(last) }
                    binding.bentoGridSection.cardLastPlayedLarge.setOnClickListener { launchPlayer(last) }
                } ?: run {
                    binding.bentoGridSection.cardLastPlayedLarge.visibility = View.GONE
                }

                // Update Hero Section
                state.heroBento?.let { hero ->
                    binding.heroTitle.text = hero.title
                    // The narrator line shows the content type in upper case, not a narrator.
                    binding.tvHeroAuthor.text = "👤 ${hero.author}"
                    binding.tvHeroNarrator.text = "🎙️ ${(hero.type).uppercase()}"
                    binding.heroImage.load(hero.coverUrl) {
                        placeholder(R.drawable.logo)
                        crossfade(false)
                    }
                }

                binding.pbLoadMoreUniversal.visibility = if (state.isLoadMoreLoading) View.VISIBLE else View.GONE
                // Show "Load More" only while more pages remain and nothing is loading
                val showMore = !state.isPaginationEnd && state.allContent.isNotEmpty()
                // The button hides while a page loads and once the last page is reached or nothing
                // has loaded yet; the spinner takes its place during loading.
                binding.btnLoadMoreUniversal.visibility = if (showMore && !state.isLoadMoreLoading) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            authViewModel.authState.collect { state ->
                state.userProfile?.let { profile ->
                    val nicknames = listOf("Night Owl", "Dreamer", "Stargazer", "Premium Curator")
                    // A blank name or the default "Awaaz User" gets a random nickname, picked
                    // again on every authState emission.
                    val displayName = if (profile.displayName.isNotBlank() && profile.displayName != "Awaaz User") {
                        profile.displayName
                    } else {
                        nicknames[Random().nextInt(nicknames.size)]
                    }
                    // This replaces the time-of-day text from updateGreeting whenever a profile is
                    // present.
                    binding.tvGreeting.text = "Welcome back,"
                    binding.tvUserName.text = displayName
                    if (profile.profileImageUrl.isNotEmpty()) {
                        binding.ivProfileAvatar.load(profile.profileImageUrl) {
                            transformations(CircleCropTransformation())
                        }
                    }
                }
            }
        }

        // Observe wallet balance and update chip
        viewLifecycleOwner.lifecycleScope.launch {
            // "%,d" groups digits with the locale's separator, for example 1234567 as "1,234,567"
            // in English.
            authViewModel.walletBalance.collect { balance ->
                binding.tvWalletBalance.text = String.format("%,d", balance)
            }
        }
    }

    private fun showCurateSheet(content: AudioContent) {
        // Ignore invalid content
        if (!content.isValid()) {
            return
        }
        // Shown on parentFragmentManager under a fixed tag.
        val sheet = CurateBottomSheet.newInstance(content)
        sheet.show(parentFragmentManager, "CurateBottomSheet")
    }

    private fun launchPlayer(content: AudioContent, fullList: List<AudioContent>? = null) {
        // Invalid content cannot be played
        if (!content.isValid()) {
            return
        }

        // Audiobooks and podcasts play on their own, without a queue
        val isIsolated = content.type == "audiobook" || content.type == "podcast"
        
        // Music and stories get a queue from the tapped list; audiobooks, podcasts and calls
        // without a list load the single item.
        if (!fullList.isNullOrEmpty() && !isIsolated) {
            // indexOfFirst gives -1 when the id is missing, so coerceAtLeast(0) starts the queue
            // at the first item. Example: a five-item list with the tapped id at position 3 starts
            // at 3.
            val index = fullList.indexOfFirst { it.id == content.id }.coerceAtLeast(0)
            playerViewModel.loadPlaylist(fullList, index)
        } else {
            playerViewModel.loadContent(content)
        }
        
        val intent = Intent(requireContext(), PlayerActivity::class.java).apply {
            putExtra("content", content)
            // Brings an existing PlayerActivity forward instead of stacking a new one.
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        startActivity(intent)
    }

    private fun updateGreeting() {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        
        // Hours 5–11 morning, 12–16 afternoon, 17–20 evening, 0–4 a random late-night line, and
        // 21–23 fall to the else branch.
        binding.tvGreeting.text = when (hour) {
            in 5..11 -> "Good Morning,"
            in 12..16 -> "Good Afternoon,"
            in 17..20 -> "Good Evening,"
            in 0..4 -> {
                val subOptions = listOf("Midnight Melodies,", "Stargazing Mode,", "Insomniac Mode,", "Quiet Hours,")
                subOptions[Random().nextInt(subOptions.size)]
            }
            else -> "Awaaz Elite Session,"
        }
    }

    private fun updateChipSelection(selectedCategory: String) {
        val chips = mapOf(
            "Discover" to binding.btnDiscover,
            "music" to binding.btnSongs,
            "audiobook" to binding.btnAudiobooks,
            "story" to binding.btnStories,
            "podcast" to binding.btnPodcasts,
            "islamic" to binding.btnIslamic,
            "wellness" to binding.btnWellness
        )

        // Exactly one chip is selected when the key is in the map; any other key clears all chips.
        chips.forEach { (key, chip) ->
            chip.isSelected = (key == selectedCategory)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be collected; the guard checks elsewhere rely on this
        // being null after the view is gone.
        _binding = null
    }
}
