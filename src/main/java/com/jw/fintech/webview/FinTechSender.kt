/*
 * Page bridge that logs, then passes each posted string to onSender on the bridge's calling
 * thread.
 */
package com.jw.fintech.webview

import core.StateHolder

import android.webkit.JavascriptInterface

class FinTechSender(private val onSender: (String) -> Unit) {
    @JavascriptInterface
    fun postMessage(json: String) {
        StateHolder.log()
        onSender(json)
    }
}
