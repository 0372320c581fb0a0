package com.jw.fintech

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.jw.fintech.bean.ReceiveItem
import com.jw.fintech.webview.CustomWebViewScreen
import com.jw.fintech.webview.WebViewActionLambda
import com.jw.fintech.webview.WebViewResultScreen

/*
 * The app's own small navigation layer: the main screen opens the result screen for an item, and
 * the result screen's table shows the entry whose target accepts the current route.
 */

/** The main screen: the activity's WebView; an item from the page opens the result screen. */
@Composable
fun RedirectNavigator() {
    val activity = LocalContext.current as MainActivity
    // The item travels as the "MAIN_EXTRA" extra. BridgesTest reads it back as a parcelable
    // ReceiveItem.
    CustomWebViewScreen(activity.getWebView(), onGoToWebViewResult = { item ->
        activity.startActivity(Intent(activity, WebViewResultActivity::class.java).putExtra("MAIN_EXTRA", item))
    })
}

/** The result screen's route. */
object TargetRoute

class NavigationEntry(val title: String, val target: (Any) -> Boolean, val content: @Composable () -> Unit)

fun entryProvider(title: String, target: (Any) -> Boolean, content: @Composable () -> Unit) =
    NavigationEntry(title, target, content)

class AppNavigator(private val activity: Activity) {
    /**
     * The route is always TargetRoute, so NavigationTable shows the first entry whose target
     * accepts it.
     */
    val route: Any = TargetRoute

    /** Brings MainActivity back: the activities above it are cleared and it gets onNewIntent. */
    fun backToMain(valueType: Int) {
        activity.startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }
}

/** The navigator that NavigationTable follows, set by Navigator(). */
private var currentNavigator: AppNavigator? = null

@Composable
fun rememberNavigator(): AppNavigator {
    val activity = LocalContext.current as Activity
    // remember keeps one navigator for this activity across recompositions.
    return remember { AppNavigator(activity) }
}

@Composable
fun Navigator(navigator: AppNavigator) {
    // This is set during composition. Navigator must therefore compose before any NavigationTable,
    // which reads it.
    currentNavigator = navigator
}

@Composable
fun NavigationTable(vararg entries: NavigationEntry) {
    // Throws NullPointerException when no Navigator has composed yet.
    val route = currentNavigator!!.route
    // When several entries match, the first one listed wins. When none matches, first throws
    // NoSuchElementException.
    val entry = entries.first { it.target(route) }
    Column {
        Text(entry.title)
        entry.content()
    }
}

/** The result screen for [receivedItem]; its back finishes WebViewResultActivity. */
@Suppress("UNCHECKED_CAST")
@Composable
fun TargetScreen(receivedItem: ReceiveItem, onUpdateType: (Int) -> Unit) {
    val activity = LocalContext.current as WebViewResultActivity
    WebViewResultScreen(receivedItem.url, receivedItem.valueType, onUpdateType, WebViewActionLambda(1, activity) as () -> Unit)
}
