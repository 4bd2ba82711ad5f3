/*
 * Wraps one private SharedPreferences file behind typed getters and setters, and every setter
 * writes with apply, so calls return before the disk write. Simple flags and strings use fixed
 * keys. The last listened item is stored as one Gson JSON string. Playback positions and interest
 * counts use a key prefix plus the item id or interest, and topInterests ranks the counters by
 * scanning every key with that prefix.
 */
package com.example.awaazadmain.utils

import android.content.Context
import com.google.gson.Gson

/**
 * The app's small settings and listening memory in SharedPreferences: start-up flags, cached
 * strings, the last listened item, playback positions and the genres played most.
 */
class PrefsManager private constructor(context: Context) {

    /**
     * Opened on whatever context is passed; getInstance always passes the application context.
     */
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Stored whole as one JSON string; getLastListened parses it back with Gson.
     */
    data class LastListened(
        val id: String,
        val title: String,
        val author: String,
        val coverUrl: String,
        val durationMs: Long
    )

    fun isSampleDataLoaded(): Boolean = prefs.getBoolean(KEY_SAMPLE_DATA_LOADED, false)

    fun setSampleDataLoaded(loaded: Boolean) = prefs.edit().putBoolean(KEY_SAMPLE_DATA_LOADED, loaded).apply()

    fun isOnboarded(): Boolean = prefs.getBoolean(KEY_ONBOARDED, false)

    fun setOnboarded(onboarded: Boolean) = prefs.edit().putBoolean(KEY_ONBOARDED, onboarded).apply()

    fun getString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun saveLastListened(id: String, title: String, author: String, coverUrl: String, durationMs: Long) =
        prefs.edit().putString(KEY_LAST_LISTENED, gson.toJson(LastListened(id, title, author, coverUrl, durationMs))).apply()

    /**
     * Null when nothing has been saved yet.
     */
    fun getLastListened(): LastListened? =
        prefs.getString(KEY_LAST_LISTENED, null)?.let { gson.fromJson(it, LastListened::class.java) }

    /**
     * One key per item: for example, id abc is stored under position_abc.
     */
    fun savePlaybackPosition(id: String, positionMs: Long) = prefs.edit().putLong(KEY_POSITION + id, positionMs).apply()

    /**
     * Returns 0 when no position is saved, which reads as the start of the item.
     */
    fun getPlaybackPosition(id: String): Long = prefs.getLong(KEY_POSITION + id, 0L)

    fun clearPlaybackPosition(id: String) = prefs.edit().remove(KEY_POSITION + id).apply()

    /** Counts one play of an interest (a genre). */
    fun trackInterest(interest: String) {
        val key = KEY_INTEREST + interest
        // Starts from 0 for a new interest: a first play of jazz stores interest_jazz = 1, and a
        // second play makes it 2.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply()
    }

    /** The interests played most, most played first. */
    val topInterests: List<String>
        get() = prefs.all.filterKeys { it.startsWith(KEY_INTEREST) }
            .entries.sortedByDescending { it.value as Int }
            .take(MAX_TOP_INTERESTS)
            .map { it.key.removePrefix(KEY_INTEREST) }

    companion object {
        private const val PREFS_NAME = "awaaz_prefs"
        private const val KEY_SAMPLE_DATA_LOADED = "sample_data_loaded"
        private const val KEY_ONBOARDED = "onboarded"
        private const val KEY_LAST_LISTENED = "last_listened"
        private const val KEY_POSITION = "position_"
        private const val KEY_INTEREST = "interest_"
        private const val MAX_TOP_INTERESTS = 5

        /** The preferences are shared app-wide, so each instance reads and writes the same values. */
        fun getInstance(context: Context): PrefsManager = PrefsManager(context.applicationContext)
    }
}
