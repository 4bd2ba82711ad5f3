/*
 * Shows the player's queue as rows with title, artist and cover, marking the playing entry with a
 * label and a transparent play icon. Each QueueItem carries its own queue index, and taps report
 * that index through onPlayClick rather than the row's adapter position. Diff treats entries as
 * the same when both index and title match, and rebinds them when any field differs.
 */
package com.example.awaazadmain.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.size.Precision
import com.example.awaazadmain.R
import com.example.awaazadmain.databinding.ItemPlayerQueueBinding

class PlayerQueueAdapter(
    private val onPlayClick: (Int) -> Unit
) : ListAdapter<PlayerQueueAdapter.QueueItem, PlayerQueueAdapter.QVH>(Diff()) {

    /**
     * index is the value onPlayClick receives on tap, independent of where the row sits in the
     * list.
     */
    data class QueueItem(
        val index: Int,
        val title: String,
        val artist: String,
        val artwork: String,
        val isPlaying: Boolean
    )

    inner class QVH(private val binding: ItemPlayerQueueBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: QueueItem) {
            binding.tvQueueTitle.text = item.title
            binding.tvQueueAuthor.text = item.artist

            // Crossfade is off and both caches are on, so covers that are already cached appear at
            // once when rows are rebound.
            val imageLoader = coil.Coil.imageLoader(binding.ivQueueCover.context)
            val request = coil.request.ImageRequest.Builder(binding.ivQueueCover.context)
                .data(item.artwork)
                .target(binding.ivQueueCover)
                .crossfade(false)
                .precision(Precision.INEXACT)
                // Book icon while loading, logo when the cover fails to load
                .placeholder(R.drawable.ic_book)
                .error(R.drawable.logo)
                .diskCachePolicy(coil.request.CachePolicy.ENABLED)
                .memoryCachePolicy(coil.request.CachePolicy.ENABLED)
                .build()
            imageLoader.enqueue(request)

            // Both branches set the icon, alpha and label because recycled holders keep the
            // previous row's state; the playing row makes its play button fully transparent and
            // shows a teal label.
            if (item.isPlaying) {
                binding.btnQueuePlay.setImageResource(R.drawable.ic_play)
                binding.btnQueuePlay.alpha = 0f
                binding.tvQueuePlaying.visibility = View.VISIBLE
                binding.tvQueuePlaying.setTextColor(binding.root.context.getColor(R.color.electric_teal))
            } else {
                binding.btnQueuePlay.setImageResource(R.drawable.ic_play)
                binding.btnQueuePlay.alpha = 0.95f
                binding.tvQueuePlaying.visibility = View.GONE
            }

            // The row and its button send the same index, so either tap starts the same entry.
            binding.root.setOnClickListener { onPlayClick(item.index) }
            binding.btnQueuePlay.setOnClickListener { onPlayClick(item.index) }
        }
    }

    class Diff : DiffUtil.ItemCallback<QueueItem>() {
        /**
         * Matching index plus title identifies an entry; if a different title lands on the same
         * index, the row counts as a new item.
         */
        override fun areItemsTheSame(oldItem: QueueItem, newItem: QueueItem): Boolean = oldItem.index == newItem.index && oldItem.title == newItem.title
        override fun areContentsTheSame(oldItem: QueueItem, newItem: QueueItem): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QVH {
        val binding = ItemPlayerQueueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QVH(binding)
    }

    override fun onBindViewHolder(holder: QVH, position: Int) {
        holder.bind(getItem(position))
    }
}
