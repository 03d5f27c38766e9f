/*
 * Runs one shared whiteboard session over the SDK. attach builds a fresh WhiteboardView and
 * WhiteSdk inside a target FrameLayout, and joinRoom/doJoin enter the room once the view is laid
 * out. The join promise, the RoomListener and the CommonCallback turn SDK events into calls on a
 * single Listener. Each asynchronous path carries a generation counter (join, leave, add-page,
 * session), and a callback whose counter no longer matches is dropped. Leaving goes through
 * endRoom: it disconnects first, then leaves, and can then destroy the view, with watchdog and
 * timeout runnables on one main-thread handler. Toolbar calls edit the room's member state, add
 * and turn pages, take snapshots, and undo or redo.
 */
package com.dalralia.whiteboard

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.herewhite.sdk.CommonCallback
import com.herewhite.sdk.Room
import com.herewhite.sdk.RoomListener
import com.herewhite.sdk.RoomParams
import com.herewhite.sdk.WhiteSdk
import com.herewhite.sdk.WhiteSdkConfiguration
import com.herewhite.sdk.WhiteboardView
import com.herewhite.sdk.domain.ApplianceInitLoadingChangeEvent
import com.herewhite.sdk.domain.MemberInformation
import com.herewhite.sdk.domain.MemberState
import com.herewhite.sdk.domain.Promise
import com.herewhite.sdk.domain.Region
import com.herewhite.sdk.domain.RoomPhase
import com.herewhite.sdk.domain.RoomState
import com.herewhite.sdk.domain.SDKError
import com.herewhite.sdk.domain.SceneState
import com.herewhite.sdk.domain.StrokeType
import com.herewhite.sdk.domain.WindowParams
import com.dalralia.data.model.WhiteboardCredentialsBean
import com.android.steadywork.app.util.AppLogger
import java.util.Locale

/**
 * Netless 白板引擎，全 App 共享单一会话（见 Companion.obtain）。
 */
class WhiteboardEngine private constructor(private val context: Context) {

    /**
     * Receiver for engine events. onReady comes from a successful join promise. onConnected fires
     * at most once per join, on the first connected phase. onDisconnected covers join failures
     * that are not put on retry, kicks, errors and disconnected phases, none of which are reported
     * while a leave is under way.
     */
    interface Listener {
        /** join 成功，房间可用 */
        fun onReady()

        /** 断线或 join 失败 */
        fun onDisconnected(reason: String?)

        /** RoomPhase.connected 首次到来，可用于更新 UI 显示「已连接」 */
        fun onConnected() {}

        /** AppliancePlugin 已加载完成 */
        fun onApplianceReady() {}

        /** 页数 / 当前页 / contextPath 等变化 */
        fun onSceneStateChanged(state: SceneState)

        /** 撤销/重做可用状态变化 */
        fun onUndoRedoChanged(canUndo: Boolean, canRedo: Boolean)

        /** 房间成员状态（画笔色/粗细等）变化 */
        fun onMemberStateChanged(memberState: MemberState)
    }

    /**
     * Every event goes through a safe call on this field, so once detach clears it, later SDK
     * events reach nobody.
     */
    var listener: Listener? = null

    /**
     * Set from the credentials in both attach and doJoin, so it reflects the latest requested role
     * even before the join succeeds.
     */
    var writable = false
        private set

    /**
     * startSession creates this field and whiteboardView together, and destroyView clears both.
     * doJoin's send compares this field by identity to tell whether the session was replaced while
     * it waited for layout.
     */
    private var whiteSdk: WhiteSdk? = null
    private var whiteboardView: WhiteboardView? = null

    /**
     * Set only when a join promise resolves for the current generation, or by settlePendingEnd.
     * While it is null, isJoined is false and the toolbar, page and snapshot calls do nothing.
     */
    private var room: Room? = null

    private var appIdentifier: String? = null
    private var userNickName: String = ""
    /**
     * Latest SceneState, used as a cache. addPage, snapshotAll and currentScenePath read only this
     * cache, so they do nothing until some refresh has stored a state.
     */
    private var sceneState: SceneState? = null

    /**
     * A null phase means no phase has been seen yet; endRoom and disconnectFirst treat it the same
     * as disconnected.
     */
    private var phase: RoomPhase? = null
    /**
     * Reset by each doJoin, so onConnected and the early gate opening happen once per join, not
     * once per reconnect.
     */
    private var connectedNotified = false
    private var applianceReady = false

    /** 主动离房（endRoom / 重新 join）期间为 true，此时 phase 与断线事件不再上报 */
    private var leaveRequested = false

    /** 触摸闸门：连接建立前盖在画布上拦截触摸；挂到 FrameLayout，独立于 WebView */
    private var inputGate: View? = null

    // ---- 异步请求防竞态 ----
    /** 每次 join 或作废时递增；回调对比不上说明那次 join 已作废 */
    internal var joinGeneration = 0

    /** 每次加页递增；异步回调对比不上说明已被新一次加页取代 */
    private var addPageGeneration = 0

    /** 每次 attach 递增 */
    private var pageToken: Int = 0

    /** 加页后跳到新页的剩余重试次数 */
    private var pendingNewPageRetries = 0

    /** join 失败后的自动重试 */
    private var joinRetryCount = 0

    /**
     * Non-null only while an automatic retry is waiting on the handler. The disconnect handlers
     * check it to avoid reporting a failure that a retry may still recover.
     */
    private var joinRetryCredentials: WhiteboardCredentialsBean? = null
    /**
     * Runs after a scheduled delay. If another join is still pending it skips, if the token has
     * expired it gives up and reports, otherwise it re-enters doJoin as a retry so the retry count
     * keeps its position.
     */
    private val joinRetryRunnable = Runnable {
        val credentials = joinRetryCredentials ?: return@Runnable
        when {
            joinInFlight -> {
                AppLogger.info(TAG, "join 自动重试跳过：已有 join 在飞")
            }
            // Clearing the credentials first means the disconnect handlers stop suppressing
            // reports.
            WhiteboardToken.isExpired(credentials.roomToken) -> {
                joinRetryCredentials = null
                AppLogger.warn(TAG, "join 自动重试放弃：token 已过期")
                listener?.onDisconnected("join: 重试期间 token 过期")
            }
            else -> {
                AppLogger.info(TAG, "join 自动重试：第 $joinRetryCount 次")
                doJoin(credentials, isRetry = true)
            }
        }
    }

    /** 是否有一次 join 在飞（回调未到）；旧 generation 的回调一律忽略 */
    internal var joinInFlight = false

    /** 最近一次 join 的凭据与 writable（防串台与日志排查） */
    internal var joinCredentials: WhiteboardCredentialsBean? = null

    /**
     * Role of the join that is still pending; the success path copies it into joinedWritable.
     */
    internal var joinWritable = false

    /** 当前 joined 房间的 writable（join 成功后确立） */
    internal var joinedWritable = false

    /** 当前画笔颜色/粗细缓存 */
    private var lastColor = 0xFF000000.toInt()
    /**
     * Cached together with lastColor so that usePen and useHighlighter reapply the last colour and
     * width, for example after switching back from the eraser.
     */
    private var lastWidth = 3.0

