package com.jw.fintech.webview

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException

/**
 * Copies the content at [uri] into the app's cache and returns the copy's path, or null when the
 * content cannot be read.
 */
fun getFilePathFromUri(context: Context, uri: Uri): String? {
    // The name comes from the last path segment, or "upload" when there is none. A second copy
    // with the same name overwrites the first.
    val file = File(context.cacheDir, uri.lastPathSegment?.substringAfterLast('/') ?: "upload")
    return try {
        // A resolver that returns null yields null. Only IOException is mapped to null; other
        // exceptions propagate.
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { file.outputStream().use { output -> it.copyTo(output) } }
        file.path
    } catch (e: IOException) {
        null
    }
}
