/*
 * Turns DownloadManager callbacks into a producer channel. Each time a download changes or is
 * removed, it pushes a fresh map built by the view model's getMap for that manager.
 */
package com.example.awaazadmain.ui.viewmodel

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import kotlinx.coroutines.channels.ProducerScope

class LiveDownloadListener(
    private val scope: ProducerScope<Map<String, Download>>,
    private val viewModel: LibraryViewModel
) : DownloadManager.Listener {

    override fun onDownloadChanged(
        manager: DownloadManager,
        download: Download,
        finalException: Exception?
    ) {
        // trySend does not suspend inside the callback. If the channel cannot take the value, this
        // snapshot is not delivered.
        scope.trySend(viewModel.getMap(manager))
    }

    override fun onDownloadRemoved(
        manager: DownloadManager,
        download: Download
    ) {
        scope.trySend(viewModel.getMap(manager))
    }
}
