/*
 * Shows a list of query strings, and a tap on a row hands that row's string to onQueryClick.
 * ListAdapter diffs each submitted list through DiffCallback, so callers change the rows by
 * submitting a new list.
 */
package com.example.awaazadmain.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.awaazadmain.R

class RecentSearchAdapter(
    private val onQueryClick: (String) -> Unit
) : ListAdapter<String, RecentSearchAdapter.ViewHolder>(DiffCallback()) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvQuery: TextView = view.findViewById(R.id.tvQueryLabel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recent_search, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val query = getItem(position)
        holder.tvQuery.text = query
        // The listener captures the string bound at this moment, so a recycled row reports its
        // current query.
        holder.itemView.setOnClickListener { onQueryClick(query) }
    }

    class DiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * A string has no identity apart from its text, so both checks are plain equality, and two
         * equal queries count as the same item to the diff.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
