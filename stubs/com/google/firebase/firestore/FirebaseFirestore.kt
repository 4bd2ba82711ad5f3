// Stand-in for the Cloud Firestore client (com.google.firebase.firestore, not served here): an
// in-process document store with the members the app calls. Documents live in collections, are
// written, updated, deleted and read through Tasks, and really answer the queries in Query.kt.
// Snapshot listeners fire on the main thread when added and again after every write that changes
// their result. The documents are kept in firestore.json in the app's files dir and read again by
// a new process.
package com.google.firebase.firestore

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File

class FirebaseFirestore private constructor() {
    private val lock = Any()
    private var file: File? = null
    private var collections = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
    private val registrations = mutableListOf<Registration<*>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    /** Runs the function with the store locked, then applies its updates together or not at all. */
    fun <TResult> runTransaction(updateFunction: Transaction.Function<TResult>): Task<TResult> = task {
        val transaction = Transaction()
        // The function runs once, without Firestore's retries when a document it read changes.
        val result = updateFunction.apply(transaction)
        transaction.updates.forEach { (ref, _, _) -> ref.existing() }
        transaction.updates.forEach { (ref, field, value) -> ref.applyUpdate(field, value) }
        commit()
        result
    }

    /** Drops the documents held in memory and the listeners; the next call reads the file again. */
    fun terminate(): Task<Void?> = task {
        // This instance stays usable after terminate, unlike Firestore's, which rejects further
        // calls.
        registrations.forEach { it.active = false }
        registrations.clear()
        file = null
        null
    }

    /** The documents of one collection. Call under the lock. */
    internal fun documents(collection: String): MutableMap<String, Map<String, Any?>> =
        collections.getOrPut(collection) { LinkedHashMap() }

    /** Loads the current app's file when it is not the one in memory. Call under the lock. */
    private fun open() {
        val target = File(appContext().filesDir, FILE_NAME)
        if (target == file) return
        // Another app instance (a new process, or a test's fresh app) reads its own file.
        registrations.forEach { it.active = false }
        registrations.clear()
        file = target
        collections = load(target)
    }

    internal fun <T> task(block: () -> T): Task<T> {
        val source = TaskCompletionSource<T>()
        val outcome = try {
            // The work runs at once on the calling thread, so the task is already complete on
            // return; Firestore's calls finish asynchronously.
            Result.success(synchronized(lock) { open(); block() })
        } catch (e: Exception) {
            Result.failure(e)
        }
        outcome.fold({ source.setResult(it) }, { source.setException(it as Exception) })
        return source.task
    }

    internal fun write(block: () -> Unit): Task<Void?> = task {
        block()
        commit()
        null
    }

    internal fun <T> listen(snapshot: () -> T, listener: EventListener<T>): ListenerRegistration =
        synchronized(lock) {
            open()
            Registration(snapshot, listener).also {
                registrations += it
                it.refresh()
            }
        }

    /** Saves the store and tells each listener whose result changed. Call under the lock. */
    private fun commit() {
        file?.writeText(GSON.toJson(collections))
        registrations.toList().forEach { it.refresh() }
    }

    private fun load(source: File): HashMap<String, LinkedHashMap<String, Map<String, Any?>>> {
        val stored = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
        if (!source.exists()) return stored
        JsonParser.parseString(source.readText()).asJsonObject.entrySet().forEach { (name, docs) ->
            stored[name] = docs.asJsonObject.entrySet().associateTo(LinkedHashMap()) { (id, fields) ->
                @Suppress("UNCHECKED_CAST")
                (id to decode(fields) as Map<String, Any?>)
            }
        }
        return stored
    }

    private inner class Registration<T>(
        private val snapshot: () -> T,
        private val listener: EventListener<T>
    ) : ListenerRegistration {
        @Volatile var active = true
        private var last: Any? = this

        fun refresh() {
            val current = snapshot()
            if (current == last) return
            last = current
            Handler(Looper.getMainLooper()).post { if (active) listener.onEvent(current, null) }
        }

        override fun remove() {
            synchronized(lock) {
                active = false
                registrations.remove(this)
            }
        }
    }

    companion object {
        private const val FILE_NAME = "firestore.json"
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance

        private fun appContext(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}

/** Reads and updates documents inside FirebaseFirestore.runTransaction. */
class Transaction internal constructor() {
    internal val updates = mutableListOf<Triple<DocumentReference, String, Any?>>()

    fun get(documentRef: DocumentReference): DocumentSnapshot = documentRef.snapshot()

    fun update(documentRef: DocumentReference, field: String, value: Any?): Transaction =
        apply { updates += Triple(documentRef, field, value) }

    fun interface Function<TResult> {
        fun apply(transaction: Transaction): TResult
    }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : Exception(message)

internal val GSON = Gson()

/** Stored form of a value: Long, Double, Boolean, String, Timestamp, List, Map or null. */
internal fun encode(value: Any?): Any? = when (value) {
    null, is Boolean, is String, is com.google.firebase.Timestamp, is FieldValue -> value
    is Float, is Double -> (value as Number).toDouble()
    is Number -> value.toLong()
    is java.util.Date -> com.google.firebase.Timestamp(value)
    is Iterable<*> -> value.map(::encode)
    is Map<*, *> -> value.entries.associate { it.key.toString() to encode(it.value) }
    else -> decode(GSON.toJsonTree(value))
}

internal fun decode(json: JsonElement): Any? = when {
    json.isJsonObject -> json.asJsonObject.entrySet().associate { it.key to decode(it.value) }
    json.isJsonArray -> json.asJsonArray.map(::decode)
    json.isJsonPrimitive -> json.asJsonPrimitive.let { p ->
        when {
            p.isBoolean -> p.asBoolean
            p.isString -> p.asString
            p.asString.any { it in ".eE" } -> p.asDouble
            else -> p.asLong
        }
    }
    else -> null
}
