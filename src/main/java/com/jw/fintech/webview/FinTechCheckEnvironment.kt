package com.jw.fintech.webview

import android.webkit.JavascriptInterface
import android.webkit.WebView

class FinTechCheckEnvironment(private val webView: WebView) {
    @JavascriptInterface
    fun postMessage(json: String) {
        // JavaScript interface calls arrive off the WebView's thread, so the script is run through
        // the WebView's handler. The json argument is not used.
        webView.handler.post {
            runPostMessage(this)
        }
    }

    @Suppress("EmptyMethod")
    private companion object {
        fun runPostMessage(environment: FinTechCheckEnvironment) {
            environment.webView.evaluateJavascript("onCheckEnvironment()") { result ->
                onEvaluateResult(result)
            }
        }

        // The script result is ignored
        fun onEvaluateResult(result: String) {

        }
    }
}
