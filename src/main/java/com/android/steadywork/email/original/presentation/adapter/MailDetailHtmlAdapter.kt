/*
 * Cleans mail HTML before it is shown and tags reply and forward blocks with data-wmail-quote-*
 * attributes. prepare strips the document wrapper but keeps the head's style blocks, then parses
 * the rest with Jsoup. It removes blocked elements and unsafe attributes and passes each remaining
 * img src through the caller's callback. It then runs three marking passes in a fixed order:
 * standalone forward titles, header and body pairs, then bordered ancestors. The last pass selects
 * on attributes set by the first two, so the order matters. hasVisibleBody and shouldDisplayBody
 * decide whether a body has anything worth showing.
 */
package com.android.steadywork.email.original.presentation.adapter

import com.android.steadywork.email.original.data.mailcore.MailBodyRenderer
import java.util.Locale
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode

/**
 * Sanitizes mail HTML for display and marks quoted, reply and forwarded sections.
 */
object MailDetailHtmlAdapter {
  /**
   * Matches a header field label in any of the listed languages at the very start of the text,
   * followed by an ASCII or full-width colon. There is no multiline flag, so ^ anchors to the
   * start of the whole string.
   */
  private val forwardField =
    Regex(
      "(?i)^\\s*(from|sent|date|to|cc|subject|发件人|发送时间|时间|日期|收件人|抄送|主题|寄件者|傳送時間|收件者|主旨)\\s*[:：]",
    )

  /**
   * The whole text must be dashes, a forward phrase and dashes, for example "---- Forwarded
   * message ----".
   */
  private val forwardTitle =
    Regex(
      "(?i)^\\s*[-—–]+\\s*(转发的邮件信息|轉發的郵件信息|forwarded message)\\s*[-—–]+\\s*$",
    )

  /**
   * These attributes are dropped whatever their value.
   */
  private val dangerousAttributes =
    setOf(
      "srcdoc",
      "action",
      "formaction",
      "formmethod",
      "formtarget",
      "formnovalidate",
      "ping",
      "attributionsrc",
      "srcset",
      "autofocus",
      "autoplay",
    )

  /**
   * Used as a CSS selector, and matched elements are removed along with their content.
   */
  private const val blockedElements =
    "script, iframe, frame, frameset, object, embed, applet, meta, base"

  /**
   * Values of these attributes are kept only if isSafeUrlAttribute accepts them.
   */
  private val urlAttributes =
    setOf(
      "href",
      "src",
      "xlink:href",
      "poster",
      "background",
      "cite",
      "data",
      "codebase",
      "classid",
      "archive",
      "manifest",
      "profile",
      "longdesc",
      "usemap",
      "lowsrc",
      "dynsrc",
    )

  // Values without a scheme (relative URLs) are treated as safe.
  private fun isSafeUrlAttribute(
    tagName: String,
    attributeName: String,
    value: String,
  ): Boolean {
    val normalized = value.trim().replace(Regex("[\\u0000-\\u0020\\u007f]+"), "")
    val schemeMatch =
      Regex("^([a-z][a-z0-9+.-]*):", RegexOption.IGNORE_CASE).find(normalized) ?: return true
    // Allows cid only on src and link attributes, mailto and tel only on href, and data only for
    // data:image/ URLs on img or image. For example, "data:text/html,..." on img src returns
    // false.
    return when (schemeMatch.groupValues[1].lowercase(Locale.ROOT)) {
      "http", "https" -> true
      "cid" -> attributeName in setOf("src", "href", "xlink:href")
      "mailto" -> attributeName == "href"
      "tel" -> attributeName == "href"
      "data" ->
        tagName in setOf("img", "image") &&
          attributeName in setOf("src", "href", "xlink:href") &&
          normalized.startsWith("data:image/", ignoreCase = true)
      else -> false
    }
  }

  /**
   * The text nodes are copied to a list first because inserting spans changes the tree during
   * iteration. Only the first label at the start of each text node is split off.
   */
  private fun markForwardLabels(container: Element) {
    container.allElements
      .flatMap { it.textNodes() }
      .toList()
      .forEach { node ->
        forwardField.find(node.wholeText)?.let { match ->
          // Put the field label into its own span and keep the rest as text.
          node.before(
            Element("span")
              .attr("data-wmail-quote-label", "1")
              .text(match.value),
          )
          // For "From: a@b", the span holds "From:" and the node keeps " a@b".
          node.text(node.wholeText.substring(match.range.last + 1))
        }
      }
  }

