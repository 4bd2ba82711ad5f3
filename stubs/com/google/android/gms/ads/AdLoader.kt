// Stand-in for the Google Mobile Ads SDK's AdLoader (not served here): native ad loads end in the
// no-fill failure, unless a test has set testNativeAd, the ad it then delivers.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val onNativeAd: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener
) {
    fun loadAd(request: AdRequest) {
        deliverLoad(testNativeAd, { onNativeAd?.onNativeAdLoaded(it); adListener.onAdLoaded() },
            adListener::onAdFailedToLoad)
    }

    /**
     * The context and adUnitId are dropped here, unlike the SDK, which loads from that ad unit.
     */
    class Builder(context: Context, adUnitId: String) {
        private var onNativeAd: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener = object : AdListener() {}

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onNativeAd = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun build() = AdLoader(onNativeAd, adListener)
    }

    companion object {
        /** Set only by a test: the native ad that loads then fill with; null is no fill. */
        @JvmStatic var testNativeAd: NativeAd? = null
    }
}
