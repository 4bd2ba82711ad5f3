// Stand-in for the Cloud Firestore client's queries, references and snapshots
// (com.google.firebase.firestore, not served here), working on the store in FirebaseFirestore.kt.
// Queries filter (==, in with at most 30 values, >, >=, <=; range filters match values of their
// own type), order by fields or the document id (ties go by document id), start after a document
// and cut to a limit.
// A document lacking a field the query orders by is left out, as in Firestore.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collection: String,
    private val filters: List<Triple<String, String, Any?>> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList(),
    private val limit: Long? = null,
    private val after: DocumentSnapshot? = null
) {
    enum class Direction { ASCENDING, DESCENDING }

    private fun copy(
        filters: List<Triple<String, String, Any?>> = this.filters,
        orders: List<Pair<String, Direction>> = this.orders,
        limit: Long? = this.limit,
        after: DocumentSnapshot? = this.after
    ) = Query(firestore, collection, filters, orders, limit, after)

    private fun where(field: String, op: String, value: Any?): Query {
        require(op != "in" || (value as List<*>).size <= 30) { "Invalid Query. 'in' filters support a maximum of 30 elements in the value array." }
        return copy(filters = filters + Triple(field, op, encode(value)))
    }

    fun whereEqualTo(field: String, value: Any?): Query = where(field, "==", value)
    fun whereIn(field: String, values: List<Any?>): Query = where(field, "in", values)
    fun whereIn(fieldPath: FieldPath, values: List<Any?>): Query = where(fieldPath.name, "in", values)
    fun whereGreaterThan(field: String, value: Any): Query = where(field, ">", value)
    fun whereGreaterThanOrEqualTo(field: String, value: Any): Query = where(field, ">=", value)
    fun whereLessThanOrEqualTo(field: String, value: Any): Query = where(field, "<=", value)

    fun orderBy(field: String, direction: Direction = Direction.ASCENDING): Query = copy(orders = orders + (field to direction))
    fun orderBy(fieldPath: FieldPath, direction: Direction = Direction.ASCENDING): Query = orderBy(fieldPath.name, direction)

    fun limit(limit: Long): Query = copy(limit = limit)

    fun startAfter(snapshot: DocumentSnapshot): Query = copy(after = snapshot)

    fun get(): Task<QuerySnapshot> = firestore.task { QuerySnapshot(evaluate()) }

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.listen({ QuerySnapshot(evaluate()) }, listener)

    private fun evaluate(): List<DocumentSnapshot> {
        // Without orderBy, a range filter orders by its field; ties and the rest go by document id.
        val range = filters.firstOrNull { it.second != "==" && it.second != "in" }?.first
        val order = orders.ifEmpty { listOfNotNull(range?.let { it to Direction.ASCENDING }) }
        val keys = order + (FieldPath.DOCUMENT_ID to (order.lastOrNull()?.second ?: Direction.ASCENDING))
        val comparator = Comparator<DocumentSnapshot> { a, b ->
            keys.firstNotNullOfOrNull { (field, direction) ->
                val c = compareValues(a.value(field), b.value(field))
                if (c == 0) null else if (direction == Direction.ASCENDING) c else -c
            } ?: 0
        }
        var result = firestore.documents(collection).map { (id, data) -> DocumentSnapshot(id, data) }
            .filter { doc -> order.all { doc.has(it.first) } && filters.all { doc.matches(it) } }
            .sortedWith(comparator)
        after?.let { cursor -> result = result.filter { comparator.compare(it, cursor) > 0 } }
        return limit?.let { result.take(it.toInt()) } ?: result
    }

    private fun DocumentSnapshot.matches(filter: Triple<String, String, Any?>): Boolean {
        val (field, op, expected) = filter
        if (!has(field)) return false
        val actual = value(field)
        return when (op) {
            "==" -> same(actual, expected)
            "in" -> (expected as List<*>).any { same(actual, it) }
            else -> rank(actual) == rank(expected) && compareValues(actual, expected).let {
                when (op) { ">" -> it > 0; ">=" -> it >= 0; else -> it <= 0 }
            }
        }
    }

    private fun same(a: Any?, b: Any?) = rank(a) == rank(b) && compareValues(a, b) == 0 && (a !is List<*> && a !is Map<*, *> || a == b)

    private fun rank(v: Any?) = when (v) {
        null -> 0; is Boolean -> 1; is Number -> 2; is Timestamp -> 3; is String -> 4; is List<*> -> 5; else -> 6
    }

    /** Firestore's order of values: null, booleans, numbers, timestamps, strings, arrays, maps. */
    private fun compareValues(a: Any?, b: Any?): Int {
        val byType = rank(a).compareTo(rank(b))
        if (byType != 0) return byType
        // Maps of the same rank always compare as equal here, so they sort as ties. Firestore
        // orders maps by their keys and then their values. Strings compare by UTF-16 code units
        // through String.compareTo, while Firestore orders them by UTF-8 bytes, which can differ
        // for characters outside the Basic Multilingual Plane.
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Long -> if (b is Long) a.compareTo(b) else a.toDouble().compareTo((b as Number).toDouble())
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is Timestamp -> a.compareTo(b as Timestamp)
            is String -> a.compareTo(b as String)
            is List<*> -> (b as List<*>).let { other ->
                a.zip(other).firstNotNullOfOrNull { (x, y) -> compareValues(x, y).takeIf { it != 0 } } ?: a.size.compareTo(other.size)
            }
            else -> 0
        }
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, collection, documentPath)

    /** A reference with a new random id, as Firestore generates them. */
    fun document(): DocumentReference =
        document(List(20) { ID_CHARS.random() }.joinToString(""))

    private companion object {
        const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val collection: String,
    val id: String
) {
    fun get(): Task<DocumentSnapshot> = firestore.task { snapshot() }

    fun set(data: Any): Task<Void?> = firestore.write {
        @Suppress("UNCHECKED_CAST")
        firestore.documents(collection)[id] = encode(data) as Map<String, Any?>
    }

    /** Fails when the document does not exist. FieldValue.increment adds to the stored number. */
    fun update(field: String, value: Any?): Task<Void?> = firestore.write { applyUpdate(field, value) }

    fun delete(): Task<Void?> = firestore.write { firestore.documents(collection).remove(id) }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.listen({ snapshot() }, listener)

    internal fun snapshot() = DocumentSnapshot(id, firestore.documents(collection)[id])

    internal fun existing(): Map<String, Any?> = firestore.documents(collection)[id]
        ?: throw FirebaseFirestoreException("NOT_FOUND: No document to update: $collection/$id")

    internal fun applyUpdate(field: String, value: Any?) {
        val current = existing()
        val stored = when (value) {
            is FieldValue.Increment -> when (val old = current[field]) {
                is Long -> if (value.delta is Long) old + value.delta else old + value.delta.toDouble()
                is Number -> old.toDouble() + value.delta.toDouble()
                else -> encode(value.delta)
            }
            else -> encode(value)
        }
        // The field name is used as a literal key, so update("a.b", v) adds a top-level key named
        // a.b. Firestore's update reads a dotted name as a path into the nested map a.
        firestore.documents(collection)[id] = current + (field to stored)
    }
}

