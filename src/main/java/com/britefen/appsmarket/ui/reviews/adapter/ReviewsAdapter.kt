/*
 * Shows reviews in a RecyclerView with native ad slots mixed between them. Three index helpers map
 * adapter positions to ad slots or review indices using the interval from AdsManager, read fresh
 * on each call; getItemCount, getItemViewType and onBindViewHolder all go through them, so they
 * must agree. Ad slots start hidden, show only when AdsManager delivers a view, and are cleared on
 * recycle; review rows bind nullable fields with empty or zero fallbacks.
 */
package com.britefen.appsmarket.ui.reviews.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bumptech.glide.Glide
import com.britefen.appsmarket.R
import com.britefen.appsmarket.ads.AdsManager
import com.britefen.appsmarket.data.model.Review
import com.britefen.appsmarket.databinding.ItemReviewBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ReviewsAdapter(private var items: List<Review> = emptyList())
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_AD   = 9001
    private fun adInterval(): Int = AdsManager.nativeInterval()
    // An ad follows every adInterval() data items.
    private fun isAdPosition(pos: Int): Boolean {
        // With k = 3, positions 3, 7 and 11 satisfy (pos + 1) % 4 == 0; a k of zero or less
        // disables ads entirely.
        val k = adInterval()
        return k > 0 && ((pos + 1) % (k + 1) == 0)
    }
    private fun dataIndexFor(pos: Int): Int {
        val k = adInterval()
        if (k <= 0) return pos
        // Subtracts the ads that come before pos: for k = 3, position 4 has (4 + 1) / 4 = 1 ad
        // before it, so it maps to review index 3.
        return pos - ((pos + 1) / (k + 1))
    }
    private fun totalWithAds(dataCount: Int): Int {
        val k = adInterval()
        if (k <= 0 || dataCount == 0) return dataCount
        // Adds one ad after each full group of k reviews, including a trailing one: 6 reviews with
        // k = 3 give 6 + 2 = 8 rows with ads at 3 and 7, while 5 reviews give 6 rows; an empty
        // list gets no ads.
        return dataCount + (dataCount / k)
    }

    inner class AdVH(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    inner class ItemVH(private val binding: ItemReviewBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(r: Review) {
            Glide.with(binding.root)
                .load(r.userImage ?: "")
                .circleCrop()
                .placeholder(R.mipmap.ic_launcher_round)
                .error(R.mipmap.ic_launcher_round)
                .into(binding.userImage)

            binding.userName.text = r.userName ?: ""
            binding.reviewRating.rating = (r.score ?: 0).toFloat()
            binding.reviewScore.text = r.scoreText ?: ""

            if (!r.text.isNullOrBlank()) {
                binding.reviewText.visibility = View.VISIBLE
                binding.reviewText.text = r.text
            } else {
                binding.reviewText.visibility = View.GONE
            }

            binding.reviewThumbs.text = (r.thumbsUp ?: 0).toString()
            binding.reviewDate.text = r.date?.let { formatDate(it) } ?: ""
        }

        /**
         * Parses a UTC timestamp with milliseconds and a literal Z, then formats it as day, short
         * month and year in the device locale; any parse failure returns the input string
         * unchanged.
         */
        private fun formatDate(iso: String): String {
            return try {
                val inFmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                inFmt.timeZone = TimeZone.getTimeZone("UTC")
                val date = inFmt.parse(iso)
                val outFmt = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                outFmt.format(date ?: Date())
            } catch (e: Exception) { iso }
        }
    }

    override fun getItemCount(): Int = totalWithAds(items.size)

    override fun getItemViewType(position: Int): Int =
        if (isAdPosition(position)) VIEW_TYPE_AD else VIEW_TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_AD) {
            val ctx = parent.context
            val container = FrameLayout(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Stays hidden until an ad view arrives, so an unfilled slot takes no space.
                visibility = View.GONE
            }
            return AdVH(container)
        }
        val binding = ItemReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemVH(binding)
    }

    private fun showAdInContainer(vh: AdVH, v: MaxNativeAdView) {
        vh.container.removeAllViews()
        vh.container.addView(v)
        vh.container.visibility = View.VISIBLE
    }
    private fun hideAdContainer(vh: AdVH) {
        vh.container.removeAllViews()
        vh.container.visibility = View.GONE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_AD) {
            val vh = holder as AdVH
            // Clears whatever a reused holder showed before, so an old ad is not visible while the
            // new one loads.
            vh.container.removeAllViews()
            vh.container.visibility = View.GONE
            // The first lambda receives an ad view and shows it in the slot; the trailing lambda
            // empties and hides the slot.
            AdsManager.loadNativeSmall({ v -> showAdInContainer(vh, v) }) { hideAdContainer(vh) }
        } else {
            val i = dataIndexFor(position)
            (holder as ItemVH).bind(items[i])
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is AdVH) AdsManager.clearNativeHost(holder.container)
        super.onViewRecycled(holder)
    }
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<Review>?) {
        // Null becomes an empty list; a full refresh is used because the row count and every ad
        // position shift with the list size.
        items = list ?: emptyList()
        notifyDataSetChanged()
    }
}
