/*
 * Loads an app's reviews through ReviewsRepository in the current sort order and publishes each
 * outcome as one whole UiState on LiveData. load cancels any running job, posts a loading state,
 * then posts either the list or an error string resource. setSort stores the new order before
 * calling load, so the fetch it starts uses that order.
 */
package com.britefen.appsmarket.ui.reviews

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.britefen.appsmarket.R
import com.britefen.appsmarket.data.model.Review
import com.britefen.appsmarket.data.remote.RetrofitClient
import com.britefen.appsmarket.data.repository.ReviewsRepository
import com.britefen.appsmarket.util.NetworkUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ReviewsViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Snapshot the UI renders as a whole; errorRes is a string resource id, or null when the list
     * can be shown.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val reviews: List<Review> = emptyList(),
        @StringRes val errorRes: Int? = null
    )
    private val repo = ReviewsRepository(app.applicationContext, RetrofitClient.apiService)
    private val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = _uiState

    /**
     * Sort key sent with every fetch; only setSort changes it.
     */
    private var currentSort = "NEWEST"

    /** The running load; the next load cancels it, so an older result never replaces a newer one. */
    private var loadJob: Job? = null

    fun load(appId: String) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _uiState.value = UiState(isLoading = true)
            try {
                val list = repo.fetchReviews(appId, currentSort)
                // An empty list always counts as an error: offline gives the no-internet message
                // and online gives the generic one, while a non-empty list is shown even when
                // offline.
                val err = when {
                    !NetworkUtils.isNetworkAvailable(getApplication()) && list.isEmpty() -> R.string.error_no_internet
                    list.isEmpty() -> R.string.error_fetching_data
                    else -> null
                }
                _uiState.value = UiState(false, list, err)
            } catch (e: Exception) {
                // A cancelled load leaves the state to the load that replaced it.
                if (e is CancellationException) throw e
                _uiState.value = UiState(false, emptyList(), R.string.error_fetching_data)
            }
        }
    }

    fun setSort(sort: String, appId: String) {
        currentSort = sort
        load(appId)
    }
}
