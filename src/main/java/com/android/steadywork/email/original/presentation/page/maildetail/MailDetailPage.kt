/*
 * Renders the detail screen for one selected mail: a top bar, a scrolling header and HTML body
 * with attachments, a bottom action bar, and the sheets and dialogs that bar opens. MailDetailPage
 * works out several folder types from the current folder path, the flags in the folder list and
 * the starred state, and uses them separately for the action bar, the header, the More sheet and
 * the delete rule. Heights measured with onSizeChanged feed back into a minimum body height on the
 * next layout. MailDetailWebView wraps a WebView that is configured once in its factory, reloads
 * in update only when a key stored in its tag changes, injects quote styling after each load, and
 * sends main-frame link loads either to attachment download or to an external viewer.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.android.steadywork.email.R
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.presentation.adapter.MailWebViewResourceLoader
import com.android.steadywork.email.original.presentation.page.common.ActionConfirmationDialog
import com.android.steadywork.email.original.presentation.page.common.AssetImage
import com.android.steadywork.email.original.presentation.page.common.MailDeleteConfirmationBottomSheet
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailUiState
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailFolderItem
import com.android.steadywork.email.original.presentation.viewmodel.SystemFolderType
import com.android.steadywork.email.original.presentation.viewmodel.mailSystemFolderType
import com.android.steadywork.email.original.presentation.page.common.paletteAccentColor
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextSecondaryColor
import com.libmailcore.IMAPMessage
import kotlin.math.roundToInt
import android.graphics.Color as AndroidColor

/**
 * Whether state.selectedMessageUid is null decides the whole layout. With a uid, the body,
 * attachments and action bar are shown. Without one, an empty-state image and text fill the body
 * area and no action bar appears.
 */
