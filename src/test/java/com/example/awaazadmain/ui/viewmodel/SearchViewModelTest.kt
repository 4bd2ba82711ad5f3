package com.example.awaazadmain.ui.viewmodel

import com.example.awaazadmain.data.local.SearchHistoryManager
import com.example.awaazadmain.utils.PrefsManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val titles = mapOf("lib" to "The Midnight Library", "pod" to "Morning Talks", "calm" to "Calm Waves")
    /**
     * Seeding runs in the initializer before the view model is built, so its first load sees all
     * three items.
     */
    private val vm = run {
        seed("lib" to "audiobook", "pod" to "podcast", "calm" to "wellness") { titles.getValue(it) }
        SearchViewModel(contentRepository(), SearchHistoryManager(app), PrefsManager.getInstance(app))
    }

    @Test
    fun typedNearMissFindsTheTitleOffersItAndIsRememberedUntilCleared() {
        idleUntil { vm.searchState.value.allAudios.size == 3 }
        vm.onQueryChanged("the midnight librery")
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS) // the debounce
        idleUntil { !vm.searchState.value.isSearching }
        val found = vm.searchState.value
        assertEquals(listOf("lib"), found.searchResults.map { it.id })
        assertEquals("The Midnight Library", found.spellingCorrection)
        // The typed near-miss is what is remembered, not the offered title.
        assertEquals(listOf("the midnight librery"), found.recentSearches)

        vm.removeHistory()
        assertEquals(emptyList<String>(), vm.searchState.value.recentSearches)

        // A single word that starts a title finds it too.
        vm.onQueryChanged("cal")
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        idleUntil { !vm.searchState.value.isSearching }
        assertEquals(listOf("calm"), vm.searchState.value.searchResults.map { it.id })
    }

    @Test
    fun loadMorePagesTheCategoryShownThenDiscoverAgainAfterClearing() {
        // Twenty-five more music items: 3 + 25 = 28 in all, and m00 is 60 days old.
        seed(*Array(25) { "m%02d".format(it) to "music" })
        val search = SearchViewModel(contentRepository(), SearchHistoryManager(app), PrefsManager.getInstance(app))
        fun loadMore() { search.loadMoreDiscover(); idleUntil { !search.searchState.value.isLoadMoreLoading } }
        idleUntil { search.searchState.value.allAudios.size == 20 }
        loadMore()
        // The first page holds 20; one more page brings the other 8, 28 in all.
        assertEquals(28, search.searchState.value.allAudios.size)

        // Music shows its newest 20; the next page holds music that Discover showed already.
        search.filterByCategory("music")
        idleUntil { search.searchState.value.searchResults.size == 20 }
        loadMore()
        // All 25 music items once the second page comes.
        assertEquals(25, search.searchState.value.searchResults.size)

        // A category too small for a second page, then back to Discover, which pages on.
        search.filterByCategory("podcast")
        idleUntil { !search.searchState.value.isSearching }
        search.clearSearch()
        // Seeded after clearing, so only a Discover page after the clear can bring z1 in, last.
        seed("z1" to "music")
        loadMore()
        assertEquals("z1", search.searchState.value.allAudios.last().id)
    }

    @Test
    fun discoverPagingEndsWhenAPageBringsNothingNew() {
        // Interests put calm first, so the page's last item is not the last by id: the next page repeats pod.
        PrefsManager.getInstance(app).trackInterest("wellness")
        val search = SearchViewModel(contentRepository(), SearchHistoryManager(app), PrefsManager.getInstance(app))
        idleUntil { search.searchState.value.allAudios.map { it.id } == listOf("calm", "pod", "lib") }
        search.loadMoreDiscover()
        idleUntil { search.searchState.value.run { !isLoadMoreLoading && isPaginationEnd } }
    }

    @Test
    fun categoryListsThatCategory() {
        // "Podcasts" with a capital matches items of type "podcast", and selectedCategory keeps
        // the label as given.
        vm.filterByCategory("Podcasts")
        idleUntil { !vm.searchState.value.isSearching }
        assertEquals(listOf("pod"), vm.searchState.value.searchResults.map { it.id })
        assertEquals("Podcasts", vm.searchState.value.selectedCategory)
    }

    @Test
    fun similarityScoresExactPrefixSkeletonAndEditDistanceAsDocumented() {
        // Blend: 0.4 of the sequence ratio, 0.6 of the share of query words found in the target.
        // A single word is scored on the sequence ratio alone.
        assertEquals(1.0, vm.calculateSimilarity("nasheed", "nasheed"), 1e-9)
        // A query that starts the target scores 0.95, short of an exact match.
        assertEquals(0.95, vm.calculateSimilarity("nas", "nasheed"), 1e-9)
        assertEquals(0.98, vm.calculateSimilarity("nashed", "anashid"), 1e-9)
        // Edit distance: a vowel for a vowel costs 1, a deletion 2, out of 2 per letter of the longer.
        assertEquals(1 - 3 / 8.0, vm.calculateSimilarity("cats", "cot"), 1e-9)
        // Text with no Latin letters cleans to nothing, which matches nothing.
        assertEquals(0.0, vm.calculateSimilarity("", ""), 1e-9)
        // Worked: "the" and "midnight" are found, "librery" is not, 2 of 3; 0.4 × 0.98 + 0.6 × 2/3
        // ≈ 0.792.
        assertEquals(0.4 * 0.98 + 0.6 * 2 / 3, vm.calculateSimilarity("the midnight librery", "the midnight library"), 1e-9)
    }
}
