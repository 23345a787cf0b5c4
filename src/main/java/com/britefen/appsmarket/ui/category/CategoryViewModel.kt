/*
 * Loads the apps for a chosen collection and category and publishes them to observers as one
 * UiState through LiveData. setCategory and onCollectionChanged store their value and start a
 * load, and refresh reloads with the values already stored. Each load publishes a loading state,
 * then the merged repository list and an error message picked from network status and whether the
 * list is empty.
 */
package com.britefen.appsmarket.ui.category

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

class CategoryViewModel(app: Application) : AndroidViewModel(app) {

    data class UiState(
        val isLoading: Boolean = false,
        val apps: List<AppItemDisplay> = emptyList(),
        @StringRes val errorRes: Int? = null
    )

    private val repo = MainRepository(app.applicationContext)
    private val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = _uiState

    private var currentCollection = "TOP_FREE"
    private var currentCategory = ""

    fun setCategory(category: String) {
        this.currentCategory = category
        loadCategory()
    }

    fun onCollectionChanged(new: String) {
        this.currentCollection = new
        loadCategory()
    }

    fun refresh() {
        loadCategory()
    }

    /** The running load; the next load cancels it, so an older result never replaces a newer one. */
    private var loadJob: Job? = null

    private fun loadCategory() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // A whole new UiState is set, so the apps from the previous load disappear while this
            // one runs.
            _uiState.value = UiState(isLoading = true)
            try {
                // The fields are read when the coroutine runs, so the latest collection and
                // category are used.
                val list = repo.getMergedList(currentCollection, currentCategory)

                // If the device is offline and the list is empty, the error is no internet. If it
                // is online and the list is empty, the error is a fetching error. Any non-empty
                // list shows no error, even when offline.
                val errorRes = when {
                    !NetworkUtils.isNetworkAvailable(getApplication()) && list.isEmpty() -> R.string.error_no_internet
                    list.isEmpty() -> R.string.error_fetching_data
                    else -> null
                }

                _uiState.value = UiState(
                    isLoading = false,
                    apps = list,
                    errorRes = errorRes
                )
            } catch (e: Exception) {
                // A cancelled load leaves the state to the load that replaced it.
                if (e is CancellationException) throw e
                // Any failure other than cancellation leaves apps at its empty default and shows
                // the fetching error.
                _uiState.value = UiState(
                    isLoading = false,
                    errorRes = R.string.error_fetching_data
                )
            }
        }
    }
}
