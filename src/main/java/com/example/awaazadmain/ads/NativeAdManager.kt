/*
 * Requests one native ad per call and, when it arrives, inflates the native ad layout, fills it
 * and swaps it into the caller's container, which is then made visible. Nothing is cached: each
 * call builds a new AdLoader and sends a new request. populate copies each asset into its view,
 * hides views whose asset is missing, and registers the views with the NativeAdView before handing
 * it the ad. The caller learns through onResult whether an ad was placed; on failure the container
 * is left as it was.
 */
package com.example.awaazadmain.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.awaazadmain.databinding.LayoutNativeAdBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

object NativeAdManager {

    private const val TAG = "NativeAdManager"

    /** Loads a native ad into [container]; [onResult] tells whether one was shown. */
    fun loadAndPopulate(activity: Activity, container: ViewGroup, onResult: ((Boolean) -> Unit)? = null) {
        val adLoader = AdLoader.Builder(activity, AdConstants.NATIVE_ID)
            .forNativeAd { ad ->
                val binding = LayoutNativeAdBinding.inflate(activity.layoutInflater)
                populate(ad, binding)
                // Clearing first means a repeated call replaces the earlier ad rather than
                // stacking a second one beside it.
                container.removeAllViews()
                container.addView(binding.root)
                container.visibility = View.VISIBLE
                onResult?.invoke(true)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.w(TAG, "Native ad failed to load: ${error.message}")
                    // Only the failure is reported here; success is reported from the forNativeAd
                    // block above.
                    onResult?.invoke(false)
                }
            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun populate(ad: NativeAd, binding: LayoutNativeAdBinding) {
        val adView = binding.nativeAdView
        showText(binding.adHeadline, ad.headline)
        showText(binding.adBody, ad.body)
        showText(binding.adCallToAction, ad.callToAction)
        showText(binding.adAdvertiser, ad.advertiser)
        showText(binding.adPrice, ad.price)
        showText(binding.adStore, ad.store)
        // The icon asset can be absent; the icon view is then hidden rather than left as an empty
        // image.
        val icon = ad.icon?.drawable
        binding.adAppIcon.setImageDrawable(icon)
        binding.adAppIcon.visibility = if (icon == null) View.GONE else View.VISIBLE

        // Each asset view is registered with the NativeAdView and setNativeAd comes last, so the
        // ad view knows which child views belong to which asset when it receives the ad.
        adView.headlineView = binding.adHeadline
        adView.bodyView = binding.adBody
        adView.callToActionView = binding.adCallToAction
        adView.advertiserView = binding.adAdvertiser
        adView.priceView = binding.adPrice
        adView.storeView = binding.adStore
        adView.iconView = binding.adAppIcon
        adView.mediaView = binding.adMedia
        adView.setNativeAd(ad)
    }

    private fun showText(view: TextView, text: String?) {
        view.text = text
        // Null or empty text collapses the view with GONE, for example an app ad with no price
        // loses the price row entirely.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
