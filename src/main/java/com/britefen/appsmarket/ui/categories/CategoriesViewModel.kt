/*
 * Fetches a map of category names to keys through CategoriesRepository and publishes the progress
 * as UiState over LiveData. The repository is built from the app context, the Retrofit service and
 * the category DAO. Loading starts in init, and each loadCategories call emits a loading state
 * followed by either the result or an error.
 */
package com.britefen.appsmarket.ui.categories

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.britefen.appsmarket.R
import com.britefen.appsmarket.data.local.AppDatabase
import com.britefen.appsmarket.data.remote.RetrofitClient
import com.britefen.appsmarket.data.repository.CategoriesRepository
import kotlinx.coroutines.launch

class CategoriesViewModel(application: Application) : AndroidViewModel(application) {

    private val repo = CategoriesRepository(
        application.applicationContext,
        RetrofitClient.apiService,
        AppDatabase.getInstance(application).categoryDao()
    )

    /**
     * Each emission is a new instance, and errorRes is set only when the fetch fails.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val categories: Map<String, String> = emptyMap(),
        @StringRes val errorRes: Int? = null
    )

    private val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = _uiState

    init { loadCategories() }

    fun loadCategories() {
        viewModelScope.launch {
            // The previous categories are dropped while loading, so the list hides until the
            // result arrives.
            _uiState.value = UiState(isLoading = true)
            try {
                val result = repo.fetchCategories()
                _uiState.value = UiState(isLoading = false, categories = result)
            } catch (e: Exception) {
                _uiState.value = UiState(
                    isLoading = false,
                    errorRes = R.string.error_fetching_data
                )
            }
        }
    }
}
