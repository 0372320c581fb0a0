/*
 * Screen state that holds the current URL, which is empty until set.
 */
package com.jw.fintech.webview

data class UiState(
    val url: String = ""
)
