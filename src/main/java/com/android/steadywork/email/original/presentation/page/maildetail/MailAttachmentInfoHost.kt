/*
 * Shows either an attachment info page or an in-mail preview for the attachment held in the page
 * state, and routes the download, open and open-in-other-app actions. Downloads go through
 * onDownload, after a legacy storage permission request on devices below Android Q. Opening a
 * downloaded file leads to one of three things: the in-mail preview, an external app chooser, or a
 * password dialog for archives with encrypted entries. The dialog checks the password on the IO
 * dispatcher before calling preview with it. Messages from the view model's feedback flow are
 * shown as toasts.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import android.Manifest
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.MimeTypeMap

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.core.content.FileProvider

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.mailcore.MailAttachmentExpiry
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.presentation.viewmodel.MailAttachmentPageState
import com.android.steadywork.email.original.presentation.viewmodel.MailAttachmentPageViewModel
import com.android.steadywork.email.original.presentation.viewmodel.MailAttachmentPublicStore
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailUiState
import com.android.steadywork.email.util.EmailToast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlinx.coroutines.Dispatchers

import java.io.File
import java.util.Locale

@Composable
fun MailAttachmentInfoHost(
    pageState: MailAttachmentPageState,
    pageViewModel: MailAttachmentPageViewModel,
    detailState: MailDetailUiState,
    onDownload: (MailAttachmentMetadata) -> Unit,
    modifier: Modifier = Modifier
) {
    // With no attachment or no message UID in the page state, the host renders nothing.
    val attachment = pageState.attachment ?: return
    val messageUid = pageState.messageUid ?: return
    val context = LocalContext.current
    // downloadedFile may return null or a path that does not exist yet, so only an existing
    // regular file counts as downloaded.
    val file = pageViewModel.downloadedFile(messageUid, attachment)
    val downloaded = file?.isFile == true
    // The in-flight check keys on the attachment part ID, so beginDownload ignores a second tap
    // while that part is downloading.
    val downloading = detailState.downloadingAttachmentIds.contains(attachment.partId)
    val scope = rememberCoroutineScope()
    // Dialog state is reset whenever another attachment is shown.
    val passwordDialogVisible = remember(messageUid, attachment.partId) { mutableStateOf(false) }
    val archivePassword = remember(messageUid, attachment.partId) { mutableStateOf("") }
    val checkingArchivePassword = remember(messageUid, attachment.partId) { mutableStateOf(false) }
    // Collection restarts only when the view model or context changes; each feedback key is
    // resolved through LanguageManager and shown as a toast with duration argument 0.
    LaunchedEffect(pageViewModel, context) {
        pageViewModel.feedback.collect { messageKey ->
            EmailToast.show(context, LanguageManager.text(messageKey), 0)
        }
    }
    // On the permission result, the download goes ahead only if permission was granted and the
    // attachment is either already downloaded or not expired; every other case shows the
    // download-failed toast.
    val permission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted && (downloaded || !MailAttachmentExpiry.isExpired(attachment))) {
            onDownload(attachment)
        } else {
            EmailToast.show(context, LanguageManager.text("mail.detail.attachment.download_failed"), 0)
        }
    }
    // Back unwinds one level at a time: first an open archive entry, then the preview, then the
    // whole attachment page.
    BackHandler {
        when {
            pageState.previewPath != null -> pageViewModel.clearArchiveEntry()
            pageState.isPreviewing -> pageViewModel.closePreview()
            else -> pageViewModel.clear()
        }
    }
    // The preview is shown only while a regular file exists; if the file is gone, the info page is
    // shown even when isPreviewing is true.
    if (pageState.isPreviewing && file?.isFile == true) {
        MailAttachmentPreviewPage(
            file = file,
            pageState = pageState,
            pageViewModel = pageViewModel,
            onBack = {
                if (pageState.previewPath != null) pageViewModel.clearArchiveEntry()
                else pageViewModel.closePreview()
            },
            onOpenOther = { target ->
                openWithOtherApp(context, attachment, file, target)
            },
            modifier = modifier
        )
    } else {
        // These local functions capture the downloading flag, the file and the permission launcher
        // from the current composition.
        fun beginDownload() {
            // Expired attachments and ones already downloading are skipped without any message.
            if (downloading || MailAttachmentExpiry.isExpired(attachment)) return
            // Before Android Q, saving to public storage needs the legacy write permission.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                !MailAttachmentPublicStore.hasLegacyPermission(context)
            ) {
                permission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                onDownload(attachment)
            }
        }

        fun openDownloaded() {
            openDownloadedAttachment(
                file = file,
                model = pageViewModel,
                scope = scope,
                context = context,
                metadata = attachment,
                archivePassword = archivePassword,
                passwordDialogVisible = passwordDialogVisible
            )
        }

        // onOpen opens the file when it is downloaded and otherwise starts a download; onOpenOther
        // likewise falls back to downloading when no regular file exists.
        MailAttachmentInfoPage(
            attachment = attachment,
            isDownloaded = downloaded,
            isLoading = downloading,
            onBack = { pageViewModel.clear() },
            onDownload = ::beginDownload,
            onOpen = {
                if (downloaded) openDownloaded() else beginDownload()
            },
            onOpenOther = {
                file?.takeIf { it.isFile }?.let { target ->
                    openWithOtherApp(context, attachment, file, target)
                } ?: beginDownload()
            },
            modifier = modifier
        )
    }
    // The password dialog is drawn over whichever page is showing.
    if (passwordDialogVisible.value) {
        AlertDialog(
            onDismissRequest = {
                if (!checkingArchivePassword.value) passwordDialogVisible.value = false
            },
            confirmButton = {
                TextButton(
                    enabled = !checkingArchivePassword.value,
                    onClick = {
                        val source = file?.takeIf { it.isFile } ?: return@TextButton
                        val password = archivePassword.value
                        checkingArchivePassword.value = true
                        scope.launch {
                            // Any exception from verifyPassword counts as a wrong password; only a
                            // normal return is treated as valid.
                            val valid = withContext(Dispatchers.IO) {
                                runCatching {
                                    MailAttachmentArchive.verifyPassword(source, password)
                                }.isSuccess
                            }
                            // The checking flag is cleared before branching, so the buttons and
                            // the field are enabled again after either outcome.
                            checkingArchivePassword.value = false
                            if (valid) {
                                passwordDialogVisible.value = false
                                // The verified password is handed to the view model's preview.
                                pageViewModel.preview(password)
                            } else {
                                EmailToast.show(
                                    context,
                                    LanguageManager.text("mail.archive.password.invalid"),
                                    0
                                )
                            }
                        }
                    }
                ) { Text(LanguageManager.text("common.confirm")) }
            },
            dismissButton = {
                TextButton(
                    enabled = !checkingArchivePassword.value,
                    onClick = { passwordDialogVisible.value = false }
                ) { Text(LanguageManager.text("common.cancel")) }
            },
            title = {
                Text(LanguageManager.text("mail.archive.password.title"))
            },
            text = {
                TextField(
                    value = archivePassword.value,
                    onValueChange = { archivePassword.value = it },
                    singleLine = true,
                    enabled = !checkingArchivePassword.value,
                    visualTransformation = PasswordVisualTransformation(),
                    placeholder = {
                        Text(LanguageManager.text("mail.archive.password.hint"))
                    }
                )
            }
        )
    }
}

/**
 * Picks how to open a downloaded file. Files that canPreviewInMail rejects go to an external app.
 * Previewable files that cannot be browsed as archives are previewed directly. Browsable archives
 * are first checked for encrypted entries on the IO dispatcher.
 */
