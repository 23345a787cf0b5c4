/*
 * Holds the state of the app details screen. loadDetails publishes a loading state through
 * uiState, then either the fetched details or an error string resource. loadSimilar publishes
 * through similarApps on its own, so either request can fail without affecting the other. Both run
 * in viewModelScope and share one repository, which is built lazily on first use.
 */
package com.britefen.appsmarket.ui.details

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.britefen.appsmarket.R
import com.britefen.appsmarket.data.model.AppDetails
import com.britefen.appsmarket.data.model.AppItem
import com.britefen.appsmarket.data.remote.RetrofitClient
import com.britefen.appsmarket.data.repository.AppDetailsRepository
import com.britefen.appsmarket.util.NetworkUtils
import kotlinx.coroutines.launch

/**
 * Loads one app's details and, separately, the apps similar to it.
 */
class AppDetailsViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Each state is built from the defaults, so a new one drops whatever details or error the
     * previous state carried.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val details: AppDetails? = null,
        @StringRes val errorRes: Int? = null
    )

    private val repo by lazy { AppDetailsRepository(getApplication(), RetrofitClient.apiService) }

    private val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = _uiState

    private val _similarApps = MutableLiveData<List<AppItem>>()
    val similarApps: LiveData<List<AppItem>> = _similarApps

    fun loadDetails(appId: String) {
        viewModelScope.launch {
            // Published before the request starts, so observers see loading first; the try
            // expression then replaces it with exactly one result.
            _uiState.value = UiState(isLoading = true)
            _uiState.value = try {
                UiState(details = repo.fetchAppDetails(appId))
            } catch (e: Exception) {
                // A failure while offline is reported as such; any other failure as a fetch error.
                val offline = !NetworkUtils.isNetworkAvailable(getApplication())
                UiState(errorRes = if (offline) R.string.error_no_internet else R.string.error_fetching_data)
            }
        }
    }

    /** A failed request leaves no similar apps, which hides that section. */
    fun loadSimilar(appId: String) {
        viewModelScope.launch {
            _similarApps.value = try {
                // Any exception gives an empty list, so observers cannot tell a failed request
                // from one that found no apps.
                repo.fetchSimilar(appId)
            } catch (e: Exception) {
                emptyList()
            }
        }
    }
}
