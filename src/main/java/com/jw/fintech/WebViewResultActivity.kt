/*
 * Reads a ReceiveItem from the "MAIN_EXTRA" extra, then shows a single-route Compose table whose
 * TargetScreen receives the item and the navigator's backToMain.
 */
package com.jw.fintech

import core.StateHolder

import androidx.core.content.IntentCompat

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.compose.setContent

import com.jw.fintech.bean.ReceiveItem

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewResultActivity : Hilt_WebViewResultActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 34 and above the type-checked IntentCompat lookup is used; older versions cast,
        // which yields null on a wrong type. A null from either path ends onCreate with
        // IllegalArgumentException.
        val receiveItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            IntentCompat.getParcelableExtra(intent, "MAIN_EXTRA", ReceiveItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("MAIN_EXTRA") as? ReceiveItem
        } ?: throw IllegalArgumentException("ReceiveItem is null.")

        StateHolder.log()
        StateHolder.log()
        setContent {
            val navigator = rememberNavigator()
            Navigator(navigator)

            JwTheme {
                // 路由映射表
                NavigationTable(
                    entryProvider(
                        title = "return",
                        target = { it is TargetRoute },
                    ) {
                        // receiveItem is captured once from the launch intent, so later intents do
                        // not change what the screen shows.
                        TargetScreen(
                            receivedItem = receiveItem,
                            onUpdateType = navigator::backToMain
                        )
                    },
                )
            }
        }
    }
}
