/*
 * Shows library downloads in a RecyclerView in list mode or grid mode, where grid mode puts a
 * create-playlist tile ahead of the items. Because of that tile, adapter positions and indexes
 * into the submitted list differ by one in grid mode, and getItemCount, getItemViewType,
 * onBindViewHolder and the prefetch loop each apply that offset. The layout is picked per item
 * rather than per mode: playlist entries bind to PlaylistVH and all others to VH in either mode.
 * Taps go out through the three constructor callbacks plus an optional create-playlist listener
 * set after construction.
 */
package com.example.awaazadmain.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.load
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.example.awaazadmain.R
import com.example.awaazadmain.databinding.ItemLibraryCardBinding
import com.example.awaazadmain.ui.state.LibraryDownloadItem

class LibraryAdapter(
    private val onPlayClick: (LibraryDownloadItem) -> Unit,
    private val onHeartClick: (LibraryDownloadItem) -> Unit,
    private val onTrashClick: (LibraryDownloadItem) -> Unit
) : ListAdapter<LibraryDownloadItem, RecyclerView.ViewHolder>(Diff()) {

    /**
     * VIEW_TYPE_LIST and VIEW_TYPE_GRID serve both as the mode values passed to setViewType and as
     * the layout types for normal and playlist rows; VIEW_TYPE_ADD_PLAYLIST marks only the leading
     * tile.
     */
    companion object {
        const val VIEW_TYPE_LIST = 0
        const val VIEW_TYPE_GRID = 1
        const val VIEW_TYPE_ADD_PLAYLIST = 2
    }

    /**
     * Starts in list mode; any value other than VIEW_TYPE_GRID applies no position offset, just as
     * list mode does.
     */
    private var currentViewType = VIEW_TYPE_LIST
    /**
     * Stays null until setCreatePlaylistListener is called; until then, tile taps do nothing.
     */
    private var onCreatePlaylistClick: (() -> Unit)? = null

    fun setCreatePlaylistListener(listener: () -> Unit) {
        this.onCreatePlaylistClick = listener
    }

    /**
     * A mode change alters the item count and shifts every position by one, so the whole list is
     * redrawn rather than diffed; setting the same mode again does nothing.
     */
    fun setViewType(viewType: Int) {
        if (currentViewType != viewType) {
            currentViewType = viewType
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (currentViewType == VIEW_TYPE_GRID && position == 0) return VIEW_TYPE_ADD_PLAYLIST
        
        // Example: in grid mode, adapter position 3 reads list index 2; in list mode it reads
        // index 3. Out-of-range positions return the mode's own type without reading the list.
        val actualPosition = if (currentViewType == VIEW_TYPE_GRID) position - 1 else position
        if (actualPosition < 0 || actualPosition >= currentList.size) return currentViewType

        val item = getItem(actualPosition)
        // Playlists use the grid layout
        return if (item.audioContent.type == "playlist") VIEW_TYPE_GRID else VIEW_TYPE_LIST
    }

    override fun onCurrentListChanged(previousList: MutableList<LibraryDownloadItem>, currentList: MutableList<LibraryDownloadItem>) {
        // The differ reports list indexes, which in grid mode sit one before the adapter positions
        // because of the leading tile, so grid mode rebinds the whole list instead.
        if (currentViewType == VIEW_TYPE_GRID) notifyDataSetChanged()
    }

    /**
     * In grid mode one slot is added for the tile, so an empty list still shows the tile.
     */
    override fun getItemCount(): Int {
        val base = super.getItemCount()
        return if (currentViewType == VIEW_TYPE_GRID) base + 1 else base
    }

    /**
     * Any type other than grid or tile, including the list type, inflates the card layout bound by
     * VH.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_GRID -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_playlist_grid, parent, false)
                PlaylistVH(view)
            }
            VIEW_TYPE_ADD_PLAYLIST -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_playlist_add, parent, false)
                AddPlaylistVH(view)
            }
            else -> {
                VH(
                    ItemLibraryCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The tile holds no data; its listener reads the create-playlist callback at tap time, so
        // a listener set after binding still takes effect.
        if (holder is AddPlaylistVH) {
            holder.itemView.setOnClickListener {
                onCreatePlaylistClick?.invoke()
            }
            return
        }

        val actualPosition = if (currentViewType == VIEW_TYPE_GRID) position - 1 else position
        if (actualPosition < 0 || actualPosition >= currentList.size) return

        val item = getItem(actualPosition)
        
        if (holder is VH) {
            // Both holders receive the adapter position, not the list index, so in grid mode their
            // position thresholds and VH's prefetch range count the tile.
            holder.bind(item, position)
        } else if (holder is PlaylistVH) {
            holder.bind(item, position)
        }
    }

    inner class PlaylistVH(view: View) : RecyclerView.ViewHolder(view) {
        private val ivCover: ImageView = view.findViewById(R.id.ivCover)
        private val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        private val tvStats: TextView = view.findViewById(R.id.tvStats)
        private val btnPlay: android.widget.ImageButton = view.findViewById(R.id.btnPlay)
        private val btnDelete: android.widget.ImageButton = view.findViewById(R.id.btnDelete)

        fun bind(item: LibraryDownloadItem, position: Int) {
            tvTitle.text = item.audioContent.title
            tvStats.text = item.audioContent.author
            
            val coverUrl = item.audioContent.coverUrl
            // A null or blank URL loads the logo drawable instead, so Coil receives either a
            // String or a drawable resource id.
            val finalCover = if (coverUrl.isNullOrBlank()) R.drawable.logo else item.audioContent.coverUrl
            
            ivCover.load(finalCover) {
                // The first few playlists skip the crossfade
                if (position < 6) { 
                    crossfade(false)
                    precision(coil.size.Precision.INEXACT)
                } else {
                    crossfade(true)
                }
                placeholder(R.drawable.ic_book)
                error(R.drawable.logo)
                fallback(R.drawable.logo)
                diskCachePolicy(CachePolicy.ENABLED)
                memoryCachePolicy(CachePolicy.ENABLED)
            }
            
            // Both the play button and a tap anywhere on the tile call onPlayClick; only the
            // delete button calls onTrashClick.
            btnPlay.setOnClickListener { onPlayClick(item) }
            btnDelete.setOnClickListener { onTrashClick(item) }
            
            itemView.setOnClickListener {
                onPlayClick(item)
            }
        }
    }

    inner class AddPlaylistVH(view: View) : RecyclerView.ViewHolder(view)

    inner class VH(private val binding: ItemLibraryCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LibraryDownloadItem, position: Int) {
            val ctx = itemView.context
            binding.tvTitle.text = item.audioContent.title
            binding.tvAuthor.text = item.audioContent.author

            val coverUrl = item.audioContent.coverUrl
            val finalCover = if (coverUrl.isNullOrBlank()) R.drawable.logo else item.audioContent.coverUrl
            
            binding.ivCover.load(finalCover) {
                // The top items in the library skip the crossfade
                if (position < 10) {
                    crossfade(false)
                    placeholder(R.drawable.logo)
                } else {
                    crossfade(80) 
                    placeholder(R.drawable.logo)
                }
                // Unlike PlaylistVH, every position here loads at inexact precision with the logo
                // placeholder; only the crossfade depends on the position.
                precision(coil.size.Precision.INEXACT)
                diskCachePolicy(CachePolicy.ENABLED)
                memoryCachePolicy(CachePolicy.ENABLED)
                error(R.drawable.logo)
                fallback(R.drawable.logo)
            }

            // Prefetch the next few covers
            if (position != RecyclerView.NO_POSITION) {
                val nextStart = position + 1
                // The cap is the attached RecyclerView adapter's item count, which includes the
                // grid tile; if itemView's parent is not a RecyclerView at this point, the cap is
                // 0 and nothing is prefetched. Example: in list mode, position 2 of 20 items
                // prefetches indexes 3 to 7.
                val nextEnd = (position + 6).coerceAtMost((itemView.parent as? RecyclerView)?.adapter?.itemCount ?: 0)
                for (i in nextStart until nextEnd) {
                    // Adapter positions map back to list indexes past the grid's tile; getOrNull
                    // skips any that run past the list.
                    currentList.getOrNull(if (currentViewType == VIEW_TYPE_GRID) i - 1 else i)?.audioContent?.coverUrl?.let { url ->
                        if (url.isNotBlank()) {
                            // These requests are queued again on every bind, including rebinds of
                            // the same card.
                            ctx.imageLoader.enqueue(
                                ImageRequest.Builder(ctx)
                                    .data(url)
                                    .precision(coil.size.Precision.INEXACT)
                                    .build()
                            )
                        }
                    }
                }
            }

            // A non-blank status label is shown and a blank one collapsed, so a recycled card does
            // not keep an old label.
            if (!item.statusLabel.isNullOrBlank()) {
                binding.statusLabel.visibility = android.view.View.VISIBLE
                binding.statusLabel.text = item.statusLabel
            } else {
                binding.statusLabel.visibility = android.view.View.GONE
            }

            // While downloading, the main button shows a close icon but still calls onTrashClick
            // and the play button is hidden; otherwise it shows a trash icon and the play button
            // returns.
            if (item.isDownloading) {
                binding.progressIndicator.visibility = android.view.View.VISIBLE
                binding.progressIndicator.progress = item.progress
                binding.btnMainAction.setImageResource(R.drawable.ic_close)
                binding.btnMainAction.setOnClickListener { onTrashClick(item) }
                binding.btnSecondaryAction.visibility = android.view.View.GONE
            } else {
                binding.progressIndicator.visibility = android.view.View.GONE
                binding.btnMainAction.setImageResource(R.drawable.ic_trash)
                binding.btnMainAction.setOnClickListener { onTrashClick(item) }
                binding.btnMainAction.setColorFilter(ctx.getColor(R.color.silver_gray))

                binding.btnSecondaryAction.visibility = android.view.View.VISIBLE
                binding.btnSecondaryAction.setImageResource(R.drawable.ic_play)
                binding.btnSecondaryAction.setColorFilter(ctx.getColor(R.color.electric_teal))
                binding.btnSecondaryAction.setOnClickListener { onPlayClick(item) }
            }

            // A tap on the card body calls onPlayClick in both states, including while a download
            // is in progress.
            binding.root.setOnClickListener { onPlayClick(item) }
        }
    }

    /**
     * Rows match by audioContent id, and a matched row is rebound when LibraryDownloadItem's
     * equals reports any difference; in grid mode onCurrentListChanged redraws everything anyway.
     */
    class Diff : DiffUtil.ItemCallback<LibraryDownloadItem>() {
        override fun areItemsTheSame(
            oldItem: LibraryDownloadItem,
            newItem: LibraryDownloadItem
        ): Boolean {
            return oldItem.audioContent.id == newItem.audioContent.id
        }

        override fun areContentsTheSame(
            oldItem: LibraryDownloadItem,
            newItem: LibraryDownloadItem
        ): Boolean {
            return oldItem == newItem
        }
    }
}
