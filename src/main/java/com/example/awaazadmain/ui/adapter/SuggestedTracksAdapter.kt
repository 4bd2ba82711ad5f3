/*
 * Displays a replaceable list of AudioContent rows with cover art, title and author, and styles
 * the row whose id matches the current playing id. Callers swap the list with updateData and
 * report playback with updatePlayingState. Either call triggers a full rebind, in which
 * onBindViewHolder reads tracks, currentPlayingId and playingState together. Each bind loads its
 * cover through Coil and also queues requests for the next few covers. Taps on the action button
 * or on the whole row go to onPlayClick, and the remove button appears only when onRemoveClick was
 * supplied.
 */
package com.example.awaazadmain.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.awaazadmain.R
import com.example.awaazadmain.data.model.AudioContent

class SuggestedTracksAdapter(
    private var tracks: List<AudioContent>,
    private val onRemoveClick: ((AudioContent) -> Unit)? = null,
    private val onPlayClick: (AudioContent) -> Unit
) : RecyclerView.Adapter<SuggestedTracksAdapter.ViewHolder>() {

    /**
     * Id of the track to highlight, compared with each track's id during binding.
     */
    private var currentPlayingId: String? = null
    /**
     * Chooses the pause or play icon, but only on the highlighted row, since other rows always
     * show play.
     */
    private var playingState: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = com.example.awaazadmain.databinding.ItemTrackMinimalBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    fun updateData(newTracks: List<AudioContent>) {
        this.tracks = newTracks
        // No diffing is done here, so every visible row rebinds after a swap.
        notifyDataSetChanged()
    }

    /**
     * Returns the list last passed in, the same reference this adapter binds from.
     */
    fun getData(): List<AudioContent> = tracks

    fun updatePlayingState(id: String?, isPlaying: Boolean) {
        // Repeated calls with an unchanged id and state cause no rebind.
        if (currentPlayingId != id || playingState != isPlaying) {
            currentPlayingId = id
            playingState = isPlaying
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val track = tracks[position]
        val binding = holder.binding

        binding.tvTrackTitle.text = track.title
        binding.tvArtistName.text = track.author 
        
        // Load cover art
        val coverUrl = track.coverUrl
        val imageLoader = coil.Coil.imageLoader(binding.ivTrackArt.context)
        val request = coil.request.ImageRequest.Builder(binding.ivTrackArt.context)
                .data(coverUrl)
                .target(binding.ivTrackArt)
                .apply {
                    // The first ten positions load without a crossfade, and later ones fade in
                    // over 80 ms.
                    if (position < 10) {
                        crossfade(false)
                    } else {
                        crossfade(80)
                    }
                }
                .precision(coil.size.Precision.INEXACT)
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .diskCachePolicy(coil.request.CachePolicy.ENABLED)
                .memoryCachePolicy(coil.request.CachePolicy.ENABLED)
                .build()
        imageLoader.enqueue(request)

        // Preload covers of the next few tracks
        val endIdx = minOf(position + 7, tracks.size)
        for (i in position + 1 until endIdx) {
            val nextTrack = tracks.getOrNull(i)
            // Missing or blank URLs are skipped. These requests have no target, so they only fill
            // Coil's caches.
            if (!nextTrack?.coverUrl.isNullOrBlank()) {
                coil.Coil.imageLoader(holder.itemView.context).enqueue(
                    coil.request.ImageRequest.Builder(holder.itemView.context)
                        .data(nextTrack?.coverUrl)
                        .precision(coil.size.Precision.INEXACT)
                        .build()
                )
            }
        }

        val isThisPlaying = track.id == currentPlayingId

        val typedValue = android.util.TypedValue()
        val theme = holder.itemView.context.theme
        
        // Theme colors
        theme.resolveAttribute(R.attr.colorAppTextPrimary, typedValue, true)
        val titleBase = typedValue.data
        theme.resolveAttribute(R.attr.colorAppTextSecondary, typedValue, true)
        val subtitleBase = typedValue.data
        theme.resolveAttribute(R.attr.colorAppAccent, typedValue, true)
        val accentColor = typedValue.data

        // Both branches set the title colour, icon, tint and alpha, so a recycled row does not
        // keep those from another track.
        if (isThisPlaying) {
            binding.tvTrackTitle.setTextColor(accentColor)
            binding.btnAction.setImageResource(if (playingState) R.drawable.ic_pause else R.drawable.ic_play)
            binding.btnAction.setColorFilter(accentColor)
            binding.btnAction.alpha = 1.0f
        } else {
            binding.tvTrackTitle.setTextColor(titleBase)
            binding.tvArtistName.setTextColor(subtitleBase)
            binding.btnAction.setImageResource(R.drawable.ic_play)
            binding.btnAction.setColorFilter(subtitleBase)
            binding.btnAction.alpha = 0.8f
        }

        // Primary listener for the play button
        binding.btnAction.setOnClickListener { onPlayClick(track) }

        // Make the entire item clickable
        binding.root.setOnClickListener { onPlayClick(track) }

        // Configure Remove button if available
        if (onRemoveClick != null) {
            binding.btnRemove.visibility = View.VISIBLE
            binding.btnRemove.setOnClickListener { onRemoveClick.invoke(track) }
        } else {
            binding.btnRemove.visibility = View.GONE
        }
        
        // "More" has no action in this list
        binding.btnMore.setOnClickListener { }
    }

    override fun getItemCount(): Int = tracks.size

    /**
     * Holds the inflated binding so onBindViewHolder reaches the row's views directly.
     */
    class ViewHolder(val binding: com.example.awaazadmain.databinding.ItemTrackMinimalBinding) : RecyclerView.ViewHolder(binding.root)
}
