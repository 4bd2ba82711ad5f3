/*
 * Keeps the home screen state in one StateFlow and fills it from a cached JSON snapshot and from
 * the content repository. On creation it restores the cache and starts four concurrent loads:
 * trending, new releases, recommendations and the first feed page. The feed load then writes a
 * fresh cache and preloads cover images. Tab selection replaces the feed with a page filtered by
 * type, and loadMoreContent appends later pages, using seenIds to drop repeats. tabJob and
 * loadMoreJob hold the jobs in flight, so a newer load can cancel work that would otherwise write
 * onto a different list.
 */
package com.example.awaazadmain.ui.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Precision
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.data.repository.ContentRepository
import com.example.awaazadmain.ui.state.ContentTab
import com.example.awaazadmain.ui.state.HomeScreenState
import com.example.awaazadmain.utils.PrefsManager
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(
    private val application: Application,
    private val contentRepository: ContentRepository
) : ViewModel() {

    private val gson = Gson()
    private val prefs = PrefsManager.getInstance(application)
    /**
     * The state starts with isLoading set to true, so the UI shows loading until either the cache
     * or the first feed page clears it.
     */
    private val _homeState = MutableStateFlow(HomeScreenState(isLoading = true))
    val homeState: StateFlow<HomeScreenState> = _homeState.asStateFlow()
    
    /**
     * Only tab loads are stored here, so that the next selectTab can cancel the previous tab
     * request.
     */
    private var tabJob: Job? = null
    private var loadMoreJob: Job? = null
    /**
     * Holds the ids already shown in allContent for the current list. It is reset on every
     * first-page load and consulted by loadMoreContent, so pages that overlap never append
     * duplicates.
     */
    private val seenIds = mutableSetOf<String>()
    
    init {
        loadCache()
        loadHomeContent()
    }
    
    /**
     * This runs on IO while loadHomeContent starts straight after, so a fast network result may
     * land before the cache; the cache then leaves it in place.
     */
    private fun loadCache() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cachedJson = prefs.getString("home_feed_cache", "")
                if (!cachedJson.isNullOrBlank()) {
                    val cachedState = gson.fromJson(cachedJson, HomeScreenState::class.java)
                    if (cachedState != null) {
                        // The whole state is swapped for the cached one, forcing isLoading to
                        // true. Any lists that a live collector wrote while loading was still true
                        // are replaced by the cached values until that collector emits again.
                        _homeState.update { if (!it.isLoading) it else cachedState.copy(
                            isLoading = true, // Still load fresh in background
                            isFromCache = true // Tell UI we are refreshing in background
                        ) }
                        Log.d("HomeViewModel", "Loaded Home Feed from cache")
                    }
                }
            } catch (e: Exception) {
                Log.e("HomeViewModel", "Failed to load home cache", e)
            }
        }
    }
    
    private fun saveCache(state: HomeScreenState) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Don't save near-empty states
                if (state.allContent.size > 2) {
                    // Both flags are cleared before writing, so a restored snapshot never carries
                    // stale loading flags. loadCache sets them again explicitly.
                    val stateJson = gson.toJson(state.copy(isLoading = false, isFromCache = false))
                    prefs.putString("home_feed_cache", stateJson)
                }
            } catch (e: Exception) {
                Log.e("HomeViewModel", "Failed to save home cache", e)
            }
        }
    }

    /**
     * Collects a flow, so every emission with non-null content rewrites the three last-played
     * fields, and the saved position is re-read each time. A null emission leaves the previous
     * values untouched. If nothing was last listened to, no coroutine is started.
     */
    fun loadLastPlayed(application: Application) {
        val prefs = PrefsManager.getInstance(application)
        val last = prefs.getLastListened()
        if (last != null) {
            viewModelScope.launch {
                try {
                    contentRepository.getContentById(last.id).collect { content ->
                        if (content != null) {
                            _homeState.value = _homeState.value.copy(
                                lastPlayedContent = content,
                                lastPlayedPositionMs = prefs.getPlaybackPosition(content.id),
                                lastPlayedDurationMs = last.durationMs
                            )
                        }
                    }
                } catch (e: Exception) {
                    Log.e("HomeViewModel", "Error loading last played content", e)
                }
            }
        }
    }

    private fun loadHomeContent() {
        Log.d("HomeViewModel", "Starting loadHomeContent")
        
        // If we already have data, don't show the top-level loading spinner,
        // only clear any previous error.
        _homeState.update {
            // An existing list comes either from the cache or from an earlier load. In that case
            // the old items stay on screen while the refresh runs.
            if (it.allContent.isNotEmpty()) {
                it.copy(error = null)
            } else {
                it.copy(isLoading = true, error = null) 
            }
        }
        
        // A page still loading for the list shown before would land on the reloaded one.
        loadMoreJob?.cancel()
        viewModelScope.launch {
            try {
                // The three section loads and the feed load run as sibling coroutines, each with
                // its own catch. A failure in one section is only logged, and the other sections
                // still fill in.
                launch {
                    try {
                        contentRepository.getTrendingContent()
                            .collect { content ->
                                Log.d("HomeViewModel", "Got trending content: ${content.size} items")
                                _homeState.update { it.copy(
                                    trendingContent = content,
                                    heroBento = content.takeIf { items -> items.isNotEmpty() }?.shuffled()?.first()
                                ) }
                            }
                    } catch (e: Exception) { Log.e("HomeViewModel", "Error loading trending", e) }
                }

                launch {
                    try {
                        contentRepository.getNewReleases()
                            .collect { content ->
                                Log.d("HomeViewModel", "Got new releases: ${content.size} items")
                                _homeState.update { it.copy(newReleases = content) }
                            }
                    } catch (e: Exception) { Log.e("HomeViewModel", "Error loading new releases", e) }
                }

                launch {
                    try {
                        val interests = prefs.topInterests
                        // Interests are read at the moment of loading, so changes made since the
                        // ViewModel was created take effect on refresh.
                        contentRepository.getRecommendedContent(interests)
                            .collect { content ->
                                Log.d("HomeViewModel", "Got personalized recommended content: ${content.size} items")
                                _homeState.update { it.copy(recommendedContent = content) }
                            }
                    } catch (e: Exception) { Log.e("HomeViewModel", "Error loading recommended", e) }
                }

                // Main feed
                launch {
                    try {
                        val interests = prefs.topInterests
                        val content = contentRepository.getPaginatedContent(limit = 50L, interests = interests)
                        Log.d("HomeViewModel", "Got paginated content: ${content.size} items")
                        // The seen set is rebuilt from this first page only. Later pages are then
                        // deduplicated against exactly what is on screen.
                        seenIds.clear()
                        seenIds.addAll(content.map { it.id })
                        _homeState.update { it.copy(
                            allContent = content,
                            isLoading = false,
                            isFromCache = false,
                            isPaginationEnd = content.isEmpty()
                        ) }
                        
                        // Save freshly loaded state to cache
                        val freshState = _homeState.value
                        saveCache(freshState)
                        
                        // Preload images for the fresh data
                        val itemsToPreload = (freshState.trendingContent.take(6) + freshState.newReleases.take(6) + content.take(20))
                            .distinctBy { it.id }
                        preloadImages(itemsToPreload)
                    } catch (e: Exception) { 
                        Log.e("HomeViewModel", "Error loading paginated content", e)
                        // Only isLoading is cleared on failure; isFromCache stays as it was.
                        _homeState.update { it.copy(isLoading = false) }
                    }
                }
            } catch (e: Exception) {
                Log.e("HomeViewModel", "Error in loadHomeContent", e)
                _homeState.value = _homeState.value.copy(
                    isLoading = false,
                    error = e.message ?: "Failed to load content"
                )
            }
        }
    }

    /**
     * Requests are only enqueued with Coil, which loads them asynchronously, so this returns
     * without waiting for any image. Items with a null or blank cover URL are skipped.
     */
    private fun preloadImages(items: List<AudioContent>) {
        if (items.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            val imageLoader = Coil.imageLoader(application)
            items.forEach { item ->
                if (!item.coverUrl.isNullOrBlank()) {
                    val request = ImageRequest.Builder(application)
                        .data(item.coverUrl)
                        .precision(Precision.INEXACT)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .build()
                    imageLoader.enqueue(request)
                }
            }
        }
    }

    private fun loadContentForTab(tab: ContentTab) {
        tabJob?.cancel()
        loadMoreJob?.cancel()
        // The old tab and page jobs are cancelled first so a slow reply for the previous tab cannot
        // overwrite or extend this tab's list.
        _homeState.value = _homeState.value.copy(isLoading = true, allContent = emptyList(), isPaginationEnd = false)
        tabJob = viewModelScope.launch {
            try {
                Log.d("HomeViewModel", "Loading personalized paginated content for tab: $tab")
                // Discover is the only tab that is personalised by interests and left unfiltered
                // by type. Every other tab sends its firestoreTypes and no interests.
                val personalizedInterests = if (tab == ContentTab.DISCOVER) prefs.topInterests else null
                val types = if (tab == ContentTab.DISCOVER) null else tab.firestoreTypes
                
                val content = contentRepository.getPaginatedContent(limit = 50L, types = types, interests = personalizedInterests)
                    .filter { it.isPlatformManaged() }
                
                Log.d("HomeViewModel", "Got ${content.size} items for tab: $tab (Personalized: ${personalizedInterests != null})")
                seenIds.clear()
                seenIds.addAll(content.map { it.id })
                _homeState.value = _homeState.value.copy(
                    isLoading = false,
                    allContent = content,
                    isPaginationEnd = content.isEmpty()
                )
            } catch (e: Exception) {
                Log.e("HomeViewModel", "Error loading tab content", e)
                _homeState.value = _homeState.value.copy(
                    isLoading = false,
                    error = e.message ?: "Failed to load tab content"
                )
            }
        }
    }

    fun loadMoreContent() {
        val state = _homeState.value
        // This guard blocks overlapping page loads and any page load while a full load is running,
        // so a single request for the next page is in flight at a time.
        if (state.isLoadMoreLoading || state.isLoading || loadMoreJob?.isActive == true) return
        
        // A list restored from the cache never went through a first-page load, so seenIds may be
        // empty even though items are showing. This fills the set from the visible list.
        if (seenIds.isEmpty()) seenIds.addAll(state.allContent.map { it.id })
        // After a page has ended, no cursor is sent, so the next request is made without a lastId.
        val lastId = if (state.isPaginationEnd) null else state.allContent.lastOrNull()?.id
        val types = if (state.selectedTab == ContentTab.DISCOVER) null else state.selectedTab.firestoreTypes
        
        // The end flag is cleared while the request runs, so an end marker from an earlier call
        // does not stay set during it.
        _homeState.value = _homeState.value.copy(isLoadMoreLoading = true, isPaginationEnd = false)
        
        loadMoreJob = viewModelScope.launch {
            try {
                val personalizedInterests = if (state.selectedTab == ContentTab.DISCOVER) prefs.topInterests else null
                val moreContent = contentRepository.getPaginatedContent(
                    limit = 50L, 
                    lastId = lastId, 
                    types = types,
                    interests = personalizedInterests
                )
                
                if (moreContent.isEmpty()) {
                    Log.d("HomeViewModel", "Absolute collection end reached. Looping back...")
                    _homeState.update { it.copy(isLoadMoreLoading = false, isPaginationEnd = true) }
                } else {
                    // Example: seenIds holds a, b and c, and the page returns c and d. Only d
                    // counts as new, and it is the only item appended.
                    val uniqueNewItems = moreContent.filter { it.id !in seenIds }
                    Log.d("HomeViewModel", "Loaded more: ${moreContent.size}. Unique: ${uniqueNewItems.size}")
                    
                    if (uniqueNewItems.isEmpty()) {
                        // On Discover with more than 200 seen ids and a page of nothing but
                        // repeats, the set is cleared. The following request, sent without a
                        // cursor, then counts its items as new again.
                        if (state.selectedTab == ContentTab.DISCOVER && seenIds.size > 200) seenIds.clear()
                        _homeState.update { it.copy(isLoadMoreLoading = false, isPaginationEnd = true) }
                    } else {
                        seenIds.addAll(uniqueNewItems.map { it.id })
                        // The current list is read again here instead of using the earlier
                        // snapshot, so changes made while the request was running are kept.
                        val currentList = _homeState.value.allContent
                        val updatedList = (currentList + uniqueNewItems).distinctBy { it.id }
                        _homeState.update { it.copy(allContent = updatedList, isLoadMoreLoading = false, isPaginationEnd = false) }
                    }
                }
            } catch (e: Exception) {
                Log.e("HomeViewModel", "Error loading more content", e)
                _homeState.update { it.copy(isLoadMoreLoading = false) }
            }
        }
    }
    
    fun selectTab(tab: ContentTab) {
        Log.d("HomeViewModel", "selectTab: $tab")
        // The tab is stored before loading so that loadMoreContent picks the matching types for
        // later pages.
        _homeState.value = _homeState.value.copy(selectedTab = tab)
        loadContentForTab(tab)
    }
    
    fun filterByCategory(category: String) {
        Log.d("HomeViewModel", "filterByCategory: $category")
        // Matching ignores case, and any unrecognised category falls through to the Audiobooks
        // tab. The discover case keeps the current list and reruns the full home load instead of a
        // tab load.
        when (category.lowercase()) {
            "discover" -> { _homeState.update { it.copy(selectedTab = ContentTab.DISCOVER) }; refreshContent() }
            "songs", "song", "music" -> selectTab(ContentTab.MUSIC)
            "podcasts", "podcast" -> selectTab(ContentTab.PODCASTS)
            "audiobooks", "audiobook" -> selectTab(ContentTab.AUDIOBOOKS)
            "stories", "story" -> selectTab(ContentTab.STORIES)
            "wellness" -> selectTab(ContentTab.WELLNESS)
            "islamic" -> selectTab(ContentTab.ISLAMIC)
            else -> selectTab(ContentTab.AUDIOBOOKS)
        }
    }
    
    fun refreshContent() {
        loadHomeContent()
    }
}
