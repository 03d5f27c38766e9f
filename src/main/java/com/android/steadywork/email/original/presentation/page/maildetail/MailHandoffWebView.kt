/*
 * Renders an HTML mail body in a WebView hosted by Compose. MailHandoffWebView builds the page off
 * the main thread whenever html, renderBody or the accent colour change. It adapts the body with
 * an inline image store, loads a template asset, adds a Content-Security-Policy meta tag that
 * blocks scripts and plugins, and fills the placeholders in one pass. MailBodyWebView passes the
 * callbacks to HandoffWebView and loads the result. Reported heights go into a shared int state
 * that mailBodyHeight reads to size the view, and a 0/1/2 load state switches the spinner and
 * failure text.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.presentation.adapter.MailDetailHtmlAdapter
import com.android.steadywork.email.original.presentation.page.common.paletteAccentColor
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor
import kotlinx.coroutines.withContext
import org.jsoup.nodes.Entities
import kotlinx.coroutines.Dispatchers
import java.util.Locale
import java.util.UUID
import kotlin.math.max

/**
 * The factory wires the callbacks once when the view is created. The update block sets them again,
 * along with the background, and calls loadMail on each update, so the view always calls the
 * lambdas from the latest composition.
 */
@Composable
private fun MailBodyWebView(
    body: PreparedMailBody,
    heightState: MutableIntState,
    minHeight: Dp,
    backgroundColor: Int,
    onLoaded: () -> Unit,
    onHeight: (Int) -> Unit,
    onZoomScroll: (Float) -> Unit,
    onImageResize: (Float, Float, Int) -> Unit,
    onFailure: () -> Unit,
    onImage: (String) -> Unit,
    onLink: (String) -> Unit
) {
    val context = LocalContext.current
    AndroidView(
        factory = {
            HandoffWebView(context).apply {
                // Both dimensions are MATCH_PARENT. The real height is forced by mailBodyHeight on
                // the AndroidView modifier.
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                setBackgroundColor(backgroundColor)
                this.onLoaded = onLoaded
                this.onHeight = onHeight
                this.onZoomScroll = onZoomScroll
                this.onImageResize = onImageResize
                this.onFailure = onFailure
                this.onImage = onImage
                this.onLink = onLink
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .mailBodyHeight(heightState, minHeight),
        update = { webView ->
            webView.setBackgroundColor(backgroundColor)
            webView.onLoaded = onLoaded
            webView.onHeight = onHeight
            webView.onZoomScroll = onZoomScroll
            webView.onImageResize = onImageResize
            webView.onFailure = onFailure
            webView.onImage = onImage
            webView.onLink = onLink
            webView.loadMail(body)
        },
        onReset = null,
        onRelease = HandoffWebView::dispose
    )
}

/**
 * 正文高度取最小高度与上一次 onHeight 回调高度中的较大值，并限制在父约束范围内，
 * 以此固定高度测量并放置 WebView。
 */
private fun Modifier.mailBodyHeight(
    heightState: MutableIntState,
    minHeight: Dp
): Modifier = layout { measurable, constraints ->
    val targetHeight = max(minHeight.roundToPx(), heightState.intValue)
        .coerceIn(constraints.minHeight, constraints.maxHeight)
    // Setting equal min and max forces an exact height. For example, minHeight rounds to 300px and
    // the state still holds 1, giving 300. After onHeight reports 1200 under an unbounded parent,
    // the height is 1200.
    val placeable = measurable.measure(
        constraints.copy(
            minHeight = targetHeight,
            maxHeight = targetHeight
        )
    )
    // The layout takes the measured size and places the view at the origin.
    layout(placeable.width, placeable.height) {
        placeable.placeRelative(0, 0)
    }
}

/**
 * Shows a spinner until the WebView reports a load or a failure. Link taps that match an
 * attachment start its download; other links go to an external viewer.
 */
@Composable
fun MailHandoffWebView(
    html: String?,
    attachments: List<MailAttachmentMetadata>,
    onAttachmentDownload: (MailAttachmentMetadata) -> Unit,
    onImageClick: (String) -> Unit,
    renderBody: Boolean,
    minHeight: Dp,
    scrollState: ScrollState,
    topInset: Int,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val backgroundColor = paletteBackgroundColor().toArgb()
    val accentColor = paletteAccentColor()
    val emptyBodyText = LanguageManager.text("mail.detail.empty_body")
    // These values are read when a tap happens, so the newest attachment list and handlers are
    // used.
    val currentAttachments by rememberUpdatedState(attachments)
    val currentOnAttachmentDownload by rememberUpdatedState(onAttachmentDownload)
    val currentOnImageClick by rememberUpdatedState(onImageClick)
    // These states share the effect's keys. A new body resets the height to 1 so minHeight
    // applies, brings back the spinner, and clears the prepared body, which removes the old
    // WebView until the new page is ready.
    val heightState = remember(html, renderBody, accentColor) { mutableIntStateOf(1) }
    val loadState = remember(html, renderBody, accentColor) { mutableIntStateOf(0) }
    val preparedBody = remember(html, renderBody, accentColor) { mutableStateOf<PreparedMailBody?>(null) }
    // This has no keys, so the same coordinator survives body changes.
    val scrollCoordinator = remember { MailDetailScrollCoordinator() }
    val scope = rememberCoroutineScope()
    // A key change cancels the previous preparation. When renderBody is false, preparedBody stays
    // null and no WebView is created.
    LaunchedEffect(html, renderBody, accentColor) {
        if (renderBody) {
            preparedBody.value = withContext(Dispatchers.Default) {
                val imageStore = MailDetailInlineImageStore()
                val adaptedHtml = MailDetailHtmlAdapter.prepare(
                    html.orEmpty(),
                    imageStore::replaceSource
                )
                val template = withContext(Dispatchers.IO) {
                    context.assets.open("mail-mobile-adaptation/mail-template.html")
                        .bufferedReader()
                        .use { it.readText() }
                }
                // A blank adapted body is replaced by the localized empty-body text, HTML-escaped,
                // inside a paragraph.
                val bodyHtml = adaptedHtml.ifBlank { "<p>${Entities.escape(emptyBodyText)}</p>" }
                // A fresh random id is made for every preparation and substituted for the
                // DOCUMENT_ID placeholder.
                val documentId = UUID.randomUUID().toString()
                // The alpha byte is masked off. For example, ARGB 0xFF3366CC gives "#3366CC".
                // Locale.ROOT keeps the hex digits ASCII.
                val themeLink = String.format(Locale.ROOT, "#%06X", accentColor.toArgb() and 0xffffff)
                // This runs before the placeholders are filled, so a "<head>" in the mail body is
                // untouched. The match is case-sensitive and exact, so a tag like "<head
                // lang=...>" would not receive the meta tag.
                val document = template
                    .replace(
                        oldValue = "<head>",
                        newValue = "<head><meta http-equiv=\"Content-Security-Policy\" content=\"script-src 'none'; object-src 'none'\">",
                        ignoreCase = false
                    )
                PreparedMailBody(
                    documentId,
                    renderMailHandoffTemplate(document, documentId, themeLink, bodyHtml),
                    imageStore
                )
            }
        }
    }

    Box(modifier = modifier.fillMaxWidth()) {
        preparedBody.value?.let { body ->
            MailBodyWebView(
                body = body,
                heightState = heightState,
                minHeight = minHeight,
                backgroundColor = backgroundColor,
                onLoaded = { loadState.intValue = 1 },
                onHeight = { heightState.intValue = it },
                onZoomScroll = scrollState::dispatchRawDelta,
                onImageResize = { viewportTop, height, fixedBottom ->
                    if (viewportTop < scrollState.value - topInset + fixedBottom) {
                        scrollCoordinator.request(
                            scope,
                            scrollState,
                            height
                        )
                    }
                },
                onFailure = { loadState.intValue = 2 },
                onImage = { currentOnImageClick(it) },
                onLink = { url ->
                    val attachment = currentAttachments.firstOrNull { it.remoteUrl == url }
                    if (attachment != null) {
                        currentOnAttachmentDownload(attachment)
                    } else {
                        // Any exception from starting the view intent, such as no app handling the
                        // URL, is dropped.
                        runCatching {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    }
                }
            )
        }
        // State 0 means neither onLoaded (1) nor onFailure (2) has fired since the last reset.
        if (loadState.intValue == 0) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = accentColor
            )
        }
        if (renderBody && loadState.intValue == 2) {
            // The {error} placeholder is removed, so no error detail is shown.
            Text(LanguageManager.text("mail.detail.load_failed").replace("{error}", ""))
        }
    }
}

/**
 * 单次扫描替换模板占位符，正文中出现的占位符文本不会被再次替换。
 */
fun renderMailHandoffTemplate(
    template: String,
    documentId: String,
    themeLink: String,
    bodyHtml: String
): String {
    // The regex below matches only these three keys, so getValue always finds an entry.
    val replacements = mapOf(
        "{{DOCUMENT_ID}}" to documentId,
        "{{THEME_LINK}}" to themeLink,
        "{{BODY_HTML}}" to bodyHtml
    )
    // Replacement text is not scanned again. A "{{DOCUMENT_ID}}" that appears inside bodyHtml
    // therefore stays literal in the output.
    return Regex("\\{\\{(?:DOCUMENT_ID|THEME_LINK|BODY_HTML)\\}\\}")
        .replace(template) { replacements.getValue(it.value) }
}
