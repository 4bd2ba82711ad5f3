package com.example.awaazadmain.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.awaazadmain.R
import com.example.awaazadmain.ServiceHost
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.di.ServiceLocator
import com.example.awaazadmain.launch
import com.example.awaazadmain.ui.activity.ContentDiscoveryActivity
import com.example.awaazadmain.ui.activity.MainActivity
import com.example.awaazadmain.ui.activity.PlayerActivity
import com.example.awaazadmain.ui.viewmodel.PlayerViewModel
import com.example.awaazadmain.ui.viewmodel.RealTimeAudioTrack
import com.example.awaazadmain.ui.viewmodel.audioServer
import com.example.awaazadmain.ui.viewmodel.idleUntil
import com.example.awaazadmain.ui.viewmodel.playUntil
import com.example.awaazadmain.ui.viewmodel.url
import com.google.firebase.firestore.FirebaseFirestore
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Stores one item per (id, type) with its audio on [server], newest last, titled "Title id". */
fun seedPlayable(server: HttpServer, vararg items: Pair<String, String>) = items.forEachIndexed { i, (id, type) ->
    FirebaseFirestore.getInstance().collection("platform_content").document(id).set(AudioContent(id, "Title $id", "Author",
        type = type, audioUrls = listOf(server.url("$id.wav")), timestamp = System.currentTimeMillis() - (items.size - i) * 60_000L))
}

/** Signs in through the app's auth repository and opens Main on [tab] as the app does after login. */
fun openMain(tab: Int = 0): MainActivity {
    // Signing in before the launch makes Main start as a signed-in user.
    runBlocking { ServiceLocator.authRepository.loginWithEmail("reader@example.com", "secret") }
    // "target_tab" picks the tab Main opens on.
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("target_tab", tab)
    return launch(intent) as MainActivity
}

/** The titles a list shows on screen. */
fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ServiceHost::class, RealTimeAudioTrack::class])
class HomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = audioServer()

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun homeListsFiltersLoadsMoreExploresPlaysAndOpensTheWallet() {
        // Timestamps place m1 three minutes ago, p1 two minutes ago and m2 one minute ago, so m2
        // is the newest.
        seedPlayable(server, "m1" to "music", "p1" to "podcast", "m2" to "music")
        val main = openMain()
        val newReleases = main.findViewById<RecyclerView>(R.id.rvNewReleases)
        // The row is one screen wide: two of its three cards show.
        idleUntil { newReleases.adapter!!.itemCount == 3 && newReleases.titles() == listOf("Title m2", "Title p1") }

        // A category chip shows only that category under its title.
        main.findViewById<View>(R.id.btnPodcasts).performClick()
        val categorized = main.findViewById<RecyclerView>(R.id.rvCategorized)
        // The categorized list replaces the others, so wait until it is shown.
        idleUntil { categorized.isShown && categorized.titles() == listOf("Title p1") }
        assertEquals("Podcast", main.findViewById<TextView>(R.id.tvTabTitle).text.toString())

        // Back on Discover, load more appends what came in since the first page.
        main.findViewById<View>(R.id.btnDiscover).performClick()
        val all = main.findViewById<RecyclerView>(R.id.rvAllAudios)
        idleUntil { all.isShown && all.titles() == listOf("Title m1", "Title m2", "Title p1") }
        // w1 is stamped a minute before this call, which makes it newer than every earlier seed.
        seedPlayable(server, "w1" to "wellness")
        main.findViewById<View>(R.id.btnLoadMoreUniversal).performClick()
        idleUntil { all.titles() == listOf("Title m1", "Title m2", "Title p1", "Title w1") }

        // Explore opens the discovery screen on its section.
        main.findViewById<View>(R.id.btnExploreTrending).performClick()
        // nextStartedActivity removes each intent as it is read. Explore, the item tap and the
        // mini player tap must be read in that order.
        val explore = shadowOf(app).nextStartedActivity
        assertEquals(ContentDiscoveryActivity::class.java.name, explore.component!!.className)
        assertEquals("trending", explore.getStringExtra("section_type"))

        // Tapping an item (w1, now the newest release) opens the player playing it.
        idleUntil { newReleases.titles().first() == "Title w1" }
        // Child 0 is the newest release.
        newReleases.getChildAt(0).performClick()
        val player = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertEquals("w1", (player.getSerializableExtra("content") as AudioContent).id)
        // The provider returns the activity's existing PlayerViewModel if it already holds one. A
        // new factory does not make a second instance.
        val vm = ViewModelProvider(main, AwaazViewModelFactory(app))[PlayerViewModel::class.java]
        playUntil { vm.playerState.value.run { currentContent?.id == "w1" && isPlaying } }

        // The shell's mini player shows it, pauses it, opens the player on a tap and stops it.
        val mini = main.findViewById<View>(R.id.globalMiniPlayer)
        idleUntil { mini.isShown && main.findViewById<TextView>(R.id.tvMiniTitle).text.toString() == "Title w1" }
        main.findViewById<View>(R.id.btnMiniPlayPause).performClick()
        playUntil { !vm.playerState.value.isPlaying }
        mini.performClick()
        // The mini player tap's intent is read off the same queue.
        assertEquals(PlayerActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.btnMiniStop).performClick()
        idleUntil { !mini.isShown }

        // The wallet chip shows the balance and opens the wallet.
        assertEquals("1,200", main.findViewById<TextView>(R.id.tvWalletBalance).text.toString())
        main.findViewById<View>(R.id.walletChip).performClick()
        idleUntil { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is WalletFragment }
    }

    @Test
    fun theWalletOpensWhileHomesAdIsStillLoading() {
        // Starting on tab 1 means the tabHome tap creates Home afresh and fires the callback.
        val main = openMain(1)
        // Home asks for its ads half a second after its view is made; the wallet opens just then.
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // Registered before the tap so the 500 ms delay lines up with Home's ad request.
                if (f is HomeFragment) Handler(Looper.getMainLooper()).postDelayed({
                    v.findViewById<View>(R.id.walletChip).performClick()
                    // Committing at once puts the wallet in place at the moment the ad load would
                    // run.
                    fm.executePendingTransactions()
                }, 500)
            }
        }, false)
        main.findViewById<View>(R.id.tabHome).performClick()
        // One second covers the half-second ad request. The wallet must still be shown afterwards.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is WalletFragment)
    }
}
