/*
 * Hosts the bottom-tab navigation and a mini player around one fragment container. selectTab
 * empties the back stack, swaps in a new fragment for the chosen tab and recolours all four tab
 * items; openWallet puts WalletFragment on the back stack over the current tab. The tab can come
 * from the launch intent or from a later intent delivered to this same instance. The mini player
 * mirrors PlayerViewModel.playerState only while the activity is started, and its buttons forward
 * to the view model.
 */
package com.example.awaazadmain.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import com.example.awaazadmain.R
import com.example.awaazadmain.databinding.ActivityMainBinding
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.fragment.HomeFragment
import com.example.awaazadmain.ui.fragment.LibraryFragment
import com.example.awaazadmain.ui.fragment.SearchFragment
import com.example.awaazadmain.ui.fragment.SettingsFragment
import com.example.awaazadmain.ui.fragment.WalletFragment
import com.example.awaazadmain.ui.viewmodel.PlayerViewModel
import kotlinx.coroutines.launch

/**
 * The main shell: Home, Search, Library and Settings on the bottom tabs, the wallet on top of them,
 * and the mini player of the activity's PlayerViewModel. The "target_tab" extra picks the tab.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(this, AwaazViewModelFactory(application))[PlayerViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tabHome.setOnClickListener { selectTab(0) }
        binding.tabSearch.setOnClickListener { selectTab(1) }
        binding.tabLibrary.setOnClickListener { selectTab(2) }
        binding.tabSettings.setOnClickListener { selectTab(3) }
        // Only on a fresh start: after recreation the FragmentManager restores the shown fragment
        // itself, and calling selectTab here would replace it.
        if (savedInstanceState == null) selectTab(intent.getIntExtra("target_tab", 0))

        setupMiniPlayer()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent see the new one; the tab changes only when the
        // extra is present, otherwise the current screen stays.
        setIntent(intent)
        if (intent.hasExtra("target_tab")) selectTab(intent.getIntExtra("target_tab", 0))
    }

    fun selectTab(index: Int) {
        // Any other index shows Home.
        val tab = if (index in 1..3) index else 0
        val fragment: Fragment = when (tab) {
            1 -> SearchFragment()
            2 -> LibraryFragment()
            3 -> SettingsFragment()
            else -> HomeFragment()
        }
        // A tab replaces whatever is shown, the wallet included.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // A new fragment instance is created on every tap, even when the chosen tab is already
        // showing.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()

        val tabs = listOf(
            binding.icHome to binding.tvHome, binding.icSearch to binding.tvSearch,
            binding.icLibrary to binding.tvLibrary, binding.icSettings to binding.tvSettings
        )
        // List order matches the tab numbers, so index 2 tints Library and all others are reset to
        // gray.
        tabs.forEachIndexed { i, (icon, label) -> tintTab(icon, label, i == tab) }
    }

    private fun tintTab(icon: ImageView, label: TextView, selected: Boolean) {
        val color = getColor(if (selected) R.color.electric_teal else R.color.silver_gray)
        icon.setColorFilter(color)
        label.setTextColor(color)
    }

    /** Shows the wallet over the current tab; Back returns to the tab. */
    fun openWallet() {
        // addToBackStack is what lets Back undo this replace; selectTab clears the entry by
        // name-less popping.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, WalletFragment())
            .addToBackStack("wallet")
            .commit()
    }

    private fun setupMiniPlayer() {
        binding.btnMiniPlayPause.setOnClickListener { playerViewModel.playPause() }
        binding.btnMiniStop.setOnClickListener { playerViewModel.stopAndKillService() }
        binding.globalMiniPlayer.setOnClickListener {
            // With nothing loaded the tap is ignored.
            val content = playerViewModel.playerState.value.currentContent ?: return@setOnClickListener
            startActivity(Intent(this, PlayerActivity::class.java).apply {
                putExtra("content", content)
                // REORDER_TO_FRONT brings an existing PlayerActivity forward instead of stacking a
                // second copy.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            })
        }

        lifecycleScope.launch {
            // repeatOnLifecycle collects only between start and stop and restarts collection on
            // each start, so a stopped activity does no UI work.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                playerViewModel.playerState.collect { state ->
                    val content = state.currentContent
                    binding.globalMiniPlayer.visibility = if (content != null) View.VISIBLE else View.GONE
                    // With no content the player is hidden and the remaining fields are left as
                    // they were.
                    if (content == null) return@collect
                    // A track title in the state takes precedence over the content's own title.
                    binding.tvMiniTitle.text = state.currentTrackTitle ?: content.title
                    binding.tvMiniAuthor.text = content.author
                    binding.ivMiniCover.load(content.coverUrl) { placeholder(R.drawable.logo) }
                    binding.btnMiniPlayPause.setImageResource(if (state.isPlaying) R.drawable.ic_pause else R.drawable.ic_play)
                    binding.miniBufferingIndicator.visibility = if (state.isBuffering) View.VISIBLE else View.GONE
                    // Integer percentage: 30,000 ms into a 120,000 ms track gives 3,000,000 /
                    // 120,000 = 25; a duration of 0 or less shows 0 and avoids dividing by zero.
                    binding.pbMiniProgress.progress =
                        if (state.durationMs > 0) (state.currentPositionMs * 100 / state.durationMs).toInt() else 0
                    // INVISIBLE rather than GONE keeps the visualizer's space, so the layout does
                    // not shift on pause.
                    binding.visualizer.root.visibility = if (state.isPlaying) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }
}
