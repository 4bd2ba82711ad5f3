/*
 * Plays audio for the app from a background media service. onCreate builds a cache-backed
 * ExoPlayer and wraps it in one MediaSession, and onGetSession hands that session to every
 * connecting controller. A stop request can arrive as an ACTION_STOP start intent or as the
 * COMMAND_STOP custom command from a connected controller; both run stopPlaybackAndSelf. onDestroy
 * releases the player and the session and clears the field, so the session exists only between
 * onCreate and onDestroy.
 */
package com.example.awaazadmain.ui.service

import android.content.Intent
import android.os.Bundle
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.example.awaazadmain.data.cache.CacheManager
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * Owns the app's one ExoPlayer and publishes its session to MediaControllers. Media is read through
 * the download cache, so parts downloaded under their custom cache keys play offline.
 */
@OptIn(UnstableApi::class)
class PlaybackService : MediaSessionService() {

    /**
     * Null before onCreate and after onDestroy; onGetSession passes this straight through, so a
     * controller connecting then gets no session.
     */
    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        // Cached bytes are served first; the network fills what the cache lacks.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(CacheManager.getCache(this))
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(this, DefaultHttpDataSource.Factory()))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        // Passing true with the speech attributes lets the player take and give up audio focus
        // itself; noisy handling pauses playback when output falls back to the speaker.
        val player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory))
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_SPEECH).build(),
                true
            )
            .setHandleAudioBecomingNoisy(true)
            .build()

        // The callback lets controllers send the stop command on top of the default set.
        mediaSession = MediaSession.Builder(this, player).setCallback(SessionCallback()).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Sent by Settings on logout.
        if (intent?.action == ACTION_STOP) {
            stopPlaybackAndSelf()
            // Not sticky, so the system does not restart the service after killing it.
            return START_NOT_STICKY
        }
        // Any other intent gets MediaSessionService's own handling.
        return super.onStartCommand(intent, flags, startId)
    }

    private fun stopPlaybackAndSelf() {
        // Stops and empties the queue so nothing resumes; does nothing when the session is already
        // gone.
        mediaSession?.player?.run {
            stop()
            clearMediaItems()
        }
        stopSelf()
    }

    private inner class SessionCallback : MediaSession.Callback {
        override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
            // Controllers may send the stop command on top of the default ones.
            val commands = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon()
                .add(SessionCommand(COMMAND_STOP, Bundle.EMPTY))
                .build()
            // Every controller is accepted; COMMAND_STOP's value differs from ACTION_STOP, so a
            // controller must send COMMAND_STOP itself.
            return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                .setAvailableSessionCommands(commands)
                .build()
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle
        ): ListenableFuture<SessionResult> {
            if (customCommand.customAction == COMMAND_STOP) {
                stopPlaybackAndSelf()
                return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
            }
            return super.onCustomCommand(session, controller, customCommand, args)
        }
    }

    override fun onDestroy() {
        // Releasing the session does not release its player, so the player is released first, then
        // the session.
        mediaSession?.run {
            player.release()
            release()
        }
        mediaSession = null
        super.onDestroy()
    }

    companion object {
        const val ACTION_STOP = "com.example.awaazadmain.ACTION_STOP"
        const val COMMAND_STOP = "ACTION_STOP"
    }
}
