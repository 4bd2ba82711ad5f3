/*
 * Holds process-wide instances for the data layer, creating each on first request and returning
 * the cached one afterwards. The content repository wraps the offline audio DAO from
 * OfflineDatabase. The ViewModel factory and getPlayerViewModel both pull from these caches, so
 * every ViewModel sees the same repository objects until resetRepositories clears them.
 */
package com.example.awaazadmain.di

import android.app.Application
import android.content.Context
import com.example.awaazadmain.data.local.OfflineDatabase
import com.example.awaazadmain.data.repository.AuthRepository
import com.example.awaazadmain.data.repository.ContentRepository
import com.example.awaazadmain.data.repository.FirestoreContentRepository
import com.example.awaazadmain.data.repository.MockAuthRepository
import com.example.awaazadmain.ui.viewmodel.PlayerViewModel
import com.example.awaazadmain.utils.AwaazDownloadManager
import com.example.awaazadmain.utils.FavoritesManager
import com.example.awaazadmain.utils.PrefsManager

/**
 * Central Dependency Injection Hub.
 * Lazily creates and caches the shared Repositories and Managers.
 */
object ServiceLocator {

    private var cachedContentRepository: ContentRepository? = null
    private var cachedAuthRepository: AuthRepository? = null
    private var downloadManager: AwaazDownloadManager? = null
    private var prefsManager: PrefsManager? = null

    val authRepository: AuthRepository
        get() {
            return cachedAuthRepository ?: MockAuthRepository().also {
                cachedAuthRepository = it
            }
        }

    /**
     * The context is used only on the first call; later calls return the cached repository
     * whatever context they pass.
     */
    fun getContentRepository(context: Context): ContentRepository {
        return cachedContentRepository ?: FirestoreContentRepository(
            OfflineDatabase.getDatabase(context).offlineAudioDao()
        ).also {
            cachedContentRepository = it
        }
    }

    fun getDownloadManager(context: Context): AwaazDownloadManager {
        // Storing the application context rather than the caller's context keeps the cached
        // manager from holding on to an Activity.
        return downloadManager ?: AwaazDownloadManager(context.applicationContext).also {
            downloadManager = it
        }
    }

    fun getPrefsManager(context: Context): PrefsManager {
        return prefsManager ?: PrefsManager.getInstance(context.applicationContext).also {
            prefsManager = it
        }
    }

    /**
     * Creates a new PlayerViewModel backed by the shared repositories.
     */
    fun getPlayerViewModel(application: Application): PlayerViewModel {
        // Built directly rather than through ViewModelProvider, so each call returns a new
        // instance that is not retained across configuration changes.
        return PlayerViewModel(
            application,
            getContentRepository(application),
            FavoritesManager(application),
            authRepository
        )
    }
    
    /**
     * Only the two repositories are cleared; the download and prefs managers stay cached, and the
     * next access builds fresh repositories.
     */
    fun resetRepositories() {
        cachedContentRepository = null
        cachedAuthRepository = null
    }
}
