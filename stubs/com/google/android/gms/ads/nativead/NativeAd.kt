// Stand-in for the Google Mobile Ads SDK's NativeAd (not served here): the assets of a native ad.
// The stand-in never delivers one; only a test builds one and hands it to AdLoader.testNativeAd.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

/**
 * Built directly here, unlike the SDK, where NativeAd is abstract.
 */
class NativeAd(
    val headline: String?,
    val body: String? = null,
    val callToAction: String? = null,
    val icon: Image? = null,
    val advertiser: String? = null,
    val price: String? = null,
    val store: String? = null
) {
    class Image(val drawable: Drawable?)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
