// Stand-in for the Google Mobile Ads SDK's banner AdView (not served here): an empty layout. Its
// loads never fill (the app sets no listener on it), so the banner stays empty.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""

    fun setAdSize(adSize: AdSize) {}

    /**
     * Does nothing, unlike the SDK, which loads a banner.
     */
    fun loadAd(request: AdRequest) {}
}
