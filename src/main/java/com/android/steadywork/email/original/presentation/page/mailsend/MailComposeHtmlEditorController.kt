/*
 * Drives a rich-text editor WebView from Kotlin by evaluating named JavaScript functions, and
 * keeps the state that must outlive a page load. `attach` binds a view and marks it not ready.
 * `restore`, for the bound view, marks it ready, replays the last HTML reported through the
 * bridge, and inserts the original message queued by `prefillOriginal`. `detach` unbinds the view.
 * While no view is bound, commands are dropped and `snapshot` returns the last captured HTML and
 * text. Paragraph style flags reported by the bridge are exposed as a StateFlow.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView

import androidx.core.content.ContextCompat

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.json.JSONObject

/**
 * 管理邮件撰写正文 WebView 的段落样式和 HTML 编辑命令。
 */
class MailComposeHtmlEditorController {
    /**
     * The whole set is replaced on each bridge report, never edited in place.
     */
    private val mutableParagraphStyles = MutableStateFlow<Set<MailSendParagraphStyle>>(emptySet())
    val paragraphStyles: StateFlow<Set<MailSendParagraphStyle>> = mutableParagraphStyles.asStateFlow()

    /**
     * Volatile because the bridge thread writes it while `restore` reads it on the caller's
     * thread.
     */
    @Volatile
    private var editableHtml = ""

    /**
     * Updated only when a snapshot returns parsable JSON.
     */
    var currentHtml = ""
        private set

    var currentText = ""
        private set

    private var bridgeView: WebView? = null

    /**
     * Stays false until `restore` runs for the bound view; it gates insertion of the original
     * message.
     */
    private var pageReady = false

    /**
     * Original HTML waiting to be inserted; set back to null once it has been sent to the page.
     */
    private var originalForPage: String? = null

    /**
     * Once true, later `prefillOriginal` calls are ignored, even across detach and attach, so the
     * original is queued at most once per controller.
     */
    private var originalPrefilled = false

    fun applyFontColor(color: Int) {
        val view = bridgeView ?: return
        val context = view.context ?: return
        // `color` is a color resource id, resolved here to an ARGB int.
        val colorResource = ContextCompat.getColor(context, color)
        // The mask drops the alpha byte: 0xFF3366CC becomes "3366cc". Padding keeps leading zeros,
        // so 0xFF0000FF gives "ff" padded to "0000ff".
        val hex = (colorResource and 0xffffff)
            .toString(16)
            .padStart(6, '0')
        command("foreColor", "#$hex")
    }

    fun applyFontSize(size: Int) {
        command("mailFontSize", size.toString())
    }

    fun applyParagraphStyle(style: MailSendParagraphStyle) {
        when (style) {
            MailSendParagraphStyle.UNORDERED_LIST -> command("insertUnorderedList")
            MailSendParagraphStyle.CENTER -> command("justifyCenter")
            MailSendParagraphStyle.QUOTE -> command("formatBlock", "blockquote")
        }
    }

    internal fun attach(webView: WebView) {
        // Compared by identity. Re-attaching the same view keeps its ready flag, while a new view
        // must be restored before the original can be inserted.
        if (bridgeView !== webView) {
            bridgeView = webView
            pageReady = false
        }
    }

    fun captureSelection() {
        val view = bridgeView ?: return
        view.evaluateJavascript("mailSaveSelection()", null)
    }

    fun clearFocusAndHideKeyboard() {
        hideKeyboard()
        bridgeView?.clearFocus()
    }

    internal fun detach(webView: WebView) {
        // Only the currently bound view can unbind itself, so a late detach from an old view does
        // not clear a newer one.
        if (bridgeView === webView) {
            bridgeView = null
            pageReady = false
        }
    }

    fun hideKeyboard() {
        val view = bridgeView ?: return
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
            as? InputMethodManager ?: return
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun insertImages(images: List<MailSendInlineImage>) {
        for (image in images) {
            // Images without a preview URI are skipped. A missing view also skips each image, so
            // nothing is inserted while detached.
            val dataUri = image.previewDataUri ?: continue
            val view = bridgeView ?: continue
            // `JSONObject.quote` yields an escaped, double-quoted string literal that JavaScript
            // reads as a string argument.
            view.evaluateJavascript(
                "mailInsertInlineImage(${JSONObject.quote(image.token)}," +
                    JSONObject.quote(dataUri) +
                    ")",
                null,
            )
        }
    }

    fun insertText(value: String) {
        command("insertText", value)
    }

    fun prefillOriginal(html: String) {
        if (originalPrefilled) {
            return
        }
        originalPrefilled = true
        originalForPage = html
        insertOriginalIfReady()
    }

    internal fun restore(webView: WebView) {
        // Restores from views that are no longer bound are ignored and leave the ready flag
        // unchanged.
        if (bridgeView !== webView) {
            return
        }
        pageReady = true
        // The saved edited HTML is replayed before the original is inserted, so a reloaded page
        // gets its previous content back first.
        webView.evaluateJavascript(
            "mailRestore(${JSONObject.quote(editableHtml)})",
            null,
        )
        insertOriginalIfReady()
    }

    fun setFontBold(bold: Boolean) {
        command("bold", bold.toString())
    }

    /**
     * 通过 WebView 桥接提取当前页面的最新 HTML 和纯文本内容。
     */
    fun snapshot(callback: (html: String, text: String) -> Unit) {
        // With no bound view the callback runs at once with the last captured values.
        val view = bridgeView
        if (view == null) {
            callback(currentHtml, currentText)
            return
        }
        // The result arrives asynchronously as a JSON-encoded value. If it fails to parse,
        // `runCatching` discards the error and the callback gets the previous values.
        view.evaluateJavascript("mailSnapshot()") { rawValue ->
            runCatching {
                val value = JSONObject(rawValue)
                currentHtml = value.optString("html")
                currentText = value.optString("text")
            }
            callback(currentHtml, currentText)
        }
    }

    internal fun updateEditableHtml(value: String) {
        editableHtml = value
    }

    internal fun updateParagraphStyles(
        unorderedList: Boolean,
        centered: Boolean,
        quoted: Boolean,
    ) {
        // For example, (true, false, true) yields {UNORDERED_LIST, QUOTE}.
        mutableParagraphStyles.value = buildSet {
            if (unorderedList) {
                add(MailSendParagraphStyle.UNORDERED_LIST)
            }
            if (centered) {
                add(MailSendParagraphStyle.CENTER)
            }
            if (quoted) {
                add(MailSendParagraphStyle.QUOTE)
            }
        }
    }

    /**
     * Commands without an argument send an empty string as the value.
     */
    private fun command(name: String, value: String = "") {
        bridgeView?.evaluateJavascript(
            "mailCommand(${JSONObject.quote(name)},${JSONObject.quote(value)})",
            null,
        )
    }

    private fun insertOriginalIfReady() {
        val view = bridgeView ?: return
        // Waits for both a ready page and a queued original. Whichever of `prefillOriginal` and
        // `restore` comes second triggers the insertion.
        if (!pageReady || originalForPage == null) {
            return
        }
        val html = originalForPage ?: return
        // Cleared before evaluating, so a later `restore` cannot insert the original a second
        // time.
        originalForPage = null
        view.evaluateJavascript(
            "mailInsertOriginal(${JSONObject.quote(html)})",
            null,
        )
    }
}