    /**
     * Filled in as soon as doJoin starts, not on success, and cleared on join failure, endRoom and
     * destroyView.
     */
    internal var joinedRoomUuid: String? = null

    /**
     * 当前会话里是否发起过 join；endRoom 据此决定要不要走 leave。
     */
    internal var everJoined = false

    /** endRoom 离房状态与看门狗 */
    private var leaveInFlight = false
    /**
     * A later endRoom(true) during a leave can raise this to true, so a pending leave can be
     * upgraded to a destroy.
     */
    private var leaveDestroyWhenDone = false
    /**
     * Each leave captures this value; onLeaveSettled ignores callbacks whose captured value is
     * older.
     */
    private var leaveGeneration = 0
    /**
     * Replaced for every leave so that removeCallbacks targets the current watchdog instance.
     */
    private var leaveWatchdogRunnable = Runnable {}

    /** join 在飞且尚无 room 时到来的 endRoom：等 join 结算后再执行，以及是否顺手销毁 */
    private var pendingEnd = false
    /**
     * OR-combined across queued endRoom calls, so a single destroy request wins over plain leaves.
     */
    private var pendingEndDestroy = false

    /** 在飞 join 期间到来的新凭据：等它落地后用它重连 */
    private var pendingJoin: WhiteboardCredentialsBean? = null

    /**
     * All delayed work (retries, gate opening, refreshes, watchdogs, timeouts) is posted here.
     * removeCallbacksAndMessages(null) in endRoom and discardResidualSession wipes all of it at
     * once.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // ===== SDK 配置 ============================================================

    private fun doJoin(credentials: WhiteboardCredentialsBean, isRetry: Boolean = false) {
        // Without a view or an SDK no join starts and no join state changes.
        val view = whiteboardView ?: return
        val sdk = whiteSdk ?: return
        // A fresh join resets the retry budget. A retry keeps the count so that scheduleJoinRetry
        // moves on to the next delay.
        if (!isRetry) {
            joinRetryCount = 0
            joinRetryCredentials = null
        }
        writable = credentials.writable
        joinWritable = credentials.writable
        joinCredentials = credentials
        joinInFlight = true
        everJoined = true
        joinedRoomUuid = credentials.roomUuid
        // Captured by send and by both promise branches; cancelUnsentJoin, endRoom,
        // discardResidualSession and later joins raise joinGeneration to void this attempt.
        val gen = ++joinGeneration
        connectedNotified = false
        leaveRequested = false
        // Stays false until send really calls joinRoom; cancelUnsentJoin can only void a join in
        // that window.
        joinSent = false

        // 真正发出 joinRoom；容器宽高比取布局后的 View 尺寸，拿不到时用屏幕尺寸
        fun send(v: View) {
            // send may run later from the layout listener. A replaced SDK or a moved generation
            // means the join was abandoned, so nothing is sent.
            if (whiteSdk !== sdk || gen != joinGeneration) return
            val params = RoomParams(credentials.roomUuid, credentials.roomToken, credentials.uid)
            params.region = parseRegion(credentials.region)
            params.setWritable(credentials.writable)
            AppLogger.info(
                TAG,
                "doJoin: generation=$gen uid=${credentials.uid} room=${credentials.roomUuid} writable=${credentials.writable} token=[${WhiteboardToken.describe(credentials.roomToken)}]"
            )
            // Example: a 1080x1920 view gives a ratio of 1920/1080 ≈ 1.78. A zero width or height
            // falls back to the display metrics, which also avoids dividing by zero.
            val hasSize = v.width > 0 && v.height > 0
            val ratio = if (hasSize) {
                v.height.toFloat() / v.width
            } else {
                context.resources.displayMetrics.let { it.heightPixels.toFloat() / it.widthPixels }
            }
            params.windowParams = WindowParams()
                .setContainerSizeRatio(ratio)
                .setChessboard(false)
            // With no nickname set, the join carries no member information at all.
            if (userNickName.isNotEmpty()) {
                val info = MemberInformation()
                info.nickName = userNickName
                info.userId = credentials.uid
                params.setMemberInfo(info)
            }
            joinSent = true
            sdk.joinRoom(params, roomListener, object : Promise<Room> {
                override fun then(newRoom: Room?) {
                    // Even a superseded join may have produced a room. It is handed to
                    // settlePendingEnd so a queued endRoom can still leave it.
                    if (gen != joinGeneration) {
                        AppLogger.info(TAG, "join then: generation 已作废(${gen} != $joinGeneration)")
                        settlePendingEnd(newRoom)
                        return
                    }
                    room = newRoom
                    joinInFlight = false
                    // joinedWritable 在 join then 时按本次凭据确立
                    joinedWritable = joinWritable
                    everJoined = true
                    AppLogger.info(TAG, "join then: 成功 writable=$joinedWritable")
                    cancelJoinRetry()
                    // A queued end is handled before a queued rejoin, and settlePendingEnd clears
                    // pendingJoin, so an end request cancels any queued rejoin.
                    if (settlePendingEnd(newRoom)) return
                    if (rejoinPending()) return
                    // The scene state is fetched 300ms after success; the same fetch also runs on
                    // every connected phase.
                    mainHandler.postDelayed({
                        refreshSceneState()
                    }, 300)
                    listener?.onReady()
                    // If connected never arrives, the touch gate still opens 6000ms after the join
                    // succeeds, as long as the generation is unchanged.
                    openInputGateAfter(INPUT_GATE_FALLBACK_MS, "等 connected 超时，兜底放开")
                }

                override fun catchEx(error: SDKError?) {
                    if (gen != joinGeneration) {
                        AppLogger.info(TAG, "join catchEx: generation 已作废，丢弃 ${error?.message}")
                        settlePendingEnd(null)
                        return
                    }
                    // The failed attempt no longer counts as pending or joined, which lets a
                    // queued end or rejoin, or a later joinRoom, proceed.
                    joinInFlight = false
                    joinedRoomUuid = null
                    if (settlePendingEnd(null)) return
                    if (rejoinPending()) return
                    // 结构性参数错误不进自动重试；可重试的错误排上重试就不报错
                    if (!isRetryableJoinError(error?.message) || !scheduleJoinRetry(credentials)) {
                        AppLogger.warn(
                            TAG,
                            "join catchEx: 失败 writable=$joinWritable token=[${WhiteboardToken.describe(credentials.roomToken)}] msg=${error?.message}"
                        )
                        listener?.onDisconnected("join: ${error?.message}")
                    }
                }
            })
        }

        // 布局完成后再 join，保证容器宽高比有效
        if (!view.isLaidOut || view.isLayoutRequested) {
            // One-shot listener: the join is sent on the first layout pass after it is added.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed before send so that later relayouts do not send the join again.
                    v.removeOnLayoutChangeListener(this)
                    send(v)
                }
            })
            return
        }
        send(view)
    }

    /** 房间事件：phase、断线、撤销重做与成员状态 */
    private val roomListener: RoomListener = object : RoomListener {
        // Records every phase, including during a leave, so endRoom and disconnectFirst can read
        // the last known phase.
        override fun onPhaseChanged(newPhase: RoomPhase?) {
            phase = newPhase
            AppLogger.info(TAG, "onPhaseChanged: $newPhase leaveRequested=$leaveRequested joinInFlight=$joinInFlight")
            // 唤醒等待断开的 disconnectFirst
            if (newPhase == RoomPhase.disconnected) {
                // Done before the leaveRequested check, because disconnectFirst waits for exactly
                // this event while a leave or rejoin is under way.
                notifyRoomDisconnected()
            }
            // From here on, phases are not reported while the engine itself is leaving or
            // rejoining.
            if (leaveRequested) return
            when (newPhase) {
                RoomPhase.connected -> {
                    // Every connected phase refreshes the scene state; only the first one per join
                    // notifies the listener and opens the gate early.
                    refreshSceneState()
                    if (!connectedNotified) {
                        connectedNotified = true
                        listener?.onConnected()
                        openInputGateSoon()
                    }
                }
                RoomPhase.disconnected -> {
                    // A disconnect while a new join is pending belongs to the old connection and
                    // is not reported.
                    if (joinInFlight) {
                        AppLogger.info(TAG, "phase=disconnected：正在重新 join，忽略")
                        return
                    }
                    // 若在自动重试倒计时中则忽略
                    if (joinRetryCredentials != null) {
                        AppLogger.info(TAG, "phase=disconnected：正在等自动重试，忽略")
                        return
                    }
                    listener?.onDisconnected("phase=disconnected, connectedOnce=$connectedNotified")
                }
                else -> { /* 其他过渡态忽略 */ }
            }
        }

        // Unlike onPhaseChanged, this has no joinInFlight check; it is silenced only by an
        // engine-initiated leave or a pending retry.
        override fun onDisconnectWithError(error: Exception?) {
            if (leaveRequested) return
            phase = RoomPhase.disconnected
            if (joinRetryCredentials != null) {
                AppLogger.info(TAG, "phase=error：正在等自动重试，忽略 ${error?.message}")
                return
            }
            listener?.onDisconnected("phase=error: ${error?.message}")
        }

        // Reported even while a retry is waiting, because only leaveRequested suppresses it.
        override fun onKickedWithReason(reason: String?) {
            if (leaveRequested) return
            phase = RoomPhase.disconnected
            listener?.onDisconnected("phase=kicked: $reason")
        }

        // Each update is reported together with the cached opposite flag, so the listener always
        // receives both values.
        override fun onCanUndoStepsUpdate(steps: Long) {
            lastCanUndo = steps > 0
            listener?.onUndoRedoChanged(lastCanUndo, lastCanRedo)
        }

        override fun onCanRedoStepsUpdate(steps: Long) {
            lastCanRedo = steps > 0
            listener?.onUndoRedoChanged(lastCanUndo, lastCanRedo)
        }

        override fun onCatchErrorWhenAppendFrame(userId: Long, error: Exception?) {
            AppLogger.warn(TAG, "appendFrame 出错: ${error?.message}")
        }

        // Only member-state changes are forwarded; a state change without a member state is
        // ignored.
        override fun onRoomStateChanged(modifyState: RoomState?) {
            val memberState = modifyState?.memberState ?: return
            listener?.onMemberStateChanged(memberState)
        }
    }

