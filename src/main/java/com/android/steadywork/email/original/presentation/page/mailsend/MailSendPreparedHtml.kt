/*
 * Builds the HTML for a quoted draft body. Blank quoted HTML falls back to escaped plain text in a
 * pre block, and readable inline image tokens are swapped for img tags carrying the original
 * token. The document is then sanitized and its left-bordered blocks are marked. The output is a
 * spacer, a header, the head's styles, an override stylesheet and the wrapped body.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import com.android.steadywork.email.original.presentation.viewmodel.MailSendAttachment
import kotlinx.coroutines.CoroutineScope
import org.jsoup.Jsoup

internal suspend fun CoroutineScope.preparedHtml(
    quotedHtml: String,
    quotedText: String,
    prefillInlineAttachments: List<MailSendAttachment>,
    originalInlineAttachments: List<MailSendAttachment>,
    quoteHeader: String,
): String {
    var current = quotedHtml
    if (current.isBlank()) {
        current = "<pre>${escapeQuotedBody(quotedText)}</pre>"
    }
    // Replace each prefill inline token with its img tag, tagged with the original attachment's token.
    prefillInlineAttachments.zip(originalInlineAttachments).forEach { (readableAttachment, originalAttachment) ->
        val readableToken = readableAttachment.inlineToken ?: return@forEach
        val doc = Jsoup.parseBodyFragment(readableToken)
        val img = doc.selectFirst("img") ?: return@forEach
        // Pairs come from zip, so attachments match by position and extra items in the longer list
        // are ignored; a null original token writes an empty attribute.
        img.attr("data-mail-token", originalAttachment.inlineToken.orEmpty())
        // replace swaps every occurrence of the token, not just the first.
        current = current.replace(readableToken, img.outerHtml())
    }
    val doc = Jsoup.parse(current)
    sanitizeComposeDocument(doc)
    // Left-bordered blocks outside table cells are treated as quote containers.
    val styledDivs = doc.body()
        .select("div[style], p[style]")
        .filter { styled ->
            val style = styled.attr("style")
            // Example: a div styled "Border-Left: 2px solid" directly in the body is marked, but
            // the same div inside a td is not.
            style.contains("border-left", ignoreCase = true) &&
                styled.parents().none { (it.normalName() == "td") || (it.normalName() == "th") }
        }
    styledDivs.forEach { styled ->
        styled.attr("data-wmail-quote-container", "1")
    }
    // Only style elements survive from the head.
    val styleHtml = doc.head().select("style").outerHtml()
    // The override stylesheet strips left borders, margins and padding from quote blocks only
    // inside the data-wmail-original-quote wrapper that holds the processed body.
    return "<div style=\"min-height:120px\"><br></div>" +
        "<div style=\"font-size:12px;color:#99A1AF;background:transparent\">${renderForwardHeader(quoteHeader)}</div>" +
        styleHtml +
        "<style>" +
        "[data-wmail-original-quote] blockquote," +
        "[data-wmail-original-quote] div.gmail_quote," +
        "[data-wmail-original-quote] div[data-wmail-quote-body]," +
        "[data-wmail-original-quote] p[data-wmail-quote-body]," +
        "[data-wmail-original-quote] div[data-wmail-quote-container]," +
        "[data-wmail-original-quote] p[data-wmail-quote-container]{" +
        "border-left:0!important;margin-left:0!important;padding-left:0!important}" +
        "</style>" +
        "<div data-wmail-original-quote=\"1\" style=\"margin:12px 0\">${doc.body().html()}</div>"
}
