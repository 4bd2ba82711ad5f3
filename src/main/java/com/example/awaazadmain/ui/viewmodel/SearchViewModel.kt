/*
 * Holds one search-screen state flow. On creation it starts loading a personalised discovery list,
 * trending items, saved history and a 200-item local catalog. Typed queries pass a 400 ms
 * debounce. Queries of two or more characters are scored locally against the catalog by edit
 * distance and word overlap, then merged with repository search results. Category filters and
 * load-more fetch pages with the last shown id as the cursor. seenIds ends paging once a page
 * brings nothing new, and both jobs are cancelled whenever the shown list is replaced, so late
 * pages cannot land on the new one.
 */
package com.example.awaazadmain.ui.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.awaazadmain.data.local.SearchHistoryManager
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.data.repository.ContentRepository
import com.example.awaazadmain.ui.state.ContentTab
import com.example.awaazadmain.ui.state.SearchScreenState
import com.example.awaazadmain.utils.PrefsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class SearchViewModel(
    private val contentRepository: ContentRepository,
    private val historyManager: SearchHistoryManager,
    private val prefs: PrefsManager
) : ViewModel() {

    /**
     * Every method writes the screen state here, either with update or by copying the current
     * value.
     */
    private val _searchState = MutableStateFlow(SearchScreenState())
    val searchState: StateFlow<SearchScreenState> = _searchState.asStateFlow()

    /**
     * Raw text from onQueryChanged; only the debounced pipeline in setupDebouncedSearch reads it.
     */
    private val _searchQuery = MutableStateFlow("")
    /**
     * Running category or fuzzy search; it is cancelled before a new one starts so older results
     * cannot overwrite newer ones.
     */
    private var searchJob: Job? = null
    private var loadMoreJob: Job? = null
    /**
     * Stays empty until loadSearchCatalog finishes, and stays empty if that load fails;
     * performFuzzySearch then falls back to allAudios.
     */
    private var searchCatalog: List<AudioContent> = emptyList()
    /**
     * Ids already shown in the current list. filterByCategory and clearSearch empty it, and
     * loadMoreDiscover seeds it from the visible list when it is empty.
     */
    private val seenIds = mutableSetOf<String>()

    /**
     * Only loadDiscoveryContent and refreshHistory change state before returning; the other loads
     * run in their own coroutines and may finish in any order.
     */
    init {
        loadDiscoveryContent()
        loadSearchCatalog()
        setupDebouncedSearch()
        loadTrendingSearches()
        refreshHistory()
    }

    /** Load trending content from Firestore and store for popular searches */
    private fun loadTrendingSearches() {
        viewModelScope.launch {
            try {
                // Each emission replaces trendingSearches with its first five items; an exception
                // from the flow ends collection and is only logged.
                contentRepository.getTrendingContent().collect { trending ->
                    _searchState.update {
                        it.copy(trendingSearches = trending.take(5))
                    }
                }
            } catch (e: Exception) {
                Log.e("SearchVM", "Trending fetch failed", e)
            }
        }
    }

    private fun loadSearchCatalog() {
        viewModelScope.launch {
            try {
                // Fetch larger batch for fuzzy search pool
                searchCatalog = contentRepository.getPaginatedContent(limit = 200)
                    .filter { it.isPlatformManaged() }
            } catch (e: Exception) {
                Log.e("SearchVM", "Catalog load failed", e)
            }
        }
    }

    private fun refreshHistory() {
        // Reads history synchronously on the calling thread.
        _searchState.update { it.copy(recentSearches = historyManager.getHistory()) }
    }

    private fun loadDiscoveryContent() {
        // Set before launching so the loading state shows at once.
        _searchState.update { it.copy(isSearching = true) }
        viewModelScope.launch {
            try {
                // Personalized discovery for the Discover section
                val interests = prefs.topInterests
                val discoverySet = contentRepository.getPaginatedContent(limit = 20, interests = interests)
                _searchState.update {
                    it.copy(
                        allAudios = discoverySet,
                        isSearching = false,
                        isDiscoverMode = true,
                        isPaginationEnd = discoverySet.isEmpty()
                    )
                }
            } catch (e: Exception) {
                Log.e("SearchViewModel", "Discovery load failed", e)
                // On failure allAudios and isDiscoverMode keep their previous values.
                _searchState.update { it.copy(isSearching = false) }
            }
        }
    }

    fun loadMoreDiscover() {
        val currentState = _searchState.value
        // Skips while a page, the first load or a search is in progress, or once the end has been
        // reached.
        if (currentState.isLoadMoreLoading || currentState.isPaginationEnd || currentState.isSearching) return
        if (loadMoreJob?.isActive == true) return

        // Initialise seenIds from the list on show on the first call for it
        if (seenIds.isEmpty()) {
            // Seeding here covers the first page, which arrived outside this method and was never
            // recorded.
            seenIds.addAll((if (currentState.isDiscoverMode) currentState.allAudios else currentState.searchResults).map { it.id })
        }

        // The last visible id is the paging cursor; an empty list returns without loading.
        val lastId = if (currentState.isDiscoverMode) {
            currentState.allAudios.lastOrNull()?.id
        } else {
            currentState.searchResults.lastOrNull()?.id
        } ?: return

        val categories = if (currentState.isDiscoverMode) {
            null
        } else {
            // Result mode needs a category. A typed fuzzy search sets it to null, so paging after
            // a typed query returns here without loading.
            resolveFirestoreTypes(currentState.selectedCategory ?: return)
        }

        _searchState.update { it.copy(isLoadMoreLoading = true) }

        // Interests apply only to the discover list; category pages are filtered by types instead.
        val userInterests = if (currentState.isDiscoverMode) prefs.topInterests else null
        loadMoreJob = viewModelScope.launch {
            try {
                val items = contentRepository.getPaginatedContent(
                    limit = 20,
                    lastId = lastId,
                    types = categories,
                    interests = userInterests
                )
                val freshItems = items.filter { it.id !in seenIds }
                // An empty page marks the end of pagination, and so does a page made up entirely
                // of already-seen items: the same cursor would bring it back on every retry.
                if (freshItems.isEmpty()) {
                    _searchState.update { it.copy(isLoadMoreLoading = false, isPaginationEnd = true) }
                } else {
                    seenIds.addAll(freshItems.map { it.id })
                    // Reads the mode at completion, not from currentState, so the page is appended
                    // to whichever list is shown then; distinctBy drops any repeat.
                    if (_searchState.value.isDiscoverMode) {
                        _searchState.update {
                            it.copy(
                                allAudios = (it.allAudios + freshItems).distinctBy { i -> i.id },
                                isLoadMoreLoading = false,
                                isPaginationEnd = false
                            )
                        }
                    } else {
                        _searchState.update {
                            it.copy(
                                searchResults = (it.searchResults + freshItems).distinctBy { i -> i.id },
                                isLoadMoreLoading = false,
                                isPaginationEnd = false
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("SearchViewModel", "Failed to load more discover items", e)
                // isPaginationEnd stays false, so the next call retries the same cursor.
                _searchState.update { it.copy(isLoadMoreLoading = false) }
            }
        }
    }

    private fun setupDebouncedSearch() {
        // Example: typing "a", "ab", "abc" within 400 ms emits only "abc". distinctUntilChanged
        // skips a settled query equal to the last one. One-character queries do nothing and leave
        // the previous results shown. Each query that runs is saved to history.
        _searchQuery
            .debounce(400)
            .distinctUntilChanged()
            .onEach { query ->
                if (query.length >= 2) {
                    performFuzzySearch(query)
                    historyManager.saveQuery(query)
                    refreshHistory()
                } else if (query.isEmpty()) {
                    clearSearch()
                }
            }
            .launchIn(viewModelScope)
    }

    fun onQueryChanged(query: String) {
        // A StateFlow ignores a value equal to its current one, so this causes no extra emission.
        _searchQuery.value = query
    }

    fun filterByCategory(category: String) {
        searchJob?.cancel()
        // A page still loading for the list shown before would land on this one.
        loadMoreJob?.cancel()
        seenIds.clear()
        // Replaces the list outright rather than appending, and leaves the discover list in
        // allAudios untouched.
        _searchState.value = _searchState.value.copy(
            searchQuery = category,
            isSearching = true,
            searchResults = emptyList(),
            isDiscoverMode = false,
            isPaginationEnd = false,
            selectedCategory = category
        )
        // Example: "Songs" maps to the music types, while "jazz" becomes listOf("jazz").
        val types = resolveFirestoreTypes(category)
        searchJob = viewModelScope.launch {
            try {
                // Arguments by position: limit 20, no cursor, the resolved types.
                val results = contentRepository.getPaginatedContent(20, null, types)
                _searchState.update {
                    it.copy(
                        isSearching = false,
                        searchResults = results,
                        isPaginationEnd = results.size < 20
                    )
                }
            } catch (e: Exception) {
                // A newer search cancelled this one and owns the loading flag now.
                if (e is kotlinx.coroutines.CancellationException) throw e
                _searchState.update { it.copy(isSearching = false) }
            }
        }
    }


    /**
     * Matching ignores case; an unknown label becomes a single lowercased type.
     */
    private fun resolveFirestoreTypes(category: String): List<String> {
        return when (category.lowercase()) {
            "songs", "song", "music" -> ContentTab.MUSIC.firestoreTypes
            "podcasts", "podcast" -> ContentTab.PODCASTS.firestoreTypes
            "story", "stories" -> ContentTab.STORIES.firestoreTypes
            "wellness" -> ContentTab.WELLNESS.firestoreTypes
            "audiobooks", "audiobook" -> ContentTab.AUDIOBOOKS.firestoreTypes
            "islamic" -> ContentTab.ISLAMIC.firestoreTypes
            else -> listOf(category.lowercase())
        }
    }

    private fun performFuzzySearch(query: String) {
        searchJob?.cancel()
        loadMoreJob?.cancel()
        // Keeps only ASCII letters, digits and whitespace: "Sufi-Night!" becomes "sufinight". A
        // query of other scripts becomes empty and then scores 0.0 against every item.
        val q = query.lowercase().replace(Regex("[^a-z0-9\\s]"), "").trim()
        _searchState.update {
            it.copy(
                searchQuery = query,
                isSearching = true,
                isDiscoverMode = false,
                selectedCategory = null,
                spellingCorrection = null
            )
        }

        // The pool is captured when the search starts; a catalog that finishes loading later is
        // not used by this search.
        val pool = if (searchCatalog.isNotEmpty()) searchCatalog else _searchState.value.allAudios
        searchJob = viewModelScope.launch {
            // 🔮 Vibe Engine: Heavy fuzzy scoring offloaded to Default dispatcher
            val graded = withContext(Dispatchers.Default) {
                // Keyword substrings collect content types. Items of those types get +0.25, capped
                // at 1.0; "sleep songs" adds both the wellness and music types.
                val vibeMatches = mutableListOf<String>()
                if (q.contains("relax") || q.contains("sleep") || q.contains("peace")) vibeMatches.addAll(ContentTab.WELLNESS.firestoreTypes)
                if (q.contains("islam") || q.contains("quran") || q.contains("deen")) vibeMatches.addAll(ContentTab.ISLAMIC.firestoreTypes)
                if (q.contains("song") || q.contains("music") || q.contains("tune")) vibeMatches.addAll(ContentTab.MUSIC.firestoreTypes)
                if (q.contains("story") || q.contains("narrative") || q.contains("katha")) vibeMatches.addAll(ContentTab.STORIES.firestoreTypes)

                pool.map { item ->
                    val cTitle = item.title.lowercase().replace(Regex("[^a-z0-9\\s]"), "")
                    val cAuthor = item.author.lowercase().replace(Regex("[^a-z0-9\\s]"), "")
                    
                    val scoreTitle = calculateSimilarity(q, cTitle)
                    val scoreAuthor = calculateSimilarity(q, cAuthor)
                    // An item scores by whichever of title or author matches better.
                    var finalScore = maxOf(scoreTitle, scoreAuthor)
                    
                    val cleanType = item.type.lowercase()
                    if (vibeMatches.contains(cleanType)) finalScore = (finalScore + 0.25).coerceIn(0.0, 1.0)
                    
                    item to finalScore
                }
            }

            val topMatch = graded.maxByOrNull { it.second }
            // Hints are given only for near misses. Exact matches (1.0) and vowel-skeleton matches
            // (0.98) get none, while a prefix match at 0.95 does.
            val suggestion = if (topMatch != null && topMatch.second > 0.70 && topMatch.second < 0.98) {
                topMatch.first.title
            } else null

            // Local matches above 0.45 come first, best first. distinctBy keeps the first copy of
            // an id, so a local item wins over its cloud duplicate.
            val localMatches = graded.filter { it.second > 0.45 }
                .sortedByDescending { it.second }.map { it.first }

            // Trigger Firestore search for broader "Global" results
            contentRepository.searchContent(query).collect { cloudResults ->
                val combined = (localMatches + cloudResults).distinctBy { it.id }
                _searchState.update { state ->
                    state.copy(
                        searchResults = combined,
                        isSearching = false,
                        spellingCorrection = suggestion
                    )
                }
            }
        }
    }

    /**
     * Hybrid algorithm: combined sequence & token matching.
     */
    internal fun calculateSimilarity(query: String, target: String): Double {
        // An empty string scores 0.0 against anything, another empty string included.
        if (query.isEmpty() || target.isEmpty()) return 0.0
        // Fast path before any normalising work.
        if (query == target) return 1.0
        
        // Trimming can make the two strings equal, which the second equality check catches.
        val q = query.lowercase().trim()
        val t = target.lowercase().trim()
        if (q == t) return 1.0
        
        // 1. Levenshtein (Phonetic Path)
        val lRatio = getLevenshteinRatio(q, t)
        
        // 2. Token-Index Matching (Contextual Path)
        // If query tokens exist in target at all, give a high hint even if the full string distance is large.
        val qTokens = q.split(" ").filter { it.length > 1 }
        // Single-letter words are dropped on both sides. For example, "sufi night" against "sufi
        // night live" hits 2 of 2 words, giving a token score of 1.0.
        val tTokens = t.split(" ").filter { it.length > 1 }
        val tokenHits = qTokens.count { it in tTokens }
        // With the 0.95 prefix ratio from getLevenshteinRatio, that example blends to 0.95×0.4 +
        // 1.0×0.6 = 0.98.
        val tokenScore = if (qTokens.isEmpty()) 0.0 else tokenHits.toDouble() / qTokens.size
        // A single word either is a title word or is not, so its prefix, skeleton and spelling
        // matches rest on the sequence ratio alone.
        if (qTokens.size < 2) return maxOf(lRatio, tokenScore)

        // Blended score: weighted mix of both paths
        return (lRatio * 0.4 + tokenScore * 0.6)
    }

    /**
     * Returns an edit-distance similarity in doubled units: 2 for an insertion, deletion or
     * substitution and 1 for one vowel swapped for another. The ratio is 1 − distance / (2 ×
     * longer length). Example: "tabir" against "kabur" costs 2 + 1 = 3, so the ratio is 1 − 3/10 =
     * 0.7.
     */
    private fun getLevenshteinRatio(s1: String, s2: String): Double {
        if (s1 == s2) return 1.0

        // Skeleton matching: 'nashed' -> 'nshd' matches 'anashid' -> 'nshd'
        val s1s = s1.replace("[aeiou]".toRegex(), "")
        val s2s = s2.replace("[aeiou]".toRegex(), "")
        // The non-empty check stops two all-vowel strings from matching on an empty skeleton.
        if (s1s == s2s && s1s.isNotEmpty()) return 0.98

        // The query being a prefix of the target scores just below a skeleton match.
        if (s2.startsWith(s1)) return 0.95

        val m = s2.length
        // Only one row of the distance table is kept; row 0 costs 2 per character inserted.
        var costs = IntArray(m + 1) { it * 2 }
        for (i in 1..s1.length) {
            costs[0] = i * 2
            // nw holds the previous row's value from the column to the left, which is the diagonal
            // cell needed for substitution.
            var nw = (i - 1) * 2
            for (j in 1..m) {
                val c1 = s1[i - 1]
                val c2 = s2[j - 1]
                val isVowelMatch = c1 in "aeiou" && c2 in "aeiou"
                
                // Vowel-for-vowel substitutions cost less than other substitutions
                val subCost = if (c1 != c2) { if (isVowelMatch) 1 else 2 } else 0
                // The smaller of a deletion or insertion (neighbour + 2) and a substitution
                // (diagonal + its cost).
                val distCost = minOf(minOf(costs[j], costs[j - 1]) + 2, nw + subCost)
                nw = costs[j]
                costs[j] = distCost
            }
        }
        val distance = costs[m].toDouble()
        val maxLen = maxOf(s1.length, s2.length)
        // distance never exceeds twice the longer length, and the clamp keeps the ratio within 0.0
        // to 1.0.
        return (1.0 - (distance / (maxLen * 2.0))).coerceIn(0.0, 1.0)
    }

    /**
     * Returns to discover mode with the allAudios already loaded rather than fetching again, and
     * re-reads history so the recent list is current.
     */
    fun clearSearch() {
        searchJob?.cancel()
        loadMoreJob?.cancel()
        seenIds.clear()
        _searchState.update {
            it.copy(
                searchQuery = "",
                isSearching = false,
                searchResults = emptyList(),
                recentSearches = historyManager.getHistory(),
                isDiscoverMode = true,
                isPaginationEnd = false,
                selectedCategory = null
            )
        }
    }

    fun removeHistory() {
        // The shown list is re-read afterwards, so the state reflects whatever the manager now
        // holds.
        historyManager.clearHistory()
        refreshHistory()
    }

    fun clearError() {
        _searchState.value = _searchState.value.copy(error = null)
    }
}