  /**
   * Climbs from each quote node toward body, excluding body itself, and marks every div or p
   * ancestor whose inline style has a left border.
   */
  private fun markQuoteBorderContainers(body: Element) {
    body
      .select("blockquote, .gmail_quote, [data-wmail-quote-body], [data-wmail-quote-header], [data-wmail-quote-title]")
      .forEach { quoteNode ->
        var current: Element? = quoteNode
        while (current != null && current != body) {
          if (current.normalName() in setOf("div", "p") &&
            current.attr("style").contains("border-left", ignoreCase = true)
          ) {
            current.attr("data-wmail-quote-container", "1")
          }
          current = current.parent()
        }
      }
  }

  /**
   * Every div or p with a following element sibling is a candidate header, and that sibling
   * becomes the quoted body.
   */
  private fun markQuotedSections(body: Element) {
    body.select("div, p").toList().forEach { node ->
      val quoteBody = node.nextElementSibling() ?: return@forEach
      val plain = node.text()
      // Splitting the inner HTML at br tags gives one plain-text entry per visual line for
      // counting field labels.
      val lines = node.html().split(Regex("(?i)<br\\s*/?>"))
      val linePlain = lines.map { Jsoup.parseBodyFragment(it).text() }
      val forwardLines = linePlain.count(forwardField::containsMatchIn)
      val firstLine = linePlain.firstOrNull().orEmpty()
      // A forward header needs three field lines plus either "---" in the text or a fourth field
      // line. For example, three lines without "---" do not qualify, but four lines do.
      val hasSeparator = plain.contains("---") || forwardLines >= 4
      val isForwardHeader = forwardLines >= 3 && hasSeparator
      val style = node.attr("style")
      // The check matches the literal "font-size:12px" with no space, so "font-size: 12px" does
      // not count.
      val isSeparatorSection =
        style.contains("font-size:12px", ignoreCase = true) && node.selectFirst("br") != null
      val isForwardShell =
        isSeparatorSection &&
          quoteBody.attr("style").contains("margin:12px 0", ignoreCase = true)
      // Reply headers carry the gmail_attr class, or they sit in a forward shell that is not a
      // forward header and contains an '@'.
      val isReplyHeader = node.hasClass("gmail_attr") || (isForwardShell && !isForwardHeader && plain.contains('@'))
      if (!isForwardHeader && !isReplyHeader) return@forEach

      quoteBody.attr("data-wmail-quote-body", "1")
      if (node.hasClass("gmail_attr")) {
        node.parent()?.takeIf { it.hasClass("gmail_quote") }?.attr("data-wmail-quote-container", "1")
      }
      if (isForwardHeader) {
        val separator = node.childNodes().firstOrNull { it is Element && it.normalName() == "br" }
        // When the first line is not itself a field, it is treated as a title, and everything
        // after the first direct br moves into a new header div.
        val header =
          if (separator != null && !forwardField.containsMatchIn(firstLine)) {
            // Move everything after the first line break into a separate header block.
            val forwardHeader = Element("div").attr("data-wmail-quote-header", "forward")
            // The sibling is re-read from the separator each time because appendChild detaches the
            // moved node.
            var child = separator.nextSibling()
            while (child != null) {
              forwardHeader.appendChild(child)
              child = separator.nextSibling()
            }
            separator.remove()
            node.attr("data-wmail-quote-title", "1")
            node.appendChild(forwardHeader)
            forwardHeader
          } else {
            node.attr("data-wmail-quote-header", "forward")
            node
          }
        markForwardLabels(header)
      } else {
        node.attr("data-wmail-quote-header", "reply")
      }
    }
  }

  /**
   * Handles a forward title that sits in its own element, apart from the field lines.
   */
  private fun markSeparateForwardHeaders(body: Element) {
    body.select("div, p, span").toList().forEach { title ->
      if (!forwardTitle.matches(title.text()) || title.children().any { forwardTitle.matches(it.text()) }) {
        return@forEach
      }
      // br siblings between the title and its header block are skipped.
      var header = title.nextElementSibling()
      while (header != null && header.normalName() == "br") {
        header = header.nextElementSibling()
      }
      val headerNode = header ?: return@forEach
      // Counts text nodes that begin with a field label, and at least three are required.
      val fieldCount =
        headerNode.allElements
          .flatMap { it.textNodes() }
          .count { forwardField.containsMatchIn(it.wholeText) }
      if (fieldCount < 3) return@forEach
      title.attr("data-wmail-quote-title", "1")
      headerNode.attr("data-wmail-quote-header", "forward")
      markForwardLabels(headerNode)
      // Blank text and br nodes between the title and the header are removed so that the two
      // render together.
      var between = title.nextSibling()
      while (between != null && between != headerNode) {
        val next = between.nextSibling()
        val removable =
          (between is TextNode && between.isBlank()) ||
            (between is Element && between.normalName() == "br")
        if (removable) between.remove()
        between = next
      }
    }
  }

