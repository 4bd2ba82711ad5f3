package com.example.awaazadmain.data.local

/**
 * Links a download's numeric id to the content id it fetches.
 */
data class PendingDownload(
    val downloadId: Long,
    val contentId: String
)
