/*
 * Lazily builds process-wide Media3 download objects and preloads cover images into Coil's memory
 * and disk caches. The database provider is created first and shared: getCache hands it to
 * SimpleCache, and getDownloadManager passes both that provider and that same cache. Each getter
 * is @Synchronized on the object and keeps only applicationContext-based instances, so callers may
 * pass any Context.
 */
package com.example.awaazadmain.data.cache

import android.content.Context
import android.util.Log
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import java.io.File

@UnstableApi
object CacheManager {
    /**
     * The L makes the product a Long, 2,147,483,648 bytes. As an Int, the same product would
     * overflow to a negative value.
     */
    private const val MAX_CACHE_SIZE = 2L * 1024 * 1024 * 1024 // 2GB
    private const val CACHE_DIR = "awaaz_secure_media_cache"
    const val DOWNLOAD_NOTIFICATION_CHANNEL_ID = "awaaz_downloads"

    /**
     * Each field stays null until first requested, then is reused for the life of the process.
     */
    private var databaseProvider: StandaloneDatabaseProvider? = null
    private var simpleCache: SimpleCache? = null
    private var downloadManager: DownloadManager? = null
    private var downloadNotificationHelper: DownloadNotificationHelper? = null

    @Synchronized
    fun getDatabaseProvider(context: Context): StandaloneDatabaseProvider {
        if (databaseProvider == null) {
            databaseProvider = StandaloneDatabaseProvider(context.applicationContext)
        }
        return databaseProvider!!
    }

    /**
     * Media3 allows one SimpleCache per folder at a time, so this instance must stay the only one
     * opened on CACHE_DIR. Once the folder passes MAX_CACHE_SIZE, the least recently used data is
     * evicted.
     */
    @Synchronized
    fun getCache(context: Context): SimpleCache {
        if (simpleCache == null) {
            val cacheDir = File(context.applicationContext.filesDir, CACHE_DIR)
            val evictor = LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE)
            simpleCache = SimpleCache(cacheDir, evictor, getDatabaseProvider(context))
        }
        return simpleCache!!
    }

    @Synchronized
    fun getDownloadManager(context: Context): DownloadManager {
        if (downloadManager == null) {
            // The executor runs each task immediately on the thread that submits it, instead of on
            // a separate pool.
            downloadManager = DownloadManager(
                context.applicationContext,
                getDatabaseProvider(context),
                getCache(context),
                DefaultHttpDataSource.Factory(),
                java.util.concurrent.Executor { it.run() }
            ).apply {
                maxParallelDownloads = 3
            }
            Log.d("AwaazDebug", "CacheManager: Created DownloadManager instance")
        }
        return downloadManager!!
    }

    /**
     * Not synchronized, and fire-and-forget. Because enqueue returns at once, the catch covers
     * only errors raised while building or enqueueing the request, not a load that fails later.
     */
    fun preloadImage(context: Context, url: String) {
        if (url.isBlank()) return
        try {
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(url)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .build()
            imageLoader.enqueue(request)
        } catch (e: Exception) {
            Log.e("CacheManager", "Image preload failed: $url", e)
        }
    }

    @Synchronized
    fun getDownloadNotificationHelper(context: Context): DownloadNotificationHelper {
        if (downloadNotificationHelper == null) {
            downloadNotificationHelper = DownloadNotificationHelper(
                context.applicationContext,
                DOWNLOAD_NOTIFICATION_CHANNEL_ID
            )
        }
        return downloadNotificationHelper!!
    }
}
