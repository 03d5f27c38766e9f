/*
 * Hosts a meeting whiteboard page and, for a writable sharer, publishes the whiteboard share to
 * the meeting backend once the board is ready. The intent built by buildIntent is read in
 * initView, which works out the writable role from the token, builds a WhiteboardPanel and
 * attaches the engine to the canvas. The panel's join and appliance callbacks feed onBoardJoined
 * and onBoardApplianceReady, which both funnel into maybePublishShare and then
 * requestPublishShare, while a watchdog bounds the whole attempt. Publish state is shared with
 * ConferenceController, whose room shareType is observed so the page closes when the share ends.
 * All timers run on one main-thread Handler and are cleared together.
 */
package com.dalralia.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.ActivityWhiteboardBinding
import com.dalralia.data.model.MeetingShareType
import com.dalralia.data.model.ShareScreenReq
import com.dalralia.data.model.WhiteboardCredentialsBean
import com.dalralia.manager.ConferenceController
import com.dalralia.network.meetingApiService
import com.dalralia.whiteboard.WhiteboardEngine
import com.dalralia.whiteboard.WhiteboardPanel
import com.dalralia.whiteboard.WhiteboardToken
import com.workim.test.R
import immersive.ImmersiveBarHelper
import kotlinx.coroutines.launch
import com.android.steadywork.app.util.AppLogger
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Whiteboard page: the whiteboard is hosted through [WhiteboardPanel].
 */
class WhiteboardActivity : BaseActivity<BaseViewModel, ActivityWhiteboardBinding>() {

    /**
     * Intent keys, timing limits, backend business codes and the result codes the page hands back
     * to its caller.
     */
    companion object {
        private const val EXTRA_APP_ID = "wb_app_id"
        private const val EXTRA_ROOM_UUID = "wb_room_uuid"
        private const val EXTRA_ROOM_TOKEN = "wb_room_token"
        private const val EXTRA_UID = "wb_uid"
        private const val EXTRA_REGION = "wb_region"
        private const val EXTRA_WRITABLE = "wb_writable"

        /** Whether the current page is the board sharer (only the sharer can publish the whiteboard). */
        private const val EXTRA_IS_SHARER = "wb_is_sharer"

        /** Sharer name; passed by the caller. */
        private const val EXTRA_SHARER_NAME = "wb_sharer_name"

        /** Delay before retrying the publish after an exception. */
        private const val PUBLISH_RETRY_DELAY_MS = 1_000L

        /** Maximum auto-publish attempts (1 initial + 2 retries). */
        private const val PUBLISH_MAX_ATTEMPTS = 3

        /** Delay between both readiness callbacks having arrived and the publish request. */
        private const val PUBLISH_SETTLE_MS = 300L

        /** If the publish hasn't succeeded within this time, it is treated as failed. */
        private const val PUBLISH_WATCHDOG_MS = 15_000L

        /** Business code — 120: someone else is sharing. */
        private const val CODE_SHARE_OCCUPIED = 120

        /** Business code — 121: the screen-share placeholder expired (must be re-acquired). */
        private const val CODE_PLACEHOLDER_EXPIRED = 121

        /**
         * Right after a successful publish, a shareType other than whiteboard is treated as a stale
         * value within this window, so the page isn't closed by a phantom "share ended".
         */
        private const val PUBLISH_EVENT_GRACE_MS = 5_000L

        /** After join, how long the sharer waits for the appliance callback before treating it as ready. */
        private const val APPLIANCE_FALLBACK_MS = 2_500L

        /** Board closed silently, or collapsed by a non-sharer. */
        const val RESULT_CLOSED = -1
        /** Board collapsed by the sharer, or the publish failed. */
        const val RESULT_STOP_SHARE = 1001
        /** shareType left whiteboard: the share has ended. */
        const val RESULT_SHARE_ENDED = 1002

        /**
         * Copies each credential field into its own extra; initView reads them back with
         * empty-string or false defaults when an extra is missing.
         */
        fun buildIntent(
            context: Context,
            credentials: WhiteboardCredentialsBean,
            isSharer: Boolean,
            sharerName: String,
        ): Intent =
            Intent(context, WhiteboardActivity::class.java)
                .putExtra(EXTRA_APP_ID, credentials.appIdentifier)
                .putExtra(EXTRA_ROOM_UUID, credentials.roomUuid)
                .putExtra(EXTRA_ROOM_TOKEN, credentials.roomToken)
                .putExtra(EXTRA_UID, credentials.uid)
                .putExtra(EXTRA_REGION, credentials.region)
                .putExtra(EXTRA_WRITABLE, credentials.writable)
                .putExtra(EXTRA_IS_SHARER, isSharer)
                .putExtra(EXTRA_SHARER_NAME, sharerName)

        /** Key intent fields for logging. */
        fun describeIntent(intent: Intent): String =
            "writable=${intent.getBooleanExtra(EXTRA_WRITABLE, false)} " +
                "isSharer=${intent.getBooleanExtra(EXTRA_IS_SHARER, false)} " +
                "room=${intent.getStringExtra(EXTRA_ROOM_UUID)} " +
                "uid=${intent.getStringExtra(EXTRA_UID)}"
    }

