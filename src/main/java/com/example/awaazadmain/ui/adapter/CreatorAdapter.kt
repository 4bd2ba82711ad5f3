/*
 * Shows creators as a RecyclerView list of named circular avatars and reports taps by creator id.
 * The caller submits Creator values through ListAdapter, and the DiffUtil callback matches rows by
 * id and rebinds a row only when one of its fields changed. Each bind loads that row's avatar with
 * Coil and also queues background loads for the avatars of up to four following creators.
 */
package com.example.awaazadmain.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.example.awaazadmain.R
import com.example.awaazadmain.databinding.ItemArtistCircleBinding

class CreatorAdapter(
    private val onClick: (String) -> Unit
) : ListAdapter<CreatorAdapter.Creator, CreatorAdapter.CreatorViewHolder>(CreatorDiffCallback()) {

    /**
     * As a data class, equality covers id, name and imageUrl, which the content check in the diff
     * callback relies on.
     */
    data class Creator(
        val id: String,
        val name: String,
        val imageUrl: String
    )

    class CreatorDiffCallback : DiffUtil.ItemCallback<Creator>() {
        override fun areItemsTheSame(oldItem: Creator, newItem: Creator): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Creator, newItem: Creator): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreatorViewHolder {
        return CreatorViewHolder(
            ItemArtistCircleBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: CreatorViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    inner class CreatorViewHolder(private val binding: ItemArtistCircleBinding) : 
        RecyclerView.ViewHolder(binding.root) {
        
        fun bind(creator: Creator, position: Int) {
            binding.tvArtistName.text = creator.name
            
            // Circular avatar, loaded at inexact size
            binding.ivArtist.load(creator.imageUrl) {
                crossfade(80)
                precision(coil.size.Precision.INEXACT)
                placeholder(R.color.dark_gray_surface)
                transformations(CircleCropTransformation())
            }

            // Prefetch the avatars of the next few creators
            val nextStart = position + 1
            // The prefetch range covers at most four later indexes, capped at the list end; at
            // position 3 in a list of 6 it gives indexes 4 and 5, and on the last row it is empty.
            val nextEnd = (position + 5).coerceAtMost(currentList.size)
            for (i in nextStart until nextEnd) {
                val nextCreator = currentList.getOrNull(i) ?: continue
                // Blank URLs are skipped here, though the visible load above still runs for them;
                // these requests are queued again on every bind, including rebinds of the same
                // row.
                if (nextCreator.imageUrl.isNotBlank()) {
                    binding.root.context.let { ctx ->
                        ctx.imageLoader.enqueue(
                            ImageRequest.Builder(ctx)
                                .data(nextCreator.imageUrl)
                                .precision(coil.size.Precision.INEXACT)
                                .transformations(CircleCropTransformation())
                                .build()
                        )
                    }
                }
            }

            // The listener is replaced on each bind so a recycled holder reports the id of the
            // creator it now shows.
            binding.root.setOnClickListener {
                onClick(creator.id)
            }
        }
    }
}
