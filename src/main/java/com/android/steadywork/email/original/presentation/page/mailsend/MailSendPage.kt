package com.android.steadywork.email.original.presentation.page.mailsend

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.format.Formatter
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.business.accountsettings.UserDefaultSignatureModel
import com.android.steadywork.email.original.presentation.page.common.AssetImage
import com.android.steadywork.email.original.presentation.page.common.paletteAccentColor
import com.android.steadywork.email.original.presentation.page.common.paletteBackgroundColor
import com.android.steadywork.email.original.presentation.page.common.paletteSeparatorColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextPrimaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTextSecondaryColor
import com.android.steadywork.email.original.presentation.page.common.paletteTitleBarColor
import com.android.steadywork.email.original.presentation.page.contacts.ContactDirectoryUiState
import com.android.steadywork.email.original.presentation.viewmodel.MailAttachmentUploadUiState
import com.android.steadywork.email.original.presentation.viewmodel.MailSendAttachment
import com.android.steadywork.email.original.presentation.viewmodel.MailSendEditInput
import com.android.steadywork.email.original.presentation.viewmodel.MailSendInput
import com.android.steadywork.email.original.presentation.viewmodel.MailSendUiState
import com.android.steadywork.email.presentation.mailbox.MailGroupVisibilityState
import com.android.steadywork.email.util.EmailToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * The compose screen: sender, To (with the contact picker), Cc and Bcc, subject, attachments
 * (files, a photo, images in the body), the HTML body with the reply or forward quote, signature,
 * read receipt and a scheduled time. Attachments are read and preuploaded as they are picked; send
 * and draft saves take a snapshot of the editor and hand the input to the route.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MailSendPage(
    uiState: MailSendUiState,
    isReplyForward: Boolean,
    controller: MailComposeHtmlEditorController,
    allowedSenders: List<String>,
    historicalRecipients: List<String>,
    accountSenderEmail: List<String>,
    initialAddressContactMap: Map<String, String>,
    onClose: () -> Unit,
    onSend: (MailSendInput) -> Unit,
    onSaveDraft: (MailSendInput) -> Unit,
    onAutoSaveDraft: (MailSendInput) -> Unit,
    onPreuploadAttachments: suspend (List<MailSendAttachment>) -> Set<String>,
    onRemovePreuploadedAttachment: (String) -> Unit,
    onAttachmentUploadFailed: (String) -> Unit,
    prefillInput: MailSendEditInput?,
    prefillKey: String?,
    recipientDisplayNames: Map<String, String>,
    editPendingOutboxId: String?,
    initialSubject: String?,
    requiredRecipient: String?,
    quoteHeader: String,
    quotedHtml: String,
    quotedText: String,
    replyForwardAttachments: List<MailSendAttachment>,
    inlineAttachments: List<MailSendAttachment>,
    isLoadingReplyForwardContext: Boolean,
    hasLoadedReplyForwardContext: Boolean,
    hasLoadedReplyForwardAttachments: Boolean,
    hasLoadedEditSource: Boolean,
    pageTitleKey: String,
    contactDirectory: ContactDirectoryUiState?,
    contactsVersion: Int,
    groupVisibility: MailGroupVisibilityState,
    onLoadVisibleGroups: (String, List<String>, Int) -> Unit,
    initialAddressContactIds: Map<String, Long>,
    isLoadingRecipients: Boolean,
    isContactsFailed: Boolean,
    onRetryContacts: () -> Unit,
    defaultSignature: UserDefaultSignatureModel?,
    defaultSignatureVersion: Int,
    onLoadDefaultSignature: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var to by rememberSaveable { mutableStateOf("") }
    var cc by rememberSaveable { mutableStateOf("") }
    var bcc by rememberSaveable { mutableStateOf("") }
    var subject by rememberSaveable { mutableStateOf(initialSubject.orEmpty()) }
    var showCcBcc by rememberSaveable { mutableStateOf(false) }
    var sender by rememberSaveable { mutableStateOf("") }
    var readReceipt by rememberSaveable { mutableStateOf(false) }
    var scheduledAtMillis by rememberSaveable { mutableStateOf<Long?>(null) }
    var prefillApplied by rememberSaveable { mutableStateOf(false) }
    var editSourceApplied by rememberSaveable { mutableStateOf(false) }
    var forwardedApplied by remember { mutableStateOf(false) }
    var signatureHtml by remember { mutableStateOf<String?>(null) }
    var pickerField by remember { mutableStateOf<MailRecipientField?>(null) }
    var focusedField by remember { mutableStateOf<MailRecipientField?>(null) }
    var senderMenuOpen by remember { mutableStateOf(false) }
    var schedulePickerStage by remember { mutableStateOf<SchedulePickerStage?>(null) }
    var scheduledDateMillis by remember { mutableStateOf<Long?>(null) }
    var showCameraPermissionDialog by remember { mutableStateOf(false) }
    var cameraFile by remember { mutableStateOf<File?>(null) }
    // Picked files (in order), their read attachments by source key, and what the body's images became.
    val attachments = remember { mutableStateOf(listOf<AttachmentInfo>()) }
    val readAttachments = remember { mutableStateOf(mapOf<String, MailSendAttachment>()) }
    val attachmentUris = remember { mutableStateOf(listOf<String>()) }
    val forcedLargeAttachmentUris = remember { mutableStateOf(setOf<String>()) }
    val forwardedAttachments = remember { mutableStateOf(listOf<MailSendAttachment>()) }
    val inlineAttachmentSizes = remember { mutableStateOf(mapOf<String, Long>()) }
    val inlineImageUris = remember { mutableStateOf(listOf<String>()) }
    val inlineReadAttachments = remember { mutableStateOf(listOf<MailSendAttachment>()) }
    val showInlineSizeLimitDialog = remember { mutableStateOf(false) }
    val bodyEditorWidthPx = remember { mutableIntStateOf(0) }

    fun field(kind: MailRecipientField): String = when (kind) {
        MailRecipientField.TO -> to
        MailRecipientField.CC -> cc
        MailRecipientField.BCC -> bcc
    }

    fun setField(kind: MailRecipientField, value: String) {
        when (kind) {
            MailRecipientField.TO -> to = value
            MailRecipientField.CC -> cc = value
            MailRecipientField.BCC -> bcc = value
        }
    }

    // /////////////////////////// Prefill: reply/forward, draft, quote, signature ///////////////////////////
    LaunchedEffect(prefillKey) {
        val input = prefillInput ?: return@LaunchedEffect
        if (prefillApplied) return@LaunchedEffect
        prefillApplied = true
        to = input.to
        cc = input.cc
        if (input.cc.isNotBlank()) showCcBcc = true
        if (input.subject.isNotBlank()) subject = input.subject
    }
    val editInput = uiState.editInput
    LaunchedEffect(editInput) {
        if (editInput == null) return@LaunchedEffect
        if (!forwardedApplied) {
            forwardedApplied = true
            forwardedAttachments.value = editInput.attachments
        }
        if (editSourceApplied) return@LaunchedEffect
        editSourceApplied = true
        to = editInput.to
        cc = editInput.cc
        bcc = editInput.bcc
        subject = editInput.subject
        showCcBcc = editInput.cc.isNotBlank() || editInput.bcc.isNotBlank()
        sender = editInput.senderAddress
        scheduledAtMillis = editInput.scheduledAtMillis
        controller.prefillOriginal(
            editInput.htmlBody?.takeIf { it.isNotBlank() }
                ?: "<div>${escapeQuotedBody(editInput.body).replace("\n", "<br>")}</div>"
        )
    }
    LaunchedEffect(isReplyForward, hasLoadedReplyForwardContext, quotedHtml, quotedText) {
        if (!isReplyForward || !hasLoadedReplyForwardContext) return@LaunchedEffect
        if (quotedHtml.isBlank() && quotedText.isBlank() && quoteHeader.isBlank()) return@LaunchedEffect
        controller.prefillOriginal(preparedHtml(quotedHtml, quotedText, emptyList(), inlineAttachments, quoteHeader))
    }
    LaunchedEffect(hasLoadedReplyForwardContext, hasLoadedReplyForwardAttachments, replyForwardAttachments) {
        // The original attachments count once the quote is in and they are no longer loading.
        if (!isReplyForward || !hasLoadedReplyForwardContext || !hasLoadedReplyForwardAttachments || forwardedApplied) {
            return@LaunchedEffect
        }
        forwardedApplied = true
        forwardedAttachments.value = replyForwardAttachments
    }
    LaunchedEffect(defaultSignatureVersion) {
        if (defaultSignatureVersion > 0) signatureHtml = defaultSignature?.content?.takeIf { it.isNotBlank() }
    }

    // /////////////////////////// Attachments ///////////////////////////
    val preuploadFiles: suspend (List<MailSendAttachment>) -> Set<String> = { read ->
        val accepted = onPreuploadAttachments(read)
        readAttachments.value = readAttachments.value +
            read.filter { it.sourceKey in accepted }.associateBy { it.sourceKey.orEmpty() }
        accepted
    }
    val preuploadInlineImages: suspend (List<MailSendAttachment>) -> Set<String> = { read ->
        val accepted = onPreuploadAttachments(read)
        inlineReadAttachments.value = inlineReadAttachments.value + read.filter { it.sourceKey in accepted }
        accepted
    }

    fun addAttachments(uris: List<Uri>) {
        if (uris.isEmpty()) return
        scope.launch {
            val infos = withContext(Dispatchers.IO) { uris.map { attachmentInfo(context, it, uiState.maxMessageSizeBytes) } }
            val accepted = mutableListOf<AttachmentInfo>()
            infos.forEach { info ->
                val count = attachments.value.size + forwardedAttachments.value.size + accepted.size
                when (val validation = validateAttachment(info, uiState, count)) {
                    is MailAttachmentValidation.Invalid -> EmailToast.show(
                        context,
                        LanguageManager.text(validation.errorKey).replace("{count}", uiState.maxAttachmentCount.toString()),
                        1
                    )
                    is MailAttachmentValidation.Valid -> accepted += info.copy(
                        isLargeAttachment = uiState.isCorporateMailAccount && validation.sizeBytes > uiState.normalAttachmentSizeBytes
                    )
                }
            }
            if (accepted.isEmpty()) return@launch
            attachments.value = attachments.value + accepted
            attachmentUris.value = attachmentUris.value + accepted.map { it.uri.toString() }
            forcedLargeAttachmentUris.value = forcedLargeAttachmentUris.value +
                accepted.filter { it.isLargeAttachment }.map { it.uri.toString() }
            uploadAcceptedAttachments(
                context,
                accepted.map { it.uri },
                forcedLargeAttachmentUris.value,
                preuploadFiles,
                onAttachmentUploadFailed
            )
        }
    }

    fun removeAttachment(key: String) {
        attachments.value = attachments.value.filterNot { it.uri.toString() == key }
        attachmentUris.value = attachmentUris.value - key
        readAttachments.value[key]?.localFile?.delete()
        readAttachments.value = readAttachments.value - key
        forcedLargeAttachmentUris.value = forcedLargeAttachmentUris.value - key
        onRemovePreuploadedAttachment(key)
    }

    val fileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        addAttachments(uris)
    }
    val albumLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        if (uris.isEmpty()) return@rememberLauncherForActivityResult
        scope.launch {
            processInlineImages(
                uris.map { it.toString() }, uris, uiState, preuploadInlineImages, controller,
                inlineImageUris.value.size, context, bodyEditorWidthPx, attachmentUris,
                forcedLargeAttachmentUris, forwardedAttachments, inlineAttachmentSizes, inlineImageUris,
                showInlineSizeLimitDialog
            )
        }
    }
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val file = cameraFile
        if (saved && file != null && file.length() > 0L) addAttachments(listOf(Uri.fromFile(file)))
    }

    fun launchCamera() {
        val file = File(context.cacheDir, "email/camera/mail_${System.currentTimeMillis()}.jpg")
        file.parentFile?.mkdirs()
        cameraFile = file
        cameraLauncher.launch(FileProvider.getUriForFile(context, context.packageName + CAMERA_FILE_PROVIDER_SUFFIX, file))
    }

    val cameraPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) launchCamera() else showCameraPermissionDialog = true
    }

    // /////////////////////////// Input ///////////////////////////
    val senderOptions = (listOf(uiState.senderAddress) + accountSenderEmail + allowedSenders)
        .map { it.trim() }
        .filter { it.isNotBlank() }
        .distinctBy { it.lowercase() }
    val currentSender = sender.ifBlank { uiState.senderAddress }

    fun buildInput(html: String, text: String): MailSendInput {
        val inlineInBody = inlineReadAttachments.value.filter { attachment ->
            attachment.inlineToken?.let { text.contains(it) || html.contains(it) } == true
        }
        // The editor gives the body's images back as their tokens; each becomes an image again,
        // whose source the sending side points at the attached part.
        val htmlBody = inlineInBody.fold(html) { content, attachment ->
            val token = attachment.inlineToken.orEmpty()
            content.replace(token, "<img src=\"$token\" data-mail-token=\"$token\" style=\"max-width:100%;height:auto\">")
        }
        val keys = (attachmentUris.value + inlineInBody.mapNotNull { it.sourceKey }).toSet()
        return MailSendInput(
            to = to,
            cc = cc,
            bcc = bcc,
            subject = subject,
            body = text,
            htmlBody = htmlBody.takeIf { it.isNotBlank() },
            signatureHtml = signatureHtml,
            attachments = attachmentUris.value.mapNotNull { readAttachments.value[it] } + forwardedAttachments.value,
            inlineAttachments = inlineInBody + inlineAttachments,
            preuploadedAttachments = uiState.preuploadedAttachments.filter { it.sourceKey in keys },
            readReceipt = readReceipt,
            senderAddress = currentSender,
            scheduledAtMillis = scheduledAtMillis,
        )
    }

    fun hasContent(): Boolean = to.isNotBlank() || cc.isNotBlank() || bcc.isNotBlank() || subject.isNotBlank() ||
        attachments.value.isNotEmpty() || controller.currentText.isNotBlank()

    fun close() {
        controller.clearFocusAndHideKeyboard()
        if (!hasContent()) {
            onClose()
            return
        }
        controller.snapshot { html, text ->
            onAutoSaveDraft(buildInput(html, text))
            onClose()
        }
    }

    val canSend = hasLoadedReplyForwardContext && hasLoadedReplyForwardAttachments && hasLoadedEditSource && !uiState.isSending

    BackHandler(enabled = pickerField == null) { close() }

    // /////////////////////////// Screen ///////////////////////////
    Box(modifier = Modifier.fillMaxSize().background(paletteBackgroundColor())) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(paletteTitleBarColor())
                    .statusBarsPadding()
                    .height(48.dp)
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AssetImage(
                    assetPath = "wmail_navi_back.png",
                    colorFilter = ColorFilter.tint(paletteTextPrimaryColor()),
                    contentDescription = LanguageManager.text("common.back"),
                    modifier = Modifier.size(32.dp).clickable { close() },
                )
                Text(
                    text = LanguageManager.text(pageTitleKey),
                    modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                    color = paletteTextPrimaryColor(),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                TextButton(
                    onClick = { controller.snapshot { html, text -> onSaveDraft(buildInput(html, text)) } },
                    enabled = canSend,
                ) { Text(LanguageManager.text("mail.compose.save_draft"), color = paletteTextSecondaryColor()) }
                TextButton(
                    onClick = {
                        controller.clearFocusAndHideKeyboard()
                        controller.snapshot { html, text -> onSend(buildInput(html, text)) }
                    },
                    enabled = canSend,
                ) { Text(LanguageManager.text("mail.compose.send"), color = paletteAccentColor(), fontWeight = FontWeight.SemiBold) }
            }
            Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                if (senderOptions.isNotEmpty()) {
                    Box {
                        FieldRow(LanguageManager.text("mail.compose.from")) {
                            Text(
                                text = currentSender,
                                modifier = Modifier
                                    .weight(1f)
                                    .clickable(enabled = senderOptions.size > 1) { senderMenuOpen = true },
                                color = paletteTextPrimaryColor(),
                                fontSize = 15.sp,
                            )
                        }
                        DropdownMenu(expanded = senderMenuOpen, onDismissRequest = { senderMenuOpen = false }) {
                            senderOptions.forEach { option ->
                                DropdownMenuItem(text = { Text(option) }, onClick = {
                                    sender = option
                                    senderMenuOpen = false
                                })
                            }
                        }
                    }
                }
                val recipientFields = if (showCcBcc) MailRecipientField.values().toList() else listOf(MailRecipientField.TO)
                recipientFields.forEach { kind ->
                    RecipientRow(
                        label = LanguageManager.text(recipientLabelKey(kind)),
                        value = field(kind),
                        onValueChange = { setField(kind, it) },
                        onFocusChanged = { focused ->
                            if (focused) focusedField = kind else if (focusedField == kind) focusedField = null
                        },
                        onPick = { pickerField = kind },
                        onShowCcBcc = if (kind == MailRecipientField.TO && !showCcBcc) ({ showCcBcc = true }) else null,
                    )
                    if (focusedField == kind) {
                        RecipientSuggestions(
                            value = field(kind),
                            candidates = historicalRecipients + initialAddressContactMap.keys,
                            onPick = { setField(kind, replaceLastRecipient(field(kind), it)) },
                        )
                    }
                }
                FieldRow(LanguageManager.text("mail.compose.subject")) {
                    ComposeTextField(subject, { subject = it }, LanguageManager.text("mail.compose.subject"), Modifier.weight(1f))
                }
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ToolButton("mail.compose.attachment") { fileLauncher.launch(arrayOf("*/*")) }
                    ToolButton("mail.compose.camera") {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            launchCamera()
                        } else {
                            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                        }
                    }
                    ToolButton("mail.compose.image") {
                        controller.captureSelection()
                        albumLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    }
                    ToolButton("mail.compose.schedule") { schedulePickerStage = SchedulePickerStage.DATE }
                    ToolButton("mail.compose.signature") { onLoadDefaultSignature() }
                }
                scheduledAtMillis?.let { millis ->
                    Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = LanguageManager.text("mail.compose.scheduled_at")
                                .replace("{time}", DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(millis))),
                            modifier = Modifier.weight(1f),
                            color = paletteTextSecondaryColor(),
                            fontSize = 13.sp,
                        )
                        TextButton(onClick = { scheduledAtMillis = null }) { Text(LanguageManager.text("common.cancel")) }
                    }
                }
                attachments.value.forEach { info ->
                    val key = info.uri.toString()
                    AttachmentRow(info.name, info.sizeBytes, info, uiState.attachmentUploadStates[key], info.isLargeAttachment) {
                        removeAttachment(key)
                    }
                }
                forwardedAttachments.value.forEach { attachment ->
                    AttachmentRow(attachment.fileName, attachment.sizeBytes, null, null, attachment.isLargeAttachment) {
                        forwardedAttachments.value = forwardedAttachments.value - attachment
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        LanguageManager.text("mail.compose.read_receipt"),
                        modifier = Modifier.weight(1f),
                        color = paletteTextPrimaryColor(),
                        fontSize = 15.sp,
                    )
                    Switch(checked = readReceipt, onCheckedChange = { readReceipt = it })
                }
                HorizontalDivider(color = paletteSeparatorColor())
                MailComposeHtmlEditor(
                    controller = controller,
                    onFocusChanged = { focused -> if (focused) focusedField = null },
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                        .onSizeChanged { bodyEditorWidthPx.intValue = it.width },
                )
                signatureHtml?.let { html ->
                    Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim(),
                            modifier = Modifier.weight(1f),
                            color = paletteTextSecondaryColor(),
                            fontSize = 13.sp,
                        )
                        TextButton(onClick = { signatureHtml = null }) {
                            Text(LanguageManager.text("mail.compose.attachment.remove"), color = paletteTextSecondaryColor())
                        }
                    }
                }
            }
        }
        if (isLoadingReplyForwardContext || !hasLoadedEditSource) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { composeLoadingIndicator() }
        }
        pickerField?.let { kind ->
            BackHandler { pickerField = null }
            ContactPickerPage(
                directory = contactDirectory ?: ContactDirectoryUiState(),
                loading = isLoadingRecipients,
                showRetry = isContactsFailed,
                onRetry = onRetryContacts,
                initialSelectedEmails = splitRecipients(field(kind)).map(::recipientMailbox),
                excludedEmails = emptyList(),
                requiredEmails = if (kind == MailRecipientField.TO) listOfNotNull(requiredRecipient) else emptyList(),
                onBack = { pickerField = null },
                onConfirm = { emails ->
                    setField(kind, emails.joinToString(", "))
                    if (kind != MailRecipientField.TO && emails.isNotEmpty()) showCcBcc = true
                    pickerField = null
                },
            )
        }
    }

    // /////////////////////////// Dialogs ///////////////////////////
    if (showInlineSizeLimitDialog.value) {
        AlertDialog(
            onDismissRequest = { showInlineSizeLimitDialog.value = false },
            text = { Text(LanguageManager.text("mail.compose.inline_size_limit")) },
            confirmButton = {
                TextButton(onClick = { showInlineSizeLimitDialog.value = false }) { Text(LanguageManager.text("common.ok")) }
            },
        )
    }
    if (showCameraPermissionDialog) {
        AlertDialog(
            onDismissRequest = { showCameraPermissionDialog = false },
            title = cameraPermissionTitle,
            text = cameraPermissionMessage,
            confirmButton = {
                TextButton(
                    onClick = {
                        showCameraPermissionDialog = false
                        context.startActivity(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    },
                    content = albumPermissionGoSettingsLabel,
                )
            },
            dismissButton = { TextButton(onClick = { showCameraPermissionDialog = false }, content = cancelButtonLabel) },
        )
    }
    when (schedulePickerStage) {
        SchedulePickerStage.DATE -> {
            val dateState = rememberDatePickerState(initialSelectedDateMillis = scheduledDateMillis)
            DatePickerDialog(
                onDismissRequest = { schedulePickerStage = null },
                confirmButton = {
                    TextButton(
                        onClick = {
                            scheduledDateMillis = dateState.selectedDateMillis
                            schedulePickerStage = if (dateState.selectedDateMillis != null) SchedulePickerStage.TIME else null
                        },
                    ) { Text(LanguageManager.text("common.confirm")) }
                },
                dismissButton = { TextButton(onClick = { schedulePickerStage = null }, content = cancelButtonLabel) },
            ) { DatePicker(state = dateState) }
        }
        SchedulePickerStage.TIME -> {
            val timeState = rememberTimePickerState()
            AlertDialog(
                onDismissRequest = { schedulePickerStage = null },
                text = { TimePicker(state = timeState) },
                confirmButton = {
                    TextButton(
                        onClick = {
                            scheduledDateMillis?.let { date -> scheduledAtMillis = scheduledTime(date, timeState.hour, timeState.minute) }
                            schedulePickerStage = null
                        },
                    ) { Text(LanguageManager.text("common.confirm")) }
                },
                dismissButton = { TextButton(onClick = { schedulePickerStage = null }, content = cancelButtonLabel) },
            )
        }
        null -> Unit
    }
}

