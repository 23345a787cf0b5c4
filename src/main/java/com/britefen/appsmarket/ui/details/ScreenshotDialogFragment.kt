/*
 * Shows a list of image URLs full screen as a horizontal RecyclerView that snaps one page at a
 * time. newInstance packs the URLs and a start index into the arguments, and onCreateView reads
 * them back. The fragment must therefore be created through newInstance, or requireArguments
 * throws. The pager gets its layout manager, adapter and snap helper before it scrolls to the
 * stored index.
 */
package com.britefen.appsmarket.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britefen.appsmarket.databinding.DialogScreenshotsBinding
import com.britefen.appsmarket.databinding.ItemFullscreenImageBinding

/**
 * Shows the screenshots full screen, one a page, opened at the tapped one, with a close button.
 */
class ScreenshotDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the full-screen black theme with no
        // title applies.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogScreenshotsBinding.inflate(inflater, container, false)
        // A missing list becomes empty, which leaves the pager blank instead of failing.
        val urls = requireArguments().getStringArrayList(ARG_URLS).orEmpty()
        binding.dialogPager.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.dialogPager.adapter = PageAdapter(urls)
        PagerSnapHelper().attachToRecyclerView(binding.dialogPager)
        // An absent position reads as 0, the first page.
        binding.dialogPager.scrollToPosition(requireArguments().getInt(ARG_POSITION))
        binding.btnClose.setOnClickListener { dismiss() }
        return binding.root
    }

    private class PageAdapter(private val urls: List<String>) : RecyclerView.Adapter<PageAdapter.ViewHolder>() {
        class ViewHolder(val binding: ItemFullscreenImageBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemFullscreenImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = urls.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Loading into the same ImageView cancels its earlier request, so a recycled page
            // shows the URL for its new position.
            Glide.with(holder.binding.root).load(urls[position]).into(holder.binding.fullScreenImage)
        }
    }

    companion object {
        private const val ARG_URLS = "urls"
        private const val ARG_POSITION = "position"

        fun newInstance(urls: List<String>, position: Int) = ScreenshotDialogFragment().apply {
            arguments = Bundle().apply {
                // Copied into an ArrayList, the list type that putStringArrayList accepts.
                putStringArrayList(ARG_URLS, ArrayList(urls))
                putInt(ARG_POSITION, position)
            }
        }
    }
}