class DocumentSnapshot internal constructor(val id: String, private val fields: Map<String, Any?>?) {
    fun exists(): Boolean = fields != null

    operator fun get(field: String): Any? = fields?.get(field)

    fun getString(field: String): String? = get(field) as String?

    fun getLong(field: String): Long? = (get(field) as Number?)?.toLong()

    /** Maps the fields onto the class's fields of the same names; null when the document is missing. */
    fun <T> toObject(valueType: Class<T>): T? = fields?.let { GSON.fromJson(GSON.toJsonTree(it), valueType) }

    internal fun has(field: String) = field == FieldPath.DOCUMENT_ID || fields?.containsKey(field) == true

    internal fun value(field: String): Any? = if (field == FieldPath.DOCUMENT_ID) id else fields?.get(field)

    override fun equals(other: Any?) = other is DocumentSnapshot && other.id == id && other.fields == fields

    override fun hashCode() = id.hashCode() * 31 + fields.hashCode()
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    val isEmpty: Boolean get() = documents.isEmpty()

    override fun equals(other: Any?) = other is QuerySnapshot && other.documents == documents

    override fun hashCode() = documents.hashCode()
}

class FieldPath private constructor(internal val name: String) {
    companion object {
        internal const val DOCUMENT_ID = "__name__"

        @JvmStatic
        fun documentId(): FieldPath = FieldPath(DOCUMENT_ID)
    }
}

abstract class FieldValue internal constructor() {
    internal class Increment(val delta: Number) : FieldValue()

    /**
     * This stub has only increment with a Long. Firestore's FieldValue also offers a Double
     * increment, serverTimestamp, delete, arrayUnion and arrayRemove.
     */
    companion object {
        @JvmStatic
        fun increment(l: Long): FieldValue = Increment(l)
    }
}