private const val CAMERA_FILE_PROVIDER_SUFFIX = ".email.camera.fileprovider"

private fun recipientLabelKey(kind: MailRecipientField): String = when (kind) {
    MailRecipientField.TO -> "mail.compose.to"
    MailRecipientField.CC -> "mail.compose.cc"
    MailRecipientField.BCC -> "mail.compose.bcc"
}

/** A picked file is refused past the attachment count, or (outside a corporate mailbox, which sends it as a large attachment) past the normal size. */
private fun validateAttachment(info: AttachmentInfo, state: MailSendUiState, count: Int): MailAttachmentValidation = when {
    count >= state.maxAttachmentCount -> MailAttachmentValidation.Invalid("mail.compose.attachment.count_limit")
    !state.isCorporateMailAccount && info.sizeBytes > state.normalAttachmentSizeBytes ->
        MailAttachmentValidation.Invalid("mail.compose.attachment.too_large")
    else -> MailAttachmentValidation.Valid(info.sizeBytes)
}

/** The picked date (the date picker's UTC midnight) at the chosen local time. */
private fun scheduledTime(dateUtcMillis: Long, hour: Int, minute: Int): Long {
    val date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = dateUtcMillis }
    return Calendar.getInstance().apply {
        clear()
        set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), hour, minute)
    }.timeInMillis
}

