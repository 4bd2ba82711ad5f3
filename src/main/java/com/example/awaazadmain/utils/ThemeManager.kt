/*
 * Stores a light, dark or follow-system choice in SharedPreferences and maps it onto AppCompat's
 * default night mode. init reapplies the stored choice, and setThemeMode saves a new one before
 * applying it.
 */
package com.example.awaazadmain.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatDelegate

object ThemeManager {

    private const val PREFS_NAME = "awaaz_prefs"
    private const val KEY_THEME_MODE = "theme_mode"

    /**
     * Stored values for the saved choice. Each applyTheme branch maps one of them to an AppCompat
     * night mode.
     */
    const val MODE_LIGHT  = 0
    const val MODE_DARK   = 1
    const val MODE_SYSTEM = 2

    /** Maps a stored theme mode to the AppCompat night mode; unknown values are ignored */
    fun applyTheme(mode: Int) {
        when (mode) {
            MODE_LIGHT  -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            MODE_DARK   -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            MODE_SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /** Applies the saved theme mode */
    fun init(context: Context) {
        applyTheme(getThemeMode(context))
    }

    /**
     * Returns MODE_SYSTEM while nothing has been saved yet.
     */
    fun getThemeMode(context: Context): Int =
        getPrefs(context).getInt(KEY_THEME_MODE, MODE_SYSTEM)

    fun setThemeMode(context: Context, mode: Int) {
        // apply() writes in the background, and the value is available to getThemeMode right away.
        // Any int is stored as given, but applyTheme acts only on the three known modes.
        getPrefs(context).edit().putInt(KEY_THEME_MODE, mode).apply()
        applyTheme(mode)
    }

    /** Resolve a theme attribute to an ARGB color */
    fun getThemeColor(context: Context, @AttrRes attrResId: Int): Int {
        val tv = TypedValue()
        // Passing true follows references, so an attribute pointing to a color resource yields the
        // color value in data.
        context.theme.resolveAttribute(attrResId, tv, true)
        return tv.data
    }

    private fun getPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
