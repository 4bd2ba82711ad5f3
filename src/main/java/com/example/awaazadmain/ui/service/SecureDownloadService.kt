package com.example.awaazadmain.ui.service

import android.app.Notification
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import com.example.awaazadmain.R
import com.example.awaazadmain.data.cache.CacheManager

/**
 * Runs the app's downloads into the shared media cache, in the foreground with a progress
 * notification on the downloads channel.
 */
@OptIn(UnstableApi::class)
class SecureDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    CacheManager.DOWNLOAD_NOTIFICATION_CHANNEL_ID,
    R.string.download_notification_channel_name,
    R.string.download_notification_description
) {
    /**
     * Must be the manager CacheManager holds, so the downloads land in the cache that
     * PlaybackService reads.
     */
    override fun getDownloadManager(): DownloadManager = CacheManager.getDownloadManager(this)

    // No scheduler: downloads resume when the app next starts the service.
    override fun getScheduler(): Scheduler? = null

    /**
     * The progress notification has no content intent and no message. notMetRequirements is passed
     * through, so the helper can show why downloads are waiting.
     */
    override fun getForegroundNotification(downloads: MutableList<Download>, notMetRequirements: Int): Notification =
        CacheManager.getDownloadNotificationHelper(this).buildProgressNotification(
            this, R.drawable.ic_download, null, null, downloads, notMetRequirements
        )

    private companion object {
        // A fixed id, so each progress update replaces the same notification.
        const val FOREGROUND_NOTIFICATION_ID = 1001
    }
}
