/*
 * Builds a plain-text share message for one audio item or for an invite code, and hands it to the
 * system share sheet through a chooser intent.
 */
package com.example.awaazadmain.utils

import android.content.Context
import android.content.Intent

import com.example.awaazadmain.data.model.AudioContent

object SharingUtils {

    private const val APP_DOWNLOAD_LINK = "https://listen-app.example/#download"

    /**
     * The message holds only the title and the download link, not the audio URL.
     */
    fun shareAudio(context: Context, audio: AudioContent) {
        val message = "Listening to '${audio.title}' on Awaaz! 🎵\n\n" +
                "Experience premium audio. Download the app here: $APP_DOWNLOAD_LINK"

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }
        // The chooser lets the user pick a target app each time. The context must be able to start
        // an activity.
        context.startActivity(Intent.createChooser(intent, "Share Resonance via"))
    }

    fun shareAppWithReferral(context: Context, referralCode: String) {
        // The referral code is inserted as given, inside square brackets, with no check on its
        // content.
        val message = "Hey! I'm listening to amazing audio on Awaaz. Download the beta app here: $APP_DOWNLOAD_LINK and use my invite code [$referralCode] when you sign up so we both get 100 reward points!"
        
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, message)
        }
        context.startActivity(Intent.createChooser(intent, "Share Awaaz with Friends"))
    }
}
