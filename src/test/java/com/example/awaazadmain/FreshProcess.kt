package com.example.awaazadmain

import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.room.RoomDatabase
import com.example.awaazadmain.data.cache.CacheManager
import com.example.awaazadmain.data.local.AppDatabase
import com.example.awaazadmain.data.local.OfflineDatabase
import com.example.awaazadmain.di.ServiceLocator
import java.lang.reflect.Modifier
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric plugin (META-INF/services): each test starts as a new app process would. The app's
 * process-wide holders keep what they built on the first context they saw (CacheManager's cache and
 * DownloadManager, the Room databases, ServiceLocator's caches, and media3's DownloadService keeps
 * its manager per service class); before each test's app is set up, the previous test's are released
 * and dropped, so they are built again on the new app.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Only static non-final fields are cleared. Final ones, such as a held singleton instance,
        // stay.
        for (holder in listOf(CacheManager::class.java, ServiceLocator::class.java, OfflineDatabase::class.java, AppDatabase::class.java)) {
            for (field in holder.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }) {
                field.isAccessible = true
                // Values are released before being dropped. A second SimpleCache on a folder still
                // locked by the first throws IllegalStateException.
                when (val value = field.get(null)) {
                    is DownloadManager -> value.release()
                    is SimpleCache -> value.release()
                    is RoomDatabase -> value.close()
                }
                // Nulling the field makes the holder build again on the new test's application.
                field.set(null, null)
            }
        }
        // Looked up by name through reflection. getDeclaredField throws NoSuchFieldException if
        // media3 has no such field.
        DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }
}