private fun openDownloadedAttachment(
    file: File?,
    model: MailAttachmentPageViewModel,
    scope: CoroutineScope,
    context: android.content.Context,
    metadata: MailAttachmentMetadata,
    archivePassword: MutableState<String>,
    passwordDialogVisible: MutableState<Boolean>
) {
    val source = file?.takeIf { it.isFile } ?: return
    when {
        !canPreviewInMail(source) -> openWithOtherApp(context, metadata, file, source)
        !MailAttachmentArchive.canBrowse(source) -> model.preview()
        else -> scope.launch {
            // Encrypted archives ask for a password before the preview opens.
            val encrypted = withContext(Dispatchers.IO) {
                // A failure while inspecting the archive counts as not encrypted, so preview is
                // tried without a password.
                runCatching { MailAttachmentArchive.hasEncryptedEntries(source) }
                    .getOrDefault(false)
            }
            if (encrypted) {
                // The password field is cleared each time the dialog opens, so an earlier entry is
                // not reused.
                archivePassword.value = ""
                passwordDialogVisible.value = true
            } else {
                model.preview()
            }
        }
    }
}

/**
 * Opens target through the system chooser using a FileProvider content URI with read access
 * granted. Any Throwable, including a file outside the provider's configured paths, ends in the
 * open-failed toast.
 */
private fun openWithOtherApp(
    context: android.content.Context,
    metadata: MailAttachmentMetadata,
    file: File?,
    target: File
) {
    try {
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.email.camera.fileprovider",
            target
        )
        // Lowercasing with Locale.ROOT keeps the extension lookup independent of the device
        // language.
        val extension = target.extension.lowercase(Locale.ROOT)
        // The stored MIME type only describes the downloaded attachment itself.
        val resolvedMimeType = metadata.mimeType.takeIf {
            file?.absolutePath == target.absolutePath && it.isNotBlank()
        }
        // The extension lookup wins over the stored type: "report.PDF" gives "pdf" and then
        // application/pdf. A file with an unknown extension and no usable stored type gets
        // application/octet-stream.
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(extension)
            ?: resolvedMimeType
            ?: "application/octet-stream"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mimeType)
            // The URI is also set as ClipData so the read grant reaches the app picked in the
            // chooser.
            clipData = ClipData.newUri(context.contentResolver, target.name, uri)
            addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        context.startActivity(Intent.createChooser(intent, LanguageManager.text("mail.detail.attachment.open_in")))
    } catch (_: Throwable) {
        EmailToast.show(context, LanguageManager.text("mail.detail.attachment.open_in_failed"), 0)
    }
}
