/*
 * Builds the compose screen for new mail, replies, forwards and draft edits. It wires a
 * MailSendViewModel, a MailReplyForwardViewModel and an optional EmailContactsViewModel into
 * MailSendPage. State from the view models, the contacts model and the shared
 * MailSendStatusManager is collected into readiness flags, prefill input and a prefill key. The
 * page calls back into the route for sending, saving drafts, attachment preupload and contact
 * loading. Lifecycle effects react to sending and draft results and collect one-off events only
 * while the page is STARTED. Invalid recipients are shown in a confirmation dialog that is built
 * from the last input passed to send.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.android.steadywork.email.domain.compose.EmailAddress
import com.android.steadywork.email.domain.compose.EmailRecipientRules
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.business.accountsettings.UserDefaultSignatureType
import com.android.steadywork.email.original.data.mailcore.MailSendStatusManager
import com.android.steadywork.email.original.presentation.page.MailSendStatusPopupHost
import com.android.steadywork.email.original.presentation.page.common.ActionConfirmationDialog
import com.android.steadywork.email.original.presentation.page.common.paletteAccentColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextSecondaryColor
import com.android.steadywork.email.original.presentation.viewmodel.MailDraftSaveState
import com.android.steadywork.email.original.presentation.viewmodel.MailReplyForwardContext
import com.android.steadywork.email.original.presentation.viewmodel.MailReplyForwardMode
import com.android.steadywork.email.original.presentation.viewmodel.MailReplyForwardPrefill
import com.android.steadywork.email.original.presentation.viewmodel.MailReplyForwardUiState
import com.android.steadywork.email.original.presentation.viewmodel.MailReplyForwardViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailSendEditInput
import com.android.steadywork.email.original.presentation.viewmodel.MailSendInput
import com.android.steadywork.email.original.presentation.viewmodel.MailSendInputError
import com.android.steadywork.email.original.presentation.viewmodel.MailSendUiState
import com.android.steadywork.email.original.presentation.viewmodel.MailSendViewModel
import com.android.steadywork.email.presentation.mailbox.EmailContactsViewModel
import com.android.steadywork.email.presentation.mailbox.MailGroupVisibilityState
import com.android.steadywork.email.util.EmailToast
import com.libmailcore.Address

/**
 * 写邮件/回复/转发/编辑草稿页面的组合根。
 *
 * 负责：
 * - 初始化 MailSendViewModel 与 MailReplyForwardViewModel。
 * - 将联系人、签名及发送/草稿保存交给底层 ViewModel。
 * - 接收底层成功/失败回调，向外发送页面动作。
 */
