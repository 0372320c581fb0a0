/*
 * Registers two dynamic launcher shortcuts, keeps the splash screen up for about one second,
 * creates a WebView and then shows the Compose content. A shortcut launch reaches handleIntent
 * from onCreate on first creation, or from onNewIntent when an instance already exists. One extra
 * wipes the WebView cache and history, web storage and cookies. The other zips the DebugLog.txt
 * files in filesDir into Log.zip and offers it through a share chooser. handleIntent uses webView,
 * so onCreate must assign it before the first call.
 */
package com.jw.fintech

import core.StateHolder

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import java.io.FileFilter

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView

import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import android.webkit.ValueCallback

import com.jw.fintech.webview.EnvironmentResultCallback

/**
 * 应用主 Activity，承载主页面与动态快捷方式。
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    private lateinit var webView: WebView
    /**
     * Starts true so the keep-on-screen condition holds the splash; the delayed post in onCreate
     * sets it to false after readyDelayMillis.
     */
    var isReady = true
    private val readyDelayMillis = 1000L

    private val requestAuthorization = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
    }

    /**
     * 创建动态快捷方式。
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun createShortcut(
        shortcutId: String,
        rank: Int,
        icon: Icon?,
        shortLabel: String,
        extraKey: String
    ): ShortcutInfo {
        // The key and value pair is what handleIntent matches: "id1" puts shortcut_id=static and
        // leads to the cleanup branch, while "id2" puts shortcut_log=static and leads to the
        // export branch.
        val intent = Intent(Intent.ACTION_MAIN, null, this, MainActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra(extraKey, "static")
        return ShortcutInfo.Builder(this, shortcutId)
            .setShortLabel(shortLabel)
            .setLongLabel(shortLabel)
            .setRank(rank)
            .setIcon(icon)
            .setIntent(intent)
            .build()
    }

    fun getWebView(): WebView {
        return webView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the splash screen library
        // requires.
        val splashScreen = installSplashScreen()

        val shortcutManager = getSystemService(ShortcutManager::class.java)!!
        val shortcuts = ArrayList<ShortcutInfo>()
        shortcuts.add(
            createShortcut(
                "id1", 0,
                Icon.createWithResource(this, R.drawable.baseline_cached_24),
                getString(R.string.shortcut_label), "shortcut_id"
            )
        )
        shortcuts.add(
            createShortcut(
                "id2", 1,
                Icon.createWithResource(this, R.drawable.baseline_logout_24),
                getString(R.string.shortcut_label_log), "shortcut_log"
            )
        )
        // Setting dynamicShortcuts replaces the whole dynamic set, so running onCreate again does
        // not add duplicates.
        shortcutManager.dynamicShortcuts = shortcuts

        // 启动画面保持显示，直到 isReady 变为 false
        splashScreen.setKeepOnScreenCondition { isReady }

        // This runs on the main thread 1000 ms later; from then on the keep-on-screen condition
        // returns false and the splash is dismissed.
        Handler(Looper.getMainLooper()).postDelayed({
            isReady = false
        }, readyDelayMillis)

        super.onCreate(savedInstanceState)

        // Created after super.onCreate and before handleIntent, which uses it when clearing the
        // cache and history.
        webView = WebView(this)

        // A recreated activity keeps its launch intent, whose shortcut action has already run.
        if (savedInstanceState == null) handleIntent(intent)

        setContent {
            JwTheme {
                RedirectNavigator()
            }
        }
    }

    /**
     * Shortcut taps that reach an existing instance arrive here instead of onCreate, so they get
     * the same handling.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        if (intent != null) {
            // The two extras are checked independently, so an intent that carries both runs the
            // cleanup branch and then the export branch.
            val clear = intent.getStringExtra("shortcut_id")
            if ("static" == clear) {
                StateHolder.log()
                webView.clearCache(true)
                webView.clearHistory()
                WebStorage.getInstance().deleteAllData()
                // Cookie removal is asynchronous, and the callback receives its result.
                CookieManager.getInstance().removeAllCookies(EnvironmentResultCallback(3) as ValueCallback<Boolean>)
            }

            val export = intent.getStringExtra("shortcut_log")
            if ("static" == export) {
                StateHolder.log()

                StateHolder.log(this)
                // The same Log.zip is reused; FileOutputStream truncates it, so each export holds
                // only the current files.
                val zip = File(filesDir, "Log.zip")
                if (!zip.exists()) {
                    zip.createNewFile()
                }
                val zipPath = zip.path

                // listFiles returns null on an I/O error, and orEmpty turns that into an archive
                // with no entries.
                val files = filesDir.listFiles(FileFilter { it.name.endsWith("DebugLog.txt") }).orEmpty()
                FileOutputStream(File(zipPath)).use { output ->
                    ZipOutputStream(output).use { zipOutput ->
                        files.map { it.path }.forEach { path ->
                            val file = File(path)
                            if (file.exists()) {
                                val zipEntry = ZipEntry(file.name)
                                zipOutput.putNextEntry(zipEntry)
                                // Entries are named only by file name, so the archive is flat;
                                // only bytesRead bytes of each block are written.
                                file.forEachBlock { buffer, bytesRead -> zipOutput.write(buffer, 0, bytesRead) }
                            } else {
                                StateHolder.logBlank()
                            }
                        }
                    }
                }

                // The authority must match a FileProvider declared as packageName + ".provider",
                // and the file must lie under one of its configured paths, or getUriForFile
                // throws.
                val shareUri = FileProvider.getUriForFile(this,
                    application.packageName + ".provider",
                    File(zipPath)
                )
                startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                    type = "application/zip"
                    putExtra(Intent.EXTRA_STREAM, shareUri)
                }, "Export Log"))
            }
        }
    }
}
