/*
 * Lists the reviews for one app, whose id arrives in the EXTRA_APP_ID intent extra. The activity
 * watches ReviewsViewModel.uiState, and onUiStateChanged switches between four views: the progress
 * bar, the no-internet message, the no-data message and the list. It then calls vm.load with the
 * id. The toolbar's filter button opens a sort dialog, and the chosen key goes to vm.setSort
 * together with the same app id.
 */
package com.britefen.appsmarket.ui.reviews

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.britefen.appsmarket.R
import com.britefen.appsmarket.databinding.ActivityReviewsBinding
import com.britefen.appsmarket.ui.base.BaseActivity
import com.britefen.appsmarket.ui.reviews.adapter.ReviewsAdapter
import com.britefen.appsmarket.ui.search.SearchActivity
import androidx.appcompat.app.AlertDialog

class ReviewsActivity : BaseActivity() {

    override val enableBanner = true
    override val enableAutoInterstitial = true
    override fun bannerContainer(): ViewGroup = binding.bannerAdContainer
    /**
     * The viewModels() delegate creates the ViewModel lazily and keeps it across configuration
     * changes.
     */
    private val vm: ReviewsViewModel by viewModels()
    private lateinit var binding: ActivityReviewsBinding
    private lateinit var adapter: ReviewsAdapter
    /**
     * This is set only after the extra check in onCreate, and both the sort handler and load rely
     * on it.
     */
    private lateinit var appId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        binding = ActivityReviewsBinding.inflate(layoutInflater)
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(binding.root)

        binding.toolbarBack.goSearch.setOnClickListener { onSearchClick(this, it) }

        // If the extra is missing, the activity finishes, and the return skips setup. appId is
        // never set, and neither load nor the sort button is wired.
        val id = intent.getStringExtra("EXTRA_APP_ID") ?: run { finish(); return }
        appId = id

        // TOOLBAR
        binding.toolbarBack.toolbarTitle.setText(R.string.reviews)
        binding.toolbarBack.goBack.setOnClickListener { onBackClick(this, it) }
        // Here the filter button works as the sort button.
        binding.toolbarBack.goFilter.setOnClickListener { onSortClick(this, it) }

        // Adapter
        adapter = ReviewsAdapter()
        binding.recyclerReviews.layoutManager = LinearLayoutManager(this)
        binding.recyclerReviews.adapter = adapter

        // State
        vm.uiState.observe(this) { state -> onUiStateChanged(this, state) }

        // The observer is registered first, so the state changes from this load reach
        // onUiStateChanged.
        vm.load(appId)
    }

    private fun onSearchClick(activity: ReviewsActivity, view: View) {
        activity.startActivity(Intent(activity, SearchActivity::class.java))
        activity.finish()
    }

    private fun onBackClick(activity: ReviewsActivity, view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
        activity.finish()
    }

    private fun onSortClick(activity: ReviewsActivity, view: View) {
        activity.showSortDialog()
    }

    /**
     * Loading hides everything except the progress bar. An empty list shows the no-internet view
     * only when errorRes is error_no_internet; any other error, or none, shows no-data. A
     * non-empty list is shown and handed to the adapter.
     */
    private fun onUiStateChanged(activity: ReviewsActivity, state: ReviewsViewModel.UiState) {
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        when {
            state.isLoading -> {
                binding.noInternet.visibility = View.GONE
                binding.noData.visibility = View.GONE
                binding.recyclerReviews.visibility = View.GONE
            }
            // For example, isLoading false with no reviews and errorRes error_no_internet shows
            // noInternet. The same state with a null errorRes shows noData.
            state.reviews.isEmpty() -> {
                if (state.errorRes == R.string.error_no_internet) {
                    binding.noInternet.visibility = View.VISIBLE
                    binding.noData.visibility = View.GONE
                } else {
                    binding.noInternet.visibility = View.GONE
                    binding.noData.visibility = View.VISIBLE
                }
                binding.recyclerReviews.visibility = View.GONE
            }
            else -> {
                binding.noInternet.visibility = View.GONE
                binding.noData.visibility = View.GONE
                binding.recyclerReviews.visibility = View.VISIBLE
                // submitList is called only for non-empty results. An empty result leaves the
                // adapter's previous items in place, but the list is hidden.
                activity.adapter.submitList(state.reviews)
            }
        }
    }

    private fun showSortDialog() {
        // The labels and keys are parallel arrays, so the tapped index picks the key. Tapping
        // "Rating" (index 1) sends "RATING".
        val methods = arrayOf("Newest", "Rating", "Helpfulness")
        val map = arrayOf("NEWEST","RATING","HELPFULNESS")
        // A theme id of 0 makes the builder use the alert dialog theme from the activity's own
        // theme.
        AlertDialog.Builder(this, 0)
            .setTitle(R.string.sort_by)
            .setItems(methods) { d,i -> onSortOptionSelected(this, map, d, i) }
            .show()
    }

    private fun onSortOptionSelected(activity: ReviewsActivity, sortOptions: Array<String>, dialog: DialogInterface, which: Int) {
        // which is the tapped row's index in the dialog. The stored appId is passed along so the
        // ViewModel knows which app to re-sort.
        val key = sortOptions[which]
        vm.setSort(key, activity.appId)
    }
}
