/*
 * Seeds the Firestore collection "platform_content" with a fixed list of nine sample AudioContent
 * items, at most once as tracked by a PrefsManager flag. loadSampleData first checks that flag,
 * then queries the collection for any document, and writes the samples only when the collection is
 * empty. Each write is awaited in turn, so the suspend call returns only after every write has
 * finished or failed, and the flag is set only when none failed.
 */
package com.example.awaazadmain.utils

import android.content.Context
import android.util.Log

import com.example.awaazadmain.data.model.AudioContent
import com.google.firebase.firestore.FirebaseFirestore

import kotlinx.coroutines.tasks.await

object SampleDataLoader {
    private const val TAG = "SampleDataLoader"
    /**
     * Created when the object is first used; every query and write in loadSampleData goes through
     * the collection reference built from it.
     */
    private val db = FirebaseFirestore.getInstance()
    private val contentCollection = db.collection("platform_content")
    
    /**
     * The final argument of each item is the current time, taken once when the object initializes,
     * minus a growing offset: b1 gets the current time and e1 gets it minus 800,000 ms. Sorting by
     * that value therefore reproduces the list order.
     */
    private val sampleContent = listOf(
        // Audiobooks
        AudioContent("b1", "The Alchemist", "Paulo Coelho", "A quest to find the world's most extravagant treasure.", "audiobooks", "Fiction", "https://images.unsplash.com/photo-1544947950-fa07a98d237f?w=400", listOf("https://www.soundhelix.com/examples/mp3/SoundHelix-Song-1.mp3"), "12:45", System.currentTimeMillis()),
        AudioContent("b2", "Atomic Habits", "James Clear", "An easy & proven way to build good habits & break bad ones.", "audiobooks", "Self-Help", "https://images.unsplash.com/photo-1589829085413-56de8ae18c73?w=400", listOf("https://www.soundhelix.com/examples/mp3/SoundHelix-Song-2.mp3"), "15:20", System.currentTimeMillis() - 100000),
        
        // Music
        AudioContent("m1", "Lofi Study Session", "Chill Beats", "Perfect lofi hip hop for focus and relaxation.", "music", "Lofi", "https://images.unsplash.com/photo-1516280440614-37939bbacd81?w=400", listOf("https://www.soundhelix.com/examples/mp3/SoundHelix-Song-3.mp3"), "03:15", System.currentTimeMillis() - 200000),
        AudioContent("m2", "Deep Focus Techno", "Synthwave Collective", "Energetic beats to keep you in the zone.", "music", "Techno", "https://images.unsplash.com/photo-1493225255756-d9584f8606e9?w=400", listOf("https://www.soundhelix.com/examples/mp3/SoundHelix-Song-4.mp3"), "04:50", System.currentTimeMillis() - 300000),
        
        // Podcasts
        AudioContent("p1", "The Daily Tech", "Tech Insider", "Breaking down the biggest news in technology today.", "podcasts", "Technology", "https://images.unsplash.com/photo-1478737270239-2fccd27efebb?w=400", listOf("https://www.soundhelix.com/examples/mp3/SoundHelix-Song-5.mp3"), "22:10", System.currentTimeMillis() - 400000),
        AudioContent("p2", "Historical Mysteries", "History Unbound", "Uncovering the stories the history books forgot.", "podcasts", "History", "https://images.unsplash.com/photo-1461360370896-922624d12aa1?w=400", listOf("https://www.soundhelix.com/examples/mp3/SoundHelix-Song-6.mp3"), "45:00", System.currentTimeMillis() - 500000),
        
        // Islamic
        AudioContent("i1", "Surah Ar-Rahman", "Emotional Recitation", "Heart-touching recitation of the Holy Quran.", "islamic", "Recitation", "https://images.unsplash.com/photo-1542810634-71277d95dcbb?w=400", listOf("https://www.soundhelix.com/examples/mp3/SoundHelix-Song-7.mp3"), "08:30", System.currentTimeMillis() - 600000),
        AudioContent("i2", "Morning Adhkar", "Spirit of Peace", "Daily morning supplications for a blessed day.", "islamic", "Supplication", "https://images.unsplash.com/photo-1564121211835-e88c852648ab?w=400", listOf("https://www.soundhelix.com/examples/mp3/SoundHelix-Song-8.mp3"), "10:15", System.currentTimeMillis() - 700000),

        // Ambient music
        AudioContent("e1", "Nature Sounds: Rain", "Earth Soundscapes", "Immersive 3D audio of a tropical rainforest.", "music", "Ambient", "https://images.unsplash.com/photo-1515694346937-94d85e41e6f0?w=400", listOf("https://www.soundhelix.com/examples/mp3/SoundHelix-Song-9.mp3"), "60:00", System.currentTimeMillis() - 800000)
    )

    /**
     * Returns true when data is present or was written, and false when the existence check or a
     * write fails, leaving the prefs flag unset.
     */
    suspend fun loadSampleData(context: Context): Boolean {
        val prefs = com.example.awaazadmain.utils.PrefsManager.getInstance(context)
        // A set flag returns true at once, with no Firestore call.
        if (prefs.isSampleDataLoaded()) {
            Log.d(TAG, "Sample data skipped: already marked as loaded in prefs")
            return true
        }

        try {
            Log.d(TAG, "Starting to load sample data...")

            // Check if ANY data exists
            val existing = contentCollection.limit(1).get().await()
            // With limit(1) the query reads at most one document, so this only tells empty from
            // non-empty and does not check whether the samples themselves are there.
            val hasData = !existing.isEmpty

            Log.d(TAG, "Any existing data found: $hasData")

            // Any existing document counts as loaded, so the flag is set and no sample is written
            // over it.
            if (hasData) {
                Log.d(TAG, "Data already exists in Firestore, updating local prefs")
                prefs.setSampleDataLoaded(true)
                return true
            }

            Log.d(TAG, "Loading ${sampleContent.size} sample documents...")
            var failures = 0
            // Writes run one after another, and each await suspends until its write completes. A
            // failed write is logged and counted, and the loop goes on with the rest.
            sampleContent.forEach { item ->
                try {
                    // The document id is the item's id, so set replaces any document already
                    // stored under b1, m1 and the other ids instead of adding duplicates.
                    contentCollection.document(item.id).set(item).await()
                    Log.d(TAG, "Added: ${item.title}")
                } catch (e: Exception) {
                    Log.e(TAG, "Error adding ${item.title}: ${e.message}")
                    failures++
                }
            }
            // One or more failures return false before the flag is set, so the next call runs the
            // existence check again.
            if (failures > 0) return false
            Log.d(TAG, "Sample data loaded successfully!")

            prefs.setSampleDataLoaded(true)
            return true
        } catch (e: Exception) {
            Log.e(TAG, "Error loading sample data: ${e.message}", e)
            return false
        }
    }
}
