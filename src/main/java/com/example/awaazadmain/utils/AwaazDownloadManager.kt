/*
 * Queues offline downloads of audio content through a media3 DownloadManager and a download
 * service, stores the item's metadata in a Room database, and later removes both. Each content
 * item becomes one download per audio URL. The key is the content id alone for a single URL, or
 * the id plus the track index for several, and removal finds the downloads again by that same
 * scheme. A completion listener, metadata registration and removal each broadcast
 * ACTION_OFFLINE_UPDATED so screens can refresh. Background work runs in a supervisor scope on the
 * IO dispatcher, so one failed job does not cancel the others.
 */
package com.example.awaazadmain.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.room.withTransaction
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.example.awaazadmain.data.cache.CacheManager
import com.example.awaazadmain.data.local.OfflineAudioEntity
import com.example.awaazadmain.data.local.OfflineDatabase
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.ui.service.SecureDownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AwaazDownloadManager(private val context: Context) {
    /**
     * SupervisorJob keeps an exception in one launched job from cancelling sibling jobs in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val database = OfflineDatabase.getDatabase(context)
    private val downloadManager = CacheManager.getDownloadManager(context)

    init {
        downloadManager.addListener(object : DownloadManager.Listener {
            // The listener is called on every state change of any download, so the state check
            // filters out queued, failed and removed changes and broadcasts only on completion.
            override fun onDownloadChanged(downloadManager: DownloadManager, download: androidx.media3.exoplayer.offline.Download, finalException: Exception?) {
                // Only signal once the module confirms the file is COMPLETED.
                if (download.state == androidx.media3.exoplayer.offline.Download.STATE_COMPLETED) {
                    scope.launch {
                        // Signal the UI that the library has a new item
                        context.sendBroadcast(Intent("com.example.awaazadmain.ACTION_OFFLINE_UPDATED"))
                    }
                }
            }
        })
    }

    fun downloadContent(content: AudioContent) {
        // Stability Guard: No download links = No download.
        if (content.audioUrls.isEmpty()) return

        // Image pre-caching
        if (content.coverUrl.isNotBlank()) {
            val request = ImageRequest.Builder(context).data(content.coverUrl).diskCachePolicy(CachePolicy.ENABLED).build()
            coil.Coil.imageLoader(context).enqueue(request)
        }

        // QUEUE SYNC: We stack every track.
        content.audioUrls.forEachIndexed { index, url ->
            val compositeId = when {
                // For example, id "abc" with three URLs gives the keys "abc_0", "abc_1" and
                // "abc_2", while a single URL keeps the key "abc".
                content.audioUrls.size > 1 -> "${content.id}_$index"
                else -> content.id
            }

            val manager = CacheManager.getDownloadManager(context)
            // The index returns null for an id that was never queued. Any state other than
            // completed or downloading, such as queued, failed or stopped, falls through and is
            // sent again.
            val existing = manager.downloadIndex.getDownload(compositeId)
            
            // Allow re-queuing unless already completed or downloading
            if (existing?.state == androidx.media3.exoplayer.offline.Download.STATE_COMPLETED || 
                existing?.state == androidx.media3.exoplayer.offline.Download.STATE_DOWNLOADING) {
                return@forEachIndexed
            }

            // Using the composite id as the custom cache key ties the cached bytes to that id
            // rather than to the URL. The title's bytes ride along as the request data.
            val downloadRequest = DownloadRequest.Builder(compositeId, Uri.parse(url))
                .setCustomCacheKey(compositeId)
                .setData(content.title.toByteArray())
                .build()

            try {
                // The final true requests a foreground start. A failure is logged for that track
                // only, and the loop goes on with the next URL.
                DownloadService.sendAddDownload(context, SecureDownloadService::class.java, downloadRequest, true)
            } catch (e: Exception) {
                Log.e("AwaazDownloadManager", "Sync Failure for $compositeId", e)
            }
        }

        // Feedback that the sync has started (not finished)
        scope.launch {
            // This runs even when every track was skipped as already completed or downloading.
            registerMetadata(content) // Put into the DB
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                android.widget.Toast.makeText(context, "⚓ Syncing: ${content.title} to Universe", android.widget.Toast.LENGTH_SHORT).show()
            }
        }
    }

    internal suspend fun registerMetadata(content: AudioContent) {
        // Content that fails this check can still be downloaded by downloadContent, but it gets no
        // database row.
        if (!content.isPlatformManaged()) {
            Log.w("AwaazDebug", "Blocking registry of non-platform content: ${content.id}")
            return
        }
        try {
            val entity = OfflineAudioEntity.fromAudioContent(content)
            database.withTransaction {
                database.offlineAudioDao().insertOfflineAudio(entity)
            }
            // Force UI Refresh via HUB
            context.sendBroadcast(Intent("com.example.awaazadmain.ACTION_OFFLINE_UPDATED"))
            // The toast is shown in downloadContent
        } catch (e: Exception) {
            Log.e("AwaazDebug", "Metadata Registry Error for ${content.id}", e)
        }
    }

    /**
     * TOTAL PURGE: Cleans the Module Index, Physical Files, and Metadata Database.
     */
    fun removeDownload(contentId: String) {
        // Removal is asynchronous, so the caller returns before anything is removed.
        scope.launch {
            try {
                val manager = CacheManager.getDownloadManager(context)

                // 1. Identify all related items in the ExoPlayer Cache 
                val cursor = manager.downloadIndex.getDownloads()
                val idsToRemove = mutableListOf<String>()
                while (cursor.moveToNext()) {
                    val download = cursor.download
                    // For contentId "abc", this matches "abc" as well as indexed keys such as
                    // "abc_1", which covers both keying schemes from downloadContent.
                    if (download.request.id == contentId || download.request.id.startsWith("${contentId}_")) {
                        idsToRemove.add(download.request.id)
                    }
                }
                cursor.close()

                // 2. Clear the hardware storage via Module instructions
                idsToRemove.forEach { id ->
                    DownloadService.sendRemoveDownload(context, SecureDownloadService::class.java, id, false)
                }

                // 3. Eradicate from local metadata database
                database.offlineAudioDao().deleteOfflineAudioById(contentId)

                // 4. Flash the Hub Signal
                withContext(Dispatchers.Main) {
                    // A second broadcast follows the removal requests, which are only sent to the
                    // service here and may not be finished yet.
                    context.sendBroadcast(Intent("com.example.awaazadmain.ACTION_OFFLINE_UPDATED"))
                }
            } catch (e: Exception) {
                // An exception at any step skips the steps after it, so the database row or the
                // broadcast may not happen.
                Log.e("AwaazDownloadManager", "Clean-up error for $contentId", e)
            }
        }
    }
}
