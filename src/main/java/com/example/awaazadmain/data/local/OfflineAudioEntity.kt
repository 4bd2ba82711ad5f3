/*
 * Room row for an offline track that mirrors AudioContent, with converters in both directions.
 * fromAudioContent copies content.timestamp into downloadTimestamp and toAudioContent copies it
 * back, so a round trip keeps the original timestamp rather than the time of download.
 */
package com.example.awaazadmain.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.awaazadmain.data.model.AudioContent

/**
 * audioUrls is a List<String>, which Room can store only through a TypeConverter such as
 * AwaazTypeConverters.
 */
@Entity(tableName = "offline_audio")
data class OfflineAudioEntity(
    @PrimaryKey
    val id: String,
    val title: String,
    val author: String,
    val description: String,
    val type: String,
    val genre: String,
    val coverUrl: String,
    val audioUrls: List<String>,
    val duration: String,
    val plays: Long = 0,
    val title_lowercase: String = "",
    val downloadTimestamp: Long = System.currentTimeMillis()
) {
    fun toAudioContent(): AudioContent {
        return AudioContent(
            id = this.id,
            title = this.title,
            author = this.author,
            description = this.description,
            type = this.type,
            genre = this.genre,
            coverUrl = this.coverUrl,
            audioUrls = this.audioUrls,
            duration = this.duration,
            timestamp = this.downloadTimestamp,
            plays = this.plays,
            title_lowercase = this.title_lowercase
        )
    }

    companion object {
        /**
         * Every field is passed explicitly, so the defaults for plays, title_lowercase and
         * downloadTimestamp never apply here. For example, content with timestamp 1000 yields
         * downloadTimestamp 1000.
         */
        fun fromAudioContent(content: AudioContent): OfflineAudioEntity {
            return OfflineAudioEntity(
                id = content.id,
                title = content.title,
                author = content.author,
                description = content.description,
                type = content.type,
                genre = content.genre,
                coverUrl = content.coverUrl,
                audioUrls = content.audioUrls,
                duration = content.duration,
                plays = content.plays,
                title_lowercase = content.title_lowercase,
                downloadTimestamp = content.timestamp
            )
        }
    }
}
