// Stand-in for the Google Mobile Ads SDK's NativeAdView (not served here): a plain FrameLayout
// that holds a native ad's views; the views and the ad registered on it are only kept, as no ad
// service tracks them here.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class NativeAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var advertiserView: View? = null
    var priceView: View? = null
    var storeView: View? = null
    var mediaView: MediaView? = null
    private var nativeAd: NativeAd? = null

    /**
     * Only stores the ad, unlike the SDK, which also tracks clicks.
     */
    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }
}
