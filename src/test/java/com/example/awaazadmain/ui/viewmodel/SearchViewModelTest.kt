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
        assertEquals(listOf("the midnight librery"), found.recentSearches)

        vm.removeHistory()
        assertEquals(emptyList<String>(), vm.searchState.value.recentSearches)
    }

    @Test
    fun categoryListsThatCategory() {
        vm.filterByCategory("Podcasts")
        idleUntil { !vm.searchState.value.isSearching }
        assertEquals(listOf("pod"), vm.searchState.value.searchResults.map { it.id })
        assertEquals("Podcasts", vm.searchState.value.selectedCategory)
    }

    @Test
    fun similarityScoresExactPrefixSkeletonAndEditDistanceAsDocumented() {
        // Blend: 0.4 of the sequence ratio, 0.6 of the share of query words found in the target.
        assertEquals(1.0, vm.calculateSimilarity("nasheed", "nasheed"), 1e-9)
        assertEquals(0.4 * 0.95, vm.calculateSimilarity("nas", "nasheed"), 1e-9)
        assertEquals(0.4 * 0.98, vm.calculateSimilarity("nashed", "anashid"), 1e-9)
        // Edit distance: a vowel for a vowel costs 1, a deletion 2, out of 2 per letter of the longer.
        assertEquals(0.4 * (1 - 3 / 8.0), vm.calculateSimilarity("cats", "cot"), 1e-9)
        assertEquals(0.4 * 0.98 + 0.6 * 2 / 3, vm.calculateSimilarity("the midnight librery", "the midnight library"), 1e-9)
    }
}
