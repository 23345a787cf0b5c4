/*
 * Binds AppItem rows that show a title and an icon loaded by Glide, with the launcher icon shown
 * while loading and when loading fails. Submitted lists are diffed by appId for identity and by
 * equals for content. A changed item with the same appId is therefore rebound in place, not
 * removed and inserted again.
 */
package com.britefen.appsmarket.ui.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britefen.appsmarket.R
import com.britefen.appsmarket.data.model.AppItem
import com.britefen.appsmarket.databinding.ItemSimilarAppsBinding

/**
 * The similar apps strip of the details screen; a tap hands over the app.
 */
class SimilarAppsAdapter(
    private val onClick: (AppItem) -> Unit
) : ListAdapter<AppItem, SimilarAppsAdapter.ViewHolder>(DIFF) {

    inner class ViewHolder(val binding: ItemSimilarAppsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemSimilarAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.similarTitle.text = item.title
        Glide.with(holder.binding.root)
            .load(item.icon)
            .placeholder(R.mipmap.ic_launcher_round)
            .error(R.mipmap.ic_launcher_round)
            .into(holder.binding.similarIcon)
        /**
         * Captures the item bound here, so a tap passes that AppItem even if the row's position
         * has changed since.
         */
        holder.binding.root.setOnClickListener { onClick(item) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<AppItem>() {
            override fun areItemsTheSame(o: AppItem, n: AppItem) = o.appId == n.appId
            override fun areContentsTheSame(o: AppItem, n: AppItem) = o == n
        }
    }
}