@Composable
fun MailDetailPage(
    state: MailDetailUiState,
    model: MailDetailViewModel,
    message: IMAPMessage?,
    onBack: () -> Unit,
    hasPrevious: Boolean = false,
    hasNext: Boolean = false,
    onPrevious: () -> Unit = {},
    onNext: () -> Unit = {},
    onReply: () -> Unit,
    onForward: () -> Unit,
    onDelete: () -> Unit,
    onMore: () -> Unit,
    onRefreshAttachments: () -> Unit = {},
    folderPath: String = "",
    modifier: Modifier = Modifier,
    onAddContactSenderClick: (() -> Unit)? = null,
    onReplyAll: (() -> Unit)? = null,
    onForwardAsAttachment: (() -> Unit)? = null,
    isStarredFolder: Boolean = false,
    onDownloadAttachment: (MailAttachmentMetadata) -> Unit = {},
    onOpenAttachment: (MailAttachmentMetadata) -> Unit = {},
    selectableFolders: List<MailFolderItem> = emptyList(),
    onMoveToFolder: (String) -> Unit = {},
    onMarkNotJunk: () -> Unit = {},
    onDownloadImage: (String) -> Unit = {},
    onRecall: () -> Unit = {},
    onPrint: () -> Unit = {},
    onEditDraft: (() -> Unit)? = null
) {
    val folders = selectableFolders
    // Downloaded attachments are checked again whenever another mail is shown.
    LaunchedEffect(state.selectedMessageUid) { onRefreshAttachments() }
    // Visibility flags for the More sheet, the permanent-delete sheet and the recall confirmation,
    // kept across recompositions.
    var showMore by remember { mutableStateOf(false) }
    var showPermanentDelete by remember { mutableStateOf(false) }
    var showRecall by remember { mutableStateOf(false) }
    // Measured pixel heights. They stay 0 until the first layout pass, so the first frame computes
    // a body height of 0.
    var headerHeightPx by remember { mutableIntStateOf(0) }
    var containerHeightPx by remember { mutableIntStateOf(0) }
    var topBarHeightPx by remember { mutableIntStateOf(0) }
    val bodyScrollState = rememberScrollState()

    // Shadows the parameter so that later code sees true when either the caller or the UI state
    // marks the list as starred.
    val isStarredFolder = isStarredFolder || state.isInStarredFolder
    val traceFolderPath = folderPath
    // Flags of the folder whose path equals folderPath, or 0 when no listed folder matches.
    val currentFolderFlags = folders.firstOrNull { it.path == traceFolderPath }?.flags ?: 0
    val actionFolderType = resolveMailDetailFolderType(
        path = traceFolderPath,
        isStarredFolderOrFlag = isStarredFolder,
        flags = currentFolderFlags
    )
    // When the actions resolve to Starred, the header shows the type of the folder the message
    // actually lives in, resolved without the starred hint. It keeps Starred only when that folder
    // path is null.
    val displayTypeForBar = if (actionFolderType == MailDetailFolderType.Starred) {
        val messageFolderPath = state.selectedMessageFolderPath
        if (messageFolderPath != null) {
            val messageFolderFlags = folders.firstOrNull { it.path == messageFolderPath }?.flags ?: 0
            resolveMailDetailFolderType(
                path = messageFolderPath,
                flags = messageFolderFlags
            )
        } else {
            actionFolderType
        }
    } else {
        actionFolderType
    }
    // The More sheet's click type keeps Starred only for a blank folder path. Otherwise it
    // re-resolves the current path without the starred hint.
    val displayFolderTypeForMore = if (actionFolderType == MailDetailFolderType.Starred) {
        if (traceFolderPath.isBlank()) MailDetailFolderType.Starred
        else resolveMailDetailFolderType(traceFolderPath, flags = currentFolderFlags)
    } else {
        actionFolderType
    }
    // Combines current and original IMAP flags with a bitwise OR; it is 0 when there is no
    // message.
    val messageFlags = message?.let { it.flags() or it.originalFlags() } ?: 0
    // For deletion, the starred hint is ignored whenever a folder path is known, so a starred mail
    // opened from Trash still resolves as Trash.
    val actionFolderTypeForDelete = if (isStarredFolder && !traceFolderPath.isBlank()) {
        resolveMailDetailFolderType(
            path = traceFolderPath,
            flags = currentFolderFlags
        )
    } else {
        actionFolderType
    }
    // Permanent deletion applies in Drafts, Trash and Junk, or when bit 0x10 or 0x08 is set in the
    // combined message flags. In those cases the delete button asks for confirmation first.
    val canDeletePermanently =
        actionFolderTypeForDelete == MailDetailFolderType.Drafts ||
            actionFolderTypeForDelete == MailDetailFolderType.Trash ||
            actionFolderTypeForDelete == MailDetailFolderType.Junk ||
            (messageFlags and 0x10) != 0 ||
            (messageFlags and 0x08) != 0
    // Seventy percent of the height left after the top bar and header, never negative. Example:
    // container 2000 px, top bar 200 px, header 600 px gives 1200 px available, then 840 px, which
    // is 280 dp at density 3.
    val bodyHeightDp: Dp = with(LocalDensity.current) {
        val available = (containerHeightPx - topBarHeightPx - headerHeightPx).coerceAtLeast(0)
        (available * 0.70f).roundToInt().toDp()
    }

    val selectedUid = state.selectedMessageUid
    val selectedSessionGeneration = state.sessionGeneration
    // The outer column reports the full container height used in the body-height calculation.
    Column(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { containerHeightPx = it.height }
            .background(paletteBackgroundColor())
    ) {
        // Measures the top bar so its height can be subtracted from the space left for the body.
        Box(modifier = Modifier.onSizeChanged { topBarHeightPx = it.height }) {
            MailDetailTopBar(
                onBack = onBack,
                canNavigatePrevious = hasPrevious,
                canNavigateNext = hasNext,
                onNavigatePrevious = onPrevious,
                onNavigateNext = onNext
            )
        }
        // weight(1f) gives this box all height not used by the top bar and the action bar.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(paletteBackgroundColor())
        ) {
            // Header and body scroll together under one scroll state, which is also handed to the
            // body section.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(bodyScrollState)
            ) {
                // The header's measured height drives both the minimum body height and bodyTopPx
                // below.
                Box(modifier = Modifier.onSizeChanged { headerHeightPx = it.height }) {
                    MailDetailHeaderSection(
                        model = model,
                        imapMessage = message,
                        sessionGeneration = selectedSessionGeneration,
                        folderPath = state.selectedMessageFolderPath,
                        folderType = displayTypeForBar
                    )
                }

                if (selectedUid != null) {
                    // bodyTopPx receives the header height in pixels, and minBodyHeight keeps a
                    // short body at least as tall as the computed share.
                    MailDetailBodySection(
                        model = model,
                        sessionGeneration = selectedSessionGeneration,
                        uid = selectedUid,
                        folderPath = state.selectedMessageFolderPath,
                        bodyTopDp = 12,
                        bodyTopPx = headerHeightPx,
                        minBodyHeight = bodyHeightDp,
                        scrollState = bodyScrollState,
                        onAttachmentDownload = onDownloadAttachment,
                        onBodyImageClick = onDownloadImage
                    )
                    MailDetailAttachmentsSection(
                        model = model,
                        sessionGeneration = selectedSessionGeneration,
                        uid = selectedUid,
                        folderPath = state.selectedMessageFolderPath,
                        onAttachmentClick = onOpenAttachment
                    )
                } else {
                    // The empty placeholder uses the same computed height, so its centred content
                    // sits inside the area a body would fill.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(bodyHeightDp),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            AssetImage(
                                assetPath = "wmail_empty_data.png",
                                contentDescription = LanguageManager.text("mail.home.empty_detail"),
                                modifier = Modifier.size(120.dp)
                            )
                            Text(
                                text = LanguageManager.text("mail.home.empty_detail"),
                                color = colorResource(R.color.email_home_6b7280),
                                fontSize = 14.sp,
                                modifier = Modifier.padding(top = 16.dp)
                            )
                        }
                    }
                }
            }
        }

        if (selectedUid != null) {
            // The bar is disabled while state.isDeleting is true.
            MailDetailActionBar(
                enabled = !state.isDeleting,
                onDelete = {
                    if (canDeletePermanently) {
                        // Defers to the confirmation sheet; onDelete runs only after the user
                        // confirms.
                        showPermanentDelete = true
                    } else {
                        // In any other folder, deletion starts at once without a prompt.
                        onDelete()
                    }
                },
                onForward = onForward,
                onReply = onReply,
                onMore = {
                    showMore = true
                    onMore()
                },
                folderType = actionFolderType,
                onReportSpam = onMarkNotJunk,
                onEditDraft = onEditDraft
            )
        }
    }

    if (showPermanentDelete) {
        // Confirming closes the sheet before calling onDelete; dismissing only closes it.
        MailDeleteConfirmationBottomSheet(
            confirmText = LanguageManager.text("mail.detail.permanent_delete_confirm"),
            deleteText = LanguageManager.text("mail.detail.permanent_delete"),
            onDismiss = { showPermanentDelete = false },
            onConfirm = {
                showPermanentDelete = false
                onDelete()
            }
        )
    }

    if (showMore) {
        // Recomputes the same OR of current and original flags for the sheet's starred and read
        // indicators.
        val flags = (message?.flags() ?: 0) or (message?.originalFlags() ?: 0)
        // Non-null values in the UI state take priority, and only when they are null are bits 0x04
        // and 0x01 of the message flags used.
        val isStarred = state.isStarred ?: ((flags and 0x04) != 0)
        val isRead = state.isRead ?: ((flags and 0x01) != 0)
        val canRecall = false
        // Each callback closes the sheet before acting. The optional reply-all,
        // forward-as-attachment and add-contact entries stay null when their parameters are null,
        // and are wrapped to close the sheet otherwise. Reporting spam does nothing when no listed
        // folder resolves to the junk system type.
        MailDetailMoreBottomSheet(
            selected = isStarred,
            onDismiss = { showMore = false },
            folderType = actionFolderType,
            clickFolderType = displayFolderTypeForMore,
            onMarkRead = {
                showMore = false
                ToggleStarredAction(model)()
            },
            isRead = isRead,
            onMove = {
                showMore = false
                ToggleReadAction(model)()
            },
            onArchive = {
                showMore = false
                onMarkNotJunk()
            },
            onRecall = {
                showMore = false
                if (canRecall) {
                    showRecall = true
                }
            },
            onReportSpam = {
                showMore = false
                // Reported mail goes to the junk folder.
                folders.firstOrNull { mailSystemFolderType(it.path, it.flags) == SystemFolderType.JUNK }
                    ?.let { onMoveToFolder(it.path) }
            },
            onRecallAvailable = canRecall,
            folders = folders,
            currentFolderPath = folderPath,
            onMoveToFolder = onMoveToFolder,
            onPrint = {
                showMore = false
                onPrint()
            },
            onReplyAll = onReplyAll?.let { action -> { showMore = false; action() } },
            onForwardAsAttachment = onForwardAsAttachment?.let { action -> { showMore = false; action() } },
            onAddContact = onAddContactSenderClick?.let { action -> { showMore = false; action() } }
        )
    }

    // A mail that asks for a read receipt: send one, or decline (cancel or outside tap).
    if (state.showReadReceiptPrompt) {
        // Confirming answers the read receipt with true; cancelling or tapping outside answers
        // with false.
        ActionConfirmationDialog(
            title = LanguageManager.text("mail.detail.read_receipt.title"),
            message = LanguageManager.text("mail.detail.read_receipt.prompt"),
            confirmText = LanguageManager.text("mail.detail.read_receipt.send"),
            titleColor = paletteTextPrimaryColor(),
            messageColor = paletteTextSecondaryColor(),
            containerColor = Color.White,
            confirmColor = paletteAccentColor(),
            width = 320.dp,
            showCancel = true,
            onConfirm = { model.answerReadReceipt(true) },
            onDismiss = { model.answerReadReceipt(false) }
        )
    }

    if (showRecall) {
        // Confirming closes the dialog first and then calls onRecall.
        MailDetailRecallConfirmation(
            onDismiss = { showRecall = false },
            onConfirm = {
                showRecall = false
                onRecall()
            }
        )
    }
}

