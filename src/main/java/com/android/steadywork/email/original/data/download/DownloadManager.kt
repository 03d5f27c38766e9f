/*
 * Runs each download as its own coroutine in a supervisor scope on the IO dispatcher, so one
 * failing download does not cancel the others. enqueue stores a state flow and a job under a
 * random id. run moves the task from QUEUED to DOWNLOADING, streams the body into the partial
 * file, checks the length and renames the file into place. It ends in SUCCEEDED or FAILED, then
 * drops the job. cancel cancels the job and marks a task that has not finished as CANCELLED. The
 * state updates in run and copy only advance a task still in the state they expect, so a cancel
 * that already landed is not overwritten with DOWNLOADING or new progress.
 */
package com.android.steadywork.email.original.data.download

import com.android.steadywork.email.original.data.file.FileComponent
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Runs downloads from the e-mail file service in the background. Each file is written to a
 * ".part" file beside its target and moved into place only once complete, so a target never holds
 * half a file. A task's state can be observed until it ends (succeeded, failed or cancelled).
 */
class DownloadManager internal constructor() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val tasks = ConcurrentHashMap<String, MutableStateFlow<DownloadTask?>>()
    private val jobs = ConcurrentHashMap<String, Job>()

    fun enqueue(request: DownloadRequest): String {
        val id = UUID.randomUUID().toString()
        // The task is visible as QUEUED before its job starts, so observe works at once.
        val flow = MutableStateFlow<DownloadTask?>(DownloadTask(id, request, DownloadTaskState.QUEUED))
        tasks[id] = flow
        jobs[id] = scope.launch { run(flow, id, request) }
        return id
    }

    /** The task's states as they change; null for an unknown task. */
    fun observe(taskId: String): Flow<DownloadTask?> = tasks[taskId] ?: MutableStateFlow(null)

    fun cancel(taskId: String) {
        val flow = tasks[taskId] ?: return
        jobs.remove(taskId)?.cancel()
        // Tasks already SUCCEEDED, FAILED or CANCELLED keep their state; cancelling them only
        // clears any job left.
        flow.value?.takeIf { it.state == DownloadTaskState.QUEUED || it.state == DownloadTaskState.DOWNLOADING }?.let {
            flow.value = it.copy(state = DownloadTaskState.CANCELLED)
        }
    }

    internal fun cancelAll() {
        // Iterates over a snapshot of the keys.
        tasks.keys.toList().forEach(::cancel)
    }

    private suspend fun run(flow: MutableStateFlow<DownloadTask?>, id: String, request: DownloadRequest) {
        val partial = File(request.target.path + ".part")
        try {
            // Only a QUEUED task moves on; if cancel ran first, the CANCELLED state stays.
            flow.update { task -> if (task?.state == DownloadTaskState.QUEUED) task.copy(state = DownloadTaskState.DOWNLOADING) else task }
            FileComponent.executeDownload(request.url).use { response ->
                if (!response.isSuccessful) {
                    flow.fail(DownloadFailure(DownloadErrorCode.HTTP, httpStatus = response.code))
                    return
                }
                val body = response.body ?: run {
                    flow.fail(DownloadFailure(DownloadErrorCode.EMPTY_BODY))
                    return
                }
                // A length of -1 (unknown) becomes null, so the completeness check below is
                // skipped, and on success totalBytes falls back to the bytes written.
                val total = body.contentLength().takeIf { it >= 0 }
                val written = try {
                    request.target.absoluteFile.parentFile?.mkdirs()
                    // A cancel inside copy throws CancellationException, which is not an
                    // IOException, so it passes the catch below and reaches the outer handler,
                    // which deletes the partial file and rethrows.
                    copy(body.byteStream(), partial, flow, total)
                } catch (e: IOException) {
                    partial.delete()
                    // A failure to create or write the local file counts as FILE_SYSTEM; a failed
                    // read of the body counts as NETWORK.
                    if (e.isFileSystemError(partial)) {
                        flow.fail(DownloadFailure(DownloadErrorCode.FILE_SYSTEM, cause = e))
                    } else {
                        flow.fail(DownloadFailure(DownloadErrorCode.NETWORK, cause = e))
                    }
                    return
                }
                // Stops a cancel that came after the last read from still renaming the file into
                // place.
                kotlin.coroutines.coroutineContext.ensureActive()
                // A declared length of 1000 with 998 bytes written fails as INCOMPLETE.
                if (total != null && written != total) {
                    partial.delete()
                    flow.fail(DownloadFailure(DownloadErrorCode.INCOMPLETE))
                    return
                }
                // Reads as (target exists and delete fails) or rename fails: an old target is
                // removed first, and the rename is tried only if that worked.
                if (request.target.exists() && !request.target.delete() || !partial.renameTo(request.target)) {
                    partial.delete()
                    flow.fail(DownloadFailure(DownloadErrorCode.FILE_SYSTEM))
                    return
                }
                flow.value = flow.value?.copy(state = DownloadTaskState.SUCCEEDED, downloadedBytes = written, totalBytes = total ?: written)
            }
        } catch (e: CancellationException) {
            partial.delete()
            throw e
        } catch (e: IOException) {
            partial.delete()
            flow.fail(DownloadFailure(DownloadErrorCode.NETWORK, cause = e))
        } catch (e: Exception) {
            partial.delete()
            flow.fail(DownloadFailure(DownloadErrorCode.UNKNOWN, cause = e))
        } finally {
            // Runs on every exit, including cancellation, so a later cancel finds no job.
            jobs.remove(id)
        }
    }

    private suspend fun copy(input: java.io.InputStream, file: File, flow: MutableStateFlow<DownloadTask?>, total: Long?): Long {
        var written = 0L
        // Reads in 64 KiB chunks; each chunk updates the progress.
        val buffer = ByteArray(64 * 1024)
        file.outputStream().use { output ->
            while (true) {
                // Checked before every read, so a cancel takes effect within one chunk.
                kotlin.coroutines.coroutineContext.ensureActive()
                val read = input.read(buffer)
                if (read < 0) break
                output.write(buffer, 0, read)
                written += read
                flow.update { task -> if (task?.state == DownloadTaskState.DOWNLOADING) task.copy(downloadedBytes = written, totalBytes = total) else task }
            }
        }
        return written
    }

    /** Errors of the local file (it can't be made or written) rather than of the connection. */
    private fun IOException.isFileSystemError(file: File): Boolean =
        this is java.io.FileNotFoundException ||
            stackTrace.any { it.className == java.io.FileOutputStream::class.java.name }

    private fun MutableStateFlow<DownloadTask?>.fail(failure: DownloadFailure) {
        value = value?.copy(state = DownloadTaskState.FAILED, failure = failure)
    }
}
