package com.example.awaazadmain.ads

/** Ad unit ids: Google's sample units, which only ever serve test ads. */
object AdConstants {
    /**
     * The interstitial, rewarded and native ids are each read by that format's manager.
     */
    const val BANNER_ID = "ca-app-pub-3940256099942544/6300978111"
    const val INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712"
    const val REWARDED_ID = "ca-app-pub-3940256099942544/5224354917"
    const val NATIVE_ID = "ca-app-pub-3940256099942544/2247696110"
}