/**
 * Displays mail HTML in an embedded WebView. Attachment metadata decides which main-frame links
 * count as attachment downloads instead of external navigation.
 */
@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
@Composable
fun MailDetailWebView(
    contentHtml: String?,
    attachments: List<MailAttachmentMetadata> = emptyList(),
    onAttachmentDownload: (MailAttachmentMetadata) -> Unit = {},
    onLinkClick: (String) -> Unit = {},
    editable: Boolean = false,
    contentText: String? = null,
    onQuoteEdit: (String, String) -> Unit = { _, _ -> },
    modifier: Modifier = Modifier
) {
    val backgroundColor = paletteBackgroundColor()
    // Fixed colour for quoted text, turned into a CSS rgba string each time a page finishes
    // loading.
    val quoteAccentColor = Color(0xFFAAB7BC)
    val context = LocalContext.current
    // The factory and WebViewClient are created only once. These holders let their callbacks read
    // the latest attachments and lambdas from later recompositions without rebuilding the view.
    val currentAttachments = rememberUpdatedState(attachments)
    val currentDownload = rememberUpdatedState(onAttachmentDownload)
    val currentLinkClick = rememberUpdatedState(onLinkClick)
    val currentQuoteEdit = rememberUpdatedState(onQuoteEdit)
    val currentQuoteAccentColor = rememberUpdatedState(quoteAccentColor)
    AndroidView(
        factory = {
            MailDetailContentWebView(context).apply {
                // Full width, with height wrapped to the content, so the outer Compose scroll
                // handles scrolling rather than the WebView.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setBackgroundColor(backgroundColor.toArgb())
                // Zoom and wide viewport are off so the mail lays out at the view's width. File
                // and content access are off, and scroll bars, overscroll and nested scrolling are
                // disabled, leaving scrolling to the parent.
                settings.defaultTextEncodingName = "utf-8"
                settings.loadWithOverviewMode = false
                settings.useWideViewPort = false
                settings.setSupportZoom(false)
                settings.builtInZoomControls = false
                settings.displayZoomControls = false
                settings.javaScriptEnabled = true
                settings.allowFileAccess = false
                settings.allowContentAccess = false
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER
                isNestedScrollingEnabled = false
                // Exactly one JavaScript bridge is added, chosen once from editable at creation.
                // The quote editor forwards html and text to onQuoteEdit; the image preview
                // forwards a URL to onLinkClick.
                if (editable) {
                    addJavascriptInterface(
                        MailQuoteEditorBridge { html, text -> currentQuoteEdit.value(html, text) },
                        QUOTE_EDITOR_BRIDGE_NAME
                    )
                } else {
                    addJavascriptInterface(
                        MailImagePreviewBridge { url -> currentLinkClick.value(url) },
                        MAIL_IMAGE_PREVIEW_BRIDGE_NAME
                    )
                }
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String?) {
                        // Finish events from any other WebView type are ignored.
                        val webView = view as? MailDetailContentWebView ?: return
                        // Styling is injected only for finished loads the view reports as its
                        // current document, so other finished URLs are skipped.
                        if (!webView.isCurrentDocumentUrl(url)) return
                        // The editable value used here is the one captured when the view was
                        // created.
                        webView.injectQuoteStyle(
                            accentColor = currentQuoteAccentColor.value.toCssRgba(),
                            editable = editable
                        )
                    }
                    // Every resource request goes through MailWebViewResourceLoader. A null result
                    // lets the WebView fetch the resource itself, as WebViewClient specifies.
                    override fun shouldInterceptRequest(
                        view: WebView,
                        request: WebResourceRequest
                    ): WebResourceResponse? = MailWebViewResourceLoader.intercept(request)
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest
                    ): Boolean {
                        // Sub-frame navigations return false, so the WebView loads them itself.
                        if (!request.isForMainFrame) return false
                        val requestedUrl = request.url.toString()
                        // A main-frame URL that exactly equals an attachment's remoteUrl starts
                        // that attachment's download.
                        val attachment = currentAttachments.value.firstOrNull {
                            it.remoteUrl == requestedUrl
                        }
                        return when {
                            attachment != null -> {
                                currentDownload.value(attachment)
                                true
                            }
                            else -> {
                                // Any other main-frame link opens with ACTION_VIEW. runCatching
                                // swallows failures such as no matching activity, and true is
                                // returned either way, so the WebView never navigates away from
                                // the mail.
                                runCatching {
                                    context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                                }
                                true
                            }
                        }
                    }
                }
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        onRelease = { view ->
            view.stopLoading()
            view.loadUrl("about:blank")
            view.removeJavascriptInterface(QUOTE_EDITOR_BRIDGE_NAME)
            view.removeJavascriptInterface(MAIL_IMAGE_PREVIEW_BRIDGE_NAME)
            view.destroy()
        },
        update = { view ->
            view.setBackgroundColor(backgroundColor.toArgb())
            val html = contentHtml ?: EMPTY_DOCUMENT_HTML
            val key = contentText ?: html.hashCode().toString()
            val themeKey = backgroundColor.toArgb()
            val state = view.tag as? MailWebViewTag
            if (state == null || state.contentKey != key || state.editable != editable || state.themeKey != themeKey) {
                // Reloads only when the tag is missing or its content key, editable flag or
                // background colour differs. The key is contentText when given, otherwise the HTML
                // hashCode, so recomposing with the same HTML keeps the loaded page.
                // prepareDocument supplies the base URL before each load.
                val baseUrl = view.prepareDocument()
                // Records what is about to be loaded so the next update can compare against it.
                view.tag = MailWebViewTag(key, editable, themeKey)
                view.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
            }
        }
    )
}

/**
 * Formats a colour as CSS. Example: 0xFFAAB7BC gives rgba(170,183,188,1.0), with alpha scaled from
 * 0–255 to 0–1.
 */
private fun Color.toCssRgba(): String {
    val argb = toArgb()
    return "rgba(" +
        "${AndroidColor.red(argb)}," +
        "${AndroidColor.green(argb)}," +
        "${AndroidColor.blue(argb)}," +
        "${AndroidColor.alpha(argb) / 255f}" +
        ")"
}

/**
 * Loaded when contentHtml is null, so the view still shows a valid empty document.
 */
private const val EMPTY_DOCUMENT_HTML = "<!doctype html><html><body></body></html>"
/**
 * Names under which the bridges are exposed to page JavaScript; onRelease removes both by these
 * names before the view is destroyed.
 */
private const val QUOTE_EDITOR_BRIDGE_NAME = "WMailQuoteEditor"
private const val MAIL_IMAGE_PREVIEW_BRIDGE_NAME = "WMailImagePreview"
