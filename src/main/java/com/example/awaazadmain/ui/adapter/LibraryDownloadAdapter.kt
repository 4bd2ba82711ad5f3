/*
 * Binds local download items to rows showing title, author and cover, plus either a progress bar
 * with a cancel button or a delete button with tap-to-play, depending on whether the download has
 * completed. The ListAdapter diffs each submitted list with DiffCallback, which matches rows by
 * audio content id and rebinds a row when the items are not equal. Each bind enqueues the row's
 * cover on Coil's shared ImageLoader and also enqueues untargeted requests for the next few items'
 * covers, so those images start loading before their rows scroll in. Row and button taps go back
 * through the three constructor callbacks with the bound item.
 */
package com.example.awaazadmain.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.size.Precision
import com.example.awaazadmain.R
import com.example.awaazadmain.databinding.ItemLibraryDownloadBinding
import com.example.awaazadmain.ui.state.LibraryDownloadItem
import kotlin.math.min

/**
 * RecyclerView Adapter for local audio downloads in the Library screen.
 * 
 * Features:
 * - Displays downloads with progress bar, cancel/delete buttons
 * - Cancel button: visible for downloading
 * - Delete button: visible for completed
 * - Cover image: Coil with placeholder
 */
class LibraryDownloadAdapter(
    private val onPlayClick: (LibraryDownloadItem) -> Unit,
    private val onCancelClick: (LibraryDownloadItem) -> Unit,
    private val onDeleteClick: (LibraryDownloadItem) -> Unit
) : ListAdapter<LibraryDownloadItem, LibraryDownloadAdapter.DownloadViewHolder>(DiffCallback()) {

    /**
     * Inflates a fresh row with attachToParent false, because RecyclerView attaches the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val binding = ItemLibraryDownloadBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DownloadViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        val item = getItem(position)
        // Debug trace of each bind; the catch logs a failure while building the message instead of
        // letting it stop the bind that follows.
        try { Log.d("AwaazDebug", "Adapter binding item at pos=$position id=${item.audioContent.id} title=${item.audioContent.title}") } catch (t: Throwable) { Log.d("AwaazDebug", "Adapter binding log failed: ${t.message}") }
        holder.bind(item, position)
    }

    inner class DownloadViewHolder(
        private val binding: ItemLibraryDownloadBinding
    ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Every view state is set in both branches because holders are recycled: a row that
             * last showed a completed item must have its progress bar, buttons and click state
             * reset when it is reused for an active download.
             */
            fun bind(item: LibraryDownloadItem, position: Int) {
                binding.apply {
                    // Text content
                    tvTitle.text = item.audioContent.title
                    tvAuthor.text = item.audioContent.author

                    // Cover image (Coil)
            val imageLoader = coil.Coil.imageLoader(ivCover.context)
            // The logo drawable serves both while loading and when the cover URL fails to load.
            val request = coil.request.ImageRequest.Builder(ivCover.context)
                .data(item.audioContent.coverUrl)
                .target(ivCover)
                .crossfade(80)
                .precision(Precision.INEXACT)
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .build()
            imageLoader.enqueue(request)

            // Prefetch upcoming library items' covers
            val start = position + 1
            // Spans up to four items after this one, clamped to the list end: at position 2 in a
            // list of 5 items, i runs 3 and 4.
            val end = min(position + 5, itemCount)
            for (i in start until end) {
                val next = if (i < itemCount) this@LibraryDownloadAdapter.getItem(i) else null
                // Items with a null or blank cover URL are skipped, so only real URLs are
                // requested.
                if (next != null && !next.audioContent.coverUrl.isNullOrBlank()) {
                    val il = coil.Coil.imageLoader(binding.root.context)
                    // No target is set, so the image is only loaded through Coil for the later
                    // bind of that row.
                    val req = coil.request.ImageRequest.Builder(binding.root.context)
                        .data(next.audioContent.coverUrl)
                        .precision(Precision.INEXACT)
                        .build()
                    il.enqueue(req)
                }
            }

                    // Progress bar handling
                    if (item.isCompleted) {
                        // Show delete button, hide progress and cancel
                        progressIndicator.visibility = android.view.View.GONE
                        btnCancel.visibility = android.view.View.GONE
                        btnDelete.visibility = android.view.View.VISIBLE

                        // Enable click to play
                        root.isClickable = true
                        // Tapping the row plays only for completed downloads; the other branch
                        // clears this listener.
                        root.setOnClickListener {
                            onPlayClick(item)
                        }

                        // Delete button click
                        btnDelete.setOnClickListener {
                            onDeleteClick(item)
                        }
                    } else {
                        // Show progress and cancel
                        progressIndicator.visibility = android.view.View.VISIBLE
                        btnCancel.visibility = android.view.View.VISIBLE
                        btnDelete.visibility = android.view.View.GONE

                        // Update progress
                        progressIndicator.progress = item.progress

                        // Disable click to play
                        root.setOnClickListener(null)
                        // Set after the listener is cleared, because setOnClickListener, even with
                        // null, makes a non-clickable view clickable again.
                        root.isClickable = false

                        // Cancel button click
                        btnCancel.setOnClickListener {
                            onCancelClick(item)
                        }
                    }
                }
            }
        }
        
        class DiffCallback : DiffUtil.ItemCallback<LibraryDownloadItem>() {
            override fun areItemsTheSame(oldItem: LibraryDownloadItem, newItem: LibraryDownloadItem): Boolean {
                // Rows count as the same download when the audio content ids match, so a progress
                // update changes the existing row rather than replacing it.
                return oldItem.audioContent.id == newItem.audioContent.id
            }

            override fun areContentsTheSame(oldItem: LibraryDownloadItem, newItem: LibraryDownloadItem): Boolean {
                // Compares the items with equals; a false result rebinds the row with the new
                // item.
                return oldItem == newItem
            }
        }
}
