/*
 * Routes a join failure that needs a waiting room into that room: it reports the call as handled,
 * starts polling, then opens the waiting room screen.
 */
package com.dalralia.ext

import android.content.Context
import com.dalralia.manager.WaitingRoomController
import com.dalralia.ui.activity.MeetingWaitingRoomActivity
import me.hgj.jetpackmvvm.network.AppException

/**
 * 进入等候室：启动 [WaitingRoomController.startPolling] 轮询并打开等候室页面；meetingId 为空时不处理。
 */
fun Context.enterWaitingRoom(meetingId: String) {
    if (meetingId.isEmpty()) return
    WaitingRoomController.instance.startPolling(meetingId)
    MeetingWaitingRoomActivity.start(this, meetingId)
}

const val ERROR_MEETING_NEED_WAITING_ROOM = 345

/**
 * 若错误码为会议需要等候室(345)，上报呼叫已处理并进入等候室，返回 true(已消费)，否则返回 false
 *(调用方按原有逻辑处理)。
 */
fun Context.handleJoinNeedWaitingRoom(error: AppException, meetingId: String): Boolean {
    // With an empty meetingId the call is still reported as handled and true is returned, but no
    // waiting room opens.
    if (error.errCode != ERROR_MEETING_NEED_WAITING_ROOM) return false
    WaitingRoomController.instance.reportCallHandled()
    enterWaitingRoom(meetingId)
    return true
}
