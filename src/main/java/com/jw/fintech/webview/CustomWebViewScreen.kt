/*
 * Shows a web page in a Compose screen and connects it to Android for link handling, SSL errors,
 * console logging, media permissions, fullscreen views, file uploads and downloads.
 * CustomWebViewScreen keeps the pending webkit permission request, the file-chooser callback and
 * the fullscreen view in remembered MutableState objects. The chrome client writes these before it
 * starts a launcher, and the launcher results can then read them through the helper functions that
 * take MutableState. configureWebView turns on JavaScript, routes downloads to onDownload and adds
 * the "Sender" and "CheckEnvironment" JavaScript interfaces. JSON sent by the page through
 * "Sender" is parsed into a ReceiveItem and passed to onGoToWebViewResult.
 */
package com.jw.fintech.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Environment
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.jw.fintech.bean.ReceiveItem
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * The suppression covers the casts below that turn the callback objects into the function types
 * the launchers and views expect.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun CustomWebViewScreen(
    webView: WebView,
    onGoToWebViewResult: (ReceiveItem) -> Unit,
    model: CustomWebViewViewModel = viewModel(),
) {
    // A new uiState from the model triggers recomposition, and its url is the page handed to
    // rememberWebViewState.
    val uiState by model.uiState.collectAsState()
    val context = LocalContext.current
    // Remembered, so one ADIntentUtils holds the context from the first composition for the life
    // of this screen.
    val adIntentUtils = remember { ADIntentUtils(context) }
    // The MutableState holders are kept alongside their delegated vars so the holder itself can be
    // passed to callbacks, which read the value when they run rather than when they are created.
    val showCustomViewState = remember { mutableStateOf<View?>(null) }
    var showCustomView by showCustomViewState
    val webkitPermissionRequestState = remember { mutableStateOf<PermissionRequest?>(null) }
    var webkitPermissionRequest: PermissionRequest? by webkitPermissionRequestState
    val mFilePathCallbackState = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    var mFilePathCallback: ValueCallback<Array<Uri>>? by mFilePathCallbackState
    val webViewState = rememberWebViewState(url = uiState.url)
    val webViewNavigator = rememberWebViewNavigator()

    // One launcher serves both RECORD_AUDIO and CAMERA, and its result is tied to the shared
    // webkit permission request state.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), ScreenCallbackLambda(webkitPermissionRequestState, 0) as (Boolean) -> Unit)

    // Its result is tied to the shared file-path callback state, which onShowFileChooser fills
    // before launching.
    val fileChooserLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = ResultLauncherLambda(context, 0, mFilePathCallbackState) as (ActivityResult) -> Unit,
        )

    // Remembered, so recompositions reuse the same client instance.
    val client = remember {
        object : AccompanistWebViewClient() {

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Every SSL error cancels the load, so the affected resource is never loaded with
                // a failing certificate.
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request gives the text "null", because toString on a null Uri? is
                // defined.
                val url = request?.url.toString()

                // Returning true stops the WebView from loading a URL that ADIntentUtils has taken
                // over.
                if (adIntentUtils.shouldOverrideUrlLoadingByApp(url = url)) {
                    return true
                }

                return super.shouldOverrideUrlLoading(view, request)
            }

        }
    }

    val chromeClient = remember {
        object : AccompanistWebChromeClient() {

            /**
             * Each console line is appended to a per-day file in filesDir. Returning true reports
             * the message as handled here.
             */
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                val now = ZonedDateTime.now()
                // The stamp reads as date, time and zone name in parentheses, followed by the
                // fixed version text "1.0.0".
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss (z)")
                val versionName = "1.0.0"
                val formattedDate = now.format(formatter)
                val timeStamp = formattedDate + " " + versionName
                // A null consoleMessage writes the text "null" as the message.
                val message = "[$timeStamp] ${consoleMessage?.message()}\n"

                // 파일 이름 생성
                val currentDate = LocalDate.now()
                val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val datePart = currentDate.format(dateFormatter)
                // The date prefix starts a new log file each calendar day.
                val fileName = "${datePart}DebugLog.txt"
                val file = File(context.filesDir, fileName)
                if (!file.exists()) {
                    file.createNewFile()
                }

                try {
                    // MODE_APPEND keeps earlier lines of the same day, and use closes the stream
                    // after every message.
                    context.openFileOutput(fileName, Context.MODE_APPEND).use {
                        it.write(message.toByteArray())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            /**
             * Gives the requesting page a new WebView through the WebViewTransport in resultMsg.
             * The new view is not added to any layout here.
             */
            override fun onCreateWindow(
                oldView: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                val newWebView = WebView(oldView.context)
                (resultMsg?.obj as WebView.WebViewTransport).webView = newWebView
                resultMsg.sendToTarget()
                return true
            }

            /**
             * Clearing the state removes the overlay drawn in the Box below.
             */
            override fun onHideCustomView() {
                showCustomView = null
            }

            /**
             * The request is stored first so a later permission result can grant or deny it. An
             * audio or video resource is granted at once, alone, if the app already holds the
             * matching Android permission. Otherwise the launcher asks for that permission.
             */
            override fun onPermissionRequest(request: PermissionRequest?) {
                webkitPermissionRequest = request
                request?.resources?.forEach { resource ->
                    if (resource == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            request.grant(arrayOf(resource))
                        } else {
                            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                        }
                    }
                    if (resource == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                        if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            request.grant(arrayOf(resource))
                        } else {
                            permissionLauncher.launch(Manifest.permission.CAMERA)
                        }
                    }
                }
            }

            override fun onShowCustomView(
                view: View?,
                callback: CustomViewCallback?
            ) {
                // Setting the state makes the Box draw this view over the WebView.
                showCustomView = view
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Stored so the chooser result can be delivered to it later.
                mFilePathCallback = filePathCallback
                // An accept type may be a file extension (".pdf"): the picker takes its MIME type
                val mimeTypes = fileChooserParams?.acceptTypes?.map {
                    if (it.startsWith(".")) MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.substring(1)) ?: "*/*" else it
                }?.toTypedArray()
                // Use the document picker only when every accept type is filled in
                if (!mimeTypes.isNullOrEmpty() && mimeTypes.map { it.isNotEmpty() }.all { it }) {
                    // Joined only for the error toast.
                    val fileChooserParamsString = mimeTypes.joinToString()

                    try {
                        fileChooserLauncher.launch(
                            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                                addCategory(Intent.CATEGORY_OPENABLE)
                                type = "*/*"
                                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                            }
                        )
                        // Returning true tells the WebView the callback will be invoked later with
                        // the result.
                        return true
                    } catch (e: ActivityNotFoundException) {
                        // The callback is dropped when no picker exists, and returning false
                        // leaves the upload unhandled.
                        mFilePathCallback = null
                        Toast.makeText(
                            webView?.context,
                            "FileChooser error.fileChooserParams:$fileChooserParamsString",
                            Toast.LENGTH_SHORT
                        ).show()
                        return false
                    }
                }

                // Reached when the accept types are missing, empty or contain a blank entry such
                // as [""]. The platform's own chooser intent is used instead.
                if (fileChooserParams != null) {
                    val intent = fileChooserParams.createIntent()
                    if (intent != null) {
                        // "not type" appears only in the error toast.
                        val mimeTypes = intent.type ?: "not type"

                        try {
                            fileChooserLauncher.launch(intent)
                            return true
                        } catch (e: ActivityNotFoundException) {
                            mFilePathCallback = null
                            Toast.makeText(
                                webView?.context,
                                "FileChooser error.fileChooserParams:$mimeTypes",
                                Toast.LENGTH_SHORT
                            ).show()
                            return false
                        }
                    }
                }
                // Neither picker was launched, so the WebView is told the chooser was not shown.
                return false
            }

        }
    }

    // The Box stacks the fullscreen custom view on top of the WebView.
    Box(modifier = Modifier.fillMaxSize()) {
        WebView(
            state = webViewState,
            modifier = Modifier.fillMaxSize(),
            captureBackPresses = true,
            navigator = webViewNavigator,
            client = client,
            chromeClient = chromeClient,
            factory = ResultLauncherLambda(webView, 2, onGoToWebViewResult) as (Context) -> WebView
        )

        // Composed only while onShowCustomView has set a view. Because it comes after the WebView,
        // it is drawn on top.
        showCustomView?.let { customView ->
            AndroidView(
                factory = ScreenCallbackLambda(showCustomViewState, 1) as (Context) -> View,
                update = ContextCallbackLambda(0) as (View) -> Unit
            )
        }
    }
}