private fun splitRecipients(value: String): List<String> =
    value.split(',', ';', '\n').map { it.trim() }.filter { it.isNotEmpty() }

/** The mailbox of an entry written as "Name <mailbox>" or as the bare mailbox. */
private fun recipientMailbox(entry: String): String =
    if ('<' in entry && '>' in entry) entry.substringAfterLast('<').substringBefore('>').trim() else entry

private fun replaceLastRecipient(value: String, address: String): String {
    val entries = splitRecipients(value)
    val kept = if (value.trimEnd().endsWith(',') || value.trimEnd().endsWith(';')) entries else entries.dropLast(1)
    return (kept + address).joinToString(", ") + ", "
}

@Composable
private fun FieldRow(label: String, content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, modifier = Modifier.width(64.dp), color = paletteTextSecondaryColor(), fontSize = 15.sp)
            content()
        }
        HorizontalDivider(color = paletteSeparatorColor())
    }
}

@Composable
private fun ComposeTextField(
    value: String,
    onValueChange: (String) -> Unit,
    description: String,
    modifier: Modifier = Modifier,
    onFocusChanged: (Boolean) -> Unit = {},
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .semantics { contentDescription = description }
            .onFocusChanged { onFocusChanged(it.isFocused) },
        textStyle = TextStyle(color = paletteTextPrimaryColor(), fontSize = 15.sp),
        cursorBrush = SolidColor(paletteAccentColor()),
    )
}

