/*
 * A composable that shows a row of Cancel and Done buttons above a WebView filling the rest of the
 * screen. Three remembered states carry data between the pieces: a fullscreen view, a pending page
 * permission request and a pending file-chooser callback. The chrome client writes these states,
 * and the two activity-result launchers' callbacks read them when a result comes back. The
 * trailing top-level functions are the plain entry points that the kind-numbered callback objects
 * reach: one builds a JavaScript-enabled WebView, and the others forward to onFileChooserResult,
 * onPermissionResult and getCustomView.
 */
package com.jw.fintech.webview

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState

/**
 * The result screen: the page at [url] in a WebView made by [createWebView], "Cancel" and the
 * system back calling [onBack], "Done" passing [valueType] to [onUpdateType]. Page permissions,
 * file choosing and fullscreen views are handled as on the main screen.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun WebViewResultScreen(url: String, valueType: Int, onUpdateType: (Int) -> Unit, onBack: () -> Unit) {
    val context = LocalContext.current
    // Non-null while the page shows a fullscreen view, which is then drawn over the WebView.
    val customViewState = remember { mutableStateOf<View?>(null) }
    // The request is kept so that the permission result can answer it after the system dialog
    // returns.
    val permissionRequestState = remember { mutableStateOf<PermissionRequest?>(null) }
    // The callback waits here until the chooser's result arrives; it is cleared if the chooser
    // cannot be launched.
    val filePathCallbackState = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ScreenCallbackLambda(permissionRequestState, 2) as (Boolean) -> Unit,
    )
    val fileChooserLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultLauncherLambda(context, 1, filePathCallbackState) as (ActivityResult) -> Unit,
    )
    // Remembered so that recomposition keeps one client bound to the same states and launchers.
    val chromeClient = remember {
        object : AccompanistWebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest?) {
                permissionRequestState.value = request
                // Only audio and video capture launch a runtime permission request; a request for
                // both launches twice, and a null request is stored as null and launches nothing.
                request?.resources?.forEach { resource ->
                    when (resource) {
                        PermissionRequest.RESOURCE_AUDIO_CAPTURE -> permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                        PermissionRequest.RESOURCE_VIDEO_CAPTURE -> permissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                filePathCallbackState.value = filePathCallback
                // Null params return false, meaning not handled, although the callback has already
                // been stored.
                val intent = fileChooserParams?.createIntent() ?: return false
                return try {
                    fileChooserLauncher.launch(intent)
                    true
                } catch (e: ActivityNotFoundException) {
                    filePathCallbackState.value = null
                    false
                }
            }

            /**
             * The callback is not kept; onHideCustomView clears the state and removes the overlay.
             */
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                customViewState.value = view
            }

            override fun onHideCustomView() {
                customViewState.value = null
            }
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Row {
            TextButton(
                onClick = WebViewActionLambda(0, onBack) as () -> Unit,
                content = TextButtonContent.CANCEL as @Composable RowScope.() -> Unit,
            )
            TextButton(
                onClick = { onUpdateType(valueType) },
                content = TextButtonContent.DONE as @Composable RowScope.() -> Unit,
            )
        }
        Box(modifier = Modifier.fillMaxSize()) {
            WebView(
                state = rememberWebViewState(url = url),
                modifier = Modifier.fillMaxSize(),
                chromeClient = chromeClient,
                factory = ContextCallbackLambda(1) as (Context) -> WebView,
            )
            // Declared after the WebView inside the Box, so the custom view is drawn on top of it.
            if (customViewState.value != null) {
                AndroidView(
                    factory = ScreenCallbackLambda(customViewState, 3) as (Context) -> View,
                    update = ContextCallbackLambda(2) as (View) -> Unit,
                )
            }
        }
    }
    // Intercepts system back only while this screen is in composition.
    BackHandler(onBack = WebViewActionLambda(0, onBack) as () -> Unit)
}

/**
 * Each WebView made here has JavaScript enabled.
 */
fun createWebView(context: Context): WebView = WebView(context).apply { settings.javaScriptEnabled = true }

fun ignoreViewEvent(view: View): Unit? = Unit

fun invokeOnBack(onBack: () -> Unit): Unit? = onBack()

/**
 * The Kotlin name differs from the same-package function it calls, which has the same parameters,
 * so the two do not clash; Java sees this one as onFileChooserResult on this file's class.
 */
@JvmName("onFileChooserResult")
fun onResultFileChooserResult(
    context: Context,
    mFilePathCallback: MutableState<ValueCallback<Array<Uri>>?>,
    result: ActivityResult
): Unit? = onFileChooserResult(context, mFilePathCallback, result)

@JvmName("onPermissionResult")
fun onResultPermissionResult(webkitPermissionRequest: MutableState<PermissionRequest?>, isGranted: Boolean): Unit? =
    onPermissionResult(webkitPermissionRequest, isGranted)

/**
 * Returns whatever getCustomView builds from the stored view and the context.
 */
@JvmName("getCustomView")
fun getResultCustomView(showCustomView: MutableState<View?>, context: Context): View = getCustomView(showCustomView, context)