fun onCustomViewClosed(view: View): Unit? = Unit

/**
 * The !! throws NullPointerException if the state holds no view when this is called.
 */
fun getCustomView(showCustomView: MutableState<View?>, context: Context): View = showCustomView.value!!

/**
 * Reads the request held in the state at call time, which is the one onPermissionRequest last
 * stored.
 */
fun onPermissionResult(webkitPermissionRequest: MutableState<PermissionRequest?>, isGranted: Boolean): Unit? =
    onPermissionResult(webkitPermissionRequest.value, isGranted)

/**
 * A grant passes every resource the request listed, and a refusal denies the whole request. A null
 * request does nothing in either branch.
 */
private fun onPermissionResult(webkitPermissionRequest: PermissionRequest?, isGranted: Boolean) {
    if (isGranted) {
        webkitPermissionRequest?.grant(webkitPermissionRequest.resources)
    } else {
        webkitPermissionRequest?.deny()
    }
}

/**
 * Returns the same WebView after setting it up, so the call can be used inline.
 */
@SuppressLint("WebViewJavascriptInterface", "ObsoleteSdkInt", "SetJavaScriptEnabled")
fun configureWebView(
    webView: WebView,
    onGoToWebViewResult: (ReceiveItem) -> Unit,
    context: Context
): WebView {
    return webView.apply {
        settings.javaScriptEnabled = true
        settings.setSupportMultipleWindows(false)
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.setGeolocationEnabled(true)
        settings.allowFileAccess = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        // In compatibility mode the WebView decides per content type whether http subresources may
        // load on an https page.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // This call is static, so it turns off content debugging for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)
        // Every download the page starts is sent to onDownload along with its headers and size.
        setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            onDownload(
                context = context,
                url = url,
                userAgent = userAgent,
                contentDisposition = contentDisposition,
                mimeType = mimetype,
                contentLength = contentLength,
            )
        }
        // Page scripts reach this object by the name "Sender". Each JSON string it passes on is
        // parsed into a ReceiveItem and forwarded to the callback.
        addJavascriptInterface(FinTechSender { json -> onReceiveJsonItem(onGoToWebViewResult, json) }, "Sender")
        // The environment checker is given this WebView itself.
        addJavascriptInterface(FinTechCheckEnvironment(this), "CheckEnvironment")
    }
}

