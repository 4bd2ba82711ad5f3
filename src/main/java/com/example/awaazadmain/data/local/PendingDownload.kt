/*
 * Room row in pending_downloads pairing a download id, the primary key in column id, with a
 * contentId.
 */
package com.example.awaazadmain.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pending_downloads")
data class PendingDownload(
    @PrimaryKey @ColumnInfo(name = "id")
    val downloadId: Long,
    val contentId: String
)
