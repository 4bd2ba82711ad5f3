/*
 * Room row for one finished download, keyed by content id, that can be turned back into a playable
 * AudioContent.
 */
package com.example.awaazadmain.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.awaazadmain.data.model.AudioContent

/**
 * downloadTimestamp defaults to the time of creation, and DownloadDao orders rows by it.
 */
@Entity(tableName = "downloaded_content")
data class DownloadedContent(
    @PrimaryKey
    val id: String,
    val title: String,
    val author: String,
    val type: String,
    val genre: String,
    val coverUrl: String,
    val localFilePath: String,
    val fileSize: Long,
    val downloadTimestamp: Long = System.currentTimeMillis()
) {
    /**
     * Maps the local download record back into an AudioContent object
     * that plays from the local file.
     */
    fun toAudioContent(): AudioContent {
        // localFilePath becomes the only entry in audioUrls, and downloadTimestamp becomes
        // timestamp. Fields not passed here keep AudioContent's defaults.
        return AudioContent(
            id = id,
            title = title,
            author = author,
            type = type,
            genre = genre,
            coverUrl = coverUrl,
            audioUrls = listOf(localFilePath),
            timestamp = downloadTimestamp
        )
    }
}