@Composable
private fun RecipientRow(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onPick: () -> Unit,
    onShowCcBcc: (() -> Unit)?,
) {
    FieldRow(label) {
        ComposeTextField(value, onValueChange, label, Modifier.weight(1f), onFocusChanged)
        if (onShowCcBcc != null) {
            TextButton(onClick = onShowCcBcc) { Text(LanguageManager.text("mail.compose.cc_bcc"), color = paletteTextSecondaryColor()) }
        }
        TextButton(onClick = onPick) { Text(LanguageManager.text("mail.compose.contacts"), color = paletteAccentColor()) }
    }
}

/** Earlier recipients matching the entry being typed. */
@Composable
private fun RecipientSuggestions(value: String, candidates: List<String>, onPick: (String) -> Unit) {
    val typed = if (value.trimEnd().endsWith(',')) "" else splitRecipients(value).lastOrNull().orEmpty()
    if (typed.isBlank()) return
    val entered = splitRecipients(value).map { recipientMailbox(it).lowercase() }.toSet()
    val matches = candidates
        .filter { it.contains(typed, ignoreCase = true) && it.lowercase() !in entered }
        .distinctBy { it.lowercase() }
        .take(5)
    matches.forEach { address ->
        Text(
            text = address,
            modifier = Modifier.fillMaxWidth().clickable { onPick(address) }.padding(horizontal = 80.dp, vertical = 8.dp),
            color = paletteTextSecondaryColor(),
            fontSize = 14.sp,
        )
    }
}

