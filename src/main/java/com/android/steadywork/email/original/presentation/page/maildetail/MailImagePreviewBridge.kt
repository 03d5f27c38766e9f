/*
 * Relays image URLs from page JavaScript in a WebView to a Kotlin callback.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import android.webkit.JavascriptInterface

internal class MailImagePreviewBridge(
    private val onImageClick: (String) -> Unit
) {
    @JavascriptInterface
    fun onClick(imageUrl: String?) {
        // Null or blank URLs never reach the callback.
        imageUrl?.takeIf { it.isNotBlank() }?.let(onImageClick)
    }
}
