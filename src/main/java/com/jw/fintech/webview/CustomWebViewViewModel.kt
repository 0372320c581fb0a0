package com.jw.fintech.webview

import core.StateHolder

import kotlinx.coroutines.CoroutineScope

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.flow.asStateFlow

class CustomWebViewViewModel(application: Application) : ViewModel() {

    @JvmField
    val _uiState = MutableStateFlow(UiState())

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        StateHolder.log()
        // viewModelScope reuses the scope stored under the job key, or creates and registers a new
        // one. The coroutine starts as soon as the ViewModel is created.
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = HostnameLoadCoroutine(application, this@CustomWebViewViewModel, null) as suspend CoroutineScope.() -> Unit)
    }

    public override fun onCleared() {
        StateHolder.log()
    }

}
