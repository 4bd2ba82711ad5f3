/*
 * Lists playlists as rows with name, item count and cover, and passes the tapped PlaylistInfo to
 * onPlaylistClicked. Each bind loads its cover through Coil's shared ImageLoader, using the logo
 * when no cover URL is set. It also enqueues untargeted requests for up to five following
 * playlists' covers taken from currentList. PlaylistDiffCallback matches rows by playlist id and
 * rebinds them when the items are not equal.
 */
package com.example.awaazadmain.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.size.Precision
import com.example.awaazadmain.R
import com.example.awaazadmain.databinding.ItemPlaylistRowBinding
import com.example.awaazadmain.ui.state.PlaylistInfo
import kotlin.math.min

class PlaylistAdapter(
    private val onPlaylistClicked: (PlaylistInfo) -> Unit
) : ListAdapter<PlaylistInfo, PlaylistAdapter.PlaylistViewHolder>(PlaylistDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        val binding = ItemPlaylistRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PlaylistViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        val playlist = getItem(position)
        holder.bind(playlist, position)
    }

    inner class PlaylistViewHolder(
        private val binding: ItemPlaylistRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(playlist: PlaylistInfo, position: Int) {
            binding.apply {
                // Set playlist name
                tvPlaylistName.text = playlist.name

                // Set item count
                tvItemCount.text = "${playlist.itemCount} audios"

                // Load cover image using Coil
                val artworkUrl = playlist.coverUrl?.takeIf { it.isNotBlank() } ?: R.drawable.logo

                // Enqueue the request on the shared ImageLoader
                val imageLoader = coil.Coil.imageLoader(ivPlaylistCover.context)
                // The data is either the cover URL or, when that is null or blank, the logo
                // drawable id, which Coil loads as a resource; for example, a coverUrl of "  "
                // gives the logo.
                val request = coil.request.ImageRequest.Builder(ivPlaylistCover.context)
                    .data(artworkUrl)
                    .target(ivPlaylistCover)
                    .also {
                        // First rows appear without animation, later ones crossfade
                        if (position < 10) it.crossfade(false) else it.crossfade(80)
                        // A dark surface colour shows while loading; the logo is used on error and
                        // for null data.
                        it.precision(Precision.INEXACT)
                        it.placeholder(R.color.dark_gray_surface)
                        it.error(R.drawable.logo)
                        it.fallback(R.drawable.logo)
                        // Enable memory and disk caching
                        it.diskCachePolicy(coil.request.CachePolicy.ENABLED)
                        it.memoryCachePolicy(coil.request.CachePolicy.ENABLED)
                    }
                    .build()
                imageLoader.enqueue(request)

                // Prefetch next covers for smoother scrolling (limited)
                if (position != RecyclerView.NO_POSITION) {
                    // Prefetching is skipped for NO_POSITION; otherwise it spans up to five
                    // following rows, clamped to the list size, so position 3 in a list of 7 gives
                    // i = 4, 5, 6.
                    val start = position + 1
                    val end = min(position + 6, currentList.size)
                    for (i in start until end) {
                        // getOrNull returns null for an index past the end of currentList, and
                        // that index is skipped.
                        val next = currentList.getOrNull(i) ?: continue
                        val url = next.coverUrl
                        if (!url.isNullOrBlank()) {
                            val il = coil.Coil.imageLoader(binding.root.context)
                            // The request has no target and uses the default cache policies, so
                            // the cover is fetched ahead of that row's own bind.
                            val req = coil.request.ImageRequest.Builder(binding.root.context)
                                .data(next.coverUrl)
                                .precision(Precision.INEXACT)
                                .build()
                            il.enqueue(req)
                        }
                    }
                }

                // Click listener
                root.setOnClickListener {
                    // The listener captures this bind's playlist; rebinding the holder replaces it
                    // with the new one.
                    onPlaylistClicked(playlist)
                }
            }
        }
    }

    class PlaylistDiffCallback : DiffUtil.ItemCallback<PlaylistInfo>() {
        override fun areItemsTheSame(oldItem: PlaylistInfo, newItem: PlaylistInfo): Boolean {
            // Rows count as the same playlist when the ids match, even if the name, count or cover
            // changed.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: PlaylistInfo, newItem: PlaylistInfo): Boolean {
            // equals decides whether the row is rebound with new content.
            return oldItem == newItem
        }
    }
}
