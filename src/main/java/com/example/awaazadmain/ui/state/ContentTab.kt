package com.example.awaazadmain.ui.state

import com.example.awaazadmain.data.model.AudioContent

/**
 * Home feed tabs. firestoreTypes are the type values stored for the tab: AudioContent's singular
 * constants and the plural forms the catalogue stores. DISCOVER is not narrowed to types.
 */
enum class ContentTab(val firestoreTypes: List<String>) {
    /**
     * An empty list means no type filter.
     */
    DISCOVER(emptyList()),
    /**
     * MUSIC accepts both the music and the song type values.
     */
    MUSIC(listOf(AudioContent.TYPE_MUSIC, AudioContent.TYPE_SONG)),
    PODCASTS(listOf(AudioContent.TYPE_PODCAST, "podcasts")),
    AUDIOBOOKS(listOf(AudioContent.TYPE_AUDIOBOOK, "audiobooks")),
    STORIES(listOf(AudioContent.TYPE_STORY)),
    WELLNESS(listOf(AudioContent.TYPE_WELLNESS)),
    ISLAMIC(listOf(AudioContent.TYPE_ISLAMIC))
}