@SuppressLint("MissingPermission", "Range", "ObsoleteSdkInt")
private fun onDownload(
    context: Context,
    url: String,
    userAgent: String,
    contentDisposition: String,
    mimeType: String,
    contentLength: Long,
) {
    // Order matters: a PNG data URL must be caught before the network check, because it would fail
    // isNetworkUrl.
    when {
        url.contains("data:image/png;base64") -> {
            // Below Android Q a PNG data URL is ignored without any message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                createAndSaveFileFromBase64Url(context, url)
            }
        }
        // DownloadManager takes only http(s) URLs, not blob: or other data: URLs
        !URLUtil.isNetworkUrl(url) -> Toast.makeText(context, "Cannot download this file", Toast.LENGTH_LONG).show()
        else -> {
            val request: DownloadManager.Request =
                DownloadManager.Request(Uri.parse(url))
            request.setMimeType(mimeType)
            // Forwards the page's cookies so downloads that need the web session still work.
            // getCookie may give null when none are set.
            val cookies: String? =
                CookieManager.getInstance().getCookie(url)
            request.addRequestHeader("cookie", cookies)
            request.addRequestHeader("User-Agent", userAgent)
            request.setDescription("Downloading file...")
            // guessFileName uses the Content-Disposition name if there is one, else the URL path,
            // so a path ending in "report.pdf" is titled "report.pdf". The same name is also used
            // as the file name.
            request.setTitle(
                URLUtil.guessFileName(
                    url, contentDisposition, mimeType
                )
            )
            // The notification stays after completion so the user can open the file.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(
                    url, contentDisposition, mimeType
                )
            )
            // If the service is null, nothing is queued, but the toast below still shows.
            val dm =
                ContextCompat.getSystemService(context, DownloadManager::class.java)
            dm?.enqueue(request)
            Toast.makeText(context, "Downloading File", Toast.LENGTH_LONG).show()
        }
    }

}