@Composable
private fun ToolButton(labelKey: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(LanguageManager.text(labelKey), color = paletteAccentColor(), fontSize = 14.sp) }
}

@Composable
private fun AttachmentRow(
    name: String,
    sizeBytes: Long,
    info: AttachmentInfo?,
    uploadState: MailAttachmentUploadUiState?,
    isLarge: Boolean,
    onRemove: () -> Unit,
) {
    val context = LocalContext.current
    val preview by produceState<AttachmentPreview?>(null, info) {
        value = info?.let { withContext(Dispatchers.IO) { it.preview(context) } }
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val bitmap = preview?.bitmap
        if (bitmap != null) {
            Image(bitmap = bitmap, contentDescription = null, modifier = Modifier.size(40.dp))
        } else {
            AssetImage(assetPath = com.android.steadywork.email.original.presentation.page.common.attachmentIcon(name), contentDescription = null, modifier = Modifier.size(40.dp))
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(name, color = paletteTextPrimaryColor(), fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            val status = when {
                uploadState?.failed == true -> LanguageManager.text("mail.compose.attachment.upload_failed")
                uploadState?.uploading == true -> LanguageManager.text("mail.compose.attachment.uploading")
                    .replace("{progress}", uploadState.progress.toString())
                else -> Formatter.formatShortFileSize(context, sizeBytes)
            }
            Text(
                text = if (isLarge) status + " · " + LanguageManager.text("mail.detail.attachment.large_tag") else status,
                color = paletteTextSecondaryColor(),
                fontSize = 12.sp,
            )
        }
        TextButton(onClick = onRemove) { Text(LanguageManager.text("mail.compose.attachment.remove"), color = paletteTextSecondaryColor()) }
    }
}

/** Reads a picked file's name, size and kind. */
private fun attachmentInfo(context: android.content.Context, uri: Uri, maxMessageSizeBytes: Long?): AttachmentInfo {
    val name = attachmentDisplayName(context, uri)
    val mime = context.contentResolver.getType(uri)
        ?: android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', "").lowercase())
    return AttachmentInfo(
        uri = uri,
        name = name,
        sizeBytes = queryAttachmentSize(context, uri, maxMessageSizeBytes) ?: 0L,
        kind = if (mime?.startsWith("image/") == true) AttachmentKind.IMAGE else AttachmentKind.FILE,
    )
}
