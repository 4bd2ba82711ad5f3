/*
 * Builds every ViewModel the app requests through ViewModelProvider, matching the requested class
 * exactly. Each ViewModel gets the shared repositories from ServiceLocator plus per-instance
 * helpers. An Application must be supplied even for ViewModels that do not use it, because that
 * check runs before the class is matched.
 */
package com.example.awaazadmain.di

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.awaazadmain.data.local.SearchHistoryManager
import com.example.awaazadmain.ui.viewmodel.AuthViewModel
import com.example.awaazadmain.ui.viewmodel.HomeViewModel
import com.example.awaazadmain.ui.viewmodel.LibraryViewModel
import com.example.awaazadmain.ui.viewmodel.PlayerViewModel
import com.example.awaazadmain.ui.viewmodel.SearchViewModel
import com.example.awaazadmain.utils.FavoritesManager

class AwaazViewModelFactory(private val application: Application? = null) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // With no Application, creation fails here for every class, including AuthViewModel, which
        // needs only the auth repository.
        val app = application ?: throw IllegalArgumentException("Application context must be provided for Awaaz curation")
        
        return when {
            // Matching uses class equality, so a subclass of a listed ViewModel falls through to
            // the else branch and throws.
            modelClass == AuthViewModel::class.java -> {
                AuthViewModel(ServiceLocator.authRepository) as T
            }
            modelClass == HomeViewModel::class.java -> {
                HomeViewModel(
                    app,
                    ServiceLocator.getContentRepository(app)
                ) as T
            }
            modelClass == PlayerViewModel::class.java -> {
                // FavoritesManager is constructed fresh for each ViewModel, while the content and
                // auth repositories are the cached ServiceLocator instances shared by all of them.
                PlayerViewModel(
                    app,
                    ServiceLocator.getContentRepository(app),
                    FavoritesManager(app),
                    ServiceLocator.authRepository
                ) as T
            }
            modelClass == SearchViewModel::class.java -> {
                SearchViewModel(
                    ServiceLocator.getContentRepository(app),
                    SearchHistoryManager(app),
                    ServiceLocator.getPrefsManager(app)
                ) as T
            }
            modelClass == LibraryViewModel::class.java -> {
                LibraryViewModel(
                    app,
                    ServiceLocator.getContentRepository(app),
                    ServiceLocator.authRepository,
                    FavoritesManager(app)
                ) as T
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    }
}
