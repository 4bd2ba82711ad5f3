// Stand-in for the Firebase SDK's com.google.firebase.Timestamp (not served here): a point in time
// in seconds and nanoseconds, with the members the app calls.
package com.google.firebase

import java.io.Serializable
import java.util.Date

/**
 * Nanoseconds are not range-checked here, unlike Firebase, which throws.
 */
class Timestamp(val seconds: Long, val nanoseconds: Int) : Comparable<Timestamp>, Serializable {
    constructor(date: Date) : this(Math.floorDiv(date.time, 1000L), (Math.floorMod(date.time, 1000L) * 1_000_000L).toInt())

    fun toDate(): Date = Date(seconds * 1000L + nanoseconds / 1_000_000)

    override fun compareTo(other: Timestamp): Int =
        compareValuesBy(this, other, Timestamp::seconds, Timestamp::nanoseconds)

    override fun equals(other: Any?): Boolean =
        other is Timestamp && other.seconds == seconds && other.nanoseconds == nanoseconds

    override fun hashCode(): Int = seconds.hashCode() * 31 + nanoseconds

    companion object {
        @JvmStatic
        fun now(): Timestamp = Timestamp(Date())
    }
}
