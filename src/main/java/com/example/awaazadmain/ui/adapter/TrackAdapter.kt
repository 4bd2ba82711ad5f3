/*
 * Renders a numbered track list in which each row shows a one-based number, a title and a
 * duration, and one row is styled as playing. Items arrive through ListAdapter list submissions.
 * The playing row is tracked separately, by adapter position, through setCurrentPlayingIndex,
 * which rebinds only the old and new rows. Taps on a row or its play button pass the item's own
 * index to onTrackClick.
 */
package com.example.awaazadmain.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.awaazadmain.R
import com.example.awaazadmain.databinding.ItemTrackBinding

class TrackAdapter(
    private val onTrackClick: (Int) -> Unit
) : ListAdapter<TrackAdapter.TrackItem, TrackAdapter.TrackViewHolder>(TrackDiffCallback()) {

    /**
     * index is the item's zero-based number, used as its diff identity and as the value passed on
     * taps.
     */
    data class TrackItem(
        val index: Int,
        val title: String,
        val duration: String
    )

    /**
     * -1 means no row is highlighted. It is compared with the adapter position, not with
     * TrackItem.index.
     */
    private var currentPlayingIndex: Int = -1

    fun setCurrentPlayingIndex(index: Int) {
        val oldIndex = currentPlayingIndex
        currentPlayingIndex = index
        // Rebinding just these two positions clears the old highlight and draws the new one
        // without refreshing the whole list.
        notifyItemChanged(oldIndex)
        notifyItemChanged(currentPlayingIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val binding = ItemTrackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrackViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        val item = getItem(position)
        // The highlight follows the adapter position while taps report item.index, so the two line
        // up only when each item sits at the position equal to its index.
        holder.bind(item, position == currentPlayingIndex)
    }

    inner class TrackViewHolder(private val binding: ItemTrackBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TrackItem, isPlaying: Boolean) {
            // Example: index 0 shows "01" and index 9 shows "10", since %02d pads to at least two
            // digits.
            binding.tvTrackIndex.text = String.format("%02d", item.index + 1)
            binding.tvTrackTitle.text = item.title
            binding.tvTrackDuration.text = item.duration

            // Both branches set the same card, index, title and visibility properties, so a
            // recycled holder keeps no styling from its previous row. The playing row hides its
            // play button, leaving the row click as its only tap target.
            if (isPlaying) {
                binding.rootView.setCardBackgroundColor(Color.parseColor("#3300FFF2")) 
                binding.rootView.strokeColor = binding.rootView.context.getColor(R.color.electric_teal)
                binding.indexContainer.setBackgroundResource(R.drawable.bg_index_active)
                binding.tvTrackIndex.setTextColor(binding.rootView.context.getColor(R.color.obsidian_black))
                binding.tvTrackIndex.alpha = 1.0f
                binding.tvTrackTitle.setTextColor(binding.rootView.context.getColor(R.color.crisp_white))
                binding.tvTrackTitle.setTypeface(null, android.graphics.Typeface.BOLD)
                binding.ivPlayingStatus.visibility = View.VISIBLE
                binding.btnTrackPlay.visibility = View.GONE
            } else {
                binding.rootView.setCardBackgroundColor(Color.parseColor("#10FFFFFF"))
                binding.rootView.strokeColor = Color.parseColor("#15FFFFFF")
                binding.indexContainer.background = null
                binding.tvTrackIndex.setTextColor(binding.rootView.context.getColor(R.color.crisp_white))
                binding.tvTrackIndex.alpha = 0.6f
                binding.tvTrackTitle.setTextColor(binding.rootView.context.getColor(R.color.crisp_white))
                binding.tvTrackTitle.setTypeface(null, android.graphics.Typeface.NORMAL)
                binding.ivPlayingStatus.visibility = View.GONE
                binding.btnTrackPlay.visibility = View.VISIBLE
            }

            binding.rootView.setOnClickListener { onTrackClick(item.index) }
            binding.btnTrackPlay.setOnClickListener { onTrackClick(item.index) }
        }
    }

    class TrackDiffCallback : DiffUtil.ItemCallback<TrackItem>() {
        /**
         * Items with equal index count as the same row, and their contents are compared across all
         * three fields through data-class equality.
         */
        override fun areItemsTheSame(oldItem: TrackItem, newItem: TrackItem) = oldItem.index == newItem.index
        override fun areContentsTheSame(oldItem: TrackItem, newItem: TrackItem) = oldItem == newItem
    }
}
