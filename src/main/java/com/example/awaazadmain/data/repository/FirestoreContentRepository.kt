/*
 * Serves the app's audio catalogue and user playlists from Firestore, and downloaded tracks from
 * the local offline DAO, behind the ContentRepository interface. Most catalogue reads pass raw
 * documents through parseAudioDocument. That method accepts several spellings of each field and
 * drops anything that is not platform managed. Live reads are callbackFlow wrappers around
 * snapshot listeners: they emit a fresh list on each change and remove the listener when the
 * collector stops. One-shot writes emit a single result and close. Pagination is a suspend call
 * that retries with simpler queries when the first query fails, and trending and recommended lists
 * are ranked in memory after fetching.
 */
package com.example.awaazadmain.data.repository

import com.example.awaazadmain.data.local.OfflineAudioDao
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.data.model.Playlist
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Apart from the DAO, the only state is the Firestore handle below, so instances keep no cached
 * results between calls.
 */
class FirestoreContentRepository(
    private val offlineAudioDao: OfflineAudioDao
) : ContentRepository {

    private val firestore = FirebaseFirestore.getInstance()
    /**
     * Every audio query, cursor lookup, play counter and track-cover read uses this one
     * collection; playlists live in a separate "playlists" collection named inline in each
     * playlist method.
     */
    private val contentCollection = firestore.collection("platform_content")

    /**
     * Returns null for any document that cannot become platform-managed audio, so callers can use
     * it directly inside mapNotNull. Automatic mapping is tried first. If it throws, yields null,
     * or gives no URLs or a blank title, the fields are read by hand under alternative keys, and
     * the first non-null key in each chain wins.
     */
    private fun parseAudioDocument(doc: DocumentSnapshot): AudioContent? {
        return try {
            // If automatic mapping fails, fall back to reading the fields by hand
            var audio = try {
                // copy sets id from the document id, whatever the mapping produced for it.
                doc.toObject(AudioContent::class.java)?.copy(id = doc.id)
            } catch (e: Exception) {
                null
            }
            // When every title key is missing or blank, the manual branch is skipped and audio
            // keeps what toObject produced, which may still be null or an object with no URLs;
            // only the final isPlatformManaged check decides then.
            if (audio == null || audio.audioUrls.isEmpty() || audio.title.isBlank()) {

                val title = doc.getString("title") ?: doc.getString("name") ?: doc.getString("Title") ?: doc.getString("Name") ?: ""
                if (title.isNotBlank()) {
                    val author = doc.getString("author") ?: doc.getString("artist") ?: doc.getString("author_name") ?: doc.getString("speaker") ?: doc.getString("Artist") ?: doc.getString("Author") ?: "Awaaz Artist"
                    val type = doc.getString("type") ?: doc.getString("category") ?: doc.getString("category_name") ?: doc.getString("Type") ?: doc.getString("Category") ?: "audiobook"
                    
                    // The chain stops at the first key that exists, even if its value is unusable.
                    // A document with an empty audioUrls list and a filled audio_url gets an empty
                    // list, and a number under audioUrls also gives an empty list.
                    val rawUrls = doc["audioUrls"] ?: doc["audio_url"] ?: doc["url"] ?: doc["AudioUrl"] ?: doc["URL"]
                    // Example: audio_url holding one string becomes a one-element list, and a list
                    // mixing strings and numbers keeps only the strings.
                    val audioUrls = when (rawUrls) {
                        is List<*> -> rawUrls.filterIsInstance<String>()
                        is String -> listOf(rawUrls)
                        else -> emptyList()
                    }
                    
                    // Example: a document with name, artist, category "Podcast" and a Firestore
                    // Timestamp in created_at becomes type "podcast" with its timestamp in epoch
                    // milliseconds. Missing plays, views and play_count give 0, and
                    // title_lowercase is derived when absent so prefix search can still match.
                    audio = AudioContent(
                        id = doc.id,
                        title = title,
                        author = author,
                        description = doc.getString("description") ?: doc.getString("desc") ?: "",
                        type = type.lowercase(),
                        genre = doc.getString("genre") ?: "",
                        coverUrl = doc.getString("coverUrl") ?: doc.getString("cover_url") ?: doc.getString("image_url") ?: doc.getString("image") ?: doc.getString("CoverUrl") ?: doc.getString("Image") ?: "",
                        audioUrls = audioUrls,
                        duration = doc.getString("duration") ?: doc.getString("length") ?: "0:00",
                        timestamp = when (val ts = doc["timestamp"] ?: doc["created_at"] ?: doc["date"]) {
                            is Long -> ts
                            is Timestamp -> ts.toDate().time
                            is Number -> ts.toLong()
                            else -> 0L
                        },
                        plays = doc.getLong("plays") ?: doc.getLong("views") ?: doc.getLong("play_count") ?: 0L,
                        title_lowercase = doc.getString("title_lowercase") ?: title.lowercase()
                    )
                }
            }

            
            // isPlatformManaged is the last gate for both the mapped and the hand-built object, so
            // even a well-formed document can be dropped here.
            if (audio != null && audio.isPlatformManaged()) {
                audio
            } else {
                null
            }
        } catch (e: Exception) {
            // Any exception in the manual path logs and skips only this document; the surrounding
            // list query still emits the others.
            android.util.Log.e("FirestoreRepo", "Hard parse failed for ${doc.id}: ${e.message}")
            null
        }
    }

    /**
     * Emits the whole collection, newest first, on every change. Firestore's orderBy leaves out
     * documents lacking a timestamp field, so items dated only by created_at or date never appear
     * here even though the parser reads those keys. A listener error ends the flow with that
     * exception.
     */
    override fun getAllContent(): Flow<List<AudioContent>> = callbackFlow {
        val listener = contentCollection
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshot: QuerySnapshot?, error: FirebaseFirestoreException? ->
                if (error != null) {
                    close(error)
                    return@addSnapshotListener
                }
                
                snapshot?.let {
                    val allDocs = it.documents
                    android.util.Log.d("FirestoreRepo", "getAllContent: Received ${allDocs.size} documents")
                    // The counts before and after parsing are logged separately, so the gap shows
                    // how many documents the parser rejected.
                    val list = allDocs.mapNotNull { doc -> parseAudioDocument(doc) }
                    android.util.Log.d("FirestoreRepo", "getAllContent: Found ${list.size} audios after parsing")
                    trySend(list)
                } ?: android.util.Log.w("FirestoreRepo", "getAllContent received null snapshot")
            }
        // awaitClose keeps the producer alive until the collector cancels, then detaches the
        // listener so no snapshots arrive afterwards.
        awaitClose { listener.remove() }
    }

    /**
     * Returns one page of at most limit documents, counted before parsing, so a page may hold
     * fewer items even when more exist. With types, results come newest first; without types, they
     * come in document-id order. lastId is the last item of the previous page and is fetched to
     * serve as the cursor. If that document no longer exists or the fetch fails, the query runs
     * with no cursor and returns the first page again.
     */
    override suspend fun getPaginatedContent(
        limit: Long, 
        lastId: String?, 
        types: List<String>?,
        interests: List<String>?
    ): List<AudioContent> = suspendCancellableCoroutine { cont ->
        // Use whereIn for multiple types
        var query: Query = if (!types.isNullOrEmpty()) {
            contentCollection.whereIn("type", types)
        } else {
            contentCollection
        }

        // Order by timestamp when filtering by type, otherwise by document id
        if (!types.isNullOrEmpty()) {
            // Filtering by type while ordering by timestamp may need a composite index; if this
            // query fails, execution moves to the fallbacks in executePaginatedQueryDirect.
            query = query.orderBy("timestamp", Query.Direction.DESCENDING)
        } else {
            query = query.orderBy(com.google.firebase.firestore.FieldPath.documentId()) 
        }

        query = query.limit(limit)
        
        if (lastId != null) {
            contentCollection.document(lastId).get().addOnSuccessListener { doc ->
                if (doc.exists()) {
                    // startAfter with the snapshot resumes just past that document in the current
                    // order, so the previous page's last item is not repeated.
                    val finalQuery = query.startAfter(doc)
                    executePaginatedQueryDirect(finalQuery, cont, limit, types, doc, interests)
                } else {
                    // Fallback if lastDoc is missing
                    executePaginatedQueryDirect(query, cont, limit, types, null, interests)
                }
            }.addOnFailureListener {
                executePaginatedQueryDirect(query, cont, limit, types, null, interests)
            }
        } else {
            executePaginatedQueryDirect(query, cont, limit, types, null, interests)
        }
    }

    /**
     * Completes cont once on each path: the main query, then a document-id-ordered retry, then an
     * unordered retry capped at 500 documents, and finally an empty list if all three fail.
     * lastDoc is passed only so the first retry can keep the cursor; the last retry ignores it.
     */
    private fun executePaginatedQueryDirect(
        query: Query, 
        cont: CancellableContinuation<List<AudioContent>>,
        limit: Long,
        originalTypes: List<String>? = null,
        lastDoc: DocumentSnapshot? = null,
        interests: List<String>? = null
    ) {
        query.get()
            .addOnSuccessListener { snapshot: QuerySnapshot? ->
                if (snapshot == null) {
                    cont.resume(emptyList(), null)
                    return@addOnSuccessListener
                }
                var list = snapshot.documents.mapNotNull { doc ->
                    parseAudioDocument(doc)
                }
                
                // If we didn't filter by type on server, sort by interest match
                if (!interests.isNullOrEmpty() && (originalTypes == null || originalTypes.isEmpty())) {
                    // The interest sort runs only when no types were requested. Booleans order
                    // false before true, so descending puts items whose type or genre is in
                    // interests first, each group newest first. For example, interests ["comedy"]
                    // lifts a genre "comedy" item above a newer unmatched one.
                    list = list.sortedWith(
                        compareByDescending<AudioContent> { interests.contains(it.type) || interests.contains(it.genre) }
                            .thenByDescending { it.timestamp }
                    )
                }
                
                cont.resume(list, null)
            }
            .addOnFailureListener { e: Exception ->
                android.util.Log.e("FirestoreRepo", "Query failed: ${e.message}. Trying stable fallback...")
                
                // Rebuild query on the same collection with the provided limit
                var fallbackQuery: Query = contentCollection.limit(limit)
                
                // The retry keeps the type filter but swaps timestamp order for document-id order,
                // so a retried page can follow a different order than the pages before it.
                if (!originalTypes.isNullOrEmpty()) {
                    fallbackQuery = fallbackQuery.whereIn("type", originalTypes)
                }
                
                var orderedQuery = fallbackQuery.orderBy(com.google.firebase.firestore.FieldPath.documentId())
                if (lastDoc != null) {
                    // The cursor document came from the timestamp-ordered query; here it positions
                    // the page by its id instead.
                    orderedQuery = orderedQuery.startAfter(lastDoc)
                }
                
                orderedQuery.get()
                    .addOnSuccessListener { snapshot: QuerySnapshot ->
                        var list = snapshot.documents.mapNotNull { doc ->
                            parseAudioDocument(doc)
                        }
                        // Shuffle, then sort by interest match
                        if (!interests.isNullOrEmpty() && (originalTypes == null || originalTypes.isEmpty())) {
                            // Shuffling first makes the stable sort randomise order within the
                            // matched and unmatched groups, since this path has no timestamp order
                            // to keep.
                            list = list.shuffled().sortedByDescending { interests.contains(it.type) || interests.contains(it.genre) }
                        }
                        cont.resume(list, null)
                    }
                    .addOnFailureListener { e2: Exception ->
                        android.util.Log.e("FirestoreRepo", "Final fallback failed: ${e2.message}. Loading unordered with broad limit.")
                        // Final fallback: no ordering and no cursor
                        val safeQuery = fallbackQuery.limit(500) // Broad limit for safety
                        // Neither order nor cursor is applied, so with lastDoc set this can return
                        // items already shown on earlier pages.
                        safeQuery.get().addOnSuccessListener { lastSnapshot ->
                            var list = lastSnapshot.documents.mapNotNull { parseAudioDocument(it) }
                            if (!interests.isNullOrEmpty() && (originalTypes == null || originalTypes.isEmpty())) {
                                list = list.shuffled().sortedByDescending { interests.contains(it.type) || interests.contains(it.genre) }
                            }
                            cont.resume(list, null)
                        }.addOnFailureListener {
                            // The last failure is absorbed: callers get an empty page rather than
                            // an exception.
                            cont.resume(emptyList(), null)
                        }
                    }
            }
    }

    /**
     * Maps with toObject only, skipping parseAudioDocument's alternative keys and the
     * platform-managed check. It can therefore emit items the list queries would drop, and null
     * for documents only the manual parser could read. Mapping errors and missing documents both
     * emit null, while listener errors end the flow.
     */
    override fun getContentById(id: String): Flow<AudioContent?> = callbackFlow {
        val listener = contentCollection.document(id)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    close(error)
                    return@addSnapshotListener
                }
                
                if (snapshot != null && snapshot.exists()) {
                    try {
                        val audio = snapshot.toObject(AudioContent::class.java)?.copy(id = snapshot.id)
                        trySend(audio)
                    } catch (e: Exception) {
                        trySend(null)
                    }
                } else {
                    trySend(null)
                }
            }
        awaitClose { listener.remove() }
    }

    override fun getContentByType(types: List<String>): Flow<List<AudioContent>> = callbackFlow {
        // types goes straight into whereIn, so callers must pass a non-empty list; results are
        // newest first and, as with getAllContent, documents without a timestamp field are left
        // out.
        val query = contentCollection.whereIn("type", types).orderBy("timestamp", Query.Direction.DESCENDING)
        
        val listener = query.addSnapshotListener { snapshot: QuerySnapshot?, error: FirebaseFirestoreException? ->
            if (error != null) {
                close(error)
                return@addSnapshotListener
            }
            
            snapshot?.let {
                val list = it.documents.mapNotNull { doc ->
                    parseAudioDocument(doc)
                }
                trySend(list)
            }
        }
        awaitClose { listener.remove() }
    }

    /**
     * Prefix search on title_lowercase: the range from queryLower up to queryLower plus a high
     * private-use character covers every string that starts with it. Example: "rain" matches
     * stored "rain" and "rainy nights" but not "brain". The limit of 20 applies before parsing, so
     * fewer may be emitted.
     */
    override fun searchContent(query: String): Flow<List<AudioContent>> = callbackFlow {
        val queryLower = query.lowercase()
        

        val searchQuery = contentCollection
            .whereGreaterThanOrEqualTo("title_lowercase", queryLower)
            .whereLessThanOrEqualTo("title_lowercase", queryLower + '\uf8ff')
            .limit(20)

        val listener = searchQuery.addSnapshotListener { snapshot: QuerySnapshot?, error: FirebaseFirestoreException? ->
            if (error != null) {

                // Errors emit an empty result and leave the flow open rather than closing it, so
                // the collector sees no matches instead of an exception.
                trySend(emptyList())
                return@addSnapshotListener
            }
            
            snapshot?.let {
                val list = it.documents.mapNotNull { doc ->
                    parseAudioDocument(doc)
                }
                trySend(list)
            }
        }
        awaitClose { listener.remove() }
    }

    /**
     * Fetches the 100 most played documents and reorders them by a play count that decays with
     * age.
     */
    override fun getTrendingContent(): Flow<List<AudioContent>> = callbackFlow {
        val query = contentCollection
            .orderBy("plays", Query.Direction.DESCENDING)
            .limit(100)
        
        val listener = query.addSnapshotListener { snapshot: QuerySnapshot?, error: FirebaseFirestoreException? ->
            if (error != null) {
                // Fail safe: if trending fails, try simple fetch limited
                android.util.Log.e("FirestoreRepo", "Trending query failed: ${error.message}. Fallback to unordered.")
                // On error, the live listener is abandoned for a one-time read of any 100
                // documents with no scoring; if that read also fails, nothing is emitted.
                contentCollection.limit(100).get().addOnSuccessListener { sn ->
                    val list = sn.documents.mapNotNull { doc: DocumentSnapshot -> parseAudioDocument(doc) }
                    trySend(list)
                }
                return@addSnapshotListener
            }
            
            snapshot?.let {
                val list = it.documents.mapNotNull { doc -> parseAudioDocument(doc) }
                
                // Decay-based trending score
                // Score = (Plays + 1) / (Age + 2)^1.1
                val now = System.currentTimeMillis()
                
                val trendingList = list.map { audio ->
                    val ageInDays = (now - audio.timestamp) / (1000f * 60 * 60 * 24)
                    
                    // Decay function: (Plays + 1) / (Age + 2)^Gravity
                    val decayScore = (audio.plays + 1).toDouble() / Math.pow((ageInDays + 2).toDouble(), 1.1)
                    
                    // Boost content published in the last 48 hours
                    var finalScore = decayScore
                    if (ageInDays < 2) {
                        finalScore *= 2.0 // 2x boost for latest content
                    }
                    
                    audio to finalScore
                }.sortedByDescending { it.second }
                
                // Diversity filter: limit items per genre
                val diverseTrending = mutableListOf<AudioContent>()
                val genreCounts = mutableMapOf<String, Int>()
                val maxPerGenre = 10
                
                // Walks the scored list best first, so each genre keeps its 10 highest-scoring
                // items. Items with a blank genre all share one cap under the empty key. The loop
                // stops at 50, and because the query returns at most 100 documents, the result can
                // also be shorter.
                for ((audio, _) in trendingList) {
                    val genre = audio.genre
                    val count = genreCounts[genre] ?: 0
                    if (count < maxPerGenre) {
                        diverseTrending.add(audio)
                        genreCounts[genre] = count + 1
                    }
                    if (diverseTrending.size >= 50) break // Global limit of 50
                }
                
                trySend(diverseTrending)
            }
        }
        awaitClose { listener.remove() }
    }

    override fun getNewReleases(): Flow<List<AudioContent>> = callbackFlow {
        // Thirty days in milliseconds: 30 × 86,400,000 = 2,592,000,000, compared against the
        // stored timestamp as a number.
        val thirtyDaysAgo = System.currentTimeMillis() - (30L * 24 * 60 * 60 * 1000)
        
        val query = contentCollection
            .whereGreaterThan("timestamp", thirtyDaysAgo)
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .limit(50)
        
        val listener = query.addSnapshotListener { snapshot: QuerySnapshot?, error: FirebaseFirestoreException? ->
            if (error != null) {
                // As with trending, an error switches to a one-time read of 20 arbitrary
                // documents, which need not be recent.
                android.util.Log.e("FirestoreRepo", "New releases query failed: ${error.message}. Fallback to all content.")
                // Fallback: first 20 documents, unordered
                contentCollection.limit(20).get().addOnSuccessListener { sn: QuerySnapshot ->
                    val list = sn.documents.mapNotNull { doc: DocumentSnapshot -> parseAudioDocument(doc) }
                    trySend(list)
                }
                return@addSnapshotListener
            }
            
            snapshot?.let {
                val list = it.documents.mapNotNull { doc: DocumentSnapshot ->
                    parseAudioDocument(doc)
                }
                trySend(list)
            }
        }
        awaitClose { listener.remove() }
    }

    override fun getContentByGenre(genre: String): Flow<List<AudioContent>> = callbackFlow {
        // Equality on genre plus timestamp order; results update live, and listener errors end the
        // flow.
        val query = contentCollection
            .whereEqualTo("genre", genre)
            .orderBy("timestamp", Query.Direction.DESCENDING)
        
        val listener = query.addSnapshotListener { snapshot: QuerySnapshot?, error: FirebaseFirestoreException? ->
            if (error != null) {
                close(error)
                return@addSnapshotListener
            }
            
            snapshot?.let {
                val list = it.documents.mapNotNull { doc ->
                    parseAudioDocument(doc)
                }
                trySend(list)
            }
        }
        awaitClose { listener.remove() }
    }

    override fun getContentByIds(ids: List<String>): Flow<List<AudioContent>> = callbackFlow {
        // An empty id list emits one empty list and completes without querying Firestore.
        if (ids.isEmpty()) {
            trySend(emptyList())
            close()
            return@callbackFlow
        }

        // Firestore takes at most 30 whereIn values, so the ids are queried 30 at a time and the
        // lists are sent together once every chunk has answered.
        val chunks = ids.chunked(30)
        // One slot per chunk; null means that chunk has not answered yet.
        val lists = arrayOfNulls<List<AudioContent>>(chunks.size)
        val listeners = chunks.mapIndexed { index, chunk ->
            val query = contentCollection
                .whereIn(com.google.firebase.firestore.FieldPath.documentId(), chunk)

            query.addSnapshotListener { snapshot: QuerySnapshot?, error: FirebaseFirestoreException? ->
                if (error != null) {
                    close(error)
                    return@addSnapshotListener
                }

                snapshot?.let {
                    val list = it.documents.mapNotNull { doc ->
                        parseAudioDocument(doc)
                    }
                    lists[index] = list
                    // Example: 65 ids make chunks of 30, 30 and 5, so three listeners run. Nothing
                    // is sent until all three have answered, and after that any change in one
                    // chunk resends the full merged list. Order follows chunk order and each
                    // chunk's query order, not the order of ids, and missing or rejected ids are
                    // simply absent.
                    if (lists.all { chunkList -> chunkList != null }) trySend(lists.flatMap { chunkList -> chunkList!! })
                }
            }
        }
        // All chunk listeners are removed together when the collector stops or when any of them
        // closes the flow with an error.
        awaitClose { listeners.forEach { it.remove() } }
    }

    /**
     * Builds up to 50 items from a pool of at most 100 arbitrary documents. A null interests list
     * is treated as empty, so the interest step then adds nothing.
     */
    override fun getRecommendedContent(interests: List<String>?): Flow<List<AudioContent>> = callbackFlow {
        // We fetch 100 items regardless of type and weight them in memory.
        
        val listener = contentCollection
            .limit(100)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    close(error)
                    return@addSnapshotListener
                }
                if (snapshot == null) return@addSnapshotListener
                
                // isValid is applied on top of parseAudioDocument, so this pool can be smaller
                // than what the other queries return for the same documents.
                val pool = snapshot.documents.mapNotNull { parseAudioDocument(it) }
                    .filter { it.isValid() }
                
                if (pool.isEmpty()) {
                    trySend(emptyList())
                    return@addSnapshotListener
                }

                // Weighting logic:
                // 1. Up to 15 from interests (if type or genre matches user interests)
                // 2. Up to 15 by popularity (highest plays)
                // 3. Up to 10 by freshness (newest content)
                // 4. Random items to top up to 50

                val interestList = interests ?: emptyList()
                
                // Filter candidates by user interest
                val interestCandidates = pool.filter { audio ->
                    interestList.contains(audio.type) || interestList.contains(audio.genre)
                }

                // Popularity pool
                val popularCandidates = pool.sortedByDescending { it.plays }
                
                // Freshness pool
                val freshCandidates = pool.sortedByDescending { it.timestamp }

                // Composition: Take best items from each category without overlap
                val finalSet = LinkedHashSet<AudioContent>()
                
                // Add up to 15 from interests
                finalSet.addAll(interestCandidates.shuffled().take(15))
                
                // Add 15 from popular (ensure they aren't already added)
                finalSet.addAll(popularCandidates.filter { it !in finalSet }.take(15))
                
                // Add up to 10 fresh
                finalSet.addAll(freshCandidates.filter { it !in finalSet }.take(10))

                // Final global shuffle topped up to 50
                val remaining = pool.filter { it !in finalSet }.shuffled()
                // Before this step the set holds at most 15 + 15 + 10 = 40 items, so the count
                // taken is never negative. Example: with a pool of 100 and 8 interest matches, 8 +
                // 15 + 10 = 33 are picked and 17 random items fill it to 50, while a pool of 30
                // ends up whole. The LinkedHashSet drops repeats by equality of AudioContent.
                finalSet.addAll(remaining.take(50 - finalSet.size))

                // Shuffling the final list hides which step chose each item, so interest picks do
                // not always lead.
                trySend(finalSet.toList().shuffled())
            }
        
        awaitClose { listener.remove() }
    }

    // Playlists stored in Firestore
    override fun getUserPlaylists(userId: String): Flow<List<Playlist>> = callbackFlow {
        // Sorted in memory rather than with orderBy, so playlists without a timestamp field are
        // still returned; documents that map to null are skipped, and id comes from the document.
        val listener = firestore.collection("playlists")
            .whereEqualTo("ownerId", userId)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    close(error)
                    return@addSnapshotListener
                }
                snapshot?.let {
                    val list = it.documents.mapNotNull { doc -> 
                        doc.toObject(Playlist::class.java)?.copy(id = doc.id)
                    }.sortedByDescending { playlist -> playlist.timestamp }
                    trySend(list)
                }
            }
        awaitClose { listener.remove() }
    }

    override fun getPlaylistById(playlistId: String): Flow<Playlist?> = callbackFlow {
        val listener = firestore.collection("playlists").document(playlistId)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    close(error)
                    return@addSnapshotListener
                }
                if (snapshot != null && snapshot.exists()) {
                    trySend(snapshot.toObject(Playlist::class.java)?.copy(id = snapshot.id))
                } else {
                    trySend(null)
                }
            }
        awaitClose { listener.remove() }
    }

    override fun createPlaylist(playlist: Playlist): Flow<String?> = callbackFlow {
        // document() with no argument creates a new id on the client, and that id is copied into
        // the stored playlist so its id field matches its path.
        val docRef = firestore.collection("playlists").document()
        val newPlaylist = playlist.copy(id = docRef.id)
        // Emits the new id once and completes; a write failure ends the flow with that exception
        // instead of emitting null.
        docRef.set(newPlaylist)
            .addOnSuccessListener {
                trySend(docRef.id)
                close()
            }
            .addOnFailureListener {
                close(it)
            }
        // The empty awaitClose only suspends until a callback calls close, since a callbackFlow
        // producer has to end in awaitClose.
        awaitClose { }
    }

    override fun addTrackToPlaylist(playlistId: String, audioId: String): Flow<Boolean> = callbackFlow {
        val docRef = firestore.collection("playlists").document(playlistId)
        val trackRef = contentCollection.document(audioId)
        
        // Both documents are read before any update, because Firestore transactions require reads
        // before writes. The block may run more than once under contention, so it only computes
        // from what it reads.
        firestore.runTransaction { transaction ->
            val snapshot = transaction.get(docRef)
            val trackSnapshot = transaction.get(trackRef)
            // A missing or non-list contentIds field starts from an empty list.
            val currentIds = (snapshot.get("contentIds") as? List<String>)?.toMutableList() ?: mutableListOf()
            val currentCover = snapshot.getString("coverUrl")
            
            // Adding an id that is already present writes nothing but still reports true.
            if (!currentIds.contains(audioId)) {
                currentIds.add(audioId)
                // update needs the playlist document to exist; if it does not, the transaction
                // fails and the flow emits false.
                transaction.update(docRef, "contentIds", currentIds)
                
                // If playlist has no cover, use the one from the track
                if (currentCover.isNullOrEmpty()) {
                    // The track's cover is copied only when the playlist has none and the track
                    // has one, so a cover already set is never replaced.
                    val trackCover = trackSnapshot.getString("coverUrl")
                    if (!trackCover.isNullOrEmpty()) {
                        transaction.update(docRef, "coverUrl", trackCover)
                    }
                }
            }
        }.addOnSuccessListener {
            trySend(true)
            close()
        }.addOnFailureListener {
            // Failures surface as false followed by a normal completion, not as an exception.
            trySend(false)
            close()
        }
        awaitClose { }
    }

    override fun removeTrackFromPlaylist(playlistId: String, audioId: String): Flow<Boolean> = callbackFlow {
        val docRef = firestore.collection("playlists").document(playlistId)
        
        firestore.runTransaction { transaction ->
            val snapshot = transaction.get(docRef)
            val currentIds = (snapshot.get("contentIds") as? List<String>)?.toMutableList() ?: mutableListOf()
            
            if (currentIds.contains(audioId)) {
                // remove drops only the first occurrence, so a duplicated id in contentIds would
                // leave one copy behind.
                currentIds.remove(audioId)
                transaction.update(docRef, "contentIds", currentIds)
            }
        }.addOnSuccessListener {
            trySend(true)
            close()
        }.addOnFailureListener {
            trySend(false)
            close()
        }
        awaitClose { }
    }

    override fun deletePlaylist(playlistId: String): Flow<Boolean> = callbackFlow {
        // Emits true once the delete succeeds; Firestore also treats deleting a nonexistent
        // document as success, so an unknown id gives true as well.
        firestore.collection("playlists").document(playlistId)
            .delete()
            .addOnSuccessListener {
                trySend(true)
                close()
            }
            .addOnFailureListener {
                trySend(false)
                close()
            }
        awaitClose { }
    }

    /**
     * Offline items carry only these fields. Others take AudioContent defaults, and the URL list
     * is the stored one, whose parts play from the download cache.
     */
    override fun getDownloadedContent(): Flow<List<AudioContent>> = offlineAudioDao.getAllDownloadedTracks().map { entities: List<com.example.awaazadmain.data.local.OfflineAudioEntity> ->
        entities.map { entity ->
            AudioContent(
                id = entity.id,
                title = entity.title,
                author = entity.author,
                coverUrl = entity.coverUrl,
                audioUrls = entity.audioUrls // Played offline from the download cache
            )
        }
    }

    /**
     * Runs the DAO delete inside the producer and reports any exception as false; the flow emits
     * exactly once and completes.
     */
    override fun deleteDownload(audioId: String): Flow<Boolean> = callbackFlow {
        try {
            offlineAudioDao.deleteOfflineAudioById(audioId)
            trySend(true)
        } catch (e: Exception) {
            trySend(false)
        }
        // close comes before awaitClose, so the flow completes right after its single emission.
        close()
        awaitClose { }
    }

    override fun incrementPlays(audioId: String): Flow<Boolean> = callbackFlow {
        // FieldValue.increment adds 1 on the server, so concurrent plays are not lost; update
        // fails on a missing document, which emits false.
        contentCollection.document(audioId).update("plays", com.google.firebase.firestore.FieldValue.increment(1L))
            .addOnSuccessListener { 
                trySend(true)
                close()
            }
            .addOnFailureListener { 
                trySend(false)
                close()
            }
        awaitClose { }
    }
}
