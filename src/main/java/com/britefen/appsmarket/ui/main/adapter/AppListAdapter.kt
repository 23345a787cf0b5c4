/*
 * Shows app rows in a RecyclerView and inserts a native ad row after every group of items, with
 * the group size taken from AdsManager.nativeInterval. Three helpers map adapter positions to list
 * indices: isAdPosition picks the ad rows, dataIndexFor subtracts the ads before a row, and
 * totalWithAds adds one ad per full group. Ad rows start as hidden FrameLayouts that request a
 * small native ad on bind and become visible only when one is delivered. Recycled ad rows release
 * their host. Tapping an app row opens AppDetailsActivity, after an interstitial when one is
 * shown.
 */
package com.britefen.appsmarket.ui.main.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bumptech.glide.Glide
import com.britefen.appsmarket.R
import com.britefen.appsmarket.ads.AdsManager
import com.britefen.appsmarket.data.model.AppItemDisplay
import com.britefen.appsmarket.databinding.ItemAppBinding
import com.britefen.appsmarket.ui.details.AppDetailsActivity

class AppListAdapter(
    private var items: List<AppItemDisplay> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_AD = 9001
    }

    override fun getItemViewType(position: Int): Int =
        if (isAdPosition(position)) VIEW_TYPE_AD else VIEW_TYPE_ITEM

    // AD CONTROL
    // Show an ad after every N items
    private fun adInterval(): Int = AdsManager.nativeInterval()
    /**
     * With interval 3 the ad rows are positions 3, 7, 11 and so on. An interval of zero or below
     * disables ads entirely.
     */
    private fun isAdPosition(position: Int): Boolean {
        val interval = adInterval()
        return interval > 0 && (position + 1) % (interval + 1) == 0
    }

    // Map adapter position -> data index (skips ad positions)
    private fun dataIndexFor(position: Int): Int {
        val interval = adInterval()
        if (interval <= 0) return position
        // Counts the ad slots at or before this position. For interval 3, position 4 has one ad
        // before it and maps to index 3. This is only called for non-ad positions.
        val adsBeforeOrAt = (position + 1) / (interval + 1)
        return position - adsBeforeOrAt
    }

    // Total items including inserted ads
    private fun totalWithAds(count: Int): Int {
        val interval = adInterval()
        if (interval <= 0 || count == 0) return count
        // Adds one ad per full group, including after the last group. For example, 6 items with
        // interval 3 give 8 rows, the last being an ad, while 5 items give 6 rows.
        val ads = count / interval
        return count + ads
    }

    override fun getItemCount(): Int = totalWithAds(items.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_AD) {
            val container = FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The container stays hidden until an ad is placed, so an empty slot takes no
                // space.
                visibility = View.GONE
            }
            AdVH(container)
        } else {
            val binding = ItemAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemVH(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_AD) {
            val adVh = holder as AdVH
            // A recycled container may still hold an earlier ad view, so it is emptied and hidden
            // before the new load.
            adVh.container.removeAllViews()
            adVh.container.visibility = View.GONE

            AdsManager.loadNativeSmall(
                { showAdContainer(adVh, it) },
                { hideAdContainer(adVh) }
            )

        } else {
            val dataIndex = dataIndexFor(position)
            (holder as ItemVH).bind(items[dataIndex])
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is AdVH) {
            // Lets AdsManager release whatever it placed in this container before the holder is
            // reused.
            AdsManager.clearNativeHost(holder.container)
        }
        super.onViewRecycled(holder)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<AppItemDisplay>?) {
        items = list ?: emptyList()
        // Rebinds every visible row, which also starts a new native ad load for each visible ad
        // row.
        notifyDataSetChanged()
    }

    inner class AdVH(
        val container: FrameLayout
    ) : RecyclerView.ViewHolder(container)

    inner class ItemVH(
        private val binding: ItemAppBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(i: AppItemDisplay) {
            binding.tvTitle.text = i.title
            binding.tvDeveloper.text = i.developer
            binding.tvPrice.text = i.priceText
            binding.tvScore.text = i.scoreText
            binding.sponsoredBadge.visibility = if (i.isSponsored) View.VISIBLE else View.GONE

            Glide.with(binding.root)
                .load(i.iconUrl)
                .circleCrop()
                .placeholder(R.mipmap.ic_launcher_round)
                .error(R.mipmap.ic_launcher_round)
                .into(binding.ivIcon)

            binding.root.setOnClickListener {
                val context = it.context
                val intent = Intent(context, AppDetailsActivity::class.java).apply {
                    putExtra("EXTRA_APP_ID", i.appId)
                    putExtra("EXTRA_APP_NAME", i.title)
                }

                val activity = context as? Activity
                if (activity != null) {
                    // showInterstitialThen reports whether an interstitial was shown. When it was,
                    // the activity is started from its callback; otherwise it is started directly
                    // below.
                    val shown = AdsManager.showInterstitialThen(activity) {
                        activity.startActivity(intent)
                    }
                    if (!shown) {
                        activity.startActivity(intent)
                    }
                } else {
                    // Fallback if context isn't an Activity
                    context.startActivity(intent)
                }
            }
        }
    }

    private fun showAdContainer(vh: AdVH, v: MaxNativeAdView) {
        // Clearing first means the container ends up holding exactly one ad view, even if it was
        // already showing one.
        vh.container.removeAllViews()
        vh.container.addView(v)
        vh.container.visibility = View.VISIBLE
    }

    private fun hideAdContainer(vh: AdVH) {
        vh.container.removeAllViews()
        vh.container.visibility = View.GONE
    }
}
