/*
 * Shows the user's library as one list with three tabs (favorites, downloads, playlists) and a
 * search box, feeding LibraryViewModel flows into a single LibraryAdapter. onViewCreated builds
 * the UI, logs a sample of the offline database, registers a receiver for offline-update
 * broadcasts and starts collecting state, all of which need the binding made in onCreateView. Two
 * paths submit to the adapter: a direct downloads collector and the broadcast handler, both only
 * on the unsearched downloads tab, and a combined collector that applies the search and picks
 * layout and view type per tab. onDestroyView drops the binding and unregisters the receiver.
 */
package com.example.awaazadmain.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.awaazadmain.R
import com.example.awaazadmain.data.local.OfflineDatabase
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.databinding.FragmentLibraryBinding
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.activity.PlayerActivity
import com.example.awaazadmain.ui.activity.PlaylistDetailActivity
import com.example.awaazadmain.ui.adapter.LibraryAdapter
import com.example.awaazadmain.ui.bottomsheet.CreatePlaylistDialog
import com.example.awaazadmain.ui.bottomsheet.CurateBottomSheet
import com.example.awaazadmain.ui.state.LibraryDownloadItem
import com.example.awaazadmain.ui.state.PlaylistInfo
import com.example.awaazadmain.ui.viewmodel.LibraryViewModel
import com.example.awaazadmain.ui.viewmodel.PlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

class LibraryFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
     * a NullPointerException, which is why async callbacks test _binding first.
     */
    private var _binding: FragmentLibraryBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment and built on first access, so it needs the fragment to be attached
     * to an activity by then.
     */
    private val viewModel: LibraryViewModel by lazy { ViewModelProvider(this, AwaazViewModelFactory(requireActivity().application)).get(LibraryViewModel::class.java) }
    /**
     * Scoped to the hosting activity, so the content preloaded in launchPlayer is visible to other
     * users of the same activity-scoped model.
     */
    private val playerViewModel: PlayerViewModel by lazy { ViewModelProvider(requireActivity(), AwaazViewModelFactory(requireActivity().application)).get(PlayerViewModel::class.java) }
    /**
     * Kept so onDestroyView can unregister the same instance that registerOfflineUpdateReceiver
     * registered.
     */
    private var offlineUpdateReceiver: BroadcastReceiver? = null

    /**
     * Created in setupUI; the receiver and both collectors use it, so setupUI must run before
     * them.
     */
    private lateinit var libraryAdapter: LibraryAdapter

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first because the later calls touch libraryAdapter, which is lateinit and
        // would throw if read before setupUI.
        setupUI()
        // One-time DB dump for debug verification (will print a few records to logcat)
        dumpOfflineDb()
        // Register offline update broadcast receiver to refresh the list when offline content changes
        registerOfflineUpdateReceiver()
        observeState()
    }

    /**
     * Registration failures are only logged, so the screen still works, just without
     * broadcast-driven refreshes.
     */
    private fun registerOfflineUpdateReceiver() {
        try {
            offlineUpdateReceiver =
                    object : BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent?) {
                            Log.d(
                                    "AwaazDebug",
                                    "LibraryFragment received ACTION_OFFLINE_UPDATED broadcast; refreshing viewModel"
                            )
                            // The receiver outlives the view; there is nothing to update without one
                            if (_binding == null) return
                            // Trigger ViewModel reload and log new items then submit to adapter
                            viewLifecycleOwner.lifecycleScope.launch {
                                // Ensure binding isn't null before performing UI updates
                                if (_binding == null) return@launch

                                // Reloads through the view model; the list read next is whatever
                                // downloadedItems holds once this call returns.
                                viewModel.refresh()

                                // Force an adapter update with the current downloaded items
                                try {
                                    val list = viewModel.downloadedItems.value
                                    Log.d(
                                            "AwaazDebug",
                                            "Broadcast handler: forcing adapter update with ${list.size} items"
                                    )
                                    // The binding is checked again after refresh because the view
                                    // may have been destroyed while the coroutine was suspended.
                                    // A search narrows the list, which the combined collector keeps.
                                    if (_binding != null &&
                                                    viewModel.currentFilter.value == "downloads" &&
                                                    viewModel.searchQuery.value.isEmpty()
                                    ) {
                                        // Reattaches the shared adapter if the RecyclerView holds
                                        // a different one, so the submitted list is actually
                                        // displayed.
                                        if (binding.rvLibraryContent.adapter != libraryAdapter) {
                                            binding.rvLibraryContent.adapter = libraryAdapter
                                        }
                                        libraryAdapter.submitList(list)
                                    }
                                } catch (e: Throwable) {
                                    Log.e("AwaazDebug", "Broadcast handler failed to update adapter", e)
                                }
                            }
                        }
                    }
            // The action must match what the sender broadcasts; RECEIVER_NOT_EXPORTED limits
            // delivery to broadcasts from this app.
            val filter = IntentFilter("com.example.awaazadmain.ACTION_OFFLINE_UPDATED")
            ContextCompat.registerReceiver(
                    requireContext(),
                    offlineUpdateReceiver,
                    filter,
                    ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } catch (e: Throwable) {
            Log.e("AwaazDebug", "Failed to register offline update receiver", e)
        }
    }

    /**
     * Run a one-time inspection of the offline DB to verify we see downloaded entries. Logs a sample
     * of items containing id, title, audioUrls and download timestamp.
     */
    private fun dumpOfflineDb() {
        // Runs in the view lifecycle scope, so the dump is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val dao = OfflineDatabase.getDatabase(requireContext()).offlineAudioDao()
                // first() takes one emission of the DAO flow and stops collecting, so this is a
                // snapshot, read on the IO dispatcher.
                val items = withContext(Dispatchers.IO) { dao.getAllDownloadedTracks().first() }
                val count = items.size
                Log.d("AwaazDebug", "DEBUG DB dump - offline count=$count")
                // At most 20 entries are logged, however many rows the table has.
                items.take(20).forEach { e ->
                    Log.d(
                            "AwaazDebug",
                            "DB entry: id=${e.id}, title=${e.title}, audioUrls=${e.audioUrls}, ts=${e.downloadTimestamp}"
                    )
                }
            } catch (t: Throwable) {
                Log.e("AwaazDebug", "DEBUG DB dump failed", t)
            }
        }
    }

    private fun setupUI() {
        // Each callback gets the row's LibraryDownloadItem and acts on its wrapped AudioContent.
        libraryAdapter =
                LibraryAdapter(
                        onPlayClick = { downloadItem ->
                            launchPlayer(downloadItem.audioContent)
                        },
                        onHeartClick = { downloadItem ->
                            showCurate(downloadItem.audioContent)
                        },
                        onTrashClick = { downloadItem ->
                            val filter = viewModel.currentFilter.value
                            if (filter == "playlists") {
                                // Playlist rows carry the playlist id in audioContent.id (see the
                                // mapping in observeState), so this id identifies the playlist.
                                viewModel.deletePlaylist(downloadItem.audioContent.id)
                            } else if (filter == "favorites") {
                                // On the favorites tab every row is a favorite, so toggling it
                                // removes the row from that tab.
                                viewModel.toggleFavorite(downloadItem.audioContent.id)
                            } else {
                                viewModel.removeDownload(downloadItem.audioContent.id)
                            }
                        }
                )

        binding.rvLibraryContent.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = libraryAdapter
            // Items changing does not resize the RecyclerView itself, which lets it skip full
            // relayouts on list updates.
            setHasFixedSize(true)
        }

        binding.btnFavs.setOnClickListener { viewModel.setFilter("favorites") }
        binding.btnDownloads.setOnClickListener { viewModel.setFilter("downloads") }
        binding.btnPlaylists.setOnClickListener { viewModel.setFilter("playlists") }

        // Playlist creation starts from the adapter's own control; the floating button is hidden
        // in observeState.
        libraryAdapter.setCreatePlaylistListener { showCreatePlaylistDialog() }

        binding.swipeRefreshLayout.setColorSchemeColors(
                resources.getColor(R.color.electric_teal, null)
        )
        // The spinner is not stopped here; observeState sets isRefreshing from the view model's
        // isLoading.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }

        binding.etLibrarySearch.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                    ) {
                        // Runs on every keystroke; a null text becomes an empty query, and
                        // contains("") is true, so an empty query keeps every item.
                        viewModel.setSearchQuery(s?.toString() ?: "")
                    }
                    override fun afterTextChanged(s: Editable?) {}
                }
        )
    }

    /**
     * Collectors run only while the view is at least STARTED and are cancelled on stop, then
     * restarted on the next start.
     */
    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Observe the downloadedItems flow directly and push it to the adapter
                launch {
                    // Pushes fresh downloads straight to the adapter so the downloads tab updates
                    // even when the combined flow yields an equal result.
                    viewModel.downloadedItems.collect { items ->
                        try {
                            Log.d("AwaazDebug", "Direct collector: downloadedItems size=${items.size}")
                            // Only submit to the adapter when the current filter is 'downloads' and
                            // no search narrows it; the combined collector below handles a search
                            if (viewModel.currentFilter.value == "downloads" && viewModel.searchQuery.value.isEmpty()) {
                                if (binding.rvLibraryContent.adapter != libraryAdapter) {
                                    binding.rvLibraryContent.adapter = libraryAdapter
                                }
                                libraryAdapter.submitList(items)
                            }
                        } catch (t: Throwable) {
                            Log.e("AwaazDebug", "Error in downloadedItems collector", t)
                        }
                    }
                }
                // Emits once all four flows have a value, then again whenever any of them changes,
                // recomputing the filtered list for the current tab.
                combine(viewModel.libraryState, viewModel.downloadedItems, viewModel.currentFilter, viewModel.searchQuery) { state, downloads, filter, query ->
                            val baseItems = when (filter) {
                                "downloads" -> downloads
                                "playlists" -> state.playlists.map {
                                    // Playlists are recast as AudioContent with type "playlist" so
                                    // one adapter item type serves every tab and launchPlayer can
                                    // route them; the author text reads, for example, "3 pieces"
                                    // for three items.
                                    AudioContent(
                                        id = it.id,
                                        title = it.name,
                                        author = "${it.itemCount} pieces",
                                        type = "playlist",
                                        coverUrl = it.coverUrl ?: ""
                                    )
                                }
                                else -> state.savedContent
                            }
                            
                            // Keeps items whose title or author contains the query ignoring case;
                            // for example, query "rain" keeps a favorite titled "Rainfall". Items
                            // of any other type get empty strings and survive only an empty query.
                            val filtered = baseItems.filter { item ->
                                val title = when(item) {
                                    is LibraryDownloadItem -> item.audioContent.title
                                    is AudioContent -> item.title
                                    is PlaylistInfo -> item.name
                                    else -> ""
                                }
                                val author = when(item) {
                                    is LibraryDownloadItem -> item.audioContent.author
                                    is AudioContent -> item.author
                                    is PlaylistInfo -> "Playlist"
                                    else -> ""
                                }
                                title.contains(query, ignoreCase = true) || author.contains(query, ignoreCase = true)
                            }
                            // distinctUntilChanged compares this Triple by value, so an identical
                            // list, tab and loading flag is not resubmitted or redrawn.
                            Triple(filtered, filter, state.isLoading)
                        }
                        .distinctUntilChanged()
                        .collect { (list, filter, isLoading) ->
                            Log.d("AwaazDebug", "Fragment received list of size: ${list.size}")
                            try {
                                // Logs up to five items, tagged D, C or P by their type.
                                val preview = list.take(5).joinToString(",") { itm ->
                                    when (itm) {
                                        is LibraryDownloadItem -> "D:${itm.audioContent.id}:${itm.audioContent.title}"
                                        is AudioContent -> "C:${itm.id}:${itm.title}"
                                        is PlaylistInfo -> "P:${itm.id}:${itm.name}"
                                        else -> itm.toString()
                                    }
                                }
                                Log.d("AwaazDebug", "Fragment preview items: $preview")
                            } catch (t: Throwable) {
                                Log.d("AwaazDebug", "Fragment preview logging failed: ${t.message}")
                            }

                            // Tab highlighting follows the filter from the view model, not the
                            // button that was clicked.
                            updateTabs(filter)

                            // Show progress when loading, but don't obstruct the SwipeRefresh UI
                            binding.pbLoading.visibility =
                                    if (isLoading && !binding.swipeRefreshLayout.isRefreshing)
                                            View.VISIBLE
                                    else View.GONE

                            // Keeps the swipe spinner in step with isLoading, stopping it when a
                            // load finishes.
                            binding.swipeRefreshLayout.isRefreshing = isLoading
                            // Hidden on every tab; creating a playlist goes through the adapter
                            // listener instead.
                            binding.fabCreatePlaylist.visibility = View.GONE

                            when (filter) {
                                "playlists" -> {
                                    // Playlists are drawn two per row; the other tabs swap back to
                                    // a linear layout, so every branch must set its own layout
                                    // manager and view type. A manager of the right kind is kept,
                                    // and with it the scroll position.
                                    if (binding.rvLibraryContent.layoutManager !is GridLayoutManager) binding.rvLibraryContent.layoutManager = GridLayoutManager(requireContext(), 2)
                                    libraryAdapter.setViewType(LibraryAdapter.VIEW_TYPE_GRID)
                                    val playlists = list.filterIsInstance<AudioContent>().map {
                                        // Wraps each playlist so the adapter receives
                                        // LibraryDownloadItem for every tab.
                                        LibraryDownloadItem(it, 100, false, true)
                                    }
                                    Log.d("AwaazDebug", "Submitting playlists as GRID. Count: ${playlists.size}")
                                    libraryAdapter.submitList(playlists)
                                }
                                "downloads" -> {
                                    Log.d("AwaazDebug", "Submitting list to Adapter. Item count: ${list.size}")
                                    // A grid left from the playlists tab is replaced, while an
                                    // existing linear manager is kept along with its scroll
                                    // position.
                                    if (binding.rvLibraryContent.layoutManager is GridLayoutManager) binding.rvLibraryContent.layoutManager = LinearLayoutManager(requireContext())
                                    libraryAdapter.setViewType(LibraryAdapter.VIEW_TYPE_LIST)
                                    // Download items already have the adapter's type; anything
                                    // else is dropped.
                                    libraryAdapter.submitList(list.filterIsInstance<LibraryDownloadItem>())
                                }
                                else -> {
                                    if (binding.rvLibraryContent.layoutManager is GridLayoutManager) binding.rvLibraryContent.layoutManager = LinearLayoutManager(requireContext())
                                    libraryAdapter.setViewType(LibraryAdapter.VIEW_TYPE_LIST)
                                    val favs =
                                            list.filterIsInstance<AudioContent>()
                                                    .map {
                                                        LibraryDownloadItem(it, 100, false, true)
                                                    }
                                    libraryAdapter.submitList(favs)
                                }
                            }

                            // Show empty state when list is empty and not loading
                            val showEmpty = list.isEmpty() && !isLoading
                            binding.emptyLibraryLayout.visibility =
                                    if (showEmpty) View.VISIBLE else View.GONE
                            if (showEmpty) {
                                binding.tvEmptyTitle.text =
                                        if (filter == "downloads") {
                                            "No Downloads Found"
                                        } else if (filter == "playlists") {
                                            "No Playlists Found"
                                        } else {
                                            "No Favorites Yet"
                                        }
                            }
                        }
            }
        }
    }

    /**
     * Selects the matching button; a filter other than the three tab names leaves all of them
     * unselected.
     */
    private fun updateTabs(filter: String) {
        binding.btnFavs.isSelected = filter == "favorites"
        binding.btnDownloads.isSelected = filter == "downloads"
        binding.btnPlaylists.isSelected = filter == "playlists"
    }

    /**
     * Shown on the parent fragment manager under the tag "curate".
     */
    private fun showCurate(content: AudioContent) {
        CurateBottomSheet.newInstance(content)
                .show(parentFragmentManager, "curate")
    }

    /**
     * Rows with type "playlist" come only from the playlists mapping in observeState and open the
     * detail screen with the id, name and cover; every other row goes to the player.
     */
    private fun launchPlayer(content: AudioContent) {
        if (content.type == "playlist") {
            val intent = Intent(requireContext(), PlaylistDetailActivity::class.java)
            intent.putExtra("playlistId", content.id)
            intent.putExtra("playlistName", content.title)
            intent.putExtra("coverUrl", content.coverUrl)
            startActivity(intent)
        } else {
            // Pre-load the content into PlayerViewModel before navigation
            playerViewModel.loadContent(content)
            
            val intent = Intent(requireContext(), PlayerActivity::class.java)
            intent.putExtra("content", content)
            // Brings an existing PlayerActivity in the task to the front instead of stacking a
            // second instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
        }
    }

    /**
     * Empty names are ignored; the view model is called only with a non-empty string.
     */
    private fun showCreatePlaylistDialog() {
        CreatePlaylistDialog.newInstance { name ->
                    if (name.isNotEmpty()) {
                        viewModel.createPlaylist(name)
                    }
                }
                .show(parentFragmentManager, "CreatePlaylistDialog")
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared before unregistering so any pending receiver callback or coroutine sees a null
        // binding and returns without touching views.
        _binding = null
        try {
            // The receiver is registered in every onViewCreated, so it is removed with each view.
            // Errors while unregistering are swallowed.
            offlineUpdateReceiver?.let { requireContext().unregisterReceiver(it) }
            // Cleared so a later view registers a fresh receiver and no stale reference is
            // unregistered twice.
            offlineUpdateReceiver = null
        } catch (t: Throwable) {
            // ignore
        }
    }
}