@Composable
fun MailComposeRoute(
    editMessageUid: Long?,
    localDraftId: String?,
    replyForwardMode: MailReplyForwardMode?,
    sourceMessageUid: Long?,
    isCorporateMailbox: Boolean,
    isSentTemplate: Boolean = false,
    editPendingOutboxId: String?,
    initialSubject: String? = null,
    onClose: () -> Unit,
    onSending: () -> Unit = onClose,
    onPageAction: () -> Unit = {},
    onDraftSaved: (Long?, String?) -> Unit,
    viewModel: MailSendViewModel,
    replyForwardViewModel: MailReplyForwardViewModel,
    htmlEditorState: MailComposeHtmlEditorState,
    contactsModel: EmailContactsViewModel? = null,
    allowedSenders: List<String> = emptyList(),
    historicalRecipients: List<String> = emptyList(),
    accountSenderEmail: List<String> = emptyList(),
    initialAddressContactMap: Map<String, String> = emptyMap(),
    initialAddressContactIds: Map<String, Long> = emptyMap(),
    replyPrefill: MailReplyForwardPrefill? = null
) {
    // /////////////////////////// 1. 基础资源 ///////////////////////////
    val context = LocalContext.current
    // A null value means no validation dialog is shown. A non-null list is rendered by the dialog
    // in section 5.5, and either button sets it back to null.
    var composeValidationErrors by remember { mutableStateOf<List<String>?>(null) }
    // This is the last input handed to onSend, kept so the input-error callback can work out which
    // addresses are bad. It is assigned before the reply context check, so it is recorded even
    // when that send returns early. If no input was kept, or every entry parses as valid, the
    // callback falls back to the generic "login.error.email_invalid" text.
    var pendingSendInput by remember { mutableStateOf<MailSendInput?>(null) }

    // /////////////////////////// 2. 状态订阅 ///////////////////////////
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // This is null when no contacts model is passed. Downstream, the directory is then null,
    // contactsVersion is 0, and the loading and failed flags are false.
    val contactsState = contactsModel?.state?.collectAsStateWithLifecycle()?.value
    val contactDirectoryState = contactsState?.directory
    // Without a contacts model, a default MailGroupVisibilityState is passed to the page.
    val emailGroupVisibilityState =
        contactsModel?.groupVisibility?.collectAsStateWithLifecycle()?.value
            ?: MailGroupVisibilityState()
    // This status comes from the object-level MailSendStatusManager rather than from this screen's
    // view model. It drives the bottom popup host.
    val sendStatus by MailSendStatusManager.status.collectAsStateWithLifecycle()
    val mailReplyForwardUiState by replyForwardViewModel.uiState.collectAsStateWithLifecycle()

    // /////////////////////////// 3. 联系人加载 & 页面初始化 ///////////////////////////
    LaunchedEffect(contactsModel) {
        // The check reads state.value once when the effect starts, and it refreshes only contacts
        // that have not loaded yet. The effect is keyed on the model, so a new model instance is
        // checked again.
        if (contactsModel != null && !contactsModel.state.value.loaded) {
            contactsModel.refresh()
        }
    }
    // Keyed on Unit, so this runs once while the route stays in composition. The reply or forward
    // load runs after initializeCompose, and only when both the mode and the source uid are
    // non-null.
    LaunchedEffect(Unit) {
        viewModel.initializeCompose(editMessageUid, isCorporateMailbox, localDraftId, isSentTemplate)
        if (replyForwardMode != null && sourceMessageUid != null) {
            replyForwardViewModel.load(replyForwardMode, sourceMessageUid, replyPrefill)
        }
    }

    // /////////////////////////// 4. 副作用处理 ///////////////////////////
    MailSendRouteEffects(
        state = uiState,
        viewModel = viewModel,
        replyForwardViewModel = replyForwardViewModel,
        onClose = onClose,
        onSending = onSending,
        onDraftSaved = onDraftSaved,
        onInputErrorDialog = { _ ->
            composeValidationErrors = pendingSendInput
                ?.let(::invalidRecipientAddresses)
                ?.takeIf { it.isNotEmpty() }
                ?: listOf(LanguageManager.text("login.error.email_invalid"))
        }
    )

    // /////////////////////////// 5. 页面渲染 ///////////////////////////
    MaterialTheme {
        // Shows a modal spinner while the send check runs. Back press and outside taps are both
        // disabled, so the dialog only goes away when isCheckingSend turns false.
        if (uiState.isCheckingSend) {
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            ) {
                CircularProgressIndicator()
            }
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // /////////////////////////// 5.1 准备页面所需数据 ///////////////////////////
            val isReplyForward = replyForwardMode != null
            val busyController = htmlEditorState.controller
            // Falls back to 0 when there is no contacts state.
            val contactsVersion = contactsState?.directoryVersion ?: 0
            val isLoadingRecipients = contactsState?.loading == true
            val isContactsFailed = contactsState?.failed == true
            // The result is null for new mail and for drafts. It is also null until the reply or
            // forward context has loaded.
            val composePrefillInput = mailReplyForwardUiState.toPrefillInput(
                mode = replyForwardMode
            )
            // The key changes whenever the mode, the required recipient, to, cc, subject or the
            // original attachment list changes.
            val replyForwardResolutionKey = prefillKey(
                mailReplyForwardUiState = mailReplyForwardUiState,
                replyForwardMode = replyForwardMode
            )
            val recipientDisplayNames = mailReplyForwardUiState.displayNames
            // A blank required recipient is passed on as null.
            val requiredRecipient = mailReplyForwardUiState.requiredRecipient.takeIf { it.isNotBlank() }
            val quoteHeader = mailReplyForwardUiState.quoteHeader
            val quotedHtml = mailReplyForwardUiState.quotedHtml
            val quotedText = mailReplyForwardUiState.quotedText

            // /////////////////////////// 5.2 计算 UI 状态 ///////////////////////////
            val replyForwardAttachments = if (replyForwardMode == MailReplyForwardMode.FORWARD) {
                // Only a forward carries the original attachments. Replies pass an empty list.
                mailReplyForwardUiState.context?.originalAttachments.orEmpty()
            } else {
                emptyList()
            }
            // Quote attachments are passed in every mode, and the list is empty until a context
            // exists.
            val inlineAttachments = mailReplyForwardUiState.context?.quoteAttachments.orEmpty()
            val isLoadingReplyForwardContext = mailReplyForwardUiState.isLoading
            // This is always true for new mail. Otherwise it needs a loaded context and no load in
            // progress.
            val hasLoadedReplyForwardContext =
            replyForwardMode == null ||
                    (mailReplyForwardUiState.context != null && !mailReplyForwardUiState.isLoading)
            // 转发场景需要等待原件附件读取完成。
            val hasLoadedReplyForwardAttachments = when (replyForwardMode) {
                // Each mode has its own readiness rule. New mail needs nothing. A forward needs a
                // context and a finished attachment load. A reply or reply-all needs a context and
                // a non-blank required recipient, so a reply whose required recipient is "" never
                // reports ready.
                null -> true
                MailReplyForwardMode.FORWARD ->
                    mailReplyForwardUiState.context != null &&
                            !mailReplyForwardUiState.isLoadingAttachments

                else ->
                    mailReplyForwardUiState.context != null &&
                            mailReplyForwardUiState.requiredRecipient.isNotBlank()
            }
            // 编辑草稿时需要等待 editInput 加载完成。
            val hasLoadedEditSource = editMessageUid == null || uiState.editInput != null
            val defaultSignature = uiState.defaultSignature
            val defaultSignatureVersion = uiState.defaultSignatureVersion
            // Picks the string key for the page title.
            val pageTitleKey = composeTitleKey(editMessageUid, replyForwardMode)

            // /////////////////////////// 5.3 页面渲染 ///////////////////////////
                MailSendPage(
                    uiState,
                    isReplyForward,
                    busyController,
                    allowedSenders,
                    historicalRecipients,
                    accountSenderEmail,
                    initialAddressContactMap,
                    onClose,
                    onSend@{ input ->
                        pendingSendInput = input
                        MailDebugLogger.i("MailSendClick", "路由进入发送")
                        // This reads the view model's current value at click time rather than the
                        // value captured during composition. In reply and forward modes, a missing
                        // context returns from the lambda without calling send. withoutQuote
                        // removes the quoted body and original attachments before sending.
                        val replyContext = if (replyForwardMode != null) {
                            replyForwardViewModel.uiState.value.context?.withoutQuote() ?: return@onSend
                        } else null
                        // The onPageAction callback is forwarded unchanged to the view model's
                        // send.
                        viewModel.send(input, replyContext, onPageAction)
                    },
                    { input ->
                        if (!saveMailDraft(
                                viewModel = viewModel,
                                input = input,
                                mailReplyForwardUiState = replyForwardViewModel.uiState.value,
                                replyForwardMode = replyForwardMode,
                                silent = false
                            )
                        ) {
                            // Only the explicit save shows this toast, and only when saveMailDraft
                            // refused to save. The silent variant below ignores the result.
                            EmailToast.show(context, LanguageManager.text("mail.compose.draft.message_unavailable"), 1)
                        }
                    },
                    { input ->
                        saveMailDraft(
                            viewModel = viewModel,
                            input = input,
                            mailReplyForwardUiState = replyForwardViewModel.uiState.value,
                            replyForwardMode = replyForwardMode,
                            silent = true
                        )
                    },
                    viewModel::preuploadAttachments,
                    viewModel::removePreuploadedAttachment,
                    viewModel::markAttachmentUploadFailed,
                    composePrefillInput,
                    replyForwardResolutionKey,
                    recipientDisplayNames,
                    editPendingOutboxId,
                    initialSubject,
                    requiredRecipient,
                    quoteHeader,
                    quotedHtml,
                    quotedText,
                    replyForwardAttachments,
                    inlineAttachments,
                    isLoadingReplyForwardContext,
                    hasLoadedReplyForwardContext,
                    hasLoadedReplyForwardAttachments,
                    hasLoadedEditSource,
                    pageTitleKey,
                    contactDirectoryState,
                    contactsVersion,
                    emailGroupVisibilityState,
                    { mailbox, groups, limit ->
                        contactsModel?.loadVisibleGroups(mailbox, groups, limit)
                    },
                    initialAddressContactIds,
                    isLoadingRecipients,
                    isContactsFailed,
                    { contactsModel?.refresh() },
                    defaultSignature,
                    defaultSignatureVersion,
                    {
                        // New mail asks for the NewMail signature type. Every reply or forward
                        // mode asks for ReplyForward.
                        viewModel.loadDefaultSignature(
                            if (replyForwardMode == null) {
                                UserDefaultSignatureType.NewMail
                            } else {
                                UserDefaultSignatureType.ReplyForward
                            }
                        )
                    }
                )

                // /////////////////////////// 5.4 发送状态弹窗 ///////////////////////////
                MailSendStatusPopupHost(
                    sendStatus,
                    Modifier
                        .align(Alignment.BottomCenter)
                        .navigationBarsPadding()
                        .padding(bottom = 16.dp)
                )

                // /////////////////////////// 5.5 校验错误弹窗 ///////////////////////////
                composeValidationErrors?.let { errors ->
                    ActionConfirmationDialog(
                        title = LanguageManager.text("mail.compose.invalid_recipients.title"),
                        message = errors.joinToString(separator = LanguageManager.text("mail.compose.invalid_recipients.separator")),
                        confirmText = LanguageManager.text("common.ok"),
                        titleColor = paletteTextPrimaryColor(),
                        messageColor = paletteTextSecondaryColor(),
                        containerColor = Color.White,
                        confirmColor = paletteAccentColor(),
                        width = 320.dp,
                        showCancel = false,
                        onConfirm = { composeValidationErrors = null },
                        onDismiss = { composeValidationErrors = null }
                    )
                }
            }
        }
}

