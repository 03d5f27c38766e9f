package com.android.steadywork.email.original.presentation.page.mailsend

import com.android.steadywork.email.original.presentation.viewmodel.MailSendAttachment
import p00.s0
import if0.c

private suspend fun s0.preparedHtml(
    quotedHtml: String,
    quotedText: String,
    prefillInlineAttachments: List<MailSendAttachment>,
    originalInlineAttachments: List<MailSendAttachment>,
    quoteHeader: String,
): String {
    var current = quotedHtml
    // Blank or whitespace-only HTML falls back to the plain-text body, wrapped in pre after
    // escaping.
    if (current.isBlank()) {
        current = "<pre>${escapeQuotedBody(quotedText)}</pre>"
    }
    // Replace each prefill inline token with its img tag, tagged with the original attachment's token.
    prefillInlineAttachments.zip(originalInlineAttachments).forEach { (readableAttachment, originalAttachment) ->
        val readableToken = readableAttachment.inlineToken ?: return@forEach
        // Pairs come by position, and zip stops at the shorter list, so tokens without a partner
        // stay in the text unchanged.
        val doc = c.r(readableToken)
        val img = doc.H2("img") ?: return@forEach
        // A missing original token leaves the attribute present but empty.
        img.h("data-mail-token", originalAttachment.inlineToken.orEmpty())
        // Every occurrence of the token is replaced, not just the first.
        current = current.replace(readableToken, img.U())
    }
    val doc = c.m(current)
    // Sanitizing runs before quote tagging, so the marker attributes added below are set after it.
    sanitizeComposeDocument(doc)
    // Left-bordered blocks outside table cells are treated as quote containers.
    val styledDivs = doc.d3()
        .F2("div[style], p[style]")
        .filter { styled ->
            val style = styled.g("style")
            style.contains("border-left", ignoreCase = true) &&
                styled.r2().none { (it.T() == "td") || (it.T() == "th") }
        }
    styledDivs.forEach { styled ->
        styled.h("data-wmail-quote-container", "1")
    }
    // Original style blocks come before the override rule, so its !important resets take
    // precedence.
    val styleHtml = doc.p3().F2("style").outerHtml()
    // Layout: an empty reply area at least 120px tall, the forward header, the original styles,
    // CSS that strips left borders from tagged quote blocks, then the quoted body.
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
        "<div data-wmail-original-quote=\"1\" style=\"margin:12px 0\">${doc.d3().W1()}</div>"
}
