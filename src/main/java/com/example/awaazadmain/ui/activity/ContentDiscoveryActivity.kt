/*
 * Shows one full list of audio content for the section chosen by the launching Intent, reading it
 * from HomeViewModel's state flow. onCreate wires the views, the list adapter and then the
 * collector. Each new state picks the matching list, sets the section headings and updates the two
 * spinners. Tapping an item opens PlayerActivity, a long press opens the curate sheet, and
 * scrolling near the end of the "discover all" section asks the ViewModel for more. A banner ad is
 * added, and any failure while setting it up is logged rather than thrown.
 */
package com.example.awaazadmain.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.awaazadmain.R
import com.example.awaazadmain.ads.AdConstants
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.adapter.ContentAdapter
import com.example.awaazadmain.ui.bottomsheet.CurateBottomSheet
import com.example.awaazadmain.ui.viewmodel.HomeViewModel
import com.example.awaazadmain.ui.viewmodel.PlayerViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ContentDiscoveryActivity : AppCompatActivity() {

    private lateinit var tvSectionTitle: TextView
    private lateinit var tvSectionSubtitle: TextView
    private lateinit var rvContentGrid: RecyclerView
    private lateinit var pbLoading: ProgressBar
    private lateinit var pbLoadMore: ProgressBar
    private lateinit var btnBack: ImageButton
    private lateinit var adapter: ContentAdapter

    // --------------------------------------------------------
    // ViewModels
    // --------------------------------------------------------
    private val playerViewModel: PlayerViewModel by lazy {
        // Both ViewModels are created on first access through the app-wide factory and scoped to
        // this activity.
        ViewModelProvider(this, AwaazViewModelFactory(application))[PlayerViewModel::class.java]
    }
    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(this, AwaazViewModelFactory(application))[HomeViewModel::class.java]
    }

    companion object {
        /**
         * Callers pass one of the TYPE_ values under this key; a missing value falls back to new
         * arrivals, and any other value yields an empty list.
         */
        const val EXTRA_SECTION_TYPE = "section_type"
        const val TYPE_NEW_ARRIVALS = "new_arrivals"
        const val TYPE_TRENDING = "trending"
        const val TYPE_RECOMMENDED = "recommended"
        const val TYPE_DISCOVER_ALL = "discover_all"
    }

    // --------------------------------------------------------
    // Lifecycle
    // --------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        // The layout must be set before initializeViews, and the views and adapter must exist
        // before loadContent starts the collector that writes to them.
        setContentView(R.layout.activity_content_discovery)

        initializeViews()
        setupListeners()
        setupRecyclerView()
        loadContent()
        setupAds()
    }

    // --------------------------------------------------------
    // Ads Setup
    // --------------------------------------------------------
    private fun setupAds() {
        // Ads are best-effort: an exception from building or loading the banner is logged, and the
        // screen keeps working.
        try {
            val adContainer = findViewById<FrameLayout>(R.id.discoveryAdContainer)
            val adView = AdView(this).apply {
                adUnitId = AdConstants.BANNER_ID
                setAdSize(AdSize.BANNER)
            }
            val adRequest = AdRequest.Builder().build()
            adContainer.addView(adView)
            adView.loadAd(adRequest)
        } catch (e: Exception) {
            Log.e("ContentDiscoveryActivity", "Ad failed to load", e)
        }
    }

    // --------------------------------------------------------
    // UI Initialization
    // --------------------------------------------------------
    private fun initializeViews() {
        tvSectionTitle = findViewById(R.id.tvSectionTitle)
        tvSectionSubtitle = findViewById(R.id.tvSectionSubtitle)
        rvContentGrid = findViewById(R.id.rvContentGrid)
        pbLoading = findViewById(R.id.pbLoading)
        pbLoadMore = findViewById(R.id.pbLoadMore)
        btnBack = findViewById(R.id.btnBack)
    }

    private fun setupListeners() {
        btnBack.setOnClickListener {
            finish()
        }
    }

    private fun setupRecyclerView() {
        adapter = ContentAdapter(
            layoutResId = R.layout.item_audio_card,
            onLongClick = { content ->
                CurateBottomSheet.newInstance(content).show(supportFragmentManager, "CurateBottomSheet")
            },
            onContentClick = { content ->
                val intent = Intent(this, PlayerActivity::class.java).apply {
                    // The player screen reads the item as a Serializable extra under the
                    // "content" key.
                    putExtra("content", content)
                }
                startActivity(intent)
            }
        )

        // The scroll listener below casts the layout manager to LinearLayoutManager, so switching
        // to another type here would make that cast fail.
        rvContentGrid.layoutManager = LinearLayoutManager(this)
        rvContentGrid.adapter = adapter
    }

    // --------------------------------------------------------
    // Content Loading & Observation
    // --------------------------------------------------------
    private fun loadContent() {
        // Observe the shared HomeState
        lifecycleScope.launch {
            // lifecycleScope ties this collection to the activity, so it stops when the activity
            // is destroyed; the section extra is reread and the headings are set again on every
            // emission.
            homeViewModel.homeState.collectLatest { homeState ->
                val sectionType = intent.getStringExtra(EXTRA_SECTION_TYPE) ?: TYPE_NEW_ARRIVALS
                
                // For an unknown section type the headings keep their layout values and the list
                // is empty, so only the loading-spinner branch runs.
                val contentList = when (sectionType) {
                    TYPE_DISCOVER_ALL -> {
                        tvSectionTitle.text = "Explore Everything"
                        tvSectionSubtitle.text = "Our complete cosmic catalog"
                        homeState.allContent
                    }
                    TYPE_TRENDING -> {
                        tvSectionTitle.text = "Trending Echoes"
                        tvSectionSubtitle.text = "Resonating across the stars"
                        homeState.trendingContent
                    }
                    TYPE_NEW_ARRIVALS -> {
                        tvSectionTitle.text = "New Arrivals"
                        tvSectionSubtitle.text = "The latest cosmic vibes"
                        homeState.newReleases
                    }
                    TYPE_RECOMMENDED -> {
                        tvSectionTitle.text = "Curated For You"
                        tvSectionSubtitle.text = "Personalized resonance"
                        homeState.recommendedContent
                    }
                    else -> emptyList()
                }

                // An empty list is never submitted, so the adapter keeps showing whatever it last
                // had; only the loading spinner is shown, and only while loading.
                if (contentList.isNotEmpty()) {
                    adapter.submitList(contentList)
                    pbLoading.visibility = if (homeState.isLoading && contentList.isEmpty()) View.VISIBLE else View.GONE
                    // The load-more spinner is only updated when there is content to show; in the
                    // empty branch it keeps its last visibility.
                    pbLoadMore.visibility = if (homeState.isLoadMoreLoading) View.VISIBLE else View.GONE
                } else {
                    pbLoading.visibility = if (homeState.isLoading) View.VISIBLE else View.GONE
                }
            }
        }

        rvContentGrid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // Triggers when ten or fewer items lie past the last visible one; for example,
                // with 30 items and position 20 last visible, 30 <= 30 fires. The check runs on
                // every scroll callback, so loadMoreContent can be called many times while the
                // user stays near the end.
                if (totalItemCount <= (lastVisibleItem + 10)) {
                    // Only the discover-all section paginates; other sections show whatever list
                    // the home state already holds.
                    if (intent.getStringExtra(EXTRA_SECTION_TYPE) == TYPE_DISCOVER_ALL) {
                        homeViewModel.loadMoreContent()
                    }
                }
            }
        })
    }

}