    /**
     * Both are set in initView and cleared in onDestroy; panel callbacks reach back into this
     * activity.
     */
    private var engine: WhiteboardEngine? = null
    private var panel: WhiteboardPanel? = null

    /** Engine page token taken at attach time; onDestroy only closes the engine if it still matches. */
    private var pageToken = 0

    /**
     * Name behind the current title; viewer title refreshes compare against it so an unchanged
     * name does not reset the title.
     */
    private var shownSharerName: String = ""

    /**
     * Read once from the intent; it decides the collapse result code, whether a publish is ever
     * attempted and whether the title carries a name.
     */
    private var isSharer: Boolean = false

    /** Sharer auto-publish state: the publish is sent once join and appliance are both ready. */
    private val publishHandler = Handler(Looper.getMainLooper())
    /**
     * Pending appliance-timeout task, kept so it can be removed once the real appliance callback
     * arrives.
     */
    private var applianceFallbackRunnable: Runnable? = null
    /**
     * One-way readiness flags; each readiness handler returns early once its flag is set, so
     * repeated callbacks are ignored.
     */
    private var applianceReady = false
    /**
     * Taken from room state in initView; an empty id makes requestPublishShare fail at once.
     */
    private var meetingId: String = ""
    private var joinedReady = false
    /**
     * Count of publish requests in the current run, reset to 0 when the run starts and raised on
     * each request.
     */
    private var publishAttempt = 0
    /**
     * Set once the settle delay is posted so later readiness callbacks cannot post a second run.
     */
    private var publishStarted = false
    /**
     * Terminal flag set by both success and failure; every publish path checks it first, so only
     * the first outcome takes effect.
     */
    private var publishDone = false
    /** Writable role resolved from the token (or from the intent extra when the token has no role). */
    private var writableRole = false
    /** Publish watchdog（看门狗）: fails the publish if it hasn't succeeded in time. */
    private var publishWatchdogRunnable: Runnable? = null

    /**
     * Opts this page out of the base activity's dynamic-orientation handling.
     */
    override fun shouldApplyDynamicScreenOrientation(): Boolean = false

    /**
     * 收起：共享人返回 RESULT_STOP_SHARE，其他人返回 RESULT_CLOSED.
     */
    private fun handleCollapse() {
        // The sharer's collapse asks the caller to stop the share; anyone else just closes.
        setResult(if (isSharer) RESULT_STOP_SHARE else RESULT_CLOSED)
        finish()
    }

    // ============================================================== 自动发布（07）
    /** appliance 就绪 → 记录并尝试发布.
     *  join 与 appliance 两者都就绪才发布. */
    private fun onBoardApplianceReady() {
        // Guard so the real callback and the fallback timer cannot both count as readiness.
        if (applianceReady) return
        applianceReady = true
        // The real callback arrived first, so the pending fallback is dropped.
        applianceFallbackRunnable?.let {
            publishHandler.removeCallbacks(it)
            applianceFallbackRunnable = null
        }
        AppLogger.d("WhiteboardActivity", "发布共享[07]: appliance 就绪（joinedReady=$joinedReady sharer=$isSharer）")
        maybePublishShare()
    }

