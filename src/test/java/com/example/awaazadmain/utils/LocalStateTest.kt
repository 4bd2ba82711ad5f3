/*
 * Checks state that must outlive one instance. Sample data goes into Firestore's platform_content
 * only once, even after the store is reopened. Favourites and the interest ranking persist across
 * new manager instances. Suspending calls are wrapped in drive.
 */
package com.example.awaazadmain.utils

import com.example.awaazadmain.data.repository.drive
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalStateTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun sampleDataSeedsOnceAndNotAgainAfterRestart() {
        val db = FirebaseFirestore.getInstance()
        val content = db.collection("platform_content")
        assertTrue(drive { SampleDataLoader.loadSampleData(app) })
        // The first load writes nine documents.
        assertEquals(9, drive { content.get().await() }.documents.size)

        content.document("b1").delete()
        db.terminate() // the next call reads the store's file again, as a new process would
        // The second load still returns true but does not restore the deleted b1, leaving eight
        // documents.
        assertTrue(drive { SampleDataLoader.loadSampleData(app) })
        val ids = drive { content.get().await() }.documents.map { it.id }
        assertEquals(8, ids.size)
        assertFalse("b1" in ids)
    }

    @Test
    fun favouritesSurviveANewInstanceAndTopInterestsRankByPlays() {
        val favorites = FavoritesManager(app)
        assertTrue(favorites.toggleFavorite("a"))
        favorites.toggleFavorite("b")
        // Toggling a second time returns false and removes the favourite.
        assertFalse(favorites.toggleFavorite("a"))
        assertEquals(setOf("b"), FavoritesManager(app).getFavorites())

        val prefs = PrefsManager.getInstance(app)
        listOf("History", "Lofi", "Tech", "Lofi", "Tech", "Lofi").forEach(prefs::trackInterest)
        // Lofi has three plays, Tech two and History one, hence this order.
        assertEquals(listOf("Lofi", "Tech", "History"), PrefsManager.getInstance(app).topInterests)
    }
}