    /** 最近一次撤销/重做可用状态 */
    private var lastCanUndo = false
    /**
     * Both flags are reset only by the SDK's step updates, not by joins or leaves.
     */
    private var lastCanRedo = false

    // ===== 公开操作 =============================================================

    /**
     * 把白板挂到 target 并用 credentials 进房；先丢弃残留会话，再新建 WebView。
     */
    fun attach(
        target: FrameLayout,
        credentials: WhiteboardCredentialsBean,
        displayName: String = ""
    ) {
        // Role and page token are updated before any teardown, so they already reflect the new
        // page while the old session is discarded.
        writable = credentials.writable
        // Incremented on every attach; callers can compare currentPageToken to tell whether a page
        // was attached again.
        pageToken++
        if (displayName.isNotEmpty()) userNickName = displayName
        // A retry waiting from an earlier page must not fire into the new session.
        cancelJoinRetry()
        AppLogger.info(
            TAG,
            "attach: writable=${credentials.writable} role=${credentials.role} " +
                "name='$userNickName' room=${credentials.roomUuid} uid=${credentials.uid} " +
                "token=[${WhiteboardToken.describe(credentials.roomToken)}] " +
                "view=${whiteboardView != null} appId=${appIdentifier == credentials.appIdentifier} " +
                "phase=$phase joinedRoom=$joinedRoomUuid joinedWritable=$joinedWritable " +
                "joinInFlight=$joinInFlight everJoined=$everJoined pendingEnd=$pendingEnd"
        )
        AppLogger.info(
            TAG,
            "attach[05]: leaveInFlight=$leaveInFlight attached=${whiteboardView?.isAttachedToWindow} " +
                "size=${whiteboardView?.width}x${whiteboardView?.height} parent=${(whiteboardView?.parent as? ViewGroup)?.javaClass?.simpleName}"
        )
        // Order matters: discardResidualSession raises the generations and destroys the old view
        // before startSession installs new ones, so old callbacks cannot touch the new session.
        discardResidualSession()
        startSession(credentials, target)
    }

    /** 清 listener、取消未发出的 join，把 WebView 从父容器摘下（不销毁） */
    fun detach() {
        // Removes the view but keeps whiteSdk and room, so a joined room stays alive until endRoom
        // or a new attach.
        listener = null
        cancelUnsentJoin()
        cancelJoinRetry()
        val view = whiteboardView ?: return
        runCatching {
            (view.parent as? ViewGroup)?.removeView(view)
        }
    }

    /** 页面关闭：摘下 WebView，离房并销毁 */
    fun onPageClosed() {
        AppLogger.info(
            TAG,
            "onPageClosed: 退房间并销毁 room=$joinedRoomUuid phase=$phase leaveInFlight=$leaveInFlight hasRoom=${room != null}"
        )
        // Detach first so the listener hears nothing during teardown, then end the room and
        // destroy the view.
        detach()
        endRoom(true)
    }

    /** 离开当前房间，保留 WebView */
    fun leaveRoom() {
        endRoom(false)
    }

    /** 离房并销毁 SDK 与 WebView */
    fun release() {
        endRoom(true)
    }

    /**
     * A join that is pending or queued does not count as joined.
     */
    fun isJoined(): Boolean = room != null

    fun currentPageToken(): Int = pageToken

    /** 作废一次还没真正发给 SDK 的 join */
    private fun cancelUnsentJoin() {
        // Once the SDK call has gone out, only the join promise can settle it, so this handles
        // only the window before layout.
        if (joinInFlight && !joinSent) {
            AppLogger.info(TAG, "cancelUnsentJoin: 作废一次还没发出去的 join")
            // Raising the generation makes the pending send return at its generation check.
            joinGeneration++
            joinInFlight = false
            joinCredentials = null
            pendingJoin = null
            joinedRoomUuid = null
        }
    }

