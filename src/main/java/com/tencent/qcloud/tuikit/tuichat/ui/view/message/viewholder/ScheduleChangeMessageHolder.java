/*
 * Renders a chat card for a schedule-change message: a header line, the schedule name, time range,
 * meeting rooms, remark, participants and notified people. layoutViews reads a
 * ScheduleChangeMessageBean and fills the views found once in the constructor. It builds the
 * header as a SpannableStringBuilder, colouring tenant postfixes, and it reuses
 * ScheduleMessageHolder.getMeetingRoomSpan for the room list. It delegates the member lines to
 * showMember. When updateType is 5, the header shows the new room and the member, notifier and
 * add-room sections are hidden.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.app.util.ContactUtil;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.app.util.ShapeViewUtil;
import com.android.steadywork.app.util.TenantUtil;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ScheduleChangeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ScheduleMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.yz.fastimage.FastImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import theme.ThemeColorProvider;

import com.android.steadywork.app.util.AppLogger;

/**
 * 日程变更信息展示
 */
public class ScheduleChangeMessageHolder extends MessageNotificationHolder {
    private final TextView tvInviteName, tvInviteTitle, tvInviteTime;
    private final TextView tvInviteAddress;
    private final FastImageView ivInviteAvatar;
    private final TextView tvInviteRemark;
    private final LinearLayout ll_member;
    private final LinearLayout ll_notifier;
    private final TextView tv_member;
    private final TextView tv_notifier;
    private final FrameLayout shadowLayout;
    private final View viewLine;
    private final LinearLayout llRemark;
    private final LinearLayout ll_invite_address;
    private final ConstraintLayout cl_add_meeting_room;

    /**
     * Looks up every child view once per holder so layoutViews only sets content. The ids must
     * exist in the layout returned by getVariableLayout.
     */
    public ScheduleChangeMessageHolder(View itemView) {
        super(itemView);
        tvInviteName = itemView.findViewById(R.id.tv_invite_name);
        tvInviteTitle = itemView.findViewById(R.id.tv_invite_title);
        tvInviteTime = itemView.findViewById(R.id.tv_invite_time);
        tvInviteAddress = itemView.findViewById(R.id.tv_invite_address);
        ivInviteAvatar = itemView.findViewById(R.id.iv_invite_avatar);
        tvInviteRemark = itemView.findViewById(R.id.tv_invite_remark);
        ll_member = itemView.findViewById(com.workim.test.R.id.ll_member);
        ll_notifier = itemView.findViewById(R.id.ll_notifier);
        tv_member = itemView.findViewById(R.id.tv_member);
        tv_notifier = itemView.findViewById(R.id.tv_notifier);
        shadowLayout = itemView.findViewById(R.id.shadowLayout);
        viewLine = itemView.findViewById(com.workim.test.R.id.view_line);
        llRemark = itemView.findViewById(com.workim.test.R.id.ll_invite_remark);
        ll_invite_address = itemView.findViewById(com.workim.test.R.id.ll_invite_address);
        cl_add_meeting_room = itemView.findViewById(R.id.cl_add_meeting_room);
        // Styles the card container with the theme's card background and border colours through
        // ShapeViewUtil, once per holder rather than on every bind.
        ShapeViewUtil.applySolid(
                shadowLayout,
                Integer.valueOf(ThemeColorProvider.getInstance().getThemeColors().getCardBackgroundColor()), 12f, Integer.valueOf(ThemeColorProvider.getInstance().getThemeColors().getCardBorderColor()),1, 0.5f
        );
    }

