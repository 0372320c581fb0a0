package com.jw.fintech.webview

import C.q0_2

import P1.f_2

import android.app.Application

import androidx.lifecycle.ViewModel

import t3.i0
import t3.w_2

import w3.J_2
import w3.u_2
import w3.y_2

import y3.n_2

class CustomWebViewViewModel(application: Application) : ViewModel() {

    private val _uiState = y_2.b(UiState())

    val uiState: J_2<UiState> = u_2(_uiState)

    init {
        q0_2.J(arrayOf<Any>())
        // Reuse the scope stored under the job key, or create and register a new one
        val scope: k1.a_2 = synchronized(androidx.lifecycle.J_2.d) {
            var closeable: k1.a_2? = getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY")
            if (closeable == null) {
                var context: T1.i = T1.j_2.h
                try {
                    // If this lookup throws, the scope keeps the default context set above.
                    context = n_2.a.m
                } catch (e: f_2) {
                } catch (e: IllegalStateException) {
                }
                closeable = k1.a_2(context.f(i0(null)))
                // Registering the scope as a closeable ties its lifetime to this ViewModel, so it
                // is closed when the ViewModel is cleared.
                addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", closeable)
            }
            closeable
        }
        // The coroutine starts as soon as the ViewModel is created.
        w_2.n(scope, null, 0, { _, _ ->
            com.jw.fintech.webview.HostnameLoadCoroutine(application, this@CustomWebViewViewModel)
        }, 3)
    }

    public override fun onCleared() {
        q0_2.J(arrayOf<Any>())
    }

}
