/*
 * Room access to downloaded_content and pending_downloads. Inserts replace any row with the same
 * id, and lookups return null when nothing matches.
 */
package com.example.awaazadmain.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDownloadedContent(content: DownloadedContent)

    /**
     * Deleting an id that is not present changes nothing.
     */
    @Query("DELETE FROM downloaded_content WHERE id = :contentId")
    suspend fun deleteDownloadedContent(contentId: String)

    /**
     * The Flow emits again whenever downloaded_content changes, with the newest download first.
     */
    @Query("SELECT * FROM downloaded_content ORDER BY downloadTimestamp DESC")
    fun getAllDownloadedContent(): Flow<List<DownloadedContent>>

    @Query("SELECT * FROM downloaded_content WHERE id = :contentId LIMIT 1")
    suspend fun getDownloadedContentById(contentId: String): DownloadedContent?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPendingDownload(pending: PendingDownload)

    /**
     * Pending downloads are keyed by a Long id, unlike the String id of downloaded content.
     */
    @Query("SELECT * FROM pending_downloads WHERE id = :id")
    suspend fun getPendingDownloadById(id: Long): PendingDownload?

    @Query("DELETE FROM pending_downloads WHERE id = :id")
    suspend fun deletePendingDownload(id: Long)
}