    @Override
    public int getVariableLayout() {
        // Uses the same layout as ScheduleMessageHolder, which is why both classes look up the
        // same view ids.
        return R.layout.message_adapter_content_schedule;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        // The base class binds its shared parts first. Any message that is not a
        // ScheduleChangeMessageBean then returns here with only that base binding applied.
        super.layoutViews(msg, position);
        if (!(msg instanceof ScheduleChangeMessageBean)) return;
        ScheduleChangeMessageBean bean = (ScheduleChangeMessageBean) msg;
        ivInviteAvatar.setImageHeaderUrl(bean.getAvatar());
        SpannableStringBuilder ssbHead;
        if (bean.getUpdateType() == 5) {
            //变更会议室内容构建
            String tenantPostfix;
            String tenantColor;
            // If the operator's tenant is in the local tenant map, TenantUtil supplies the name
            // and colour. Otherwise the raw tenant name is prefixed with "@" and a fixed fallback
            // colour string is used.
            if (TenantImUserIdMapping.tenantIdImUserIdMap.containsKey(bean.getOperatorTenantId())) {
                tenantPostfix = TenantUtil.INSTANCE.getTenantNameById(bean.getOperatorTenantId(), true, true);
                tenantColor = TenantUtil.INSTANCE.getColorByTenantId(bean.getOperatorTenantId());
            } else {
                tenantPostfix = "@" + bean.getOperatorTenantName();
                // Truncates the fallback postfix to 6 characters, counting the "@", and appends
                // "...". For example, "@ABCDEFG" (8 characters) becomes "@ABCDE...".
                if (tenantPostfix.length() > 6) {
                    tenantPostfix = tenantPostfix.substring(0, 6) + "...";
                }
                tenantColor = "#999999";
            }
            // A null new title becomes "", so the offset arithmetic below still works and the
            // header shows only the tenant postfix.
            String meetingRoomName = "";
            if (bean.getTitleNew() != null) {
                meetingRoomName = bean.getTitleNew();
            }
            ssbHead = new SpannableStringBuilder(TUIChatService.getAppContext().getString(com.workim.test.R.string.schedule_message_change_meeting_room, meetingRoomName + tenantPostfix));
            // The offsets are counted from the start of the built header. With the room "R1" and
            // the postfix "@X", the span covers positions 2 to 4.
            int highlightStart = meetingRoomName.length(), highlightEnd = tenantPostfix.length() + highlightStart;
            // Skips the colour span when the postfix is empty (start == end) or when the range
            // would run past the end of the formatted header, which would make setSpan throw.
            if (highlightStart < highlightEnd && highlightEnd <= ssbHead.length()) {
                int color;
                // A tenant colour string that cannot be parsed falls back to the fixed default
                // instead of crashing the bind.
                try {
                    color = Color.parseColor(tenantColor);
                } catch (IllegalArgumentException e) {
                    // 解析失败时使用默认颜色
                    color = Color.parseColor("#999999");
                }
                ssbHead.setSpan(new ForegroundColorSpan(color), highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            ssbHead = new SpannableStringBuilder(bean.getTitle());
        }
        // The receiver's tenant is resolved from the receiver IM user id. Its name, preceded by a
        // space, is appended to the header in that tenant's colour at 12sp.
        if (presenter.getChatInfo().getMyTenantId() == 0 && AppKt.getAppViewModel().getEnterpriseCount() > 1) {//个人空间且企业数大于1
            String tenantPostfix = " " + TenantUtil.INSTANCE.getTenantNameById(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()), true, true);
            final int tenantPostfixColor = Color.parseColor(TenantUtil.INSTANCE.getColorByTenantId(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver())));
            final int tenantPostfixSize = 12;
            // Records the length before the append so both spans cover only the appended postfix.
            int start = ssbHead.length();
            ssbHead.append(tenantPostfix);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(tenantPostfixColor);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.INSTANCE.sp2px(mContext, tenantPostfixSize), false);
            ssbHead.setSpan(foregroundColorSpan, start, ssbHead.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssbHead.setSpan(absoluteSizeSpan, start, ssbHead.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvInviteName.setText(ssbHead);
        tvInviteTitle.setText(bean.getScheduleName());

        // A structured room list takes priority over the plain meetingRoom string. If neither is
        // present, the whole address row is hidden.
        if (bean.getMeetingRoomBeanList() != null && !bean.getMeetingRoomBeanList().isEmpty()) {
            ll_invite_address.setVisibility(View.VISIBLE);
            tvInviteAddress.setText(ScheduleMessageHolder.getMeetingRoomSpan(bean.getMeetingRoomBeanList()));
        } else if (!TextUtils.isEmpty(bean.getMeetingRoom())) {
            ll_invite_address.setVisibility(View.VISIBLE);
            tvInviteAddress.setText(bean.getMeetingRoom());
        } else {
            ll_invite_address.setVisibility(View.GONE);
        }

        // A remark of only whitespace counts as empty here. The divider line and the remark row
        // are shown or hidden together.
        if ((bean.getRemark() == null) || TextUtils.isEmpty(bean.getRemark().trim())) {
            viewLine.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
            llRemark.setVisibility(View.VISIBLE);
            tvInviteRemark.setText(bean.getRemark());
        }

        // The listener is set again on every bind so the lambda captures the current position and
        // message of this recycled holder.
        shadowLayout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(view, position, msg);
            }
        });

