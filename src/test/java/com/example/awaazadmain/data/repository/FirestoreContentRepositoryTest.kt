/*
 * Robolectric tests for `FirestoreContentRepository`: they seed documents into the
 * "platform_content" collection, then check paging, case-insensitive title prefix search, trending
 * order, id lookups, live listening and playlists. Store answers arrive on the main looper, so
 * `drive` starts a suspending repository call, idles the main looper to deliver the answers, and
 * waits for the result. The repository is built over an in-memory Room DAO, so these tests leave
 * the `OfflineDatabase` file alone. Items come from `item`, which fills the cover, audio URL and
 * lowercase title from the id and title.
 */
package com.example.awaazadmain.data.repository

import androidx.room.Room
import com.example.awaazadmain.data.local.OfflineDatabase
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.data.model.Playlist
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Runs a suspending call whose answers arrive on the main looper, as the store delivers them. */
fun <T> drive(block: suspend () -> T): T = runBlocking {
    // `Dispatchers.Unconfined` runs the block in this thread up to its first suspension, so the
    // store query is issued before the looper is idled.
    val result = async(Dispatchers.Unconfined) { block() }
    // Idling delivers the queued store answers, which resumes the block.
    ShadowLooper.idleMainLooper()
    // The timeout makes the test fail instead of hang when an answer never arrives.
    withTimeout(5_000) { result.await() }
}

@RunWith(RobolectricTestRunner::class)
class FirestoreContentRepositoryTest {
    /**
     * One day in milliseconds is 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L
    private val now = System.currentTimeMillis()
    private val repo = FirestoreContentRepository(
        Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OfflineDatabase::class.java).build().offlineAudioDao())

    /**
     * Each item is written under its own id, so seeding the same id twice overwrites it.
     */
    private fun seed(vararg items: AudioContent) = items.forEach {
        FirebaseFirestore.getInstance().collection("platform_content").document(it.id).set(it)
    }

    /**
     * `title_lowercase` is derived from the title so that prefix search has a lowercase field to
     * match.
     */
    private fun item(id: String, type: String = "music", genre: String = "", timestamp: Long = now, plays: Long = 0, title: String = "Title $id") =
        AudioContent(id, title, "Author", type = type, genre = genre, coverUrl = "http://127.0.0.1/$id.png",
            audioUrls = listOf("http://127.0.0.1/$id.mp3"), timestamp = timestamp, plays = plays, title_lowercase = title.lowercase())

    @Test
    fun pagedFeedOrdersNewestFirstContinuesAfterLastIdAndPutsInterestsFirst() {
        seed(item("a", "podcast", "History", 1_000), item("b", "music", "Lofi", 3_000),
            item("c", "podcast", "Tech", 2_000), item("d", "podcasts", "Tech", 4_000))
        val types = listOf("podcast", "podcasts")

        // Filtering by the types "podcast" and "podcasts" drops "b"; newest first gives d (4000),
        // c (2000), a (1000), and a limit of 2 keeps d and c.
        assertEquals(listOf("d", "c"), drive { repo.getPaginatedContent(2, types = types) }.map { it.id })
        // Starting after "c" leaves only "a" among the filtered items.
        assertEquals(listOf("a"), drive { repo.getPaginatedContent(2, lastId = "c", types = types) }.map { it.id })
        // With no type filter and the interest "Lofi", the Lofi item "b" comes first and the rest
        // keep newest-first order: d, c, a.
        assertEquals(listOf("b", "d", "c", "a"), drive { repo.getPaginatedContent(10, interests = listOf("Lofi")) }.map { it.id })
    }

    @Test
    fun searchFindsTitlePrefixIgnoringCase() {
        seed(item("m1", title = "Midnight Library"), item("m2", title = "midnight Sun"), item("x", title = "Amid the Night"))
        // "MIDNIGHT" matches "Midnight Library" and "midnight Sun" whatever their case; "Amid the
        // Night" contains the word but does not start with it, so it is left out.
        assertEquals(listOf("m1", "m2"), drive { repo.searchContent("MIDNIGHT").first() }.map { it.id })
    }

