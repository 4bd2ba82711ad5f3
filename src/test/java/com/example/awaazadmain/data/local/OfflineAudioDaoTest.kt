/*
 * Robolectric tests for the offline audio DAO and for the lazily built database singletons. The
 * first test writes entities made from `AudioContent` through `OfflineDatabase.getDatabase` and
 * reads the flow's first emission after each change. It checks that rows come newest first, that
 * inserting an existing id replaces that row, and that deleting by id removes it. The second test
 * races four threads on the first `getDatabase` call of each database class and requires them all
 * to get the same instance.
 */
package com.example.awaazadmain.data.local

import com.example.awaazadmain.data.model.AudioContent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CyclicBarrier
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class OfflineAudioDaoTest {

    @Test
    fun archiveListsNewestFirstReplacesAndDeletes() = runBlocking {
        val dao = OfflineDatabase.getDatabase(RuntimeEnvironment.getApplication()).offlineAudioDao()
        val older = AudioContent(id = "a", title = "Older", type = "podcast",
            audioUrls = listOf("http://127.0.0.1/a1.mp3", "http://127.0.0.1/a2.mp3"), timestamp = 1_000L)
        val newer = AudioContent(id = "b", title = "Newer", type = "music",
            audioUrls = listOf("http://127.0.0.1/b.mp3"), timestamp = 2_000L)
        dao.insertOfflineAudio(OfflineAudioEntity.fromAudioContent(older))
        dao.insertOfflineAudio(OfflineAudioEntity.fromAudioContent(newer))

        // `first()` takes only the flow's current emission, so each read reflects the writes made
        // just before it.
        val tracks = dao.getAllDownloadedTracks().first()
        // "b" has timestamp 2000 and "a" has 1000, so "b" is listed first.
        assertEquals(listOf("b", "a"), tracks.map { it.id })
        // The two-URL list survives the round trip from `AudioContent` to entity and back.
        assertEquals(older.audioUrls, tracks[1].toAudioContent().audioUrls)

        // Reusing id "a" replaces its row instead of adding a third one; its new timestamp of 3000
        // moves it ahead of "b".
        dao.insertOfflineAudio(OfflineAudioEntity.fromAudioContent(older.copy(title = "Renamed", timestamp = 3_000L)))
        val replaced = dao.getAllDownloadedTracks().first()
        assertEquals(listOf("a" to "Renamed", "b" to "Newer"), replaced.map { it.id to it.title })

        dao.deleteOfflineAudioById("a")
        assertEquals(listOf("b"), dao.getAllDownloadedTracks().first().map { it.id })
    }

    @Test
    fun firstCallsFromSeveralThreadsShareOneDatabase() {
        val app = RuntimeEnvironment.getApplication()
        // The same race is run once against each database's `getDatabase`.
        for (open in listOf({ OfflineDatabase.getDatabase(app) }, { AppDatabase.getDatabase(app) })) {
            // The barrier holds all four threads until each is ready, so their first calls happen
            // together rather than one after another.
            val start = CyclicBarrier(4)
            val opened = arrayOfNulls<Any>(4)
            (0 until 4).map { i -> thread { start.await(); opened[i] = open() } }.forEach { it.join() }
            // All four results collapse to one set element only when every thread received the
            // same database object.
            assertEquals(1, opened.toSet().size)
        }
    }
}