  /**
   * Removes head, script and style blocks, then all tags and non-breaking space entities.
   * "<p>&nbsp;</p>" gives false unless media tags are present.
   */
  internal fun hasVisibleBody(body: String?): Boolean {
    if (body.isNullOrBlank()) return false
    val text =
      body
        .replace(Regex("(?is)<(head|script|style)[^>]*>.*?</\\1>"), "")
        .replace(Regex("(?is)<[^>]+>"), "")
        .replace("&nbsp;", "", ignoreCase = true)
        .replace("&#160;", "", ignoreCase = true)
        .trim()
    // Media tags count as visible even when there is no text.
    return (text.isNotBlank() && !MailBodyRenderer.isMailHeaderArtifact(text)) ||
      body.contains(Regex("(?is)<(img|video|audio|object|iframe|svg)\\b"))
  }

  fun prepare(
    html: String,
    replaceImageSource: (String) -> String = { it },
  ): String {
    // Removes the doctype, html and body tags and CDATA markers, and replaces head with only its
    // style blocks so the styles survive fragment parsing.
    val withoutHtmlContainer =
      html
        .replace(Regex("(?is)<!doctype[^>]*>|<html\\b[^>]*>|</html>"), "")
        .replace(Regex("(?is)<head\\b[^>]*>(.*?)</head>")) { match ->
          Regex("(?is)<style\\b[^>]*>.*?</style>")
            .findAll(match.groupValues[1])
            .joinToString("\n") { style -> style.value }
        }
        .replace(Regex("(?is)<body\\b[^>]*>|</body>"), "")
        .replace("<![CDATA[", "")
        .replace("]]>", "")
    // Any exception during parsing or marking makes the result an empty string.
    return runCatching {
      val document = Jsoup.parseBodyFragment(withoutHtmlContainer)
      // Turning off pretty printing keeps the original whitespace in the output.
      document.outputSettings().prettyPrint(false)
      val body = document.body()
      body.select(blockedElements).remove()
      // Attributes are copied to a list before removal so the loop is not changed by the removals.
      body.allElements.forEach { element ->
        element.attributes().asList().toList().forEach { attribute ->
          val name = attribute.key.lowercase(Locale.ROOT)
          // Drops event handlers, http-equiv, the listed attributes, and URL attributes that fail
          // the check. It also drops SVG animation values when any ';'-separated item fails the
          // href check.
          val remove =
            name.startsWith("on") ||
              name == "http-equiv" ||
              name in dangerousAttributes ||
              (
                name in urlAttributes &&
                  !isSafeUrlAttribute(element.normalName(), name, attribute.value)
              ) ||
              (
                element.normalName() in setOf("animate", "set", "animatemotion", "animatetransform") &&
                  name in setOf("values", "to", "from", "by") &&
                  attribute.value.split(';').any { !isSafeUrlAttribute(element.normalName(), "href", it) }
              )
          if (remove) element.removeAttr(attribute.key)
        }
        // The callback runs after sanitizing, so it only ever receives an img src that has already
        // been accepted.
        if (element.normalName() == "img" && element.hasAttr("src")) {
          element.attr("src", replaceImageSource(element.attr("src")))
        }
      }
      markSeparateForwardHeaders(body)
      markQuotedSections(body)
      markQuoteBorderContainers(body)
      body.html()
    }.getOrElse { "" }
  }

  /**
   * Only when both flags are set does the result depend on attachmentHtml, after remote attachment
   * HTML is removed. Otherwise any non-null html gives true.
   */
  fun shouldDisplayBody(
    html: String?,
    attachmentHtml: String?,
    requiresVisibleBodyCheck: Boolean,
    inlineContentWhitelisted: Boolean,
  ): Boolean {
    if (html == null) return false
    if (requiresVisibleBodyCheck && inlineContentWhitelisted) {
      return hasVisibleBody(MailBodyRenderer.removeRemoteAttachmentHtml(attachmentHtml))
    }
    return true
  }
}
