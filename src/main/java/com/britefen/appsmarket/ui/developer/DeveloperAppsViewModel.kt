/*
 * Loads a developer's app list through DeveloperAppsRepository and publishes it as one immutable
 * UiState through LiveData. Each load call first emits a loading state. It then replaces that
 * state with the fetched apps and an optional error string resource, or with an empty list and the
 * fetch error if the call throws.
 */
package com.britefen.appsmarket.ui.developer

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.britefen.appsmarket.R
import com.britefen.appsmarket.data.model.AppItem
import com.britefen.appsmarket.data.remote.RetrofitClient
import com.britefen.appsmarket.data.repository.DeveloperAppsRepository
import com.britefen.appsmarket.util.NetworkUtils
import kotlinx.coroutines.launch

class DeveloperAppsViewModel(app: Application) : AndroidViewModel(app) {
    data class UiState(
        val isLoading: Boolean = false,
        val apps: List<AppItem> = emptyList(),
        @param:StringRes val errorRes: Int? = null // null = no error
    )

    private val repo = DeveloperAppsRepository(
        app.applicationContext,
        RetrofitClient.apiService
    )
    /**
     * Holds no value until the first load call, so observers receive nothing before then.
     */
    private val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = _uiState

    fun load(devId: String) {
        viewModelScope.launch {
            _uiState.value = UiState(isLoading = true)
            try {
                val apps = repo.fetchDeveloperApps(devId)
                // An empty result picks the message: with no network and zero apps the user sees
                // error_no_internet, and with network and zero apps error_fetching_data. Any
                // non-empty list clears the error, even when offline.
                val errorRes = when {
                    !NetworkUtils.isNetworkAvailable(getApplication()) && apps.isEmpty() ->
                        R.string.error_no_internet

                    apps.isEmpty() ->
                        R.string.error_fetching_data

                    else -> null
                }
                _uiState.value =
                    UiState(
                        isLoading = false,
                        apps = apps,
                        errorRes = errorRes
                    )
            } catch (_: Exception) {
                // isLoading falls back to its default of false here, so the loading state also
                // ends on failure.
                _uiState.value =
                    UiState(
                        apps = emptyList(),
                        errorRes = R.string.error_fetching_data
                    )
            }
        }
    }
}