/**
 * 发送页的生命周期副作用：发送中回调、草稿保存结果处理，以及在页面可见时收集发送与回复/转发的错误事件。
 */
@Composable
private fun MailSendRouteEffects(
    state: MailSendUiState,
    viewModel: MailSendViewModel,
    replyForwardViewModel: MailReplyForwardViewModel,
    onClose: () -> Unit,
    onSending: () -> Unit,
    onDraftSaved: (Long?, String?) -> Unit,
    onInputErrorDialog: (MailSendInputError) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on isSending, so onSending fires each time the flag becomes true. In the route,
    // onSending defaults to onClose.
    LaunchedEffect(state.isSending) {
        if (state.isSending) {
            onSending()
        }
    }

    // Collected with the lifecycle, so results are observed only while the page is at least
    // STARTED.
    val draftSaveState by viewModel.draftSaveState.collectAsStateWithLifecycle()
    LaunchedEffect(draftSaveState) {
        val saveState = draftSaveState
        // Each Saved or Failed result is consumed before the route reacts to it. Saved reports the
        // uid and folder path upward, while Failed shows the message in a toast. Any other state
        // is ignored.
        if (saveState is MailDraftSaveState.Saved) {
            viewModel.consumeDraftSaveResult()
            onDraftSaved(saveState.uid, saveState.folderPath)
        } else if (saveState is MailDraftSaveState.Failed) {
            viewModel.consumeDraftSaveResult()
            EmailToast.show(context, saveState.message, 1)
        }
    }

    LaunchedEffect(viewModel, lifecycleOwner) {
        // Send events are collected only while the page is at least STARTED. Collection is
        // cancelled below that and restarted on return.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Input errors reported while collecting send events go to onInputErrorDialog, which
            // fills composeValidationErrors.
            collectMailSendEvents(viewModel, onClose, context, onInputErrorDialog)
        }
    }

    // This uses the same STARTED-bound collection as the send events. Both effects restart if the
    // view model or the lifecycle owner changes.
    LaunchedEffect(replyForwardViewModel, lifecycleOwner) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectReplyForwardEvents(replyForwardViewModel, context)
        }
    }
}