    /**
     * 新 attach 前丢弃残留的 WebView/SDK 会话。
     */
    private fun discardResidualSession() {
        // With no view and no SDK there is nothing left to discard.
        if (whiteboardView == null && whiteSdk == null) return
        AppLogger.info(
            TAG,
            "attach: 丢弃残留会话（新页面 = 新 WebView）phase=$phase joined=$joinedRoomUuid " +
                "leaveInFlight=$leaveInFlight joinInFlight=$joinInFlight everJoined=$everJoined"
        )
        // The old session is not left through the SDK. Its view is destroyed, and raising both
        // generations turns any late join or leave callback into a no-op.
        joinGeneration++
        leaveGeneration++
        joinInFlight = false
        leaveInFlight = false
        pendingEnd = false
        pendingEndDestroy = false
        leaveRequested = false
        // Waiters are dropped without being called, because their owners are being torn down.
        waitDisconnectActions.clear()
        mainHandler.removeCallbacksAndMessages(null)
        destroyView()
    }

    // ===== 工具条操作 ===========================================================

    fun usePen() {
        // Selects the pen and reapplies the cached width and colour at full opacity.
        editMemberState {
            it.currentApplianceName = "pencil"
            it.strokeType = StrokeType.Normal
            it.strokeWidth = lastWidth
            it.strokeColor = rgbOf(lastColor)
            it.strokeOpacity = 1.0
        }
    }

    fun useHighlighter() {
        editMemberState {
            // 荧光笔 = pencil + 固定半透明
            it.currentApplianceName = "pencil"
            it.strokeType = StrokeType.Normal
            it.strokeWidth = lastWidth
            it.strokeColor = rgbOf(lastColor)
            // Differs from usePen only in opacity, which is fixed at HIGHLIGHTER_ALPHA.
            it.strokeOpacity = HIGHLIGHTER_ALPHA
        }
    }

    fun useEraser() {
        editMemberState { it.currentApplianceName = "eraser" }
    }

    fun useArrow() {
        editMemberState { it.currentApplianceName = "arrow" }
    }

    /**
     * 画笔颜色 ARGB（只取 RGB 分量）。
     */
    fun setStrokeColor(colorArgb: Int) {
        // The colour is cached even when there is no room, so the next usePen or useHighlighter
        // after joining applies it.
        lastColor = colorArgb
        editMemberState { it.strokeColor = rgbOf(colorArgb) }
    }

    fun setStrokeWidth(width: Double) {
        lastWidth = width
        editMemberState { it.strokeWidth = width }
    }

    // --- 加页串行化 ---
    private var addPageBaselineCount = 0   // 点 addPage 前的页数：scenes.size 涨过这个数字说明加页已确认
    private var addPageInFlight = false    // 加页未确认或超时前锁住再次加页

    /** 添加一页；场景状态未到、上一次未确认或达到 MAX_PAGE_COUNT 时忽略 */
    fun addPage() {
        // Each guard simply drops the request; none of them queues it.
        val r = room ?: return
        val scenes = sceneState?.scenes
        if (scenes == null) { AppLogger.info(TAG, "场景状态还没到，忽略加页"); return }
        if (addPageInFlight) { AppLogger.info(TAG, "上一次加页还没确认，忽略加页"); return }
        if (scenes.size >= MAX_PAGE_COUNT) { AppLogger.info(TAG, "已达页数上限 $MAX_PAGE_COUNT，忽略加页"); return }
        // Makes pending jump attempts and the unlock timer from an earlier add obsolete.
        val gen = ++addPageGeneration
        // Example: with 4 retries at 300ms, jump attempts run about 300, 600, 900, 1200 and 1500ms
        // after the add, plus callback latency.
        pendingNewPageRetries = ADD_PAGE_JUMP_RETRIES
        addPageInFlight = true
        // The page count before this add; the add is confirmed only when a later scene state
        // exceeds it.
        addPageBaselineCount = scenes.size
        // Fallback unlock after 3000ms if no confirmation arrives, limited to this add by the
        // generation check.
        mainHandler.postDelayed({ if (gen == addPageGeneration) addPageInFlight = false }, ADD_PAGE_CONFIRM_TIMEOUT_MS)
        r.addPage()
        // The first jump attempt waits 300ms so the SDK can register the new page.
        mainHandler.postDelayed({ jumpToNewPageIfReady(gen) }, ADD_PAGE_JUMP_DELAY_MS)
    }

    /**
     * 加页后拉取场景状态：末页在当前页之后就跳到末页，否则按 ADD_PAGE_JUMP_RETRIES 重试；generation 过期则放弃。
     */
    private fun jumpToNewPageIfReady(gen: Int) {
        // A newer add or an endRoom, which raises addPageGeneration, cancels this attempt.
        if (gen != addPageGeneration) return
        val r = room ?: return
        r.getSceneState(object : Promise<SceneState> {
            override fun then(state: SceneState?) {
                if (gen != addPageGeneration) return
                val scenes = state?.scenes
                // No state or an empty scene list uses up one retry instead of ending the attempt.
                if (state == null || scenes == null || scenes.size == 0) {
                    // 还没拿到场景，稍后重试
                    retryJumpToNewPage(gen); return
                }
                val newIndex = scenes.size - 1
                // Jumps only when the pages grew past the baseline and the last page lies after
                // the current one. The refresh that follows confirms the add through
                // confirmAddPageIfGrown.
                if (newIndex > state.index && scenes.size > addPageBaselineCount) {
                    val newPath = scenePathAt(state, newIndex)
                    if (newPath != null) {
                        r.setScenePath(newPath, object : Promise<Boolean> {
                            override fun then(b: Boolean?) {
                                // Success and failure both refresh after 200ms; that refresh
                                // stores the state and can confirm the add.
                                mainHandler.postDelayed({ refreshSceneState() }, 200)
                            }
                            override fun catchEx(t: SDKError?) {
                                AppLogger.warn(TAG, "跳到新页失败: ${t?.message}")
                                mainHandler.postDelayed({ refreshSceneState() }, 200)
                            }
                        })
                    } else {
                        AppLogger.warn(TAG, "新页没有场景名，跳过跳页")
                        // Without a scene name no path can be built, so the state is stored and
                        // the add is confirmed from the count alone.
                        sceneState = state
                        confirmAddPageIfGrown(scenes.size)
                        listener?.onSceneStateChanged(state)
                    }
                } else {
                    // 已在末页：同步状态后继续重试
                    sceneState = state
                    listener?.onSceneStateChanged(state)
                    // Being on the last page, or no growth yet, means the new page has not
                    // appeared yet, so the check repeats until the budget runs out.
                    retryJumpToNewPage(gen)
                }
            }
            // A failed fetch also uses up one retry.
            override fun catchEx(t: SDKError?) {
                retryJumpToNewPage(gen)
            }
        })
    }

    /** 服务端 scenes.size 涨过基线 → addPage 成功，解锁下一次加页 */
    internal fun confirmAddPageIfGrown(count: Int) {
        // Example: baseline 2 with a count of 3 unlocks; a count of 2 keeps the lock until a retry
        // or the 3000ms timer.
        if (addPageInFlight && count > addPageBaselineCount) {
            addPageInFlight = false
        }
    }

