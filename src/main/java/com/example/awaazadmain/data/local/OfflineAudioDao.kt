/*
 * Room queries for offline_audio. The Flow of all tracks is sorted newest downloadTimestamp first
 * and re-emits on changes; inserts replace a same-id row, and deletes go by id.
 */
package com.example.awaazadmain.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface OfflineAudioDao {
    @Query("SELECT * FROM offline_audio ORDER BY downloadTimestamp DESC")
    fun getAllDownloadedTracks(): Flow<List<OfflineAudioEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOfflineAudio(audio: OfflineAudioEntity)

    @Query("DELETE FROM offline_audio WHERE id = :id")
    suspend fun deleteOfflineAudioById(id: String)
}