    @Test
    fun trendingOrdersByDecayScoreAndCapsEachGenre() {
        // Twelve "A" items ten days old with 100..1200 plays; b1 is old and much played, b0 new.
        seed(*Array(12) { item("a$it", genre = "A", timestamp = now - 10 * day, plays = 100L * (it + 1)) },
            item("b1", genre = "B", timestamp = now - 30 * day, plays = 2_000), item("b0", genre = "B", plays = 5))

        // `first()` takes the first computed trending list.
        val trending = drive { repo.getTrendingContent().first() }.map { it.id }
        // Ten of the twelve A items appear, and the two least played (a0 and a1) are dropped. b1,
        // with 2000 plays at thirty days old, ranks between a6 (700 plays) and a5 (600 plays) at
        // ten days old. b0, newest but with only 5 plays, ranks last.
        assertEquals(listOf("a11", "a10", "a9", "a8", "a7", "a6", "b1", "a5", "a4", "a3", "a2", "b0"), trending)
    }

    @Test
    fun itemsByIdsComeWholeBeyondTheThirtyValuesOneQueryTakes() {
        // The ids are i01 through i35, which is more than the thirty values a single `whereIn`
        // query accepts.
        val ids = (1..35).map { "i%02d".format(it) }
        seed(*ids.map { item(it) }.toTypedArray())
        // The results are sorted before comparing, because only completeness is checked and not
        // the order across query batches.
        assertEquals(ids, drive { repo.getContentByIds(ids).first() }.map { it.id }.sorted())
    }

    @Test
    fun listenerSeesItemAddedAfterItStarted() {
        seed(item("a", timestamp = 1_000))
        val seen = mutableListOf<List<String>>()
        // Collection starts at once on the unconfined dispatcher, and idling the looper delivers
        // the first snapshot holding only "a".
        val job = CoroutineScope(Dispatchers.Unconfined).launch { repo.getAllContent().collect { list -> seen += list.map { it.id } } }
        ShadowLooper.idleMainLooper()
        // Writing "b" after the listener started should produce a second snapshot.
        seed(item("b", timestamp = 2_000))
        ShadowLooper.idleMainLooper()
        // The job is cancelled before the assertion, so later snapshots cannot change `seen`.
        job.cancel()
        // Each snapshot is the full list, newest first, not just the added item.
        assertEquals(listOf(listOf("a"), listOf("b", "a")), seen)
    }

    @Test
    fun playlistsTakeTrackCoverRemoveTracksAndListOnlyTheOwners() {
        seed(item("t1"), item("t2"))
        // `createPlaylist` emits the new document's id; the second playlist, owned by "u2", exists
        // only to test the owner filter.
        val id = drive { repo.createPlaylist(Playlist(name = "Mine", ownerId = "u1")).first() }!!
        drive { repo.createPlaylist(Playlist(name = "Theirs", ownerId = "u2")).first() }

        assertTrue(drive { repo.addTrackToPlaylist(id, "t1").first() })
        assertTrue(drive { repo.addTrackToPlaylist(id, "t2").first() })
        val filled = drive { repo.getPlaylistById(id).first() }!!
        assertEquals(listOf("t1", "t2"), filled.contentIds)
        // The cover comes from the first added track, "t1"; adding "t2" does not replace it.
        assertEquals("http://127.0.0.1/t1.png", filled.coverUrl)

        assertTrue(drive { repo.removeTrackFromPlaylist(id, "t1").first() })
        val mine = drive { repo.getUserPlaylists("u1").first() }
        // Only u1's playlist is listed, and it now holds just "t2".
        assertEquals(listOf(id to listOf("t2")), mine.map { it.id to it.contentIds })
    }
}
