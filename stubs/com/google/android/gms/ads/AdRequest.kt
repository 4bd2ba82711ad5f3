// Stand-in for the Google Mobile Ads SDK's AdRequest and AdSize (not served here): an ad request
// with nothing in it, and the banner sizes the app asks for.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)
    }
}
