package com.jw.fintech.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import core.StateHolder

/**
 * Opens outside the WebView the urls that belong to an app.
 */
class ADIntentUtils(private val context: Context) {

    /**
     * http and https stay in the WebView (false). An `intent:` url starts the app it names, else
     * its `browser_fallback_url` or its store page; any other scheme goes to ACTION_VIEW. Returns
     * true for what it handled.
     */
    fun shouldOverrideUrlLoadingByApp(url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false
        }
        if (url.startsWith("intent:")) {
            // A malformed intent: url makes parseUri throw URISyntaxException to the caller.
            val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            if (intent.resolveActivity(context.packageManager) != null) {
                start(intent)
            } else {
                // A browser_fallback_url extra is preferred over the store page.
                val fallback = intent.getStringExtra("browser_fallback_url")
                    ?: "market://details?id=${intent.`package`}"
                start(Intent(Intent.ACTION_VIEW, Uri.parse(fallback)))
            }
            return true
        }
        start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        // true is returned even when start() found no activity; start() only logs that case.
        return true
    }

    private fun start(intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            StateHolder.log(e)
        }
    }
}
