/*
 * Polls the download manager on a fixed delay and pushes each map into a producer channel, so
 * collectors also get snapshots between listener events.
 */
package com.example.awaazadmain.ui.viewmodel

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Sends a fresh download snapshot every 1.2 s while the coroutine is active. */
internal suspend fun LibraryViewModel.tickLiveDownloads(
    scope: ProducerScope<Map<String, Download>>,
    viewModel: LibraryViewModel,
    manager: DownloadManager
) {
    // Cancelling the producer ends the loop, and delay also throws on cancellation.
    while (currentCoroutineContext().isActive) {
        // The wait comes first, so the first snapshot arrives 1200 ms after the call.
        delay(1200L)
        scope.trySend(viewModel.getMap(manager))
    }
}