    /** 次数用完则解锁加页，否则稍后再试跳页 */
    private fun retryJumpToNewPage(gen: Int) {
        if (gen != addPageGeneration) return
        val remaining = pendingNewPageRetries
        // When the budget is spent, adding is unlocked even though the jump never happened.
        if (remaining <= 0) { addPageInFlight = false; return }
        pendingNewPageRetries = remaining - 1
        mainHandler.postDelayed({ jumpToNewPageIfReady(gen) }, ADD_PAGE_JUMP_DELAY_MS)
    }

    /** 翻到上一页 */
    fun prevPage() {
        // No room means a silent no-op. Only success refreshes the scene state, after 200ms;
        // errors are swallowed.
        room?.prevPage(object : Promise<Boolean> {
            override fun then(b: Boolean?) { mainHandler.postDelayed({ refreshSceneState() }, 200) }
            override fun catchEx(t: SDKError?) {}
        })
    }

    /** 翻到下一页 */
    fun nextPage() {
        room?.nextPage(object : Promise<Boolean> {
            override fun then(b: Boolean?) { mainHandler.postDelayed({ refreshSceneState() }, 200) }
            override fun catchEx(t: SDKError?) {}
        })
    }

    /**
     * 拉取场景状态，缓存后推给 listener。
     */
    fun refreshSceneState() {
        // With no room, or on error, the cache is left as it is; only a non-null state replaces
        // it.
        val r = room ?: return
        r.getSceneState(object : Promise<SceneState> {
            override fun then(state: SceneState?) {
                if (state != null) {
                    sceneState = state
                    // A null scene list counts as 0, which can never confirm an add.
                    confirmAddPageIfGrown(state.scenes?.size ?: 0)
                    listener?.onSceneStateChanged(state)
                }
            }
            override fun catchEx(t: SDKError?) {}
        })
    }

    /**
     * 当前正在看的那一页的路径（如 "/1"），没房间/还没拿到场景状态就是 null。
     */
    fun currentScenePath(): String? = sceneState?.scenePath

    // 按顺序串行截全部页；单页超过 PAGE_SNAPSHOT_TIMEOUT_MS 没回调就跳过。
    // onProgress(done, total) 报进度，onDone 收到截到的全部图片
    fun snapshotAll(onProgress: (Int, Int) -> Unit, onDone: (List<Bitmap>) -> Unit) {
        // Uses the cached scene state, not a fresh fetch, and captures one page at a time so only
        // one snapshot request is pending.
        val state = sceneState
        val scenes = state?.scenes
        if (state == null || scenes == null || scenes.isEmpty()) { onDone(emptyList()); return }
        val scenePaths = buildScenePaths(state)
        // Scenes without names are skipped, so the total can be smaller than scenes.size.
        if (scenePaths.isEmpty()) { onDone(emptyList()); return }
        val results = ArrayList<Bitmap>(scenePaths.size)
        var i = 0
        fun step() {
            if (i >= scenePaths.size) { onDone(results); return }
            val path = scenePaths[i]
            // Whichever comes first, the timeout or the snapshot callback, advances to the next
            // page, and the other becomes a no-op. Example: with 3 pages where page 2 times out,
            // progress reports 1/3, 2/3 and 3/3, and onDone gets 2 bitmaps.
            var settled = false
            val timeout = Runnable {
                if (settled) return@Runnable
                settled = true
                onProgress(++i, scenePaths.size)
                step()
            }
            mainHandler.postDelayed(timeout, PAGE_SNAPSHOT_TIMEOUT_MS)
            snapshot(path) { bm ->
                if (settled) return@snapshot
                settled = true
                mainHandler.removeCallbacks(timeout)
                // A failed page still advances progress but adds no image.
                if (bm != null) results.add(bm)
                onProgress(++i, scenePaths.size)
                step()
            }
        }
        step()
    }

    /**
     * Keeps scene order and drops indices for which scenePathAt returns null.
     */
    private fun buildScenePaths(state: SceneState): List<String> {
        val scenes = state.scenes ?: return emptyList()
        val out = ArrayList<String>()
        for (idx in scenes.indices) scenePathAt(state, idx)?.let { out.add(it) }
        return out
    }

    /**
     * Without a room the callback runs at once with null; SDK errors are logged and also give
     * null.
     */
    fun snapshot(scenePath: String, callback: (Bitmap?) -> Unit) {
        val rm = room ?: run { callback(null); return }
        rm.getSceneSnapshotImage(scenePath, object : Promise<Bitmap> {
            override fun then(bitmap: Bitmap?) { callback(bitmap) }
            override fun catchEx(t: SDKError?) {
                AppLogger.warn(TAG, "截图失败 ${t?.message}")
                callback(null)
            }
        })
    }

    /**
     * 撤销 / 重做：走 SDK `room.undo()` / `room.redo()`。
     */
    fun undo() { room?.undo() }
    /**
     * Both calls are no-ops without a room; availability is reported through onUndoRedoChanged.
     */
    fun redo() { room?.redo() }

    /**
     * 清空当前页白板内容。
     */
    fun clearScene() { room?.cleanScene(true) }

    // ===== 内部工具 =============================================================

