/*
 * Shows a list of string key/value entries as tappable rows, inserting a native ad slot after each
 * full group of rows when the ads interval is positive. Display positions are mapped to list
 * indices by the interval arithmetic below, so the row count, view type and bound entry all rest
 * on the same interval. Ad rows load a small native ad into an empty container on each bind and
 * release it through the ads manager when recycled.
 */
package com.britefen.appsmarket.ui.categories

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.britefen.appsmarket.AppResources
import com.britefen.appsmarket.ads.AdsManager

class CategoryListAdapter(
    private val onClick: (Map.Entry<String, String>) -> Unit
) : ListAdapter<Map.Entry<String, String>, RecyclerView.ViewHolder>(DIFF) {

    // An ad slot follows every adInterval() items:
    // with an interval of 3, ads sit at display positions 3, 7, 11, ...
    private val VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_AD   = 9001

    /** Number of items between ad slots; 0 or less disables ads. */
    private fun adInterval(): Int = AdsManager.nativeInterval()

    /**
     * Subtracts the ad slots before this position; with an interval of 3 (period 4), display
     * position 5 gives 5 - 6/4 = 4.
     */
    private fun dataIndexFor(displayPos: Int): Int {
        val k = adInterval()
        if (k <= 0) return displayPos
        val period = k + 1
        return displayPos - (displayPos + 1) / period
    }

    /**
     * With a period of 4, positions 3, 7 and 11 give a remainder of zero.
     */
    private fun isAdPosition(displayPos: Int): Boolean {
        val k = adInterval()
        if (k <= 0) return false
        val period = k + 1
        return (displayPos + 1) % period == 0
    }

    /**
     * One ad per full group, including one trailing the last full group; 6 entries at interval 3
     * give 6 + 2 = 8 rows, with ads at 3 and 7.
     */
    private fun totalWithAds(dataSize: Int): Int {
        val k = adInterval()
        if (k <= 0 || dataSize == 0) return dataSize
        val extra = dataSize / k
        return dataSize + extra
    }

    /**
     * The superclass count is the size of the current list, before ads are added.
     */
    override fun getItemCount(): Int =
        totalWithAds(super.getItemCount())

    /**
     * The differ's change notices carry list indices, which ad rows move away from display
     * positions, so every row is rebound once a list is in.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCurrentListChanged(
        previousList: List<Map.Entry<String, String>>,
        currentList: List<Map.Entry<String, String>>
    ) = notifyDataSetChanged()

    override fun getItemViewType(position: Int): Int =
        if (isAdPosition(position)) VIEW_TYPE_AD else VIEW_TYPE_ITEM

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_AD) {
            val ad = holder as AdVH
            // Clears and hides any ad left from an earlier bind so the slot stays empty until the
            // new load reports back.
            ad.container.removeAllViews()
            ad.container.visibility = View.GONE


            // The success callback swaps in the loaded ad view and shows it; the failure callback
            // leaves the slot collapsed.
            AdsManager.loadNativeSmall(
                { view: MaxNativeAdView ->
                    ad.container.removeAllViews()
                    ad.container.addView(view)
                    ad.container.visibility = View.VISIBLE
                },
                {
                    ad.container.removeAllViews()
                    ad.container.visibility = View.GONE
                }
            )
            return
        }
        // Item
        val idx = dataIndexFor(position)
        (holder as ItemVH).bind(getItem(idx))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_AD) {
            // Ad containers start hidden so an unfilled slot takes no space.
            return AdVH(FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                visibility = View.GONE
            })
        }
        // Inflated without attaching, since RecyclerView adds the row itself.
        val v = LayoutInflater.from(parent.context)
            .inflate(AppResources.layout.item_category, parent, false)
        return ItemVH(v)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Hands the ad container to the ads manager before the holder is reused.
        if (holder is AdVH) AdsManager.clearNativeHost(holder.container)
        super.onViewRecycled(holder)
    }

    inner class ItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val text: TextView = itemView.findViewById(AppResources.id.categoryName)
        /**
         * The listener is set on each bind so a reused row reports the entry it now shows.
         */
        fun bind(entry: Map.Entry<String, String>) {
            text.text = entry.key
            itemView.setOnClickListener { onClick(entry) }
        }
    }

    inner class AdVH(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    companion object {
        /**
         * Rows are matched by entry value and counted unchanged only when key and value both
         * match.
         */
        private val DIFF = object : DiffUtil.ItemCallback<Map.Entry<String, String>>() {
            override fun areItemsTheSame(o: Map.Entry<String, String>, n: Map.Entry<String, String>) =
                o.value == n.value
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(o: Map.Entry<String, String>, n: Map.Entry<String, String>) = o == n
        }
    }
}
