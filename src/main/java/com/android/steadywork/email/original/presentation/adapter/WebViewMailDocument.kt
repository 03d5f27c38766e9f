/*
 * Pairs an HTML document string with a fixed integer layout width.
 */
package com.android.steadywork.email.original.presentation.adapter

data class WebViewMailDocument(
    val documentHtml: String,
    val fixedLayoutWidth: Int
)