    /**
     * 结束当前房间：join 在飞且没有 room 时排队；否则先断开再 leave，destroyWhenDone 时最后销毁 WebView。
     */
    private fun endRoom(destroyWhenDone: Boolean) {
        // Re-posts itself so all leave state is changed on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { endRoom(destroyWhenDone) }
            return
        }
        // A second request during a leave only merges the destroy flag; no second leave starts.
        if (leaveInFlight) {
            // 已在离房：只合并"完成后销毁"
            if (destroyWhenDone) leaveDestroyWhenDone = true
            return
        }
        // A join that is pending but has no room yet cannot be left; settlePendingEnd runs this
        // request once the join promise resolves.
        if (joinInFlight && room == null) {
            pendingEnd = true
            pendingEndDestroy = pendingEndDestroy || destroyWhenDone
            return
        }
        val sdk = whiteSdk
        val currentRoom = room
        AppLogger.info(
            TAG,
            "endRoom[05]: destroyWhenDone=$destroyWhenDone room=$joinedRoomUuid hasRoom=${currentRoom != null} " +
                "phase=$phase everJoined=$everJoined joinInFlight=$joinInFlight joinedWritable=$joinedWritable"
        )
        // It lets disconnectFirst skip waiting.
        val alreadyDisconnected = phase == null || phase == RoomPhase.disconnected
        // Leave only when a join was ever started in this session; otherwise at most the view is
        // destroyed.
        val needLeave = everJoined || joinInFlight
        // Join and page state is cleared before the leave begins, so toolbar calls turn into
        // no-ops and raising joinGeneration voids late join callbacks.
        room = null
        sceneState = null
        joinedRoomUuid = null
        joinInFlight = false
        pendingJoin = null
        joinCredentials = null
        joinSent = false
        joinedWritable = false
        joinWritable = false
        joinGeneration++
        connectedNotified = false
        addPageGeneration++
        addPageInFlight = false
        // Silences phase and disconnect reports until doJoin, discardResidualSession or
        // destroyView resets it.
        leaveRequested = true
        cancelJoinRetry()
        // Wipes pending refreshes, gate openings, retries and older watchdogs before the new
        // watchdog is posted.
        mainHandler.removeCallbacksAndMessages(null)
        if (sdk != null && needLeave) {
            // Captured by the watchdog and by every settle path, so only this leave can complete
            // itself.
            val gen = ++leaveGeneration
            leaveInFlight = true
            leaveDestroyWhenDone = destroyWhenDone
            mainHandler.removeCallbacks(leaveWatchdogRunnable)
            // If neither disconnect nor leave settles within 5000ms, the leave is settled as
            // failed and the destroy flag is honoured.
            leaveWatchdogRunnable = Runnable {
                if (!leaveInFlight) return@Runnable
                AppLogger.warn(TAG, "leave 看门狗：5000ms 还没回调，判定这条 WebView 已脏")
                onLeaveSettled(leaveDestroyWhenDone, false, gen)
            }
            mainHandler.postDelayed(leaveWatchdogRunnable, LEAVE_WATCHDOG_MS)
            if (currentRoom != null) {
                // With a known disconnected or null phase the wait is skipped. A disconnect that
                // does not confirm is settled as failed without calling leave.
                disconnectFirst(currentRoom, alreadyDisconnected) { ok ->
                    if (!ok) {
                        AppLogger.warn(TAG, "endRoom: 等 3000ms 房间仍未 disconnected → 按需销毁 WebView")
                        onLeaveSettled(leaveDestroyWhenDone, false, gen)
                    } else {
                        leaveNow(sdk, leaveDestroyWhenDone, gen)
                    }
                }
                return
            }
            // Without a room object, no leave is sent; the watchdog is cancelled and the view is
            // destroyed only on request.
            leaveInFlight = false
            mainHandler.removeCallbacks(leaveWatchdogRunnable)
            AppLogger.warn(TAG, "endRoom: 没有 Room 对象可断开 → 不 leave，直接销毁（避免 CloseUnconfirmed 被缓存）")
            if (destroyWhenDone) destroyView()
        } else if (destroyWhenDone) {
            // Nothing to leave, but the caller still asked for the view to be destroyed.
            destroyView()
        }
    }

    /**
     * Three paths reach onLeaveSettled: then (success), catchEx and a thrown exception (both
     * failure); the generation check lets only the first one act.
     */
    private fun leaveNow(sdk: WhiteSdk, destroyWhenDone: Boolean, gen: Int) {
        val result = runCatching {
            sdk.leaveRoom(object : Promise<Any> {
                override fun then(v: Any?) {
                    onLeaveSettled(destroyWhenDone, true, gen)
                }
                override fun catchEx(t: SDKError?) {
                    onLeaveSettled(destroyWhenDone, false, gen)
                }
            })
        }
        if (result.isFailure) onLeaveSettled(destroyWhenDone, false, gen)
    }

    /** 移除闸门与 WebView，清空会话状态并销毁 WebView（总在主线程执行） */
    private fun destroyView() {
        // Re-posts itself so the view is removed and destroyed on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { destroyView() }
            return
        }
        // The gate is removed even when no view remains.
        inputGate?.let { gate ->
            runCatching { (gate.parent as? ViewGroup)?.removeView(gate) }
        }
        inputGate = null
        // With no view, the remaining fields are left as they are.
        val view = whiteboardView ?: return
        whiteboardView = null
        whiteSdk = null
        room = null
        appIdentifier = null
        joinedRoomUuid = null
        phase = null
        joinInFlight = false
        leaveInFlight = false
        mainHandler.removeCallbacks(leaveWatchdogRunnable)
        pendingJoin = null
        joinCredentials = null
        joinSent = false
        joinedWritable = false
        joinWritable = false
        everJoined = false
        leaveRequested = false
        addPageInFlight = false
        // Each teardown step is wrapped separately so a failure in one does not skip the following
        // ones.
        runCatching { (view.parent as? ViewGroup)?.removeView(view) }
        runCatching { view.removeAllViews() }
        runCatching { view.onPause() }
        runCatching { view.destroy() }
    }

    /** 实际 leave 通用出口（leaveRoom 与看门狗可能先后走到这里，generation 保证只结算一次） */
    private fun onLeaveSettled(destroyWhenDone: Boolean, ok: Boolean, gen: Int = leaveGeneration) {
        // Late callbacks from an older leave, such as a watchdog racing a leave reply, are
        // ignored.
        if (gen != leaveGeneration) {
            AppLogger.info(TAG, "onLeaveSettled: 迟到回调（gen=$gen 当前=$leaveGeneration）→ 忽略 ok=$ok")
            return
        }
        leaveInFlight = false
        mainHandler.removeCallbacks(leaveWatchdogRunnable)
        AppLogger.info(TAG, "onLeaveSettled[05]: ok=$ok destroy=$destroyWhenDone everJoined=$everJoined")
        // After a failure everJoined stays true, so the next endRoom attempts a leave again;
        // without destroy, the view is kept for the next page.
        if (!ok) {
            AppLogger.warn(
                TAG,
                "onLeaveSettled: 失败" + if (destroyWhenDone) " → 销毁 WebView" else "，WebView 保留到下个页面"
            )
            if (destroyWhenDone) {
                destroyView()
            }
            return
        }
        // Only a confirmed leave clears everJoined.
        everJoined = false
        if (destroyWhenDone) destroyView()
    }

    /** join 要不要自动重试：结构性错误（InvalidJoinParameters 等）一律不重试。 */
    internal fun isRetryableJoinError(message: String?): Boolean {
        // An empty or null message counts as retryable; only the listed error names stop retries.
        val msg = message.orEmpty()
        if (msg.isEmpty()) return true
        return !msg.contains("InvalidJoinParameters") &&
            !msg.contains("WritableAccessForbidden") &&
            !msg.contains("StaleScope") &&
            !msg.contains("AlreadyJoined") &&
            !msg.contains("LeaveTimeout") &&
            !msg.contains("CloseUnconfirmed")
    }

    /**
     * Returns true only when a retry was posted. Example: the first failure waits 1000ms, the
     * second 2500ms and the third 5000ms; on the fourth, the count of 3 reaches the array size,
     * the budget resets and false is returned.
     */
    internal fun scheduleJoinRetry(credentials: WhiteboardCredentialsBean): Boolean {
        if (joinRetryCount >= JOIN_RETRY_DELAYS_MS.size) {
            cancelJoinRetry(); return false
        }
        if (WhiteboardToken.isExpired(credentials.roomToken)) {
            cancelJoinRetry(); return false
        }
        val delay = JOIN_RETRY_DELAYS_MS[joinRetryCount]
        joinRetryCount++
        val attempt = joinRetryCount
        joinRetryCredentials = credentials
        AppLogger.info(TAG, "join 失败，${delay}ms 后自动重试（第 $attempt/${JOIN_RETRY_DELAYS_MS.size} 次）")
        // Removing first keeps at most one retry on the handler.
        mainHandler.removeCallbacks(joinRetryRunnable)
        mainHandler.postDelayed(joinRetryRunnable, delay)
        return true
    }

    /**
     * Also resets the count, so the next failure starts again from the 1000ms delay.
     */
    internal fun cancelJoinRetry() {
        mainHandler.removeCallbacks(joinRetryRunnable)
        joinRetryCredentials = null
        joinRetryCount = 0
    }

    /**
     * Returns true only when it started a join, which tells the promise callbacks to stop there.
     * Empty room ids or tokens are dropped with false.
     */
    internal fun rejoinPending(): Boolean {
        val next = pendingJoin ?: return false
        pendingJoin = null
        if (next.roomUuid.isEmpty() || next.roomToken.isEmpty()) return false
        AppLogger.info(
            TAG,
            "rejoinPending: 用排队的新凭据重连 writable=${next.writable} [${WhiteboardToken.describe(next.roomToken)}]"
        )
        joinRoom(next)
        return true
    }

    /**
     * Joins are serialised: at most one is pending and at most one is queued in pendingJoin.
     */
    private fun joinRoom(credentials: WhiteboardCredentialsBean) {
        if (joinInFlight) {
            val queued = joinCredentials
            // The same room, uid and role with an unexpired pending token is treated as a
            // duplicate and simply waits.
            if (queued != null && queued.roomUuid == credentials.roomUuid &&
                queued.uid == credentials.uid && queued.writable == credentials.writable &&
                !WhiteboardToken.isExpired(queued.roomToken)
            ) {
                AppLogger.info(TAG, "joinRoom: 与在飞的那次凭据等价，等它回调")
                return
            }
            // Any earlier queued credentials are replaced, so only the latest request is retried.
            pendingJoin = credentials
            AppLogger.info(
                TAG, "joinRoom: 上一次 join 还在飞，排队等它落地后再用新凭据重连 " +
                        "(writable=${credentials.writable} ${WhiteboardToken.describe(credentials.roomToken)})"
            )
            return
        }
        joinWritable = credentials.writable
        joinCredentials = credentials
        val r = room
        // An existing room is disconnected first; leaveRequested hides the old connection's phase
        // events until doJoin resets it.
        if (r != null && everJoined) {
            joinInFlight = true
            leaveRequested = true
            // The current generation is captured without raising it, so endRoom or a new attach
            // during the disconnect cancels the rejoin.
            val gen = joinGeneration
            disconnectFirst(r) {
                joinInFlight = false
                if (gen != joinGeneration) return@disconnectFirst
                doJoin(credentials)
            }
        } else {
            doJoin(credentials)
        }
    }

    /** 是否已真正调用 SDK joinRoom（布局就绪后才发出） */
    private var joinSent = false

    /** 先断开 room，等到 disconnected（或超时）后回调 cb(是否已断开) */
    private fun disconnectFirst(room: Room, skipWait: Boolean = false, cb: (Boolean) -> Unit) {
        // drained makes sure cb runs once across the phase event, the timeout, the disconnect
        // promise and a thrown exception.
        var drained = false
        val wrapped: (Boolean) -> Unit = { ok ->
            if (!drained) {
                drained = true
                mainHandler.removeCallbacks(waitDisconnectTimeoutRunnable)
                cb(ok)
            }
        }
        // Posted rather than called directly, so cb always runs asynchronously, after the caller
        // returns.
        if (skipWait) {
            mainHandler.post { wrapped(true) }
            return
        }
        if (phase == RoomPhase.disconnected || phase == null) {
            mainHandler.post { wrapped(true) }
            return
        }
        // Waiters share one list and one timeout runnable; each call replaces and restarts the
        // timeout.
        waitDisconnectActions.add(wrapped)
        mainHandler.removeCallbacks(waitDisconnectTimeoutRunnable)
        // After 3000ms every waiter is told false, which endRoom treats as a failed leave.
        waitDisconnectTimeoutRunnable = Runnable {
            val pending = waitDisconnectActions.toList()
            waitDisconnectActions.clear()
            AppLogger.warn(TAG, "等 disconnected 超时（${DISCONNECT_WAIT_TIMEOUT_MS}ms），按「没断开」处理")
            pending.forEach { it(false) }
        }
        mainHandler.postDelayed(waitDisconnectTimeoutRunnable, DISCONNECT_WAIT_TIMEOUT_MS)
        val ok = runCatching {
            room.disconnect(object : Promise<Any> {
                override fun then(v: Any?) {
                    // After the disconnect promise, 800ms of grace; the result is true only if the
                    // phase reached disconnected, unless onPhaseChanged already answered.
                    mainHandler.postDelayed({
                        wrapped(phase == RoomPhase.disconnected)
                    }, DISCONNECT_PHASE_GRACE_MS)
                }
                // A disconnect error, like a thrown exception, counts as disconnected so the
                // caller continues.
                override fun catchEx(t: SDKError?) { mainHandler.post { wrapped(true) } }
            })
        }
        if (ok.isFailure) mainHandler.post { wrapped(true) }
    }

    /** phase=disconnected 时回调 disconnectFirst（若已有等待则一并回） */
    private val waitDisconnectActions = mutableListOf<(Boolean) -> Unit>()
    private var waitDisconnectTimeoutRunnable = Runnable {}

    /**
     * Called on every disconnected phase; it answers all waiters with true and stops their shared
     * timeout.
     */
    private fun notifyRoomDisconnected() {
        if (waitDisconnectActions.isEmpty()) return
        val actions = waitDisconnectActions.toList()
        waitDisconnectActions.clear()
        mainHandler.removeCallbacks(waitDisconnectTimeoutRunnable)
        actions.forEach { it(true) }
    }

    /**
     * Returns true when it consumed a queued end; callers then stop their normal success or
     * failure path.
     */
    private fun settlePendingEnd(room: Room?): Boolean {
        if (!pendingEnd) return false
        pendingEnd = false
        val destroy = pendingEndDestroy
        pendingEndDestroy = false
        joinInFlight = false
        pendingJoin = null
        if (room != null) {
            // Storing the room lets endRoom leave it; joinInFlight is already false, so endRoom
            // does not queue again.
            this.room = room
            endRoom(destroy)
        } else if (destroy) {
            // With no room to leave, only a requested destroy is carried out.
            destroyView()
        }
        return true
    }

    private fun startSession(
        credentials: WhiteboardCredentialsBean,
        target: FrameLayout
    ) {
        // A leave still pending from an earlier page must not settle into the new session.
        leaveInFlight = false
        mainHandler.removeCallbacks(leaveWatchdogRunnable)

        // Each session gets a new view; startSession never reuses an older one.
        val view = WhiteboardView(WhiteboardView.getFixedContext(context))
        view.layoutParams = matchParentParams()
        view.setBackgroundColor(android.graphics.Color.WHITE)

        // 先清已有子内容，再挂新 view
        target.removeAllViews()
        // The previous children of target were removed just before, so the whiteboard view is its
        // only child.
        target.addView(view)
        whiteboardView = view

        // 触摸闸门：挂在画布之上，放开时只切 visibility
        val gate = View(context)
        // Being clickable, the gate consumes touches on the canvas below until openInputGateAfter
        // sets it to GONE.
        gate.isClickable = true
        gate.isFocusable = false
        // Added after the whiteboard view, so it sits above it in the frame.
        target.addView(gate, matchParentParams())
        inputGate = gate

        appIdentifier = credentials.appIdentifier
        val config = WhiteSdkConfiguration(credentials.appIdentifier, true)
        config.region = parseRegion(credentials.region)
        config.setLog(false)
        config.setEnableAppliancePlugin(true)
        config.setUseMultiViews(true)

        val sdk = WhiteSdk(view, context, config)
        whiteSdk = sdk
        applianceReady = false
        // The new generation makes appliance callbacks from earlier SDK instances stale.
        sdk.setCommonCallbacks(newCommonCallback(++sessionGeneration))
        AppLogger.info(TAG, "startSession: 多视图 + appliance 插件 appId=${credentials.appIdentifier} region=${credentials.region}")

        // The join may still wait for layout inside doJoin.
        joinRoom(credentials)
    }

    /** 代际递增的会话序号：appliance 就绪回调只认当前这代，旧会话晚到的 loading=false 直接忽略。 */
    private var sessionGeneration = 0
    /**
     * Each SDK instance gets a callback bound to its session generation.
     */
    private fun newCommonCallback(gen: Int): CommonCallback = object : CommonCallback {
        override fun onApplianceInitLoadingChange(loadingAppliance: ApplianceInitLoadingChangeEvent?) {
            val loading = loadingAppliance?.loading
            val phase = loadingAppliance?.phase
            val status = loadingAppliance?.status
            AppLogger.info(TAG, "applianceInitLoadingChange[07]: loading=$loading phase=$phase status=$status joinGen=${joinGeneration} session=${gen} joined=${joinedRoomUuid != null}")
            // Only an explicit loading=false counts; null or true is ignored.
            if (loading != false) return
            // A null status counts as success; any other value except "success", in any case, is
            // not treated as ready.
            if (status != null && !status.equals("success", ignoreCase = true)) {
                AppLogger.warn(TAG, "applianceReady[07]: 插件加载结束但 status=$status，不当作就绪 phase=${loadingAppliance?.phase}")
                return
            }
            if (gen != sessionGeneration) {
                AppLogger.info(TAG, "applianceReady[07]: 旧会话(session=$gen) 的回调，忽略（当前 $sessionGeneration）")
                return
            }
            // A join that was voided between this callback and the post suppresses the ready
            // event.
            val currentGen = joinGeneration
            mainHandler.post {
                if (currentGen != joinGeneration) {
                    AppLogger.info(TAG, "applianceReady[07]: joinGen $currentGen 已过期（当前 $joinGeneration），忽略")
                    return@post
                }
                applianceReady = true
                listener?.onApplianceReady()
            }
        }
    }

    /**
     * Only hides the gate, and does nothing if the join generation moved or the view is gone.
     * Example: after a connected phase the gate opens at 300ms; otherwise, at the latest, 6000ms
     * after join success.
     */
    private fun openInputGateAfter(delayMs: Long, reason: String) {
        val gen = joinGeneration
        mainHandler.postDelayed({
            if (gen != joinGeneration || whiteboardView == null) return@postDelayed
            val gate = inputGate ?: return@postDelayed
            if (gate.visibility != View.GONE) {
                gate.visibility = View.GONE
                AppLogger.info(TAG, "inputGate: $reason，放开画布触摸（delay=${delayMs}ms）")
            }
        }, delayMs)
    }

    private fun openInputGateSoon() {
        openInputGateAfter(INPUT_GATE_DELAY_MS, "默认工具已落地")
    }

    private fun matchParentParams() = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )

    // ===== MemberState helpers ================================================

    private fun editMemberState(block: (MemberState) -> Unit) {
        // Without a room, nothing is sent; cached colour and width survive for later. The room's
        // current member state is modified and sent back, or a new one if none exists.
        val r = room ?: return
        val state = r.memberState ?: MemberState()
        block(state)
        r.setMemberState(state)
    }

    /**
     * Drops alpha. Example: 0xFF3366CC becomes [51, 102, 204].
     */
    private fun rgbOf(argb: Int): IntArray =
        intArrayOf((argb shr 16) and 0xFF, (argb shr 8) and 0xFF, argb and 0xFF)

    /**
     * Example: contextPath "/" and name "1" give "/1"; contextPath "/dir" gives "/dir/1"; a null
     * contextPath is treated as "/". A missing or empty name gives null.
     */
    private fun scenePathAt(state: SceneState, index: Int): String? {
        val scene = state.scenes?.getOrNull(index) ?: return null
        val name = scene.name
        if (name == null || name.isEmpty()) return null
        val prefix = state.contextPath ?: "/"
        val base = if (prefix.endsWith("/")) prefix else "$prefix/"
        return base + name
    }

    /**
     * Matching ignores case, so "US-SV" maps to us; any unlisted value falls back to cn.
     */
    private fun parseRegion(regionStr: String): Region = when (regionStr.lowercase(Locale.ROOT)) {
        "in-mum" -> Region.in_mum
        "us", "us-sv" -> Region.us
        "sg" -> Region.sg
        "eu" -> Region.eu
        "gb-lon" -> Region.gb_lon
        else -> Region.cn
    }

    companion object {
        private const val TAG = "WhiteboardEngine"

        /** 荧光笔 = 普通画笔 + 固定半透明 */
        const val HIGHLIGHTER_ALPHA = 0.35

        /** 最大页数 */
        const val MAX_PAGE_COUNT = 10

        // 离房 leave 一直没回调时的看门狗
        private const val LEAVE_WATCHDOG_MS = 5_000L

        // 加页：保底解锁、跳页间隔与次数
        private const val ADD_PAGE_CONFIRM_TIMEOUT_MS = 3_000L
        private const val ADD_PAGE_JUMP_DELAY_MS = 300L
        private const val ADD_PAGE_JUMP_RETRIES = 4

        /** 全 App 唯一的白板会话 */
        private var session: WhiteboardEngine? = null

        /**
         * Keeps the context passed on the first call; later calls return the same engine whatever
         * context they pass.
         */
        fun obtain(context: Context): WhiteboardEngine {
            return session ?: WhiteboardEngine(context).also { session = it }
        }

        /**
         * Releases the session but keeps the instance, so obtain returns the same engine, which
         * can attach again.
         */
        fun releaseSession() {
            session?.release()
        }
        /**
         * Leaves the room but keeps the WebView.
         */
        fun onShareStopped() { session?.leaveRoom() }

        /**
         * Grace after the disconnect promise, within which the disconnected phase must arrive.
         */
        private const val DISCONNECT_PHASE_GRACE_MS = 800L
        private const val DISCONNECT_WAIT_TIMEOUT_MS = 3_000L

        // join 失败后的自动重试间隔
        private val JOIN_RETRY_DELAYS_MS = longArrayOf(1_000L, 2_500L, 5_000L)

        // 放开画布触摸：connected 后的延时，以及 join 成功后的兜底
        private const val INPUT_GATE_DELAY_MS = 300L
        /**
         * Join-success fallback for opening the gate when connected never arrives.
         */
        private const val INPUT_GATE_FALLBACK_MS = 6_000L
        /**
         * Per-page limit in snapshotAll before a page is skipped.
         */
        private const val PAGE_SNAPSHOT_TIMEOUT_MS = 8_000L
    }
}
