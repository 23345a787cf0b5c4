/*
 * Binds screenshot URL strings to image rows, loading each with Glide and showing the launcher
 * icon until the image arrives. ListAdapter diffs submitted lists by string equality, so a URL is
 * both the item's identity and its content.
 */
package com.britefen.appsmarket.ui.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britefen.appsmarket.R
import com.britefen.appsmarket.databinding.ItemScreenshotBinding

/**
 * The screenshot strip of the details screen; a tap reports the screenshot's position and URL.
 */
class ScreenshotAdapter(
    private val onClick: (position: Int, imageUrl: String) -> Unit
) : ListAdapter<String, ScreenshotAdapter.ViewHolder>(DIFF) {

    inner class ViewHolder(val binding: ItemScreenshotBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemScreenshotBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val url = getItem(position)
        /**
         * Loading into the same ImageView replaces any earlier request for it, so a recycled row
         * does not keep an old screenshot.
         */
        Glide.with(holder.binding.root)
            .load(url)
            .placeholder(R.mipmap.ic_launcher_round)
            .into(holder.binding.screenshotImage)
        holder.binding.root.setOnClickListener {
            // Read at tap time, so it reflects any moves since binding. It is NO_POSITION (-1) if
            // the row has left the adapter.
            onClick(holder.bindingAdapterPosition, url)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(o: String, n: String) = o == n
            override fun areContentsTheSame(o: String, n: String) = o == n
        }
    }
}