/**
 * The edit check comes first, so editing a draft with the REPLY mode still gives
 * "mail.compose.edit_draft_title". With no uid and no mode, the result is the plain compose title.
 */
private fun composeTitleKey(
    editMessageUid: Long?,
    replyForwardMode: MailReplyForwardMode?
): String = when {
    editMessageUid != null -> "mail.compose.edit_draft_title"
    replyForwardMode == MailReplyForwardMode.REPLY -> "mail.compose.reply_title"
    replyForwardMode == MailReplyForwardMode.REPLY_ALL -> "mail.compose.reply_all_title"
    replyForwardMode == MailReplyForwardMode.FORWARD -> "mail.compose.forward_title"
    else -> "mail.compose.title"
}

/**
 * 生成回复/转发预填内容的标识；预填内容或原件附件变化时标识随之变化。
 * 没有可用的预填输入时返回 null。
 */
private fun prefillKey(
    mailReplyForwardUiState: MailReplyForwardUiState,
    replyForwardMode: MailReplyForwardMode?
): String? {
    // The input is null whenever the mode is null, so the key is null for new mail. For example, a
    // REPLY to "a@x" with to "a@x", an empty cc, subject "Re: Hi" and no attachments gives
    // "REPLY:a@x:a@x::Re: Hi:".
    val input = mailReplyForwardUiState.toPrefillInput(mode = replyForwardMode) ?: return null
    // Each original attachment is encoded as fileName:sizeBytes, and the entries are joined with
    // commas. A missing context gives an empty string.
    val attachmentKey = mailReplyForwardUiState.context
        ?.originalAttachments
        .orEmpty()
        .joinToString(separator = ",") { attachment -> "${attachment.fileName}:${attachment.sizeBytes}" }
    return listOf(
        replyForwardMode?.name ?: "null",
        mailReplyForwardUiState.requiredRecipient,
        input.to,
        input.cc,
        input.subject,
        attachmentKey
    ).joinToString(separator = ":")
}

