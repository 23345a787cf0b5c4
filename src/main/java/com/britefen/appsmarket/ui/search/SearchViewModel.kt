package com.britefen.appsmarket.ui.search

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.britefen.appsmarket.R
import com.britefen.appsmarket.data.model.AppItem
import com.britefen.appsmarket.data.remote.RetrofitClient
import com.britefen.appsmarket.data.repository.SearchRepository
import com.britefen.appsmarket.util.NetworkUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs app searches and exposes each outcome as one UiState.
 */
class SearchViewModel(app: Application) : AndroidViewModel(app) {

    private val repo = SearchRepository(
        app.applicationContext,
        RetrofitClient.apiService
    )

    // UI state rendered by the search screen
    data class UiState(
        val isLoading: Boolean = false,
        val apps: List<AppItem> = emptyList(),
        @StringRes val errorRes: Int? = null
    )

    private val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = _uiState

    /**
     * Stored untrimmed for retry; trimming happens only when the request is made.
     */
    private var lastQuery: String = ""
    private var lastPrice: String = "all"

    fun retry() {
        // Does nothing until a non-blank query has been searched.
        if (lastQuery.isNotBlank()) search(lastQuery, lastPrice)
    }

    /** The running search; the next search cancels it, so older results never replace newer ones. */
    private var searchJob: Job? = null

    fun search(term: String, price: String = "all") {
        lastQuery = term
        lastPrice = price

        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // The loading state also clears the previous results.
            _uiState.value = UiState(isLoading = true)

            try {
                val results = repo.searchApps(term.trim(), price)

                // Pick the error message to show, if any
                val errRes = when {
                    // Connectivity is checked after the request returns, so an empty result is
                    // blamed on the network only if it is down at that moment.
                    !NetworkUtils.isNetworkAvailable(getApplication()) && results.isEmpty() ->
                        R.string.error_no_internet
                    results.isEmpty() -> R.string.error_fetching_data
                    else -> null // results found, no error
                }

                _uiState.value = UiState(
                    isLoading = false,
                    apps = results,
                    errorRes = errRes
                )
            } catch (e: Exception) {
                // A cancelled search leaves the state to the search that replaced it.
                if (e is CancellationException) throw e
                // Any other exception is shown as a fetch error with no results.
                _uiState.value = UiState(
                    isLoading = false,
                    apps = emptyList(),
                    errorRes = R.string.error_fetching_data
                )
            }
        }
    }
}
