/*
 * Receives calls from the editor page's JavaScript and forwards them to the controller, keeping
 * the latest edited HTML and paragraph style flags.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import android.webkit.JavascriptInterface

internal class MailComposeHtmlEditorBridge(
    private val controller: MailComposeHtmlEditorController,
) {
    /**
     * Methods marked this way run on the WebView's JavaScript bridge thread, not the main thread.
     */
    @JavascriptInterface
    fun contentChanged(html: String) {
        controller.updateEditableHtml(html)
    }

    @JavascriptInterface
    fun paragraphStylesChanged(unorderedList: Boolean, centered: Boolean, quoted: Boolean) {
        controller.updateParagraphStyles(unorderedList, centered, quoted)
    }
}
