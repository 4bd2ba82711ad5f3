/*
 * Holds one immutable snapshot of everything the player screen shows: the current track and its
 * index, position, duration and buffering, the playlist, repeat and shuffle settings, speed, sleep
 * timer end time, and download and favorite status.
 */
package com.example.awaazadmain.ui.state

import com.example.awaazadmain.data.model.AudioContent

/**
 * Every field has a default, so PlayerScreenState() is a stopped player with no track and an empty
 * playlist; copy() changes single fields and keeps the rest.
 */
data class PlayerScreenState(
    val currentContent: AudioContent? = null,
    val currentTrackIndex: Int = 0,
    val isPlaying: Boolean = false,
    val currentPositionMs: Long = 0L,
    val durationMs: Long = 0L,
    val bufferedPositionMs: Long = 0L,
    val isBuffering: Boolean = false,
    val error: String? = null,
    val playlist: List<AudioContent> = emptyList(),
    val repeatMode: RepeatMode = RepeatMode.NONE,
    val isShuffling: Boolean = false,
    val playCount: Long = 0L,
    val hasPlayStarted: Boolean = false,
    val playbackSpeed: Float = 1.0f,
    val sleepTimerToEndTime: Long? = null,
    val isDownloaded: Boolean = false,
    val downloadProgress: Float = 0f,
    val isDownloading: Boolean = false,
    val currentTrackTitle: String? = null,
    val isFavorited: Boolean = false
)
