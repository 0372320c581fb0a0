/*
 * Wraps content in MaterialTheme with its default colors, typography and shapes.
 */
package com.jw.fintech

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The app's theme. */
@Composable
fun JwTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
