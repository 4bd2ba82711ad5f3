package com.example.awaazadmain.utils

import android.content.Context

/**
 * The ids of the user's favourite items, kept in SharedPreferences across restarts.
 */
class FavoritesManager(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Returns a copy, because the set SharedPreferences returns must not be modified.
     */
    fun getFavorites(): Set<String> = prefs.getStringSet(KEY_FAVORITES, null)?.toSet() ?: emptySet()

    fun isFavorite(id: String): Boolean = id in getFavorites()

    /** Adds the id, or removes it when it is already a favourite; returns whether it now is one. */
    fun toggleFavorite(id: String): Boolean {
        val favorites = getFavorites().toMutableSet()
        // remove returns true when the id was present, so negating it gives false. add returns
        // true for a new id.
        val added = if (id in favorites) !favorites.remove(id) else favorites.add(id)
        // apply stores a new set instance and writes it to disk asynchronously.
        prefs.edit().putStringSet(KEY_FAVORITES, favorites).apply()
        return added
    }

    private companion object {
        const val PREFS_NAME = "awaaz_favorites"
        const val KEY_FAVORITES = "favorite_ids"
    }
}
