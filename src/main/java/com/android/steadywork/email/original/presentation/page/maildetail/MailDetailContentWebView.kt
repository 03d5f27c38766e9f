package com.android.steadywork.email.original.presentation.page.maildetail

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import java.util.UUID

/**
 * The WebView of MailDetailWebView: each document it loads gets its own base URL, so a page
 * callback can tell the current document from an earlier one; after loading, the quote blocks get
 * the accent border (and, when editable, become editable and report their content).
 */
@SuppressLint("ViewConstructor")
class MailDetailContentWebView(context: Context) : WebView(context) {
    private var documentUrl: String? = null

    /** A fresh base URL for the next document. */
    fun prepareDocument(): String = "https://email.local/detail/${UUID.randomUUID()}".also { documentUrl = it }

    fun isCurrentDocumentUrl(url: String?): Boolean = url != null && url == documentUrl

    fun injectQuoteStyle(accentColor: String, editable: Boolean) {
        val script = buildString {
            append("(function(){")
            append("var q=document.querySelectorAll('blockquote');")
            append("for(var i=0;i<q.length;i++){q[i].style.borderLeft='2px solid ").append(accentColor).append("';")
            append("q[i].style.paddingLeft='8px';q[i].style.marginLeft='0';")
            if (editable) {
                append("q[i].contentEditable='true';")
                append("q[i].addEventListener('input',function(){window.WMailQuoteEditor.onQuoteChanged(")
                append("document.body.innerHTML,document.body.innerText);});")
            }
            append("}})();")
        }
        evaluateJavascript(script, null)
    }
}

/** The quote editor's script bridge: the edited document's HTML and text. */
class MailQuoteEditorBridge(private val onChanged: (String, String) -> Unit) {
    @JavascriptInterface
    fun onQuoteChanged(html: String?, text: String?) {
        onChanged(html.orEmpty(), text.orEmpty())
    }
}
