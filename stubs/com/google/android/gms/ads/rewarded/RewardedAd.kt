// Stand-in for the Google Mobile Ads SDK's RewardedAd (not served here): every load ends in the
// no-fill failure, so no reward is granted, unless a test has set testReward: loads then fill
// with an ad that grants that reward when shown.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.deliverLoad

class RewardedAd private constructor(private val reward: RewardItem) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Grants the reward at once with nothing displayed, unlike the SDK.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        listener.onUserEarnedReward(reward)
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        /** Set only by a test: the reward that loaded ads grant; null is no fill. */
        @JvmStatic var testReward: RewardItem? = null

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            deliverLoad(testReward?.let { RewardedAd(it) }, callback::onAdLoaded, callback::onAdFailedToLoad)
        }
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class RewardItem(val type: String, val amount: Int)