/**
 * 保存草稿；回复/转发场景下上下文尚未就绪时不保存并返回 false。
 */
private fun saveMailDraft(
    viewModel: MailSendViewModel,
    input: MailSendInput,
    mailReplyForwardUiState: MailReplyForwardUiState,
    replyForwardMode: MailReplyForwardMode?,
    silent: Boolean
): Boolean {
    // New mail saves with a null context. Reply and forward drafts need a ready context.
    val context = if (replyForwardMode != null) {
        // Saving is refused while the context or the original attachments are still loading.
        if (mailReplyForwardUiState.isLoading || mailReplyForwardUiState.isLoadingAttachments) {
            return false
        }
        // Saving is also refused when loading has finished but no context exists. A context that
        // is present is stripped of the quote before saving.
        mailReplyForwardUiState.context?.withoutQuote() ?: return false
    } else null
    // The silent flag is passed through unchanged to the view model. The caller uses the true
    // return value to know the save was handed off.
    viewModel.saveDraft(input, context, silent)
    return true
}

/**
 * 将回复/转发状态转换为打开编辑器时的一次性预填输入；
 * 非回复/转发或上下文尚未加载时返回 null。
 */
private fun MailReplyForwardUiState.toPrefillInput(
    mode: MailReplyForwardMode?
): MailSendEditInput? {
    // Both a mode and a loaded context are required.
    if (mode == null || context == null) return null
    // Only the recipient, cc and subject are carried over. The other two positional fields are
    // empty strings.
    return MailSendEditInput(recipient, cc, "", subject, "")
}

/** 复制上下文并清空引用正文与原件附件，用于发送和保存草稿。 */
private fun MailReplyForwardContext.withoutQuote(): MailReplyForwardContext = copy(
    quotedText = "",
    quotedHtml = "",
    originalAttachments = emptyList()
)

private fun invalidRecipientAddresses(input: MailSendInput): List<String> {
    return listOf(input.to, input.cc, input.bcc)
        .flatMap { field -> field.split(',', ';', '\n') }
        .map { value -> value.trim() }
        .filter { value -> value.isNotEmpty() }
        .filterNot(::isValidRecipientEntry)
        .distinctBy { EmailRecipientRules.normalize(it) }
}

/** 地址本身合法，或按 RFC 822 解析出的邮箱合法时视为有效。 */
private fun isValidRecipientEntry(value: String): Boolean {
    // The raw entry is tried first as a plain address.
    if (EmailRecipientRules.isValid(EmailAddress(null, value))) {
        return true
    }
    // Otherwise the entry is parsed as an RFC 822 address, such as a form with a display name, and
    // the mailbox is taken from it. A thrown parse error becomes null through runCatching, so the
    // entry counts as invalid.
    val mailbox = runCatching { Address.addressWithRFC822String(value).mailbox() }.getOrNull()
    return mailbox != null && EmailRecipientRules.isValid(EmailAddress(null, mailbox))
}