    /** join 成功 → 记录并尝试发布；共享人若 appliance 还没就绪，2.5s 内没到按就绪处理. */
    private fun onBoardJoined() {
        // Joining only counts once; a second join callback would otherwise re-arm the fallback
        // timer.
        if (joinedReady) return
        joinedReady = true
        AppLogger.d("WhiteboardActivity", "发布共享[07]: join 就绪（applianceReady=$applianceReady sharer=$isSharer writable=$writableRole）")
        // appliance 回调迟迟不来时，超时后按就绪处理
        if (isSharer && !applianceReady) {
            // Removes any earlier fallback before posting a new one, so at most one is pending.
            applianceFallbackRunnable?.let(publishHandler::removeCallbacks)
            // Worked case: join at T with no appliance callback; at T+2500 the flag is forced,
            // maybePublishShare posts the 300 ms settle, and the request goes out at about T+2800.
            applianceFallbackRunnable = Runnable {
                applianceFallbackRunnable = null
                // Skips the forced readiness if the real callback came or the publish already
                // finished.
                if (!applianceReady && !publishDone) {
                    AppLogger.w("WhiteboardActivity", "发布共享[07]: 等 appliance 回调超时（2500ms），按就绪处理")
                    applianceReady = true
                    maybePublishShare()
                }
            }
            // The double-bang is safe here because the field was assigned on the line above on the
            // same thread.
            publishHandler.postDelayed(applianceFallbackRunnable!!, APPLIANCE_FALLBACK_MS)
        }
        // Called right away too, for the case where the appliance callback came first.
        maybePublishShare()
    }

    /** 发布条件检查 */
    private fun maybePublishShare() {
        // Only a writable sharer publishes, and only one run at a time.
        if (!isSharer || !writableRole || publishStarted || publishDone) return
        // 本次会话已经发布过就不再发
        val ctrl = ConferenceController.instance
        // A session id of 0 or below means no session; a positive id equal to the published id
        // means this share session was already published, for example when the page is reopened.
        if (ctrl.whiteboardShareSessionId > 0 &&
            ctrl.whiteboardPublishedSessionId == ctrl.whiteboardShareSessionId) {
            publishDone = true
            cancelPublishTimers()
            AppLogger.d("WhiteboardActivity", "发布共享[07]: 本次会话（${ctrl.whiteboardShareSessionId}）已经发布过，跳过")
            return
        }
        // join 与 appliance 都就绪 → 300ms 后请求发布
        if (joinedReady && applianceReady) {
            // Marks the run as started before the delay so readiness callbacks during the 300 ms
            // window are ignored.
            publishStarted = true
            // Starts the retry budget fresh: the first requestPublishShare makes it 1, and
            // PUBLISH_MAX_ATTEMPTS allows two more.
            publishAttempt = 0
            AppLogger.d("WhiteboardActivity", "发布共享[07]: 条件齐了（session=${ctrl.whiteboardShareSessionId} " +
                        "pending=${ctrl.whiteboardSharePending} published=${ctrl.whiteboardPublishedSessionId}），" +
                        "300ms 后请求 publish")
            // The settle task is removed by cancelPublishTimers, and the publishDone check covers
            // an outcome that lands during the delay.
            publishHandler.postDelayed({
                if (!publishDone) requestPublishShare()
            }, PUBLISH_SETTLE_MS)
        }
    }

    /**
     * Hooks the shareType observer onto the base activity's observer setup.
     */
    override fun createObserver() {
        super.createObserver()
        observeShareState()
    }

