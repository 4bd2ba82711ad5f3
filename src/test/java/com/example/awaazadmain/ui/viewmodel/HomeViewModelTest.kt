/*
 * Holds the helpers the view-model tests share (idleUntil, seed, contentRepository) and tests
 * HomeViewModel with them. Each test seeds documents into Firestore's platform_content collection
 * and builds the view model on a repository backed by an in-memory Room database. It then polls
 * with idleUntil, because results arrive from work off the main looper. The cases cover sections
 * filling and tabs filtering, load-more appending and reporting the end, and a tab chosen while a
 * page loads.
 */
package com.example.awaazadmain.ui.viewmodel

import androidx.room.Room
import com.example.awaazadmain.data.local.OfflineDatabase
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.data.repository.FirestoreContentRepository
import com.example.awaazadmain.ui.state.ContentTab
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper, letting background work land in between, until the condition holds. */
fun idleUntil(condition: () -> Boolean) {
    // The five-second wall-clock limit ends a wait that never succeeds: check throws
    // IllegalStateException with "condition not reached".
    val deadline = System.currentTimeMillis() + 5_000
    while (true) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        check(System.currentTimeMillis() < deadline) { "condition not reached" }
        // Sleeping between idles gives background threads real time to finish and post their
        // results.
        Thread.sleep(10)
    }
}

/** Seeds the Firestore replacement with one item per (id, type), the first 60 days old, the rest new. */
fun seed(vararg items: Pair<String, String>, title: (String) -> String = { "Title $it" }) {
    val now = System.currentTimeMillis()
    items.forEachIndexed { i, (id, type) ->
        val timestamp = if (i == 0) now - 60L * 24 * 3600 * 1000 else now - i * 60_000L
        // set() on an existing id replaces that document, so seeding an id again overwrites it.
        FirebaseFirestore.getInstance().collection("platform_content").document(id).set(
            AudioContent(id, title(id), "Author", type = type, audioUrls = listOf("http://127.0.0.1/$id.mp3"), timestamp = timestamp))
    }
}

/** The app's content repository on the seeded store, with an in-memory download database. */
fun contentRepository() = FirestoreContentRepository(
    Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OfflineDatabase::class.java).build().offlineAudioDao())

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sectionsFillFromTheCatalogueAndATabNarrowsToItsTypes() {
        // The tab assertion below expects both "podcast" and "podcasts" under PODCASTS.
        seed("old" to "music", "p1" to "podcast", "m1" to "music", "p2" to "podcasts")
        val vm = HomeViewModel(app, contentRepository())
        idleUntil { vm.homeState.value.run { !isLoading && trendingContent.size == 4 && recommendedContent.size == 4 } }
        val home = vm.homeState.value
        // The expected list is in id order, not by age.
        assertEquals(listOf("m1", "old", "p1", "p2"), home.allContent.map { it.id })
        // New releases leave out the 60-day-old item and run newest first: p1 at one minute, m1 at
        // two, p2 at three.
        assertEquals(listOf("p1", "m1", "p2"), home.newReleases.map { it.id })
        assertTrue(home.heroBento in home.trendingContent)

        vm.selectTab(ContentTab.PODCASTS)
        idleUntil { !vm.homeState.value.isLoading }
        assertEquals(listOf("p1", "p2"), vm.homeState.value.allContent.map { it.id })
    }

    @Test
    fun loadMoreAppendsOnlyUnseenItemsAndMarksTheEnd() {
        seed("a" to "music", "b" to "music")
        val vm = HomeViewModel(app, contentRepository())
        idleUntil { !vm.homeState.value.isLoading }
        // c is seeded after the first load, so it can only arrive through loadMore.
        seed("c" to "music")
        fun loadMore(): List<String> {
            vm.loadMoreContent()
            idleUntil { !vm.homeState.value.isLoadMoreLoading }
            return vm.homeState.value.allContent.map { it.id }
        }

        assertEquals(listOf("a", "b", "c"), loadMore())
        assertEquals(false, vm.homeState.value.isPaginationEnd)
        // A page with no unseen items adds nothing and sets isPaginationEnd.
        assertEquals(listOf("a", "b", "c"), loadMore())
        assertEquals(true, vm.homeState.value.isPaginationEnd)
        // The finished feed starts over from the first page, whose items are all shown already.
        assertEquals(listOf("a", "b", "c"), loadMore())
        assertEquals(true, vm.homeState.value.isPaginationEnd)
    }

    @Test
    fun aTabChosenWhileAPageLoadsShowsOnlyThatTab() {
        seed("m1" to "music", "p1" to "podcast")
        val vm = HomeViewModel(app, contentRepository())
        idleUntil { !vm.homeState.value.isLoading }
        // z1 exists only for the page requested next. The tab switch comes before any idling, so
        // that page's music item must never reach the podcast list.
        seed("z1" to "music")
        vm.loadMoreContent()
        vm.selectTab(ContentTab.PODCASTS)
        idleUntil { vm.homeState.value.run { !isLoading && !isLoadMoreLoading } }
        assertEquals(listOf("p1"), vm.homeState.value.allContent.map { it.id })
    }
}
