/*
 * Robolectric tests for the native and rewarded ad managers, checking that each reports success
 * only when an ad actually fills. Whether a load fills is set through the static
 * `AdLoader.testNativeAd` and `RewardedAd.testReward` fields, where null means no ad. Because
 * those fields are shared across tests, `@After` clears them and drains the main looper. Each
 * check calls a manager, idles the main looper so the load callbacks run, and then reads the
 * Boolean results the callback collected.
 */
package com.example.awaazadmain.ads

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.awaazadmain.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdManagersTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own set-up activity for
     * inflating and attaching the ad views.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun clearFills() {
        AdLoader.testNativeAd = null
        RewardedAd.testReward = null
        // Draining the looper here runs any load callbacks still queued, so none of them spill
        // into the next test after the fields are cleared.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun nativeAdFillsContainerOnlyWhenAnAdLoads() {
        // The container is made the content view so it is attached and laid out; without this,
        // `isShown` on the headline below would be false.
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val results = mutableListOf<Boolean>()

        // With no native ad set, the load reports false and leaves the container empty.
        NativeAdManager.loadAndPopulate(activity, container) { results += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), results)
        assertEquals(0, container.childCount)

        // The second load fills, so the callback appends true and the ad layout is inflated into
        // the container with the given headline.
        AdLoader.testNativeAd = NativeAd(headline = "Test headline", callToAction = "Install")
        NativeAdManager.loadAndPopulate(activity, container) { results += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), results)
        val headline = container.findViewById<TextView>(R.id.ad_headline)!!
        assertEquals("Test headline", headline.text.toString())
        assertTrue(headline.isShown)
    }

    @Test
    fun rewardedAdGrantsOnlyOnceAnAdWithRewardLoads() {
        val results = mutableListOf<Boolean>()
        // Showing before any load has finished reports false straight away.
        RewardedAdManager.showAd(activity) { results += it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), results)

        RewardedAd.testReward = RewardItem("download", 1)
        // The load takes the reward set here, and idling lets it complete before the reward is
        // cleared.
        RewardedAdManager.loadAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
        RewardedAd.testReward = null // the ad is loaded; the reload after showing it finds no fill
        RewardedAdManager.showAd(activity) { results += it }
        // The assertion runs without idling after `showAd`, so the earned-reward result must reach
        // the callback before `showAd` returns.
        assertEquals(listOf(false, true), results)
    }
}
