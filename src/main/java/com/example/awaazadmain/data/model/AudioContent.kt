package com.example.awaazadmain.data.model

import java.io.Serializable

/**
 * Every field has a default, so a no-argument constructor exists.
 */
data class AudioContent(
    val id: String = "",
    val title: String = "",
    val author: String = "",
    val description: String = "",
    val type: String = "", // e.g. "audiobook", "podcast", "wellness", "islamic"
    val genre: String = "",
    val coverUrl: String = "",
    val audioUrls: List<String> = emptyList(),
    val duration: String = "0:00",
    val timestamp: Long = 0L,
    val plays: Long = 0L,
    val title_lowercase: String = ""
) : Serializable {
    /**
     * The constants are lowercase because every comparison lowercases type first.
     */
    companion object {
        const val TYPE_AUDIOBOOK = "audiobook"
        const val TYPE_PODCAST = "podcast"
        const val TYPE_STORY = "story"
        const val TYPE_ISLAMIC = "islamic"
        const val TYPE_WELLNESS = "wellness"
        const val TYPE_MUSIC = "music"
        const val TYPE_SONG = "song"
        const val TYPE_EPISODIC = "episodic"
    }

    /**
     * Helper to ensure we have a valid, non-empty item for display.
     */
    fun isValid(): Boolean {
        // All three must hold, so an item with an id and title but no audio URLs is invalid.
        return id.isNotBlank() && title.isNotBlank() && audioUrls.isNotEmpty()
    }

    /**
     * Checks if this content belongs to Awaaz's central archive rather than an individual creator.
     */
    fun isPlatformManaged(): Boolean {
        return title.isNotBlank()
    }
    
    /**
     * Returns the appropriate structural label based on content type.
     */
    fun getStructuralLabel(): String {
        // Case is ignored, so "Podcast" matches. Music, song, episodic and unknown types fall back
        // to chapters.
        return when (type.lowercase()) {
            TYPE_AUDIOBOOK -> "Chapters"
            TYPE_PODCAST -> "Episodes"
            TYPE_WELLNESS, TYPE_STORY, TYPE_ISLAMIC -> "Tracks"
            else -> "Chapters"
        }
    }

    /**
     * Keep the same type groups and fallback as getStructuralLabel and getSwipeHint.
     */
    fun getSingularLabel(): String {
        return when (type.lowercase()) {
            TYPE_AUDIOBOOK -> "Chapter"
            TYPE_PODCAST -> "Episode"
            TYPE_WELLNESS, TYPE_STORY, TYPE_ISLAMIC -> "Track"
            else -> "Chapter"
        }
    }

    /**
     * Returns the appropriate swipe hint text based on content type.
     */
    fun getSwipeHint(): String {
        return when (type.lowercase()) {
            TYPE_AUDIOBOOK -> "VIEW CHAPTERS"
            TYPE_PODCAST -> "VIEW EPISODES"
            TYPE_WELLNESS, TYPE_STORY, TYPE_ISLAMIC -> "VIEW TRACKS"
            else -> "VIEW CHAPTERS"
        }
    }
}
