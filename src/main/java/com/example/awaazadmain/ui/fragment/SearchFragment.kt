/*
 * Runs a search screen: a text field, category chips, a voice button and three lists (results,
 * recent queries, trending) are wired to a fragment-scoped SearchViewModel whose searchState flow
 * decides what is drawn. User input goes to the view model through onQueryChanged,
 * filterByCategory, clearSearch and loadMoreDiscover. The collector in observeSearchState then
 * redraws the screen in one of three modes: discover, category, or typed query. The local
 * currentFilter sits beside that state and decides whether the recent-search panel may open.
 * updateHistoryVisibility is called both from the input listeners and from the collector. Tapping
 * an item loads the activity-scoped PlayerViewModel before PlayerActivity starts.
 */
package com.example.awaazadmain.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.awaazadmain.R
import com.example.awaazadmain.ads.NativeAdManager
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.databinding.FragmentSearchBinding
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.activity.PlayerActivity
import com.example.awaazadmain.ui.adapter.ContentAdapter
import com.example.awaazadmain.ui.viewmodel.PlayerViewModel
import com.example.awaazadmain.ui.viewmodel.SearchViewModel
import kotlinx.coroutines.launch

/**
 * Search Fragment
 *
 * Features:
 *  - Category Chips: Toggle-based filtering.
 *  - Discover mode: Displays all valid audios by default.
 *  - Real-time Search with recent and trending searches.
 */
class SearchFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws outside
     * that window, which is why the collector reads this field and stops when it is null.
     */
    private var _binding: FragmentSearchBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so search state lives and dies with it; lazy so requireActivity is
     * not called before the fragment is attached.
     */
    private val searchViewModel: SearchViewModel by lazy {
        ViewModelProvider(this, AwaazViewModelFactory(requireActivity().application))
            .get(SearchViewModel::class.java)
    }

    /**
     * Scoped to the activity, so the loaded playlist is the same instance that other fragments of
     * this activity get from the same provider.
     */
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            AwaazViewModelFactory(requireActivity().application)
        ).get(PlayerViewModel::class.java)
    }

    private lateinit var contentAdapter: ContentAdapter
    private lateinit var recentSearchAdapter: com.example.awaazadmain.ui.adapter.RecentSearchAdapter
    private lateinit var trendingSearchAdapter: ContentAdapter
    /**
     * Either the sentinel "Discover" or one of the category type strings; these must match the
     * keys used in setupCategoryChips and updateChipSelection.
     */
    private var currentFilter: String = "Discover"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until the first non-searching state arrives
        binding.searchScrollView.visibility = View.GONE 
        setupRecyclerView()
        setupSearchInput()
        setupCategoryChips()
        setupVoiceSearch()
        setupScrollListener()
        // lifecycleScope dispatches on Main.immediate, so the collector can handle the current
        // state at once; the adapters set up above must already exist by then.
        observeSearchState()
        // Only marks the chip as selected; it does not ask the view model to reset anything.
        updateChipSelection("Discover") // Default to Discover
        setupRecentSearches()
        setupIntelligenceSuggestions()

        setupAds()
    }

    private fun setupIntelligenceSuggestions() {
        binding.tvSpellingCorrection.setOnClickListener {
            // Reads the suggestion at click time rather than the one shown when the label was
            // drawn.
            val suggestion = (searchViewModel.searchState.value).spellingCorrection
            if (suggestion != null) {
                // setText fires the TextWatcher, which also forwards the query and recomputes
                // history visibility; the cursor is then moved to the end of the inserted word.
                binding.etSearch.setText(suggestion)
                binding.etSearch.setSelection(suggestion.length)
                searchViewModel.onQueryChanged(suggestion)
            }
        }
    }

    private fun setupAds() {
        // Ad failures are logged and swallowed so the search screen still opens.
        try {
            NativeAdManager.loadAndPopulate(requireActivity(), binding.nativeAdContainer)
        } catch (e: Exception) {
            Log.e("SearchFragment", "Native ad failed to load", e)
        }
    }

    private fun setupRecyclerView() {
        // A click passes the adapter's current list, keeping only its AudioContent entries, as
        // playlist context; a long press opens the curate sheet.
        contentAdapter = ContentAdapter(
            layoutResId = R.layout.item_audio_card,
            onLongClick = { audioContent -> 
                showCurateSheet(audioContent)
            },
            onContentClick = { audioContent ->
                // Play the clicked item with the current results as playlist context
                val currentItems = contentAdapter.currentList.filterIsInstance<AudioContent>()
                launchPlayer(audioContent, currentItems)
            }
        )
        binding.rvSearchGrid.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = contentAdapter
            isNestedScrollingEnabled = true
        }

        // ── Recent Search Adapter ──────────────────────────────────────────────
        recentSearchAdapter = com.example.awaazadmain.ui.adapter.RecentSearchAdapter(
            onQueryClick = { query ->
                binding.etSearch.setText(query)
                binding.etSearch.setSelection(query.length)
            }
        )
        // Tapping a recent query only fills the field; the TextWatcher then runs the search and
        // hides the panel because the query is no longer empty.
        binding.rvRecentSearches.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recentSearchAdapter
        }

        // ── Trending Search Adapter ───────────────────────────────────────────
        trendingSearchAdapter = ContentAdapter(
            layoutResId = R.layout.item_audio_premium, // Portrait Poster style
            onContentClick = { audioContent ->
                launchPlayer(audioContent)
            }
        )
        // Horizontal row; its clicks pass no list, so trending items always play on their own.
        binding.rvTrendingSearches.apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext(), androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
            adapter = trendingSearchAdapter
        }

        binding.btnClearHistory.setOnClickListener {
            searchViewModel.removeHistory()
        }
    }

    private fun setupRecentSearches() {
        binding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            val query = binding.etSearch.text?.toString()?.takeIf { it.isNotEmpty() }
            updateHistoryVisibility(hasFocus, query ?: "")
        }
    }

    /**
     * Shows the recent-search panel only if the field is focused, the query is empty, history
     * exists and no category is active; it then hides the results. Example: focused, empty box,
     * Discover, three past queries gives panel visible and list hidden. Losing focus with an empty
     * box in Discover refills the list. In category mode only the panel is hidden and the results
     * are left alone.
     */
    private fun updateHistoryVisibility(hasFocus: Boolean, query: String) {
        val history = searchViewModel.searchState.value.recentSearches
        val isCategoryMode = currentFilter != "Discover"
        
        if (hasFocus && query.isEmpty() && history.isNotEmpty() && !isCategoryMode) {
            binding.recentSearchLayout.visibility = android.view.View.VISIBLE
            
            // When history is open, hide the results header and list
            binding.resultsHeaderLayout.visibility = android.view.View.GONE
            binding.rvSearchGrid.visibility = android.view.View.GONE
        } else {
            binding.recentSearchLayout.visibility = android.view.View.GONE
            
            if (!isCategoryMode && query.isEmpty() && (currentFilter == "Discover")) {
                binding.resultsHeaderLayout.visibility = android.view.View.VISIBLE
                binding.rvSearchGrid.visibility = android.view.View.VISIBLE
                // Refilled here directly because the collector skips drawing discover content
                // while the panel is visible, so nothing else would restore the list when it
                // closes.
                contentAdapter.submitList(searchViewModel.searchState.value.allAudios.filter { it.isValid() })
            }
        }
    }



    private fun showCurateSheet(content: AudioContent) {
        if (!content.isValid()) return
        com.example.awaazadmain.ui.bottomsheet.CurateBottomSheet.newInstance(content)
            .show(parentFragmentManager, "CurateBottomSheet")
    }

    /**
     * Audiobooks and podcasts, calls with no list, and calls with an empty list go through
     * loadContent; every other case loads a playlist.
     */
    private fun launchPlayer(audioContent: AudioContent, fullList: List<AudioContent>? = null) {
        if (!audioContent.isValid()) return
        
        // Only establish a playlist if provided. 
        // Audiobooks and podcasts are always launched on their own.
        val isIsolatedContent = audioContent.type == "audiobook" || audioContent.type == "podcast"
        
        if (fullList != null && fullList.isNotEmpty() && !isIsolatedContent) {
            // indexOfFirst returns -1 if the id is absent, which is clamped to 0 so playback
            // starts at the first item. Example: a five-item list with the clicked id at position
            // 3 gives loadPlaylist(list, 3).
            val index = fullList.indexOfFirst { it.id == audioContent.id }.coerceAtLeast(0)
            playerViewModel.loadPlaylist(fullList, index)
        } else {
            // Single item launches (Trending, Audiobooks, Podcasts) use loadContent()
            playerViewModel.loadContent(audioContent)
        }
        
        // The content also travels in the intent; REORDER_TO_FRONT brings an existing
        // PlayerActivity forward instead of stacking a new one.
        val intent = Intent(requireContext(), PlayerActivity::class.java).apply {
            putExtra("content", audioContent)
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }
        startActivity(intent)
    }


    private fun setupCategoryChips() {
        binding.chipDiscover.setOnClickListener { toggleCategory("Discover") }
        binding.chipMusic.setOnClickListener { toggleCategory("music") }
        binding.chipAudiobooks.setOnClickListener { toggleCategory("audiobook") }
        binding.chipStories.setOnClickListener { toggleCategory("story") }
        binding.chipPodcasts.setOnClickListener { toggleCategory("podcast") }
        binding.chipIslamic.setOnClickListener { toggleCategory("islamic") }
        binding.chipWellness.setOnClickListener { toggleCategory("wellness") }
    }

    /**
     * Hiding the keyboard and clearing focus first makes the focus listener run with hasFocus
     * false, closing the recent-search panel before the mode changes. Example: tapping Music twice
     * calls filterByCategory("music") and then clearSearch, returning to Discover.
     */
    private fun toggleCategory(category: String) {
        // STOP TYPING / CLOSE KEYBOARD
        view?.let {
            val imm = requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
        binding.etSearch.clearFocus()


        // "Discover" is ALWAYS a direct trigger for full content
        if (category == "Discover") {
            // Set before the text is cleared so the TextWatcher triggered by clear sees Discover
            // and, with focus gone, refills the list from allAudios.
            currentFilter = "Discover"
            binding.etSearch.text?.clear()
            
            // Clear the current search
            searchViewModel.clearSearch()
            
            updateChipSelection("Discover")
            return
        }

        // Regular Category Toggle Logic
        if (currentFilter == category) {
            // Already active -> Toggle OFF (Back to Discover)
            currentFilter = "Discover"
            // Unlike the other two branches, this one leaves the search text as it is.
            searchViewModel.clearSearch()
            updateChipSelection("Discover")
        } else {
            // New category -> Toggle ON (Filter specific category)
            currentFilter = category
            // currentFilter is already the category, so the watcher fired by clear treats the
            // screen as category mode. It also sends an empty query, so filterByCategory runs
            // afterwards as the last request.
            binding.etSearch.text?.clear()
            searchViewModel.filterByCategory(category)
            updateChipSelection(category)
        }
    }

    /**
     * A category not in this map leaves every chip unselected.
     */
    private fun updateChipSelection(selectedCategory: String) {
        val chips = mapOf(
            "Discover" to binding.chipDiscover,
            "music" to binding.chipMusic,
            "audiobook" to binding.chipAudiobooks,
            "story" to binding.chipStories,
            "podcast" to binding.chipPodcasts,
            "islamic" to binding.chipIslamic,
            "wellness" to binding.chipWellness
        )
        chips.forEach { (id, view) ->
            view.isSelected = (id == selectedCategory)
        }
    }

    private fun setupSearchInput() {
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Fires for every change, including setText and clear from code, so each of those also
            // reaches onQueryChanged.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString() ?: ""
                searchViewModel.onQueryChanged(query)
                
                // Update visibility based on current focus and query (handles clear button)
                updateHistoryVisibility(binding.etSearch.hasFocus(), query)
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = v.text.toString()
                // Queries under two characters still consume the search action (true below) but
                // keep the keyboard open and run nothing extra.
                if (query.length >= 2) {
                    // Force immediate search when button is pressed
                    searchViewModel.onQueryChanged(query)
                    
                    // Hide keyboard
                    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                    v.clearFocus()
                }
                true
            } else false
        }
    }

    private fun setupScrollListener() {
        // Only downward scrolls are checked. Example: content 10000px tall in a 2000px viewport
        // triggers at scrollY 6000 or more. loadMoreDiscover is called on every downward scroll
        // event past that point, whatever the current mode.
        binding.searchScrollView.setOnScrollChangeListener { v: androidx.core.widget.NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            // Load More when near bottom
            if (scrollY > oldScrollY) {
                val totalHeight = v.getChildAt(0).measuredHeight
                val screenHeight = v.measuredHeight
                // Trigger further ahead (2000px) for smoother feed
                if (scrollY >= (totalHeight - screenHeight - 2000)) {
                    searchViewModel.loadMoreDiscover()
                }
            }
        }
    }

    private fun observeSearchState() {
        // Tied to the view lifecycle, so collection stops at onDestroyView and restarts with the
        // next view.
        viewLifecycleOwner.lifecycleScope.launch {
            searchViewModel.searchState.collect { state ->
                val bind = _binding ?: return@collect
                
                // Ensure adapter NEVER highlights a search term if we know it's Discover mode
                val termToPass = if (state.isDiscoverMode) null else state.searchQuery
                contentAdapter.setSearchTerm(termToPass)
                
                // Loading Indicators
                bind.pbSearchLoading.isVisible = state.isSearching
                bind.pbLoadMoreSearch.isVisible = state.isLoadMoreLoading

                // Instant Content-Aware Visibility
                if (!state.isSearching && !bind.searchScrollView.isVisible) {
                    bind.searchScrollView.isVisible = true
                    bind.searchScrollView.alpha = 0f
                    bind.searchScrollView.animate().alpha(1f).setDuration(120).start()
                }

                // Recent Search
                recentSearchAdapter.submitList(state.recentSearches)
                // Uses the view model's query rather than the field's text, so the panel follows
                // the query the state was built from.
                updateHistoryVisibility(binding.etSearch.hasFocus(), state.searchQuery)

                // Spelling Correction Suggestion
                if (state.spellingCorrection != null && state.searchQuery.isNotEmpty()) {
                    bind.spellingSuggestionLayout.isVisible = true
                    bind.tvSpellingCorrection.text = state.spellingCorrection
                } else {
                    bind.spellingSuggestionLayout.isVisible = false
                }

                // Trending Search
                trendingSearchAdapter.submitList(state.trendingSearches)
                // Trending is shown only while there is no query.
                bind.trendingSearchLayout.isVisible = state.trendingSearches.isNotEmpty() && state.searchQuery.isEmpty()

                // Discover content is skipped while the recent-search panel is visible, so the
                // list does not appear under the panel.
                if (state.isDiscoverMode) {
                    // Leave the results area hidden while recent searches are shown
                    if (binding.recentSearchLayout.visibility != android.view.View.VISIBLE) {
                        bind.tvSearchTitle.text = "Explore"
                        bind.tvResultsLabel.text = "EXPLORE ALL"
                        bind.resultsHeaderLayout.isVisible = true
                        bind.rvSearchGrid.isVisible = true
                        bind.emptyStateLayout.isVisible = false
                        bind.tvResultsCount.isVisible = false
                        contentAdapter.submitList(state.allAudios.filter { it.isValid() })
                    }
                } else if (state.selectedCategory != null) {
                    // Category Mode (Specific category: Music, Islamic, etc.)
                    bind.tvSearchTitle.text = state.selectedCategory
                    // Category mode hides the results header and count and shows the category
                    // string as the title.
                    bind.resultsHeaderLayout.isVisible = false
                    bind.rvSearchGrid.isVisible = true
                    // The empty state waits until searching ends, so a running search never shows
                    // "no results".
                    bind.emptyStateLayout.isVisible = state.searchResults.isEmpty() && !state.isSearching
                    
                    contentAdapter.submitList(state.searchResults.filter { it.isValid() })
                } else {
                    // General Search Mode (Typing a query)
                    bind.tvSearchTitle.text = "Results"
                    bind.tvResultsLabel.text = "RESULTS"
                    bind.resultsHeaderLayout.isVisible = true
                    bind.rvSearchGrid.isVisible = true
                    bind.tvResultsCount.isVisible = true
                    bind.emptyStateLayout.isVisible = state.searchResults.isEmpty() && !state.isSearching
                    
                    val validResults = state.searchResults.filter { it.isValid() }
                    contentAdapter.submitList(validResults)
                    // Counts only valid items, so it can be lower than searchResults.size.
                    bind.tvResultsCount.text = "${validResults.size} results"
                }
            }
        }
    }

    private fun setupVoiceSearch() {
        binding.btnVoiceSearch.setOnClickListener {
            // The spoken text is put into the field, and the TextWatcher runs the search.
            VoiceSearchBottomSheet { spokenQuery ->
                binding.etSearch.setText(spokenQuery)
            }.show(parentFragmentManager, "VoiceSearch")
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop holding the old
        // view tree.
        _binding = null
    }
}
