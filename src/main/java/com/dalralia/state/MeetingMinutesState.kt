/*
 * Keeps the minutes state of the currently bound meeting in one shared singleton: meeting details,
 * draft and edit status, version, transcripts and write/view permissions. bind attaches a meeting.
 * A new meetingId drops the previous meeting's permissions and organizer, and bind also drops its
 * transcripts and version. setWrite, setView and saveDraft replace whole values, and reset returns
 * every field to its default.
 */
package com.dalralia.state

import com.dalralia.data.model.MeetingMinutesDraft
import com.dalralia.data.model.MeetingMinutesMember
import com.dalralia.data.model.MeetingMinutesStatus
import com.dalralia.data.model.MeetingMinutesViewPermission
import com.dalralia.data.model.MeetingMinutesWritePermission
import com.dalralia.data.model.MeetingTranscriptRecord

/**
 * 会议纪要运行时状态。
 */
object MeetingMinutesState {
    /** 当前绑定的会议 ID */
    var meetingId: String = ""
        set(value) {
            // The comparison uses the old value, so assigning the same ID again keeps the
            // permission cache and organizer; any different ID, including the empty string, clears
            // them.
            if (field != value) {
                // 切换会议时清除权限缓存
                clearPermissionCache()
            }
            field = value
        }
    /** 当前编辑状态 */
    var status: MeetingMinutesStatus = MeetingMinutesStatus.NONE

    /** 最后更新时间 */
    var updateTime: String = ""

    /** 最后编辑人显示名 */
    var updaterName: String = ""

    /** 会议时间 */
    var meetingTime: String = ""

    /** 组织者 */
    var organizer: MeetingMinutesMember? = null

    /** 组织者显示名 */
    var organizerName: String = ""

    /** 参会人列表 */
    var attendees: MutableList<MeetingMinutesMember> = mutableListOf()

    /** 参会人显示名列表 */
    var attendeeNames: List<String> = mutableListOf()

    /** 参会人数 */
    var attendeeCount: Int = 0

    /** 编辑权限类型 */
    var writePermission: MeetingMinutesWritePermission = MeetingMinutesWritePermission.ORGANIZER_ONLY

    /** 编辑权限成员列表 */
    var writeMembers: MutableList<MeetingMinutesMember> = mutableListOf()

    /** 查看权限类型 */
    var viewPermission: MeetingMinutesViewPermission = MeetingMinutesViewPermission.FULL_ATTENDEE

    /** 查看权限成员列表 */
    var viewMembers: MutableList<MeetingMinutesMember> = mutableListOf()

    /** 草稿数据 */
    var draft: MeetingMinutesDraft = MeetingMinutesDraft()

    /** 版本号 */
    var version: Int = 0

    /** 会议是否已结束 */
    var meetingEnded: Boolean = false

    /**
     * 转写记录。
     */
    var transcriptRecords: List<MeetingTranscriptRecord> = emptyList()

    // ---------- 绑定辅助 ----------

    fun bind(
      meetingId: String, organizer: MeetingMinutesMember? = null,
      attendees: List<MeetingMinutesMember> = emptyList(),
      meetingSubject: String = "", meetingTime: String = "",
      meetingEnded: Boolean = false
    ) {
        // 切换会议时清空旧的转写记录与版本号
        if (this.meetingId != meetingId) {
            // This runs before meetingId is assigned below; after that assignment the IDs would
            // always match, and the old transcripts and version would survive a switch.
            transcriptRecords = emptyList()
            version = 0
        }
        // This must come before the organizer assignment: on a new ID the setter clears organizer,
        // so assigning organizer first would lose it.
        this.meetingId = meetingId
        this.organizer = organizer
        // toMutableList builds a new list, so later changes to the caller's list do not reach the
        // stored attendees.
        this.attendees = attendees.toMutableList()
        this.meetingTime = meetingTime
        this.meetingEnded = meetingEnded
        // Only an empty subject is filled: with draft.subject "" and meetingSubject "Weekly sync",
        // it becomes "Weekly sync"; a subject already present is kept.
        if (draft.subject.isEmpty()) {
            draft.subject = meetingSubject
        }
    }

    /** 清除权限缓存 */
    fun clearPermissionCache() {
        writeMembers = mutableListOf()
        viewMembers = mutableListOf()
        writePermission = MeetingMinutesWritePermission.ORGANIZER_ONLY
        viewPermission = MeetingMinutesViewPermission.FULL_ATTENDEE
        organizer = null
    }

    /** 设置编辑权限 */
    fun setWrite(permission: MeetingMinutesWritePermission, members: List<MeetingMinutesMember>) {
        writePermission = permission
        // Copied into a new mutable list, so the stored members do not depend on the argument.
        writeMembers = members.toMutableList()
    }

    /** 设置查看权限 */
    fun setView(permission: MeetingMinutesViewPermission, members: List<MeetingMinutesMember>) {
        viewPermission = permission
        viewMembers = members.toMutableList()
    }

    /** 保存草稿与编辑状态 */
    fun saveDraft(newDraft: MeetingMinutesDraft, newStatus: MeetingMinutesStatus) {
        this.draft = newDraft
        this.status = newStatus
    }

    /** 重置为初始状态 */
    fun reset() {
        // Assigning the empty ID goes through the setter, which clears permissions only when the
        // old ID differed; the explicit resets below cover an ID that was already empty.
        meetingId = ""
        meetingTime = ""
        organizer = null
        attendees = mutableListOf()
        writePermission = MeetingMinutesWritePermission.ORGANIZER_ONLY
        writeMembers = mutableListOf()
        viewPermission = MeetingMinutesViewPermission.FULL_ATTENDEE
        viewMembers = mutableListOf()
        draft = MeetingMinutesDraft()
        status = MeetingMinutesStatus.NONE
        updateTime = ""
        updaterName = ""
        organizerName = ""
        attendeeNames = mutableListOf()
        attendeeCount = 0
        version = 0
        meetingEnded = false
        transcriptRecords = emptyList()
    }
}
