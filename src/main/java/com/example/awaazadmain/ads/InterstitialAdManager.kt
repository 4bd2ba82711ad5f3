/*
 * Keeps at most one preloaded interstitial in process-wide state and shows it when a track starts.
 * A call with nothing ready only starts a load and shows nothing, so the first track after launch
 * never gets an ad and a later one can. After each shown ad is dismissed, the next load begins.
 * The isLoading flag stops overlapping calls from starting a second request.
 */
package com.example.awaazadmain.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

object InterstitialAdManager {

    private const val TAG = "InterstitialAdManager"

    private var interstitialAd: InterstitialAd? = null
    /**
     * True from the moment load sends a request until one of its two callbacks runs; load returns
     * early while it is set.
     */
    private var isLoading = false

    /** On a new track: shows the loaded interstitial if there is one, and loads the next. */
    fun onTrackStarted(activity: Activity, contentType: String) {
        val ad = interstitialAd
        if (ad == null) {
            load(activity.applicationContext)
            return
        }
        // Cleared before showing, so a second track start during display does not show the same ad
        // again but starts a fresh load instead.
        interstitialAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // The next ad is requested only once this one is closed, so at most one request
                // follows each shown ad.
                load(activity.applicationContext)
            }
        }
        ad.show(activity)
    }

    private fun load(context: Context) {
        if (isLoading) return
        isLoading = true
        InterstitialAd.load(context, AdConstants.INTERSTITIAL_ID, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // Reset in both callbacks; if neither ran, load would keep returning early and
                    // no further ad would be requested.
                    isLoading = false
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoading = false
                    Log.w(TAG, "Interstitial failed to load: ${error.message}")
                }
            })
    }
}