        // If either date is null, the time text is cleared so a recycled holder does not keep the
        // previous message's time.
        if (bean.getStartDate() != null && bean.getEndDate() != null) {
            try {
                Calendar calendarStart = DatetimeUtil.INSTANCE.stringToCalendar(bean.getStartDate());
                Calendar calendarEnd = DatetimeUtil.INSTANCE.stringToCalendar(bean.getEndDate());
                // On the same calendar day, the end shows only HH:mm. For example, 09:00 to 10:30
                // on one day gives "<formatted start> - 10:30", while different days format both
                // ends in full.
                if ((calendarStart.get(Calendar.YEAR) == calendarEnd.get(Calendar.YEAR)) && (calendarStart.get(Calendar.MONTH) == calendarEnd.get(Calendar.MONTH)) && (calendarStart.get(Calendar.DATE) == calendarEnd.get(Calendar.DATE))) {
                    tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(calendarStart, true, false, true) + " - " + DatetimeUtil.INSTANCE.formatDate(calendarEnd.getTime(), "HH:mm"));
                } else {
                    tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(calendarStart, true, false, true) + " - " + DatetimeUtil.INSTANCE.formatCalendarToDo(calendarEnd, true, false, true));
                }
            } catch (Exception e) {
                // A parse or format failure is only logged, and the time text is left unchanged.
                AppLogger.error(TAG, e.getMessage());
            }
        } else {
            tvInviteTime.setText("");
        }

        // The participant line is filled only when at least one source list is non-null. The
        // notifier line always goes through showMember with an empty IM id list, so it hides
        // itself when there is no notifier list.
        if (bean.getUpdateType() != 5) {
            // 参与者
            if (bean.getReceiverList() != null || bean.getParticipantsList() != null) {
                showMember(ll_member, tv_member, bean.getCreateUserId(), bean.isJoinCreate(), bean.getReceiverList(), bean.getParticipantsList(),
                        TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()));
            }
            showMember(ll_notifier, tv_notifier, bean.getCreateUserId(), bean.isJoinCreate(), new ArrayList<>(), bean.getNotifierMemberList(), TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()));
            if (bean.isAllowAddMeetingRoom()) {
                cl_add_meeting_room.setVisibility(View.VISIBLE);
            } else {
                cl_add_meeting_room.setVisibility(View.GONE);
            }
        } else {
            // For updateType 5, all member and add-room sections are hidden explicitly so that no
            // state from a recycled view stays visible.
            ll_member.setVisibility(View.GONE);
            ll_notifier.setVisibility(View.GONE);
            cl_add_meeting_room.setVisibility(View.GONE);
        }

    }

    /**
     * Fills one member row. The names come from memberList when it is non-null, otherwise from IM
     * user ids resolved to nicknames with myTenantId. It shows at most two names joined by "、",
     * then the "etc" string, then the people count. An empty result hides the row.
     */
    public void showMember(LinearLayout ll_member, TextView tv_member, String createUserId, boolean isJoinCreate, List<String> imUserIdList, List<ScheduleMessageBean.MemberBean> memberList, int myTenantId) {
        StringBuilder persons = new StringBuilder();
        List<String> members;
        if (memberList == null) {
            // Copies imUserIdList so the caller's list is never modified by the creator insert
            // below. A null imUserIdList would throw here.
            members = new ArrayList<>(imUserIdList);
            // Puts the creator first when they take part, so they are counted and shown before the
            // other ids.
            if (isJoinCreate && !TextUtils.isEmpty(createUserId)) {
                members.add(0, createUserId);
            }
            for (int i = 0; i < members.size(); i++) {
                // Stops after two names. For example, ids [A, B, C] give "A、B", the "etc" string
                // and a space, and then the count 3.
                if (i == 2) {
                    persons.append(TUIChatService.getAppContext().getString(R.string.etc)).append(" ");
                    break;
                }
                if (i > 0) {
                    persons.append("、");
                }
                String name = ContactUtil.INSTANCE.getNickNameByImUserId(members.get(i), "", myTenantId);
                persons.append(name);
            }
        } else {
            members = new ArrayList<>();
            // Each member is shown by email when it has one, otherwise by user name. A member with
            // neither still adds an entry and counts toward the total.
            for (ScheduleMessageBean.MemberBean item : memberList) {
                if (TextUtils.isEmpty(item.getEmail())) {
                    members.add(item.getUserName());
                } else {
                    members.add(item.getEmail());
                }
            }
            for (int i = 0; i < members.size(); i++) {
                if (i == 2) {
                    persons.append(TUIChatService.getAppContext().getString(R.string.etc)).append(" ");
                    break;
                }
                if (i > 0) {
                    persons.append("、");
                }
                persons.append(members.get(i));
            }
        }
        if (members.isEmpty()) {
            ll_member.setVisibility(View.GONE);
        } else {
            ll_member.setVisibility(View.VISIBLE);
            // Here the count is appended whenever the list is non-empty, even for a single member,
            // unlike ScheduleMessageHolder, which appends it only from three members up.
            persons.append(TUIChatService.getAppContext().getString(com.workim.test.R.string.blank_people_num, members.size()));
            tv_member.setText(persons.toString());

        }
    }

}
