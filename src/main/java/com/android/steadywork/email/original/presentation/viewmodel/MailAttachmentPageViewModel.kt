package com.android.steadywork.email.original.presentation.viewmodel

import android.content.Context
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.steadywork.email.original.data.file.FileComponent
import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import java.util.zip.ZipFile

/** One entry of a browsed archive attachment. */
data class MailAttachmentArchiveEntry(
    val path: String,
    val size: Long,
    val isDirectory: Boolean
)

/**
 * The attachment page of the opened mail: the attachment shown, its preview (and the archive
 * entries when it is an archive), a body image being previewed.
 */
data class MailAttachmentPageState(
    val messageUid: Long? = null,
    val attachment: MailAttachmentMetadata? = null,
    val isPreviewing: Boolean = false,
    val isPreviewLoading: Boolean = false,
    /** A text key. */
    val previewError: String? = null,
    val archivePassword: String? = null,
    val archivePath: String? = null,
    val archiveEntries: List<MailAttachmentArchiveEntry> = emptyList(),
    /** An archive entry extracted for preview. */
    val previewPath: String? = null,
    /** A file to hand to another app. */
    val externalOpenPath: String? = null,
    val bodyImagePath: String? = null,
    val isBodyImageLoading: Boolean = false
)

class MailAttachmentPageViewModel : ViewModel() {
    private val mutableState = MutableStateFlow(MailAttachmentPageState())
    val state: StateFlow<MailAttachmentPageState> = mutableState.asStateFlow()

    private val mutableFeedback = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** Text keys to show as a toast. */
    val feedback: SharedFlow<String> = mutableFeedback.asSharedFlow()

    private var boundMail: Triple<Long, String?, Long>? = null

    /** Follows the opened mail: another mail (or account generation) closes what was shown. */
    fun bindMail(generation: Long, folderPath: String?, uid: Long) {
        val mail = Triple(generation, folderPath, uid)
        if (boundMail == mail) return
        boundMail = mail
        mutableState.value = MailAttachmentPageState()
    }

    fun select(messageUid: Long, attachment: MailAttachmentMetadata) {
        mutableState.value = MailAttachmentPageState(messageUid = messageUid, attachment = attachment)
    }

    /** The downloaded copy of [attachment], where the detail's download puts it; null without storage. */
    fun downloadedFile(messageUid: Long, attachment: MailAttachmentMetadata): File? =
        attachmentDownloadDirectory(messageUid, attachment.partId)
            ?.let { File(it, attachment.fileName.sanitizeAttachmentName()) }

    /** Opens the downloaded attachment in the page; [password] opens an encrypted archive. */
    fun preview(password: String? = null) {
        mutableState.value = mutableState.value.copy(isPreviewing = true, archivePassword = password, previewError = null)
    }

    fun loadArchive(file: File) {
        mutableState.value = mutableState.value.copy(isPreviewLoading = true, previewError = null, archivePath = file.absolutePath)
        viewModelScope.launch {
            val entries = withContext(Dispatchers.IO) {
                runCatching {
                    ZipFile(file).use { zip ->
                        zip.entries().toList().map { MailAttachmentArchiveEntry(it.name, it.size, it.isDirectory) }
                    }
                }.getOrNull()
            }
            if (mutableState.value.archivePath != file.absolutePath) return@launch
            mutableState.value = mutableState.value.copy(
                isPreviewLoading = false,
                archiveEntries = entries.orEmpty(),
                previewError = if (entries == null) PREVIEW_UNAVAILABLE else null
            )
        }
    }

    /**
     * Extracts [entry] of the browsed archive into [cacheDir] and shows it in the page
     * ([previewInMail]) or hands it to another app.
     */
    fun openArchiveEntry(entry: MailAttachmentArchiveEntry, cacheDir: File, previewInMail: Boolean) {
        val archivePath = mutableState.value.archivePath ?: return
        if (entry.isDirectory) return
        viewModelScope.launch {
            val extracted = withContext(Dispatchers.IO) {
                runCatching {
                    val target = File(File(cacheDir, "email/archive_preview/${archivePath.hashCode().toUInt()}"), entry.path.sanitizeAttachmentName())
                    ZipFile(archivePath).use { zip ->
                        zip.getInputStream(checkNotNull(zip.getEntry(entry.path))).use { input ->
                            target.parentFile?.mkdirs()
                            target.outputStream().use { input.copyTo(it) }
                        }
                    }
                    target.absolutePath
                }.getOrNull()
            }
            if (mutableState.value.archivePath != archivePath) return@launch
            when {
                extracted == null -> mutableFeedback.tryEmit(PREVIEW_UNAVAILABLE)
                previewInMail -> mutableState.value = mutableState.value.copy(previewPath = extracted)
                else -> mutableState.value = mutableState.value.copy(externalOpenPath = extracted)
            }
        }
    }

    fun clearArchiveEntry() {
        mutableState.value = mutableState.value.copy(previewPath = null)
    }

    fun closePreview() {
        mutableState.value = mutableState.value.copy(
            isPreviewing = false,
            isPreviewLoading = false,
            previewError = null,
            archivePassword = null,
            archivePath = null,
            archiveEntries = emptyList(),
            previewPath = null
        )
    }

    fun consumeExternalOpen() {
        mutableState.value = mutableState.value.copy(externalOpenPath = null)
    }

    fun clear() {
        mutableState.value = MailAttachmentPageState()
    }

    /** A body image is being fetched into [path] for preview. */
    fun previewBodyImage(path: String) {
        mutableState.value = mutableState.value.copy(bodyImagePath = path, isBodyImageLoading = true)
    }

    fun finishBodyImagePreview(loaded: Boolean) {
        mutableState.value = mutableState.value.copy(
            isBodyImageLoading = false,
            bodyImagePath = mutableState.value.bodyImagePath.takeIf { loaded }
        )
    }

    fun closeBodyImagePreview() {
        mutableState.value = mutableState.value.copy(bodyImagePath = null, isBodyImageLoading = false)
    }

    /**
     * Fetches the body image at [url] (a data: URI, a file-server link, or a web address) into
     * [file], off the main thread, and ends the preview's loading.
     */
    suspend fun loadBodyImage(url: String, file: File, context: Context) {
        val loaded = withContext(Dispatchers.IO) {
            runCatching {
                val bytes = when {
                    url.startsWith("data:") ->
                        Base64.decode(url.substringAfter(','), Base64.DEFAULT)
                    FileComponent.hasDownloadAccess() && FileComponent.isDownloadUrl(url) ->
                        FileComponent.executeDownload(url).use { response ->
                            check(response.isSuccessful) { "HTTP ${response.code}" }
                            checkNotNull(response.body).bytes()
                        }
                    else -> URL(url).openStream().use { it.readBytes() }
                }
                file.parentFile?.mkdirs()
                file.writeBytes(bytes)
            }.isSuccess
        }
        withContext(Dispatchers.Main) {
            finishBodyImagePreview(loaded)
            if (!loaded) {
                file.delete()
                mutableFeedback.tryEmit(PREVIEW_UNAVAILABLE)
            }
        }
    }

    private companion object {
        const val PREVIEW_UNAVAILABLE = "mail.detail.attachment.preview_unavailable"
    }
}
