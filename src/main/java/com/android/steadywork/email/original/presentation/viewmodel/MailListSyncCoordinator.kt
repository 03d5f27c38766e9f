/*
 * Watches one IMAP folder and calls onFolderChanged when the folder's status differs from the last
 * recorded status. start() first makes sure the server's IDLE capability is known for the current
 * session generation, and queries it once if it is not. When IDLE is supported, it waits on the
 * idle session. When IDLE returns, it fetches folder info on the list session and compares five
 * status values. Without IDLE it polls folder info on a timer instead, and each async callback
 * drops its result unless its operation is still the current one, so stop() or a newer start()
 * quietly discards stale work.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.mailcore.MailAuthorizationErrors
import com.android.steadywork.email.original.data.mailcore.MailSessionManager
import com.libmailcore.IMAPCapabilityOperation
import com.libmailcore.IMAPFolderInfo
import com.libmailcore.IMAPFolderInfoOperation
import com.libmailcore.IMAPIdleOperation
import com.libmailcore.MailException
import com.libmailcore.OperationCallback

/**
 * isMonitoringAllowed is checked in start(), in the poll runnable and in the success callbacks, so
 * a folder switch or a newer generation stops follow-up work; the three delay values are in
 * milliseconds and the IDLE limit in seconds.
 */