    /** 监听房间 shareType：
     *   - == 白板 → 记为见过白板共享
     *   - != 白板 且之前见过 → 共享结束，静默关页（RESULT_SHARE_ENDED）；刚发布成功不久则忽略
     */
    private fun observeShareState() {
        val ctrl = ConferenceController.instance
        // Observed with this activity as owner, so updates stop once the page is destroyed.
        ctrl.roomState.shareType.observe(this) { type ->
            AppLogger.d("WhiteboardActivity", "observeShareState: shareType=$type seenWhiteboard=$seenWhiteboard")
            when (type) {
                // The page only reacts to a non-whiteboard type after it has seen the whiteboard
                // type at least once.
                MeetingShareType.Whiteboard.value -> seenWhiteboard = true
                else -> {
                    // Values before the first whiteboard type, such as an old type already in the
                    // live data, are ignored.
                    if (!seenWhiteboard) return@observe
                    // Elapsed-realtime difference from the recorded publish moment;
                    // whiteboardPublishedAt of 0 means this share was never published.
                    val sincePublish = SystemClock.elapsedRealtime() - ctrl.whiteboardPublishedAt
                    // Worked case: published at T, a non-whiteboard type at T+2000 gives 2000 <
                    // 5000 and is ignored; the same type at T+6000 closes the page.
                    if (ctrl.whiteboardPublishedAt > 0 && sincePublish < PUBLISH_EVENT_GRACE_MS) {
                        // 刚发布成功不久，当作旧值忽略
                        AppLogger.d("WhiteboardActivity", "observeShareState: 刚 publish " +
                            "${sincePublish}ms，" +
                            "忽略旧值 type=$type")
                        return@observe
                    }
                    // Closes with RESULT_SHARE_ENDED so the caller can tell a remote end apart
                    // from a local collapse.
                    finishSilently(
                        "shareType 变成 $type（共享结束）",
                        RESULT_SHARE_ENDED,
                    )
                }
            }
        }
    }

    /** 本页打开后是否见过白板 shareType. */
    private var seenWhiteboard = false

