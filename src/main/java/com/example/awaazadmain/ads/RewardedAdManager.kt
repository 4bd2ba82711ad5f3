/*
 * Preloads a single rewarded ad and shows it on request, reporting to the caller whether the
 * reward was earned. loadAd returns at once while an ad is held or a request is in flight, so it
 * can be called repeatedly. showAd consumes the held ad and a new load follows either way:
 * immediately when none was ready, otherwise when the shown ad is dismissed.
 */
package com.example.awaazadmain.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

object RewardedAdManager {

    private const val TAG = "RewardedAdManager"

    private var rewardedAd: RewardedAd? = null
    /**
     * Set while a request is outstanding and reset in both load callbacks; together with
     * rewardedAd it keeps at most one request in flight.
     */
    private var isLoading = false

    fun loadAd(activity: Activity) {
        if (rewardedAd != null || isLoading) return
        isLoading = true
        RewardedAd.load(activity.applicationContext, AdConstants.REWARDED_ID, AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    isLoading = false
                    rewardedAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoading = false
                    Log.w(TAG, "Rewarded ad failed to load: ${error.message}")
                }
            })
    }

    /** Shows the loaded rewarded ad; [onResult] tells whether its reward was earned (false with no ad). */
    fun showAd(activity: Activity, onResult: (Boolean) -> Unit) {
        val ad = rewardedAd
        if (ad == null) {
            // With no ad ready the caller gets false at once, and a load is started for the next
            // attempt.
            onResult(false)
            loadAd(activity)
            return
        }
        // Cleared before showing so the same ad cannot be shown twice.
        rewardedAd = null
        // Flipped by the reward listener passed to show, then read in
        // onAdDismissedFullScreenContent, so onResult reports the value as it stands when the ad
        // closes.
        var rewardEarned = false
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                onResult(rewardEarned)
                loadAd(activity)
            }
        }
        ad.show(activity) { rewardEarned = true }
    }
}