class MailListSyncCoordinator(
    private val sessionManager: MailSessionManager,
    private val isMonitoringAllowed: (folderPath: String, generation: Int) -> Boolean,
    private val onFolderChanged: () -> Unit,
    private val logTag: String,
    private val idleMaxTimeSeconds: Long,
    private val retryDelayMillis: Long,
    private val unsupportedIdlePollDelayMillis: Long,
) {
    /**
     * These five fields are the last recorded folder status and change only in updateFolderStatus.
     * All start at 0, so the first comparison reports a change for any folder whose values are not
     * all zero.
     */
    private var uidNext: Long = 0
    private var uidValidity: Long = 0
    private var messageCount: Int = 0
    private var modSequenceValue: Long = 0
    private var firstUnseenUid: Long = 0

    /**
     * The three operation fields double as identity tokens: a callback acts only if its operation
     * is still stored here, and stop() nulls them to invalidate late callbacks.
     */
    private var idleOperation: IMAPIdleOperation? = null
    private var capabilityOperation: IMAPCapabilityOperation? = null
    private var folderInfoOperation: IMAPFolderInfoOperation? = null
    private var idleFolderPath: String? = null
    private var capabilityFolderPath: String? = null
    /**
     * Three states: null means unknown and triggers a capability query, true means IDLE is used,
     * and false means timed polling.
     */
    private var idleCapabilitySupported: Boolean? = null
    /**
     * This is the session generation that idleCapabilitySupported was learned under. It is a Long
     * from sessionManager and is unrelated to the Int generation passed to start().
     */
    private var capabilitySessionGeneration: Long? = null
    /**
     * The handler runs on the main looper, so retry and poll runnables execute on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var retryRunnable: Runnable? = null
    private var unsupportedIdlePollRunnable: Runnable? = null

    fun start(folderPath: String, generation: Int) {
        if (folderPath.isBlank() || !isMonitoringAllowed(folderPath, generation)) {
            return
        }
        // A repeat call for a folder that is already idling keeps the live IDLE instead of tearing
        // it down and rebuilding it.
        if (idleOperation != null && idleFolderPath == folderPath) {
            return
        }
        // A capability query is in flight for this folder; returning here keeps stop() from
        // cancelling it.
        if (capabilityOperation != null && capabilityFolderPath == folderPath) {
            return
        }

        // Clears any pending retry or poll and cancels operations on another folder before new
        // work is started.
        stop()
        // The cache must be refreshed before the when below reads it, so that a new session
        // re-asks the server.
        refreshCapabilityCacheIfNeeded()

        when (idleCapabilitySupported) {
            null -> queryCapabilities(folderPath, generation)
            true -> startIdle(folderPath, generation)
            false -> {
                MailDebugLogger.w(logTag, "IMAP 服务器不支持 IDLE，跳过监听: folder=$folderPath")
                scheduleUnsupportedIdlePolling(folderPath, generation)
            }
        }
    }

    fun stop() {
        retryRunnable?.let { handler.removeCallbacks(it) }
        retryRunnable = null
        unsupportedIdlePollRunnable?.let { handler.removeCallbacks(it) }
        unsupportedIdlePollRunnable = null
        capabilityOperation?.cancel()
        capabilityOperation = null
        // IDLE is interrupted before the operation is cancelled, then the field is nulled so its
        // callbacks fail the identity check.
        idleOperation?.interruptIdle()
        idleOperation?.cancel()
        idleOperation = null
        idleFolderPath = null
        folderInfoOperation?.cancel()
        folderInfoOperation = null
    }

    private fun startIdle(folderPath: String, generation: Int) {
        // A null operation from the idle session is treated like a failure and retried after
        // retryDelayMillis.
        val operation = sessionManager.mailIdleImapSession.idleOperation(folderPath, idleMaxTimeSeconds)
        if (operation == null) {
            MailDebugLogger.w(logTag, "IMAP IDLE 创建失败: folder=$folderPath")
            scheduleRetry(folderPath, generation)
            return
        }
        idleOperation = operation
        idleFolderPath = folderPath
        Log.i("EmailReceive", "Mailbox IDLE start: generation=$generation, folder=$folderPath")
        MailDebugLogger.i(logTag, "IMAP IDLE 监听启动: folder=$folderPath")
        operation.start(object : OperationCallback {
            // The snapshot is captured when the callback object is built, which happens just
            // before start, so errors are reported against the session state of this request.
            private val authRequestSnapshot = MailSessionManager.snapshot()

            override fun succeeded() {
                // Work continues only when this IDLE is still current, monitoring is still allowed
                // and the folder has not changed. IDLE returning does not say what changed, so the
                // folder info is fetched and compared.
                if (idleOperation == operation && isMonitoringAllowed(folderPath, generation) && idleFolderPath == folderPath) {
                    idleOperation = null
                    idleFolderPath = null
                    Log.i("EmailReceive", "Mailbox IDLE callback: generation=$generation, folder=$folderPath; checking folder")
                    MailDebugLogger.i(logTag, "IMAP IDLE 监听结束，核对文件夹状态: folder=$folderPath")
                    checkFolderStatus(folderPath, generation)
                }
            }

            override fun failed(error: MailException?) {
                // Errors are reported before the staleness check, so failures of superseded
                // operations still reach MailAuthorizationErrors.
                MailAuthorizationErrors.report(error, authRequestSnapshot)
                if (idleOperation != operation) {
                    return
                }
                Log.w("EmailReceive", "Mailbox IDLE failed: generation=$generation, folder=$folderPath, errorCode=${error?.errorCode()}")
                idleOperation = null
                idleFolderPath = null
                MailDebugLogger.w(logTag, "IMAP IDLE 监听失败: folder=$folderPath, error=${error?.message.orEmpty()}")
                scheduleRetry(folderPath, generation)
            }
        })
    }

    /**
     * The check runs on the list session, not the idle session. On failure it falls back to
     * polling when IDLE is known to be unsupported, and retries start() otherwise.
     */
    private fun checkFolderStatus(folderPath: String, generation: Int) {
        val operation = sessionManager.mailListImapSession.folderInfoOperation(folderPath)
        if (operation == null) {
            MailDebugLogger.w(logTag, "IMAP IDLE 文件夹状态核对创建失败: folder=$folderPath")
            if (idleCapabilitySupported == false) {
                scheduleUnsupportedIdlePolling(folderPath, generation)
            } else {
                scheduleRetry(folderPath, generation)
            }
            return
        }
        folderInfoOperation = operation
        operation.start(object : OperationCallback {
            private val authRequestSnapshot = MailSessionManager.snapshot()

            override fun succeeded() {
                if (folderInfoOperation != operation) {
                    return
                }
                folderInfoOperation = null
                if (!isMonitoringAllowed(folderPath, generation)) {
                    return
                }
                val folderInfo = operation.info()
                Log.i("EmailReceive", "Mailbox folder check: generation=$generation, folder=$folderPath, uidNext=$uidNext->${folderInfo.uidNext()}, count=$messageCount->${folderInfo.messageCount()}, changed=${hasFolderStatusChanged(folderInfo)}")
                // For example, with 120 stored as uidNext and 121 reported by the server, the
                // folder counts as changed; if all five values match, it counts as unchanged.
                if (hasFolderStatusChanged(folderInfo)) {
                    MailDebugLogger.i(logTag, "IMAP IDLE 核对到文件夹变化，刷新邮件列表: folder=$folderPath")
                    // The baseline is stored before notifying, so the next check compares against
                    // the new values. Monitoring is not re-armed on this path; that is left to a
                    // later start() call.
                    updateFolderStatus(folderInfo)
                    onFolderChanged()
                } else {
                    MailDebugLogger.i(logTag, "IMAP IDLE 核对后文件夹无变化，重建监听: folder=$folderPath")
                    // Calling start() again re-arms IDLE, or, while the cache says false,
                    // schedules the next poll, which closes the polling loop.
                    start(folderPath, generation)
                }
            }

            override fun failed(error: MailException?) {
                MailAuthorizationErrors.report(error, authRequestSnapshot)
                if (folderInfoOperation != operation) {
                    return
                }
                folderInfoOperation = null
                if (!isMonitoringAllowed(folderPath, generation)) {
                    return
                }
                MailDebugLogger.w(logTag, "IMAP IDLE 文件夹状态核对失败: folder=$folderPath, error=${error?.message.orEmpty()}")
                if (idleCapabilitySupported == false) {
                    scheduleUnsupportedIdlePolling(folderPath, generation)
                } else {
                    scheduleRetry(folderPath, generation)
                }
            }
        })
    }

    private fun queryCapabilities(folderPath: String, generation: Int) {
        val operation = sessionManager.mailIdleImapSession.capabilityOperation()
        if (operation == null) {
            MailDebugLogger.w(logTag, "IMAP 能力查询创建失败: folder=$folderPath")
            scheduleRetry(folderPath, generation)
            return
        }
        // capabilityFolderPath is stored so that start() can recognise an in-flight query for the
        // same folder and leave it running.
        capabilityOperation = operation
        capabilityFolderPath = folderPath
        MailDebugLogger.i(logTag, "开始查询 IMAP 服务器能力: folder=$folderPath")
        operation.start(object : OperationCallback {
            private val authRequestSnapshot = MailSessionManager.snapshot()

            override fun succeeded() {
                if (capabilityOperation != operation) {
                    return
                }
                capabilityOperation = null
                if (!isMonitoringAllowed(folderPath, generation)) {
                    return
                }
                // Capability index 7 is checked as IDLE support
                idleCapabilitySupported = operation.capabilities().containsIndex(7L)
                MailDebugLogger.i(logTag, "IMAP 服务器能力查询完成: idleSupported=$idleCapabilitySupported, folder=$folderPath")
                // Any answer other than true leads to polling; that method then proceeds only
                // because the value is now false.
                if (idleCapabilitySupported == true) {
                    startIdle(folderPath, generation)
                } else {
                    scheduleUnsupportedIdlePolling(folderPath, generation)
                }
            }

            override fun failed(error: MailException?) {
                MailAuthorizationErrors.report(error, authRequestSnapshot)
                if (capabilityOperation != operation) {
                    return
                }
                capabilityOperation = null
                MailDebugLogger.w(logTag, "IMAP 服务器能力查询失败: folder=$folderPath, error=${error?.message.orEmpty()}")
                scheduleRetry(folderPath, generation)
            }
        })
    }

    /**
     * For example, if the cache was filled under session generation 3 and the session is now 4,
     * the value is reset to null and start() queries the capabilities again.
     */
    private fun refreshCapabilityCacheIfNeeded() {
        val generation = sessionManager.snapshot().generation
        val capabilityGeneration = capabilitySessionGeneration
        if (capabilityGeneration == null || capabilityGeneration != generation) {
            capabilitySessionGeneration = generation
            idleCapabilitySupported = null
        }
    }

    private fun scheduleRetry(folderPath: String, generation: Int) {
        // Only one retry is pending at a time; a new failure replaces the earlier timer instead of
        // stacking another one.
        retryRunnable?.let { handler.removeCallbacks(it) }
        retryRunnable = Runnable {
            // The runnable clears its own field first, so the field never points at a runnable
            // that has already run.
            retryRunnable = null
            start(folderPath, generation)
        }
        handler.postDelayed(retryRunnable!!, retryDelayMillis)
    }

    private fun scheduleUnsupportedIdlePolling(folderPath: String, generation: Int) {
        // This is a no-op unless the cache holds false. With null or true, for example after a
        // generation reset, no poll is scheduled.
        if (idleCapabilitySupported != false) {
            return
        }
        unsupportedIdlePollRunnable?.let { handler.removeCallbacks(it) }
        unsupportedIdlePollRunnable = Runnable {
            unsupportedIdlePollRunnable = null
            // Permission is checked again at fire time, since the folder or generation may have
            // changed during the delay.
            if (isMonitoringAllowed(folderPath, generation)) {
                checkFolderStatus(folderPath, generation)
            }
        }
        handler.postDelayed(unsupportedIdlePollRunnable!!, unsupportedIdlePollDelayMillis)
    }

    /**
     * This method is public, so callers can seed the baseline themselves. It copies all five
     * values that hasFolderStatusChanged compares.
     */
    fun updateFolderStatus(folderInfo: IMAPFolderInfo) {
        messageCount = folderInfo.messageCount()
        uidNext = folderInfo.uidNext()
        uidValidity = folderInfo.uidValidity()
        modSequenceValue = folderInfo.modSequenceValue()
        firstUnseenUid = folderInfo.firstUnseenUid()
    }

    /**
     * A difference in any one of the five values counts as a change; nothing is weighted or
     * ignored.
     */
    private fun hasFolderStatusChanged(folderInfo: IMAPFolderInfo): Boolean =
        folderInfo.messageCount() != messageCount ||
            folderInfo.uidNext() != uidNext ||
            folderInfo.uidValidity() != uidValidity ||
            folderInfo.modSequenceValue() != modSequenceValue ||
            folderInfo.firstUnseenUid() != firstUnseenUid
}