    /** 取消看门狗、appliance 兜底以及所有待执行的发布/重试回调. */
    private fun cancelPublishTimers() {
        // Removes the two tracked runnables by reference, then clears everything else on the
        // handler, which covers the settle and retry posts that are not stored in fields.
        publishWatchdogRunnable?.let { publishHandler.removeCallbacks(it) }
        publishWatchdogRunnable = null
        applianceFallbackRunnable?.let { publishHandler.removeCallbacks(it) }
        applianceFallbackRunnable = null
        // 发布延时与重试回调也全清
        publishHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 发布看门狗：15s 内没有 [onPublishShareSuccess] 就通过 [onPublishShareFailed] 回滚。
     */
    private fun armPublishWatchdog() {
        // Fires after 15 s unless cancelPublishTimers removed it first; that happens on success,
        // on failure and in onDestroy.
        val watchdog = Runnable {
            publishWatchdogRunnable = null
            // The publishDone check stops a late timer from undoing a finished publish.
            if (!publishDone) {
                onPublishShareFailed(
                    "看门狗 ${PUBLISH_WATCHDOG_MS}ms 内没发布成功（joined=$joinedReady " +
                        "appliance=$applianceReady attempt=$publishAttempt）",
                )
            }
        }
        publishWatchdogRunnable = watchdog
        // Armed in initView after attach, so the 15 s covers join, appliance readiness, the settle
        // delay and every retry.
        publishHandler.postDelayed(watchdog, PUBLISH_WATCHDOG_MS)
    }

    private fun finishSilently(reason: String, resultCode: Int = RESULT_CLOSED) {
        // Skipping when already finishing keeps a later close reason from overwriting the result
        // code already set.
        if (isFinishing) return
        AppLogger.w("WhiteboardActivity", "静默退出页面：$reason")
        setResult(resultCode)
        finish()
    }

    /** 发布失败：取消定时器，记下 lastShareType，重置白板共享状态，并以 RESULT_STOP_SHARE 关页。 */
    private fun onPublishShareFailed(msg: String) {
        // Once done, later failures from the watchdog, a retry or a late response are dropped.
        if (publishDone) return
        publishDone = true
        cancelPublishTimers()
        AppLogger.w("WhiteboardActivity", "发布共享[07]: 失败 → 回滚：$msg")
        ToastUtil.showToast(R.string.meeting_share_whiteboard_publish_failed)
        val ctrl = ConferenceController.instance
        // Records whiteboard as the last share type before the controller's whiteboard share state
        // is reset.
        ctrl.roomState.lastShareType = MeetingShareType.Whiteboard.value
        // Share state held by the controller is rolled back here, and the page then closes with
        // RESULT_STOP_SHARE.
        ctrl.resetWhiteboardShareState()
        if (!isFinishing) {
            setResult(RESULT_STOP_SHARE)
            finish()
        }
    }

    /** 发布成功：记下本次会话已发、记 publish 时刻，本地直接标 shareType=2；事件 5 到达后由
     *  [observeShareState] 再校一次远端。 */
    private fun onPublishShareSuccess() {
        if (publishDone) return
        publishDone = true
        cancelPublishTimers()
        val ctrl = ConferenceController.instance
        // Lets maybePublishShare skip publishing again for this session.
        ctrl.whiteboardPublishedSessionId = ctrl.whiteboardShareSessionId
        ctrl.whiteboardSharePending = false
        // Starts the 5 s grace window used by observeShareState.
        ctrl.whiteboardPublishedAt = SystemClock.elapsedRealtime()
        // 本地直接置 shareType=2，不等后端事件
        ctrl.markWhiteboardSharePublishedLocally()
        AppLogger.d("WhiteboardActivity", "发布共享[07]: 成功（session=${ctrl.whiteboardShareSessionId}），本地已置 shareType=2，事件 5 到达后会再校一次")
    }

    /** 占位过期后重新申请白板共享占位；成功返回 true. */
    private suspend fun reacquirePlaceholder(): Boolean =
        try {
            // Asks the backend again for a whiteboard share slot with the Share operation.
            val rsp = meetingApiService.getMeetingShareScreen(
                meetingId,
                ShareScreenReq(
                    ShareScreenReq.ShareScreenOperation.Share.value,
                    MeetingShareType.Whiteboard.value,
                ),
            )
            AppLogger.d("WhiteboardActivity", "发布共享[07]: 重新申请占位 code=${rsp.code} msg=${rsp.message}")
            // A new slot is marked pending in the controller only when the request succeeds.
            if (rsp.isSuccess) ConferenceController.instance.whiteboardSharePending = true
            rsp.isSuccess
        } catch (e: Exception) {
            AppLogger.w("WhiteboardActivity", "发布共享[07]: 重新申请占位异常 ${e.message}")
            false
        }

    /** 发布共享后台请求；121 占位过期时重新申请占位再重试，最多 [PUBLISH_MAX_ATTEMPTS] 次，120 直接失败。 */
    private fun requestPublishShare() {
        // Every retry path re-enters here, so this guard stops them once the page is gone or the
        // outcome is set.
        if (isFinishing || isDestroyed || publishDone) return
        // With no meeting id the request cannot be built, so the run fails without using an
        // attempt.
        if (meetingId.isEmpty()) {
            onPublishShareFailed("meetingId 为空，没法发布")
            return
        }
        // Incremented before the coroutine so the log and limit checks inside see this request's
        // number.
        publishAttempt++
        val t0 = SystemClock.elapsedRealtime()
        // The coroutine is tied to the activity lifecycle, so a request still running when the
        // page is destroyed is cancelled.
        lifecycleScope.launch {
            try {
                val rsp = meetingApiService.publishWhiteboardShare(meetingId)
                val elapsed = SystemClock.elapsedRealtime() - t0
                AppLogger.d("WhiteboardActivity", "发布共享[07]: attempt=$publishAttempt code=${rsp.code} data=${rsp.data} " +
                    "msg=${rsp.message} 耗时=${elapsed}ms")
                // On success nothing is retried; the success handler clears the timers, watchdog
                // included.
                if (rsp.isSuccess) {
                    onPublishShareSuccess()
                    return@launch
                }
                // 121 refetches a slot and tries again while the budget lasts, 120 fails at once,
                // and any other code fails with the code and message.
                when (rsp.code) {
                    CODE_PLACEHOLDER_EXPIRED -> {
                        // Example: on the third request publishAttempt is 3, so a 121 fails
                        // instead of fetching another slot.
                        if (publishAttempt >= PUBLISH_MAX_ATTEMPTS) {
                            onPublishShareFailed("121 占位过期，已重试 $publishAttempt 次")
                        } else {
                            AppLogger.w("WhiteboardActivity", "发布共享[07]: 占位已过期（10 秒），重新申请后立刻再发")
                            // The retry goes out right after a new slot is granted, without the 1
                            // s delay used after exceptions.
                            if (reacquirePlaceholder()) requestPublishShare()
                            else onPublishShareFailed("121 占位过期，重新申请占位失败")
                        }
                    }
                    // Another user holds the share, so retrying cannot help.
                    CODE_SHARE_OCCUPIED -> onPublishShareFailed("120 他人占位 / 正在共享")
                    else -> onPublishShareFailed("code=${rsp.code} msg=${rsp.message}")
                }
            } catch (e: Exception) {
                AppLogger.w("WhiteboardActivity", "发布共享[07]: 异常 attempt=$publishAttempt ${e.javaClass.simpleName}: ${e.message}")
                // Trace: exceptions on requests 1 and 2 each post a retry 1 s later; an exception
                // on request 3 ends the run as failed.
                if (publishAttempt >= PUBLISH_MAX_ATTEMPTS) {
                    onPublishShareFailed("异常：${e.message}")
                } else {
                    // 按间隔重试
                    publishHandler.postDelayed(
                        { if (!publishDone) requestPublishShare() },
                        PUBLISH_RETRY_DELAY_MS,
                    )
                }
            }
        }
    }

    /**
     * 自己的显示名字：在成员列表里先按自己的用户 ID 找，
     * 找不到再按白板 uid 匹配 userId，最后匹配 sub。
     * 这个名字会写成光标标签——拿不到就只显示 uid。
     */
    private fun resolveMyDisplayName(whiteboardUid: String): String {
        // The double-bang throws if the user id holder is empty; an empty string is allowed and
        // skips the first match.
        val ctrl = ConferenceController.instance
        val myId = ctrl.userState.myUserId.get()!!
        // Uses originalList and falls back to allUsers only when originalList is empty.
        val list = ctrl.userState.originalList.list
            .ifEmpty { ctrl.userState.allUsers.list }
        // Match order: own user id, then the whiteboard uid as a userId, then as a sub; the first
        // hit wins.
        val me = (if (myId.isNotEmpty()) list.firstOrNull { it.userId == myId } else null)
            ?: list.firstOrNull { it.userId == whiteboardUid }
            ?: list.firstOrNull { it.sub == whiteboardUid }
        val name = me?.name.orEmpty()
        if (name.isEmpty()) {
            AppLogger.w(
                "WhiteboardActivity",
                "没解析出自己的名字，光标标签会显示 uid：myUserId='$myId' " +
                    "白板uid='$whiteboardUid' 成员数=${list.size}",
            )
        }
        return name
    }

    /**
     * 共享人名字：先取房间状态里的共享人名字；没有就用 screenShareId
     * 在成员列表里反查；解析不到返回空。
     */
    private fun resolveSharerName(): String {
        // Returns an empty string when no name can be found, and callers then show the plain
        // title.
        val ctrl = ConferenceController.instance
        val rs = ctrl.roomState
        // A non-empty sharer name already in room state wins over any lookup.
        rs.whiteboardSharerName.get()!!.takeIf { it.isNotEmpty() }?.let { return it }
        // 用 screenShareId 在成员列表里反查人名
        val list = ctrl.userState.originalList.list
        // Looks up the sharer by screenShareId in originalList only; a null result means no match.
        val name = rs.resolveWhiteboardSharerName(rs.screenShareId.get(), list)
        if (name == null) {
            AppLogger.w(
                "WhiteboardActivity",
                "解析共享人名字失败：screenShareId='${rs.screenShareId.get()}' " +
                    "成员数=${list.size} 成员id=${list.take(5).map { "${it.userId}/${it.sub}" }}",
            )
        }
        // Null becomes empty so callers need only one emptiness check.
        return name.orEmpty()
    }

    /**
     * 共享人或还没有名字时用普通白板标题；观众有名字时用带共享人名字的标题。
     */
    private fun titleFor(sharerName: String): String =
        if (isSharer || sharerName.isEmpty()) getString(R.string.wb_title)
        else getString(R.string.wb_share_title, sharerName)

    /**
     * Order matters here: credentials and role first, then the panel and title, then attach, then
     * the page token and watchdog, which both depend on the attach.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val appId = intent.getStringExtra(EXTRA_APP_ID).orEmpty()
        val roomUuid = intent.getStringExtra(EXTRA_ROOM_UUID).orEmpty()
        val roomToken = intent.getStringExtra(EXTRA_ROOM_TOKEN).orEmpty()
        val uid = intent.getStringExtra(EXTRA_UID).orEmpty()
        val region = intent.getStringExtra(EXTRA_REGION).orEmpty()
        val intentWritable = intent.getBooleanExtra(EXTRA_WRITABLE, false)
        var sharerName = intent.getStringExtra(EXTRA_SHARER_NAME).orEmpty()
        isSharer = intent.getBooleanExtra(EXTRA_IS_SHARER, false)
        // Stored for the publish calls; requestPublishShare fails early if it is empty.
        meetingId = ConferenceController.instance.roomState.meetingId.get()
        // writable 以 token 角色为准；token 解析不出角色（-1）时用 intent 的值
        val tokenRole = WhiteboardToken.role(roomToken)
        // Role -1 means the token gave no role, so the caller's extra decides; role 2 is read-only
        // and any other parsed role is writable.
        val writable = when {
            tokenRole == -1 -> intentWritable
            else -> tokenRole != 2
        }
        writableRole = writable
        // Example: the caller passes writable=true but the token has role 2, so writable becomes
        // false and the mismatch is logged.
        if (tokenRole != -1 && writable != intentWritable) {
            AppLogger.w(
                "WhiteboardActivity",
                "角色不一致：调用方说 writable=$intentWritable，token 是 role=$tokenRole ——" +
                    " 按 token 走（$writable）。调用方的判断有脏数据，去查 MeetingActivity 的 " +
                    "isWhiteboardSharing / screenShareId",
            )
        }
        AppLogger.d(
            "WhiteboardActivity",
            "initView: writable=$writable(extra=$intentWritable) isSharer=$isSharer " +
                "room=$roomUuid uid=$uid token=[${WhiteboardToken.describe(roomToken)}]",
        )

        // Without a room id or token the engine cannot join, so the page closes before any panel
        // or engine work.
        if (roomUuid.isEmpty() || roomToken.isEmpty()) {
            ToastUtil.showToast(R.string.wb_load_failed)
            finish()
            return
        }

        // Rebuilt with the resolved role, so both the role string and the writable flag follow the
        // token rather than the raw extra.
        val creds = WhiteboardCredentialsBean(
            roomUuid,
            uid,
            roomToken,
            if (writable) "writer" else "reader",
            writable,
            region,
            appId,
        )
        // The instance is kept in a field so onDestroy can check its page token and close it.
        val engine = WhiteboardEngine.obtain(applicationContext)
        this.engine = engine
        // The panel receives the inverse of writable, plus callbacks for collapse, disconnect,
        // join and appliance readiness.
        val panel = WhiteboardPanel(
            this,
            findViewById<View>(R.id.wbRoot),
            engine,
            !writable,
            { handleCollapse() },
            { reason ->
                // 白板连接断开：静默退出
                AppLogger.w("WhiteboardActivity", "白板连接断开，静默退出：reason=$reason")
                finishSilently("引擎断开 reason=$reason")
            },
            { onBoardJoined() },
            { onBoardApplianceReady() },
        )
        this.panel = panel
        // 共享人名字：调用方没给就从房间状态拿，仍然没有就显示不带人名的标题
        if (sharerName.isEmpty()) sharerName = resolveSharerName()
        // Title set before attach from the intent name or room state; viewers may see it replaced
        // by the observers below.
        panel.setTitle(titleFor(sharerName))
        shownSharerName = sharerName
        // 观众：共享人名字或 screenShareId 变化时刷新标题
        if (!isSharer) {
            // Only viewers track name changes, because the sharer's title never includes a name.
            val rs = ConferenceController.instance.roomState
            // An empty name falls back to a lookup; the title changes only when the result is
            // non-empty and differs from the one shown.
            val refresh = { name: String ->
                val resolved = name.ifEmpty { resolveSharerName() }
                if (resolved.isNotEmpty() && resolved != shownSharerName) {
                    AppLogger.d("WhiteboardActivity", "共享人名字更新：'$resolved'（原来 '${shownSharerName.ifEmpty { "空" }}'）")
                    shownSharerName = resolved
                    panel.setTitle(titleFor(resolved))
                }
                Unit
            }
            // A null name counts as empty and triggers the screenShareId lookup.
            rs.whiteboardSharerName.observe(this) { refresh(it.orEmpty()) }
            // A change of screenShareId re-runs the lookup, since a new sharer id may map to a
            // different member.
            rs.screenShareId.observe(this) { refresh("") }
        }
        // The display name is resolved at attach time and may be empty when no member matches.
        engine.attach(findViewById<FrameLayout>(R.id.wbCanvas)!!, creds, resolveMyDisplayName(uid))

        // 本次打开对应的引擎页面标记，供 onDestroy 清理
        pageToken = engine.currentPageToken()

        // 可写的共享人：启动发布看门狗
        if (isSharer && writable) {
            // Started here rather than in maybePublishShare, so a join that never happens still
            // fails within 15 s.
            armPublishWatchdog()
        }
    }

    // ============================================================== 返回键拦截
    /** 返回键按收起处理. */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back goes through the same path as the collapse button, so the sharer's back press also
        // stops the share.
        handleCollapse()
    }

