/*
 * Renders the attachment list, the body and the header of a mail detail page from separate
 * view-model state flows, each collected with lifecycle awareness. Each section compares the
 * state's session generation, uid and folder path with the target its caller passes in, so a
 * result loaded for another message or an older session is never drawn as if it were current. On a
 * mismatch the body shows a spinner, the attachments render nothing and the header drops its
 * state-derived details. The body and header also log a warning that carries folder paths only as
 * hash codes. Matching content sits inside key() on the same identity triple, so its composition
 * state restarts when the message changes.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import android.util.Log
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.steadywork.email.R
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import com.libmailcore.IMAPMessage

@Composable
fun MailDetailAttachmentsSection(
    model: MailDetailViewModel,
    sessionGeneration: Long,
    uid: Long?,
    folderPath: String?,
    onAttachmentClick: (MailAttachmentMetadata) -> Unit,
) {
    val state by model.attachmentState.collectAsStateWithLifecycle()
    // Any mismatch, a null uid, an unresolved load or an empty list hides the section entirely
    // instead of showing a placeholder.
    if (
        uid == null ||
        state.sessionGeneration != sessionGeneration ||
        state.uid != uid ||
        state.folderPath != folderPath ||
        !state.resolved ||
        state.attachments.isEmpty()
    ) {
        return
    }
    // Keying on the identity discards MailDetailExtras' remembered state when another message's
    // attachments arrive.
    key(state.sessionGeneration, state.folderPath, state.uid) {
        MailDetailExtras(
            state.attachments,
            onAttachmentClick,
        )
    }
}

@Composable
fun MailDetailBodySection(
    model: MailDetailViewModel,
    sessionGeneration: Long,
    uid: Long?,
    folderPath: String?,
    bodyTopDp: Int,
    bodyTopPx: Int,
    minBodyHeight: Dp,
    scrollState: ScrollState,
    onAttachmentDownload: (MailAttachmentMetadata) -> Unit,
    onBodyImageClick: (String) -> Unit,
) {
    val state by model.bodyState.collectAsStateWithLifecycle()
    val attachmentState by model.attachmentLinksState.collectAsStateWithLifecycle()
    val density = LocalDensity.current
    val stateMatchesTarget =
        state.sessionGeneration == sessionGeneration &&
            state.uid == uid &&
            state.folderPath == folderPath
    if (!stateMatchesTarget) {
        // Keying the effect on both the target and the state identity logs once per distinct
        // mismatch rather than on every recomposition.
        LaunchedEffect(sessionGeneration, uid, folderPath, state.sessionGeneration, state.uid, state.folderPath) {
            Log.w(
                "MailDetailState",
                "body_identity_mismatch targetGeneration=$sessionGeneration targetUid=$uid targetFolderHash=${folderPath?.hashCode()} stateGeneration=${state.sessionGeneration} stateUid=${state.uid} stateFolderHash=${state.folderPath?.hashCode()}",
            )
        }
        // The spinner keeps the minimum body height so the page layout does not collapse while the
        // matching state is awaited.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minBodyHeight),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
        }
        return
    }
    // Attachment links come from a separate flow that can lag behind the body, so they are used
    // only when they name the same generation, uid and folder as the body state; otherwise the
    // body renders with none.
    val stateAttachments =
        if (
            attachmentState.sessionGeneration == state.sessionGeneration &&
            attachmentState.uid == state.uid &&
            attachmentState.folderPath == state.folderPath
        ) {
            attachmentState.attachments
        } else {
            emptyList()
        }
    val error = state.error
    // An error takes precedence over every later branch, including the empty-body and hidden-body
    // cases.
    if (error != null) {
        Text(
            text = error,
            modifier = Modifier
                .heightIn(min = minBodyHeight)
                .padding(24.dp),
            color = colorResource(R.color.email_home_e14745),
            fontSize = 14.sp,
        )
        return
    }
    // The empty-body notice needs loading finished and a non-null document, but checks quoteHtml
    // for content, which is the HTML actually handed to the web view, and also requires that no
    // attachment links exist.
    if (!state.loading && state.documentHtml != null && state.quoteHtml.isNullOrBlank() && stateAttachments.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minBodyHeight),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = LanguageManager.text("mail.detail.empty_body"),
                color = colorResource(R.color.email_home_6b7280),
                fontSize = 14.sp,
            )
        }
        return
    }
    // Only an explicit showBody of false reaches this branch, and only once loading has stopped or
    // a document already exists; the box uses a fixed height, which holds exactly minBodyHeight. A
    // null showBody falls through to the web view with renderBody false.
    if (state.showBody != true && state.showBody != null && (!state.loading || state.documentHtml != null)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(minBodyHeight),
        )
        return
    }
    key(state.sessionGeneration, state.folderPath, state.uid) {
        val targetVisible = state.showBody == true
        // The top padding is subtracted so padding plus web view fill the minimum height, e.g.
        // 600dp minus 16dp gives 584dp; a padding larger than the minimum clamps to 0dp instead of
        // going negative.
        val webViewHeight = (minBodyHeight - bodyTopDp.dp).coerceAtLeast(0.dp)
        // The inset adds the caller's pixel offset to the padding converted at the current
        // density, e.g. 300px plus 16dp at density 2 gives 332px.
        val contentTopOffsetPx =
            bodyTopPx + with(density) { bodyTopDp.dp.roundToPx() }
        MailHandoffWebView(
            html = state.quoteHtml,
            attachments = stateAttachments,
            onAttachmentDownload = onAttachmentDownload,
            onImageClick = onBodyImageClick,
            renderBody = targetVisible,
            minHeight = webViewHeight,
            scrollState = scrollState,
            topInset = contentTopOffsetPx,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minBodyHeight)
                .padding(
                    start = 20.dp,
                    top = bodyTopDp.dp,
                    end = 20.dp,
                ),
        )
    }
}

@Composable
fun MailDetailHeaderSection(
    model: MailDetailViewModel,
    imapMessage: IMAPMessage?,
    sessionGeneration: Long,
    folderPath: String?,
    folderType: MailDetailFolderType,
) {
    val state by model.headerState.collectAsStateWithLifecycle()
    val message = imapMessage
    // Without a message there is no uid to match, so a fixed 88dp spinner box stands in and the
    // warning is logged once per generation and folder.
    if (message == null) {
        LaunchedEffect(sessionGeneration, folderPath) {
            Log.w(
                "MailDetailState",
                "header_message_missing generation=$sessionGeneration folderHash=${folderPath?.hashCode()}",
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 88.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        }
        return
    }
    val stateMatchesTarget =
        state.sessionGeneration == sessionGeneration &&
            state.uid == message.uid() &&
            state.folderPath == folderPath
    // Unlike the body, a mismatch does not return; the header is still drawn from the message
    // itself.
    if (!stateMatchesTarget) {
        LaunchedEffect(sessionGeneration, message.uid(), folderPath, state.sessionGeneration, state.uid, state.folderPath) {
            Log.w(
                "MailDetailState",
                "header_identity_mismatch targetGeneration=$sessionGeneration targetUid=${message.uid()} targetFolderHash=${folderPath?.hashCode()} stateGeneration=${state.sessionGeneration} stateUid=${state.uid} stateFolderHash=${state.folderPath?.hashCode()}",
            )
        }
    }
    // On a mismatch the header receives null details and a null isNew, and the attachment count
    // falls back to 0, as it also does when a matching state holds a null count.
    MailDetailHeader(
        message = message,
        headerUiState = if (stateMatchesTarget) state.header else null,
        isNew = if (stateMatchesTarget) state.starred else null,
        attachmentCount = (if (stateMatchesTarget) state.attachmentCount else null) ?: 0,
        folderType = folderType,
        currentAccountAddress = MailSessionManager.currentAccountEmail,
    )
}
