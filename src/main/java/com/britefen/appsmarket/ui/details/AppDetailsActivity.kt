/*
 * Shows the details of one store app, chosen by the EXTRA_APP_ID intent extra, by asking
 * AppDetailsViewModel to load it and drawing each LiveData state it emits. onCreate sets up the
 * toolbar, two horizontal lists, and the retry and reviews buttons, then observes uiState and
 * similarApps before calling loadDetails. Each state that carries details rebinds the views and
 * asks for apps similar to that app id. The click handlers open the reviews, developer, search,
 * store or another details screen, and some of them close this one.
 */
package com.britefen.appsmarket.ui.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.britefen.appsmarket.R
import com.britefen.appsmarket.data.model.AppDetails
import com.britefen.appsmarket.data.model.AppItem
import com.britefen.appsmarket.databinding.ActivityAppDetailsBinding
import com.britefen.appsmarket.ui.base.BaseActivity
import com.britefen.appsmarket.ui.developer.DeveloperAppsActivity
import com.britefen.appsmarket.ui.reviews.ReviewsActivity
import com.britefen.appsmarket.ui.search.SearchActivity

class AppDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityAppDetailsBinding
    private val viewModel: AppDetailsViewModel by viewModels()

    private lateinit var screenshotAdapter: ScreenshotAdapter
    private lateinit var similarAdapter: SimilarAppsAdapter

    override val enableAutoInterstitial: Boolean = true
    /**
     * Reads the lateinit binding, so calling it before onCreate assigns binding throws
     * UninitializedPropertyAccessException.
     */
    override fun bannerContainer(): ViewGroup = binding.bannerAdContainer

    override val enableBanner: Boolean = true

    // ─── Lifecycle ────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAppDetailsBinding.inflate(layoutInflater)
        window.statusBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)
        setContentView(binding.root)

        // openApp passes only the id, so screens opened from the similar-apps list show this
        // fallback title.
        val appName = intent.getStringExtra("EXTRA_APP_NAME") ?: "AppsMarket"
        binding.mainToolbar.toolbarTitle.text = appName

        // Toolbar listeners
        binding.mainToolbar.goSearch.setOnClickListener(::openSearch)
        binding.mainToolbar.goBack.setOnClickListener(::onBackClick)

        // Screenshots RecyclerView
        screenshotAdapter = ScreenshotAdapter { position, imageUrl -> openScreenshot(position, imageUrl) }
        binding.rvScreenshots.apply {
            layoutManager = LinearLayoutManager(this@AppDetailsActivity, RecyclerView.HORIZONTAL, false)
            adapter = screenshotAdapter
            isNestedScrollingEnabled = false
        }

        // Similar apps RecyclerView
        similarAdapter = SimilarAppsAdapter { openApp(it) }
        binding.rvSimilarApps.apply {
            layoutManager = LinearLayoutManager(this@AppDetailsActivity, RecyclerView.HORIZONTAL, false)
            adapter = similarAdapter
            isNestedScrollingEnabled = false
        }

        // Retry button
        binding.tryAgain.setOnClickListener(::retryLoad)

        // Get appId — close if missing
        val appId = intent.getStringExtra("EXTRA_APP_ID") ?: run {
            finish()
            return
        }

        binding.goToReviews.setOnClickListener {
            openReviews(appId, appName)
        }

        // Both observers are registered before loadDetails, so the loading state and the states
        // after it reach onUiStateChanged.
        viewModel.uiState.observe(this) { onUiStateChanged(it) }
        viewModel.similarApps.observe(this) { updateSimilarApps(it) }

        loadDetails()
    }

    // ─── Internal ─────────────────────────────────────────────────────────────

    private fun loadDetails() {
        binding.noInternet.visibility = View.GONE
        binding.noData.visibility = View.GONE
        binding.appContainer.visibility = View.GONE

        // Reads the extra again rather than keeping it, so a retry always reloads the same id that
        // onCreate saw.
        val appId = intent.getStringExtra("EXTRA_APP_ID") ?: run { finish(); return }
        viewModel.loadDetails(appId)
    }

    /**
     * Each view's visibility comes from the state alone. For example, isLoading=false,
     * errorRes=null and details=null show only noData. appContainer stays visible whenever details
     * exist, even while loading.
     */
    private fun onUiStateChanged(state: AppDetailsViewModel.UiState) {
        binding.progress.visibility =
            if (state.isLoading) View.VISIBLE else View.GONE
        binding.noInternet.visibility =
            if (!state.isLoading && state.errorRes == R.string.error_no_internet)
                View.VISIBLE else View.GONE
        binding.noData.visibility =
            if (!state.isLoading && state.errorRes == null && state.details == null)
                View.VISIBLE else View.GONE
        binding.appContainer.visibility =
            if (state.details != null) View.VISIBLE else View.GONE

        // Every emission that has details rebinds the whole screen and calls loadSimilar again, so
        // a repeated emission asks for similar apps again.
        state.details?.let { bindDetails(it)
            viewModel.loadSimilar(it.appId)
        }

        // A null errorRes passes takeIf but stops at ?.let. Any other error except no-internet,
        // which already has its own view, is shown as a short toast.
        state.errorRes
            .takeIf { it != R.string.error_no_internet }
            ?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    private fun bindDetails(details: AppDetails) {
        Glide.with(this)
            .load(details.icon)
            .placeholder(R.mipmap.ic_launcher_round)
            .into(binding.appIcon)

        binding.appTitle.text = details.title
        binding.appDeveloper.text = details.developer
        binding.appDeveloper.setOnClickListener { openDeveloperApps(details) }
        binding.appScore.text = details.scoreText
        binding.appContentRating.text = details.contentRating
        binding.appPrice.text = details.priceText
        binding.appInstall.text = details.installs
        binding.goToStore.setOnClickListener { openStoreLink(details, it) }

        // FROM_HTML_MODE_LEGACY needs API 24 or higher.
        binding.appDesc.text = Html.fromHtml(details.descriptionHTML, Html.FROM_HTML_MODE_LEGACY)

        // The threshold counts the raw HTML, tags included, not the visible text. At 200
        // characters or fewer, the toggle stays as the layout defines it and gets no listeners.
        // Above that, the buttons switch maxLines between unlimited and 6.
        if (details.descriptionHTML.length > 200) {
            binding.seeMore.visibility = View.VISIBLE
            binding.seeMore.setOnClickListener {
                binding.appDesc.maxLines = Int.MAX_VALUE
                binding.seeMore.visibility = View.GONE
                binding.seeLess.visibility = View.VISIBLE
            }
            binding.seeLess.setOnClickListener {
                binding.appDesc.maxLines = 6
                binding.seeLess.visibility = View.GONE
                binding.seeMore.visibility = View.VISIBLE
            }
        }

        screenshotAdapter.submitList(details.screenshots)
    }

    /**
     * Title and list are shown or hidden together based only on whether the list is empty.
     */
    private fun updateSimilarApps(apps: List<AppItem>) {
        binding.titleSimilar.visibility =
            if (apps.isEmpty()) View.GONE else View.VISIBLE
        binding.rvSimilarApps.visibility =
            if (apps.isEmpty()) View.GONE else View.VISIBLE

        // An empty result hides the list but leaves the adapter holding the items it had before.
        if (apps.isNotEmpty()) {
            similarAdapter.submitList(apps)
        }
    }

    internal fun openScreenshot(position: Int, imageUrl: String) {
        // Passes the adapter's whole current list plus the tapped position, so the dialog opens at
        // that screenshot.
        ScreenshotDialogFragment
            .newInstance(screenshotAdapter.currentList, position)
            .show(supportFragmentManager, "screenshots")
    }

    // ─── Click handlers ───────────────────────────────────────────────────────

    private fun openApp(item: AppItem) {
        startActivity(
            Intent(this, AppDetailsActivity::class.java)
                .putExtra("EXTRA_APP_ID", item.appId)
        )
        // Finishing means Back from the new details screen skips this one.
        finish()
    }

    private fun openReviews(appId: String, appName: String) {
        startActivity(
            Intent(this, ReviewsActivity::class.java)
                .putExtra("EXTRA_APP_ID", appId)
                .putExtra("EXTRA_APP_NAME", appName)
        )
    }

    private fun openDeveloperApps(details: AppDetails) {
        startActivity(
            Intent(this, DeveloperAppsActivity::class.java)
                .putExtra("EXTRA_DEV_ID", details.developer)
                .putExtra("EXTRA_DEV_NAME", details.developer)
        )
    }

    private fun openStoreLink(details: AppDetails, view: View) {
        // Throws ActivityNotFoundException if no app on the device can handle the parsed URL.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(details.url)))
    }

    private fun onBackClick(view: View) {
        // The dispatcher runs any registered back callbacks first; finish then closes the activity
        // either way.
        onBackPressedDispatcher.onBackPressed()
        finish()
    }

    private fun retryLoad(view: View) = loadDetails()

    private fun openSearch(view: View) {
        startActivity(Intent(this, SearchActivity::class.java))
        // Search replaces this screen rather than stacking on top of it.
        finish()
    }
}