    /**
     * Runs the immersive setup, insets and keep-screen-on after the base onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 沉浸式状态栏在 onResume 里再刷新一次；页面保持屏幕常亮
        super.onCreate(savedInstanceState)
        // Refreshed again in onResume so returning to the page restores the immersive bars.
        ImmersiveBarHelper.applyImmersive(this, true)
        ImmersiveBarHelper.refreshImmersive(this)
        applySystemBarInsets()
        // Keeps the screen on while the whiteboard page is in the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 顶栏高度和顶部内边距加上状态栏高度；根布局的底部内边距取系统栏的底部 inset。
     */
    private fun applySystemBarInsets() {
        // Each view is looked up with a null check, so a missing view is skipped instead of
        // crashing.
        findViewById<View>(R.id.wbTopBar)?.let { bar ->
            val sbHeight = StatusBarUtil.getStatusBarHeight(this)
            // Example: with a 48 px bar and a 24 px status bar the bar grows to 72 px, and 24 px
            // of top padding keeps its content below the status bar.
            bar.layoutParams.let { lp ->
                lp.height += sbHeight
                bar.layoutParams = lp
            }
            bar.setPadding(
                bar.paddingLeft,
                bar.paddingTop + sbHeight,
                bar.paddingRight,
                bar.paddingBottom,
            )
        }
        // The listener replaces only the bottom padding with the system-bar bottom inset and keeps
        // the other sides.
        findViewById<View>(R.id.wbRoot)?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val pad = sysBars.bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, pad)
                // Insets are returned as they came, so child views still receive them.
                insets
            }
            ViewCompat.requestApplyInsets(root)
        }
    }

    override fun onResume() {
        super.onResume()
        ImmersiveBarHelper.refreshImmersive(this)
    }

    /**
     * Timers are cleared first so no handler callback runs against a page that is being torn down.
     */
    override fun onDestroy() {
        // removeCallbacksAndMessages also drops any queued retry or settle task.
        cancelPublishTimers()
        panel?.hide()
        panel = null
        // 只在引擎仍对应本页时才通知页面关闭
        engine?.let { e -> if (e.currentPageToken() == pageToken) e.onPageClosed() }
        // The engine is closed only when its current page token still equals the one recorded
        // after this page's attach.
        engine = null
        super.onDestroy()
    }
}
