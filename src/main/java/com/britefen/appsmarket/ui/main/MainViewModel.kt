/*
 * Fetches the merged app list for the current collection and category from MainRepository and
 * publishes it as one UiState through LiveData. Every load, whether from init, onCollectionChanged
 * or refresh, runs through loadAll. Each load cancels the one before it and ends in a state that
 * holds either the apps or a string resource for the error.
 */
package com.britefen.appsmarket.ui.main

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.britefen.appsmarket.R
import com.britefen.appsmarket.data.model.AppItemDisplay
import com.britefen.appsmarket.data.repository.MainRepository
import com.britefen.appsmarket.util.NetworkUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainViewModel(app: Application) : AndroidViewModel(app) {

    private val repo = MainRepository(app.applicationContext)

    private val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = _uiState

    /**
     * These are the query parameters for each getMergedList call. onCollectionChanged replaces the
     * collection, while the category keeps its initial value in this class.
     */
    private var currentCollection: String = "TOP_FREE"
    private var currentCategory: String = "APPLICATION"

    /** The running load; the next load cancels it, so an older result never replaces a newer one. */
    private var loadJob: Job? = null

    data class UiState(
        val isLoading: Boolean = false,
        val apps: List<AppItemDisplay> = emptyList(),
        @StringRes val errorRes: Int? = null
    )

    init {
        loadAll()
    }

    private fun loadAll() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Publishing a fresh loading state also clears the previous list and error, since the
            // defaults are empty and null.
            _uiState.value = UiState(isLoading = true)
            try {
                val apps = repo.getMergedList(
                    currentCollection,
                    currentCategory
                )
                // The network is checked only after the fetch returns, and only matters when the
                // list is empty. Offline with no apps gives error_no_internet, online with no apps
                // gives error_fetching_data, and any non-empty list, even offline, gives no error.
                val errorRes =
                    if (!NetworkUtils.isNetworkAvailable(getApplication()) && apps.isEmpty()) {
                        R.string.error_no_internet
                    } else if (apps.isEmpty()) {
                        R.string.error_fetching_data
                    } else null

                _uiState.value = UiState(
                    isLoading = false,
                    apps = apps,
                    errorRes = errorRes
                )
            } catch (e: Exception) {
                // A cancelled load leaves the state to the load that replaced it.
                if (e is CancellationException) throw e
                // Any other exception is shown as a fetch error with an empty list and is never
                // rethrown.
                _uiState.value = UiState(
                    isLoading = false,
                    apps = emptyList(),
                    errorRes = R.string.error_fetching_data
                )
            }
        }
    }

    fun onCollectionChanged(new: String) {
        currentCollection = new
        loadAll()
    }

    fun refresh() = loadAll()
}
