/*
 * Keeps up to ten recent search queries, newest first, as one JSON array in a private
 * SharedPreferences file. saveQuery reads the list through getHistory, moves the query to the
 * front, trims it and writes it back, while clearHistory drops the key.
 */
package com.example.awaazadmain.data.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SearchHistoryManager(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("awaaz_search_history", Context.MODE_PRIVATE)
    private val gson = Gson()
    private val KEY_HISTORY = "recent_queries"

    fun saveQuery(query: String) {
        if (query.isBlank()) return
        val current = getHistory().toMutableList()
        
        // Remove if already exists to put it at the top
        current.remove(query)
        current.add(0, query)
        
        // Keep only the 10 most recent entries
        val trimmed = if (current.size > 10) current.take(10) else current
        
        prefs.edit().putString(KEY_HISTORY, gson.toJson(trimmed)).apply()
    }

    fun getHistory(): List<String> {
        val json = prefs.getString(KEY_HISTORY, null)
        if (json == null) return emptyList()
        
        // The TypeToken carries the List<String> element type that Gson needs, which a plain class
        // literal loses to erasure.
        val type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(json, type)
    }

    fun clearHistory() {
        prefs.edit().remove(KEY_HISTORY).apply()
    }
}
