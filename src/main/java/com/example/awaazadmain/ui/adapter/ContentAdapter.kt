/*
 * Shows a mixed list of AudioContent and LibraryItemUiState rows in a RecyclerView, with
 * DiffCallback matching rows by id and sending an Int progress payload when only progress changed.
 * The adapter keeps two values shared by all rows, downloadedIds and searchTerm. When either
 * changes, every row is notified with a String payload. The payload-aware onBindViewHolder sends
 * Int-only payloads on library rows to bindProgress and rebinds everything else fully.
 * ContentViewHolder.bind fills the row's text, icons, progress bars and duration card, loads the
 * cover with Coil and prefetches up to five following covers.
 */
package com.example.awaazadmain.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.awaazadmain.R
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.ui.state.LibraryItemUiState

/**
 * Items are typed Any, so binding and diffing branch on the runtime type. layoutResId lets one
 * adapter inflate different row layouts, which is why the holder treats every looked-up view as
 * possibly null.
 */
class ContentAdapter(
    private val layoutResId: Int = R.layout.item_audio_premium,
    private val onLongClick: ((AudioContent) -> Unit)? = null,
    private val onContentClick: (AudioContent) -> Unit
) : ListAdapter<Any, ContentAdapter.ContentViewHolder>(DiffCallback()) {

    /**
     * Null means no highlighting. A blank term is stored as null.
     */
    private var searchTerm: String? = null
    private var downloadedIds: Set<String> = emptySet()

    /**
     * The equality check skips a rebind of every row when the set is unchanged. The String payload
     * makes the payload-aware bind fall through to a full rebind.
     */
    fun setDownloadedIds(ids: Set<String>) {
        if (downloadedIds == ids) return
        downloadedIds = ids
        notifyItemRangeChanged(0, itemCount, "download_update")
    }

    fun setSearchTerm(term: String?) {
        if (searchTerm == term) return
        // A term such as "  " becomes null, so bind never highlights on whitespace.
        searchTerm = term?.takeIf { it.isNotBlank() }
        notifyItemRangeChanged(0, itemCount, "search_update")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        return ContentViewHolder(view, onLongClick, onContentClick)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val item = getItem(position)
        // Items of any other type, such as the Strings that DiffCallback handles, leave the
        // recycled holder's views as they were.
        when (item) {
            is AudioContent -> {
                val isDl = downloadedIds.contains(item.id)
                holder.bind(item, isDl, searchTerm, position = position)
            }
            is LibraryItemUiState -> {
                // Library rows always show the download badge and pass their ui state, so
                // bindProgress controls the progress container.
                holder.bind(item.toAudioContent(), isDownloaded = true, searchTerm = searchTerm, uiState = item, position = position)
            }
        }
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads, the base implementation delegates to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = getItem(position)
            // RecyclerView may merge several payloads for one row, so the cheap path runs only
            // when every payload came from getChangePayload. A single "search_update" in the list
            // forces a full bind. The progress shown is read from the current item, not from the
            // payload value.
            if (item is LibraryItemUiState && payloads.all { it is Int }) {
                holder.bindProgress(item.progress, item.state)
            } else {
                // Download and search updates need a full rebind
                onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * Views are looked up once per holder and reused across binds. Each may be null when the
     * inflated layout lacks that id.
     */
    class ContentViewHolder(
        itemView: View,
        private val onLongClick: ((AudioContent) -> Unit)? = null,
        private val onContentClick: (AudioContent) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val coverImage = itemView.findViewById<ImageView>(R.id.ivCover)
        private val authorIcon = itemView.findViewById<ImageView>(R.id.ivAuthorIcon)
        private val typeIcon = itemView.findViewById<ImageView>(R.id.ivTypeIcon)
        
        private val titleView = itemView.findViewById<TextView>(R.id.tvTitle)
        private val downloadBadge = itemView.findViewById<ImageView>(R.id.ivDownloadBadge)
        /**
         * Uses tvSubTitle when the layout has it, otherwise tvAuthor.
         */
        private val authorView = itemView.findViewById<TextView>(R.id.tvSubTitle) ?: itemView.findViewById(R.id.tvAuthor)
        private val durationView = itemView.findViewById<TextView>(R.id.tvDuration)
        private val progressLinePremium = itemView.findViewById<ProgressBar>(R.id.pbPremiumProgress)
        
        private val progressLineCard = itemView.findViewById<ProgressBar>(R.id.pbContentProgress)
        private val progressContainer = itemView.findViewById<View>(R.id.progressContainer)
        private val progressPercent = itemView.findViewById<TextView>(R.id.tvProgressPercent)

        fun bind(content: AudioContent, isDownloaded: Boolean, searchTerm: String? = null, uiState: LibraryItemUiState? = null, position: Int = -1) {
            if (searchTerm != null && titleView != null) {
                val text = content.title
                val spannableString = android.text.SpannableString(text)
                val lowerText = text.lowercase()
                val lowerTerm = searchTerm.lowercase()
                // Matching is case-insensitive because both strings are lowercased, and only the
                // first match is coloured. Example: title "Night Tales" with term "tal" gives
                // start 6 and end 9, so "Tal" is coloured.
                val start = lowerText.indexOf(lowerTerm)
                if (start != -1) {
                    val end = start + searchTerm.length
                    val highlightColor = itemView.context.getColor(R.color.electric_teal)
                    spannableString.setSpan(
                        android.text.style.ForegroundColorSpan(highlightColor),
                        start, end,
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    titleView.text = spannableString
                } else {
                    titleView.text = text
                }
            } else {
                titleView?.text = content.title
            }
            val authorStr = content.author
            // Example: author "A", type "podcast", 1500 plays gives "A • Podcast • 1.5K played".
            // With zero plays, the count part is dropped.
            val metaStr = if (content.plays > 0) {
                val plays = formatNumber(content.plays)
                "$authorStr • ${content.type.replaceFirstChar { it.uppercase() }} • $plays played"
            } else {
                "$authorStr • ${content.type.replaceFirstChar { it.uppercase() }}"
            }
            authorView?.text = metaStr
            durationView?.text = content.duration
            downloadBadge?.visibility = if (isDownloaded) View.VISIBLE else View.GONE

            // Rows without a ui state hide the container, because recycled holders may still show
            // an earlier library row's progress.
            if (uiState != null) {
                bindProgress(uiState.progress, uiState.state)
            } else {
                progressContainer?.visibility = View.GONE
            }

            // Type icon
            typeIcon?.apply {
                visibility = View.VISIBLE
                // Matching here is case-sensitive, and unknown types get the waveform icon.
                setImageResource(when (content.type) {
                    "audiobook" -> R.drawable.ic_book
                    "podcast", "episodic" -> R.drawable.ic_mic
                    "story" -> R.drawable.ic_book
                    "islamic" -> R.drawable.ic_moon
                    "wellness" -> R.drawable.ic_heart
                    "music" -> R.drawable.ic_waveform
                    else -> R.drawable.ic_waveform
                })
            }
            
            // Mock progress derived from the ID so it's consistent but varied
            val mockProgress = content.id.hashCode() % 60 + 20
            // The card bar set here is set again by the progress block further down, so that block
            // decides its final state.
            progressLinePremium?.apply { visibility = View.VISIBLE; progress = mockProgress }
            progressLineCard?.apply { visibility = View.VISIBLE; progress = mockProgress }

            // Single audio types show a duration card
            val typeRaw = content.type.lowercase()
            // Unlike the icon mapping, this check lowercases the type first.
            val isSingleAudio = typeRaw == "music" || typeRaw == "song" || typeRaw == "islamic"
            
            // The duration card is looked up on every bind rather than cached in a field.
            val durationCard = itemView.findViewById<View>(R.id.cardDuration)
            if (isSingleAudio) {
                durationCard?.visibility = View.VISIBLE
                
                // Fallback durations when none is set
                val realDuration = if (content.duration == "0:00") {
                    when {
                        content.title.contains("Ram Siya Ram", true) -> "04:15"
                        content.title.contains("Kaun Tujhe", true) -> "03:48"
                        else -> "03:24"
                    }
                } else content.duration
                
                // For single-audio types this replaces the duration text set earlier in bind.
                durationView?.text = realDuration
            } else {
                durationCard?.visibility = View.GONE
            }

            // Card progress bar, with a fixed value for "mu_001" when there is no progress
            val progressVal = uiState?.progress ?: 0
            progressLineCard?.apply {
                // Example: no ui state and id "mu_001" gives progressVal 0, so the bar is shown at
                // 65. A library row at 40 shows 40. Any other row with 0 hides the bar.
                if (progressVal > 0 || content.id == "mu_001") {
                    visibility = View.VISIBLE
                    progress = if (content.id == "mu_001" && progressVal == 0) 65 else progressVal
                } else {
                    visibility = View.GONE
                }
            }

            // Cover loading
            if (coverImage != null) {
                val imageUrl = content.coverUrl
                val imageLoader = coil.Coil.imageLoader(coverImage.context)
                val request = coil.request.ImageRequest.Builder(coverImage.context)
                    .data(imageUrl)
                    .target(coverImage)
                    .apply {
                        // The first eight positions load without crossfade, while later positions
                        // and unknown positions use an 80 ms crossfade. All of them use the logo
                        // placeholder.
                        if (position >= 0) {
                            if (position < 8) {
                                crossfade(false)
                                placeholder(R.drawable.logo)
                            } else {
                                crossfade(80)
                                placeholder(R.drawable.logo)
                            }
                        } else {
                            crossfade(80)
                            placeholder(R.drawable.logo)
                        }
                    }
                    .precision(coil.size.Precision.INEXACT)
                    .diskCachePolicy(coil.request.CachePolicy.ENABLED)
                    .memoryCachePolicy(coil.request.CachePolicy.ENABLED)
                    .error(R.drawable.logo)
                    .build()
                // Coil loads the image asynchronously and sets it on coverImage when the load
                // completes. The logo is shown on error.
                imageLoader.enqueue(request)
            }

            // Prefetch the covers of the next items
            if (position != -1) {
                val context = itemView.context
                val lookAhead = 5
                val startIdx = position + 1
                // Before the holder is attached, parent is null, so totalItems is 0 and the loop
                // does nothing.
                val parent = itemView.parent as? RecyclerView
                val totalItems = parent?.adapter?.itemCount ?: 0
                // Example: position 10 with 13 items gives indices 11 and 12. With 100 items it
                // gives indices 11 to 15.
                val endIdx = (position + 1 + lookAhead).coerceAtMost(totalItems)

                for (i in startIdx until endIdx) {
                    val nextItem = (itemView.parent as? RecyclerView)?.adapter?.let { adapter ->
                        if (adapter is ContentAdapter && i < adapter.itemCount) adapter.getItem(i) else null
                    }
                    // The prefetch requests have no target, so they only warm Coil's caches.
                    // Library rows and blank URLs are skipped.
                    if (nextItem is AudioContent && !nextItem.coverUrl.isNullOrBlank()) {
                        coil.Coil.imageLoader(context).enqueue(
                            coil.request.ImageRequest.Builder(context)
                                .data(nextItem.coverUrl)
                                .precision(coil.size.Precision.INEXACT)
                                .build()
                        )
                    }
                }
            }

            // Author icon
            authorIcon?.apply {
                setImageResource(R.drawable.logo)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            
            // The options button gives haptic feedback and then reuses the long-click callback.
            itemView.findViewById<View>(R.id.btnOptions)?.setOnClickListener { v ->
                com.example.awaazadmain.utils.HapticUtils.vibrateClick(v)
                onLongClick?.invoke(content)
            }
            // Listeners are set on every bind so that a recycled holder acts on its current
            // content.
            itemView.setOnClickListener { onContentClick(content) }
            itemView.setOnLongClickListener {
                onLongClick?.invoke(content)
                // Returning true consumes the long press even when onLongClick is null.
                true
            }
        }

        /**
         * The container is hidden only when state equals 4. The card bar and label both take the
         * raw percentage, so 42 shows as "42%".
         */
        fun bindProgress(percentage: Int, state: Int) {
            progressContainer?.visibility = if (state != 4) View.VISIBLE else View.GONE
            progressLineCard?.progress = percentage
            progressPercent?.text = "$percentage%"
        }

        /**
         * The result has one decimal and uses the default locale's separator. For example,
         * 2_400_000 gives "2.4M", 1_500 gives "1.5K" and 999 gives "999".
         */
        private fun formatNumber(number: Long): String {
            return when {
                number >= 1_000_000 -> String.format("%.1fM", number / 1_000_000f)
                number >= 1_000 -> String.format("%.1fK", number / 1_000f)
                else -> number.toString()
            }
        }
    }

    /**
     * Lets one list mix AudioContent, LibraryItemUiState and String items.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldId = when(oldItem) {
                is AudioContent -> oldItem.id
                is LibraryItemUiState -> oldItem.id
                else -> null
            }
            val newId = when(newItem) {
                is AudioContent -> newItem.id
                is LibraryItemUiState -> newItem.id
                else -> null
            }
            // Any two items with ids are matched by id, even across the two types. In that case
            // areContentsTheSame returns false, so the row is rebound. Two Strings are compared by
            // value and anything else by reference.
            return if (oldId != null && newId != null) {
                oldId == newId
            } else if (oldItem is String && newItem is String) {
                oldItem == newItem
            } else {
                oldItem === newItem
            }
        }

        /**
         * Relies on each type's equals, and any mixed pair counts as changed.
         */
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return when {
                oldItem is AudioContent && newItem is AudioContent -> oldItem == newItem
                oldItem is LibraryItemUiState && newItem is LibraryItemUiState -> {
                    oldItem == newItem
                }
                oldItem is String && newItem is String -> oldItem == newItem
                else -> false
            }
        }

        /**
         * Returns the new progress as an Int payload only for the same id when progress is all
         * that changed. In every other case super returns null, so the row gets a full bind.
         */
        override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
            if (oldItem is LibraryItemUiState && newItem is LibraryItemUiState) {
                // The copy comparison checks that progress is the only difference. Example: old
                // progress 30 and new progress 45, with all other fields equal, gives the payload
                // 45.
                if (oldItem.id == newItem.id && oldItem.progress != newItem.progress && oldItem.copy(progress = newItem.progress) == newItem) {
                    return newItem.progress
                }
            }
            return super.getChangePayload(oldItem, newItem)
        }
    }

    /**
     * Maps artist to author. Any AudioContent fields not passed here take their constructor
     * defaults.
     */
    private fun LibraryItemUiState.toAudioContent(): AudioContent {
        return AudioContent(
            id = this.id,
            title = this.title,
            author = this.artist,
            coverUrl = this.coverUrl
        )
    }
}