/**
 * Parses the JSON into a ReceiveItem and hands it to the screen's callback.
 */
private fun onReceiveJsonItem(onGoToWebViewResult: (ReceiveItem) -> Unit, json: String) {
    val receiveItem = ReceiveItem().fromJson(json)
    onGoToWebViewResult(receiveItem)
}

/**
 * Reads the callback held in the state at the moment the result arrives.
 */
fun onFileChooserResult(
    context: Context,
    mFilePathCallback: MutableState<ValueCallback<Array<Uri>>?>,
    result: ActivityResult
): Unit? = onFileChooserResult(context, mFilePathCallback.value, result)

private fun onFileChooserResult(
    context: Context,
    mFilePathCallback: ValueCallback<Array<Uri>>?,
    result: ActivityResult
) {
    // With no pending callback there is nobody to notify.
    mFilePathCallback ?: return
    val data = result.data?.data
    // Cancelling or returning no data delivers null, which the WebView treats as no file chosen.
    if (result.resultCode == Activity.RESULT_OK && data != null) {
        val path = getFilePathFromUri(context, data)
        // An empty or null path from getFilePathFromUri is reported as no file.
        if (TextUtils.isEmpty(path)) {
            mFilePathCallback.onReceiveValue(null)
        } else {
            val uriFromFile = Uri.fromFile(path?.let { File(it) })
            mFilePathCallback.onReceiveValue(arrayOf(uriFromFile))
        }
    } else {
        mFilePathCallback.onReceiveValue(null)
    }
}

/**
 * RELATIVE_PATH used below exists only from Android Q, hence the API floor.
 */
@RequiresApi(Build.VERSION_CODES.Q)
fun createAndSaveFileFromBase64Url(context: Context, url: String?) {
    // Keeps only the payload after "base64,", so "data:image/png;base64,AAAA" yields "AAAA".
    val base64 = url?.substringAfter("base64,")

    // 1. Base64를 디코딩한다.
    val imageData: ByteArray = Base64.decode(base64, Base64.DEFAULT)
    // The stream holds the same decoded bytes, and they are written out below with toByteArray.
    val imageOutputStream = ByteArrayOutputStream()
    imageOutputStream.write(imageData)

    // 2. 저장할 파일명을 만든다.
    val fileName = "image_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}"

    // 3. ContentValues를 만든다.
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
    }

    // 4. ContentValues로 저장할 Uri를 만든다.
    val contentResolver = context.contentResolver
    // insert returns null when the MediaStore entry cannot be made, and then nothing is written or
    // announced.
    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

    // 5. Uri가 만들어지면 데이터를 저장한다.
    uri?.let { savedUri ->
        contentResolver.openOutputStream(savedUri)?.use { outputStream ->
            outputStream.write(imageOutputStream.toByteArray())
        }
        // The toast shows whenever a Uri was created, even if openOutputStream returned null.
        Toast.makeText(context, "Save QRCode Finish.", Toast.LENGTH_LONG).show()
    }
}
