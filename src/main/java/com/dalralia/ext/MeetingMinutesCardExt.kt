/*
 * Maps a meeting-minutes detail and the viewer's role to a status, then renders that status onto a
 * card's views. resolveMinutesStatus decides the status or returns null.
 * renderMeetingMinutesStatus uses the current theme colors to set the tag, the blocks and the
 * button text from that status. formatMinutesUpdater builds the updater label.
 */
package com.dalralia.ext

import android.content.Context
import android.view.View
import com.android.steadywork.app.util.ShapeViewUtil
import com.dalralia.data.model.MeetingMinutesCardModel
import com.dalralia.data.model.MeetingMinutesStatus
import com.workim.test.R
import theme.ThemeColorProvider

/** 格式化纪要更新人文案；组织者使用带组织者标识的文案。 */
fun formatMinutesUpdater(context: Context, updater: String?, isOrganizer: Boolean): String {
    // A null or blank updater yields an empty string rather than a formatted label.
    if (updater.isNullOrBlank()) return ""
    return if (isOrganizer) context.getString(R.string.meeting_minutes_updater_organizer, updater)
    else updater
}

/**
 * 用 status + 当前主题色，渲染状态 tag / 空态块 / 信息块 / 操作栏 / 按钮文案。
 */
fun renderMeetingMinutesStatus(status: MeetingMinutesStatus, views: MeetingMinutesCardViews) {
    val ctx = views.statusTag.context
    // The theme is read on every render, so re-rendering picks up a changed theme.
    val theme = ThemeColorProvider.Companion.getInstance().getThemeColor()

    // 状态 tag：草稿 / 已发布 / 隐藏
    when (status) {
        MeetingMinutesStatus.DRAFT -> {
            views.statusTag.visibility = View.VISIBLE
            views.statusTag.setText(R.string.meeting_minutes_status_draft)
            ShapeViewUtil.applySolid(views.statusTag, ctx.getColor(R.color.meeting_minutes_tag_draft_bg), 4f)
            views.statusTag.setTextColor(theme.textColor)
        }

        MeetingMinutesStatus.PUBLISHED -> {
            views.statusTag.visibility = View.VISIBLE
            views.statusTag.setText(R.string.meeting_minutes_status_published)
            // 背景与文字均使用主题主色
            ShapeViewUtil.applySolid(views.statusTag, theme.primaryColor, 4f, null, 0f, 0.1f)
            views.statusTag.setTextColor(theme.primaryColor)
        }

        // Neither status shows a tag; NONE shows the empty block below instead.
        MeetingMinutesStatus.NONE, MeetingMinutesStatus.READ_ONLY -> {
            views.statusTag.visibility = View.GONE
        }
    }

    // NONE → emptyBlock；infoBlock 由 hasContent 决定
    views.emptyBlock.visibility =
        if (status == MeetingMinutesStatus.NONE) View.VISIBLE else View.GONE
    views.infoBlock.visibility =
        if (status.hasContent) View.VISIBLE else View.GONE
    // 操作栏由 showActions 决定，按钮文案区分创建/编辑。
    views.actionsBlock.visibility =
        if (status.showActions) View.VISIBLE else View.GONE
    // The button text is set only while the actions bar is shown; NONE reads as create, and every
    // other status reads as edit.
    if (status.showActions) {
        views.actionButton.setText(
            if (status == MeetingMinutesStatus.NONE)
                R.string.meeting_minutes_create
            else
                R.string.meeting_minutes_edit
        )
    }
}

/**
 * 按角色 + detail 解析状态：
 * - role < 1：null。
 * - role == 1：有 detail 时为 READ_ONLY，否则 null。
 * - 其它：无 detail → NONE；detail.status == 2 → PUBLISHED；否则 DRAFT。
 */
fun resolveMinutesStatus(role: Int, detail: MeetingMinutesCardModel?): MeetingMinutesStatus? {
    // Branches are checked in order. Role 0 gives null whatever the detail. Role 2 with
    // detail.status 2 gives PUBLISHED, with status 1 gives DRAFT, and with no detail gives NONE.
    return when {
        role < 1 -> null
        role == 1 ->
            if (detail != null) MeetingMinutesStatus.READ_ONLY else null
        detail == null -> MeetingMinutesStatus.NONE
        detail.status == 2 -> MeetingMinutesStatus.PUBLISHED
        else -> MeetingMinutesStatus.DRAFT
    }
}
