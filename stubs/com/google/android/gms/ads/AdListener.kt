// Stand-in for the Google Mobile Ads SDK's ad callbacks and load error (not served here). The ad
// service is not rebuilt: every load here ends in onAdFailedToLoad with the no-fill error.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Holds only a code and a message, unlike the SDK's error, which also has a domain.
 */
class LoadAdError(val code: Int, val message: String)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}

/** Answers a load on the main thread, as the ad service does: the fill if any, else no fill. */
internal fun <T : Any> deliverLoad(fill: T?, onFill: (T) -> Unit, onFail: (LoadAdError) -> Unit) {
    Handler(Looper.getMainLooper()).post { if (fill != null) onFill(fill) else onFail(LoadAdError(3, "No fill")) }
}
