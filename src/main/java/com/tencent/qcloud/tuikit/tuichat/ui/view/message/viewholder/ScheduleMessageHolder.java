/*
 * Renders a chat card for a schedule message: a header with an optional tenant postfix, the
 * schedule name, rooms, participants, remark, time range, notified people and an add-room section.
 * layoutViews reads a ScheduleMessageBean into views looked up once in the constructor. The static
 * getMeetingRoomSpan turns a room list into coloured text, and ScheduleChangeMessageHolder also
 * uses it. showMember builds the participant and notifier lines from either member beans or IM
 * user ids.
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
import com.tencent.qcloud.tuikit.tuichat.bean.message.ScheduleMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.yz.fastimage.FastImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import theme.ThemeColorProvider;

import com.android.steadywork.app.util.AppLogger;

public class ScheduleMessageHolder extends MessageNotificationHolder {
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

    public ScheduleMessageHolder(View itemView) {
        // Runs the base constructor first, then caches the child views so each bind only assigns
        // content.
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
        // Applies the theme's card background and border colours to the card container once, when
        // the holder is created.
        ShapeViewUtil.applySolid(
                shadowLayout,
                Integer.valueOf(ThemeColorProvider.getInstance().getThemeColors().getCardBackgroundColor()), 12f, Integer.valueOf(ThemeColorProvider.getInstance().getThemeColors().getCardBorderColor()),1, 0.5f
        );
    }

    /**
     * 获取会议室展示信息
     * */
    public static SpannableStringBuilder getMeetingRoomSpan(List<ScheduleMessageBean.MeetingRoomBean> meetingRoomBeanList) {
        // Builds text such as "Room1@TenantA，Room2@TenantB", where only each tenant part is
        // coloured. An empty list returns an empty builder, and a null list would throw, so
        // callers check the list first.
        SpannableStringBuilder ssbTenant = new SpannableStringBuilder();
        for (int i = 0; i < meetingRoomBeanList.size(); i++) {
            ScheduleMessageBean.MeetingRoomBean meetingRoomBean = meetingRoomBeanList.get(i);
            // Starts from the fixed default colour and switches to the tenant colour only when the
            // mapping knows the room's tenant id.
            String tenantColor = "#999999";
            if (TenantImUserIdMapping.containsKey(meetingRoomBean.getMeetingRoomTenantId())) {
                tenantColor = TenantUtil.INSTANCE.getColorByTenantId(meetingRoomBean.getMeetingRoomTenantId());
            }
            // The tenant name from TenantUtil is preferred. When it is empty, "@" plus the room's
            // own tenant name is used instead.
            String tenantName = TenantUtil.INSTANCE.getTenantNameById(meetingRoomBean.getMeetingRoomTenantId(), true, true);
            if (TextUtils.isEmpty(tenantName)) {
                tenantName = "@" + meetingRoomBean.getMeetingRoomTenantName();
            }
            String meetingName = meetingRoomBean.getMeetingRoomName();
            // Unlike the change holder, this truncation applies to both name sources. A
            // 9-character name keeps its first 6 characters plus "...".
            if (tenantName.length() > 6) {
                tenantName = tenantName.substring(0, 6) + "...";
            }
            String meetingRoomInfo = meetingName + tenantName;
            int ssbTenantStart = ssbTenant.length();
            ssbTenant.append(meetingRoomInfo);
            int ssbTenantEnd = ssbTenant.length();
            // The coloured range starts after the room name. For a second entry appended at length
            // 9 with the room "R2", the span begins at 11 and ends at the new length.
            int meetingNameStart = ssbTenantStart + meetingName.length();
            // A tenant colour that cannot be parsed only skips that entry's span, so the remaining
            // rooms are still appended and coloured.
            try {
                int color = Color.parseColor(tenantColor);
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                ssbTenant.setSpan(span, meetingNameStart, ssbTenantEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Adds the full-width comma only between entries, never after the last one.
            if (i != meetingRoomBeanList.size() - 1) {
                ssbTenant.append("，");
            }
        }
        return ssbTenant;
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_schedule;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        super.layoutViews(msg, position);
        if (!(msg instanceof ScheduleMessageBean)) return;
        ScheduleMessageBean bean = (ScheduleMessageBean) msg;
        ivInviteAvatar.setImageHeaderUrl(bean.getAvatar());
        // The header starts as the bean title. Nothing is coloured unless the tenant postfix below
        // is added.
        SpannableStringBuilder ssbHead = new SpannableStringBuilder(bean.getTitle());
        // The postfix uses the tenant of the message receiver, looked up from its IM user id, and
        // is drawn in that tenant's colour at 12sp.
        if (presenter.getChatInfo().getMyTenantId() == 0 && AppKt.getAppViewModel().getEnterpriseCount() > 1) {//个人空间且企业数大于1
            String tenantPostfix = " " + TenantUtil.INSTANCE.getTenantNameById(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()), true, true);
            final int tenantPostfixColor = Color.parseColor(TenantUtil.INSTANCE.getColorByTenantId(TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver())));
            final int tenantPostfixSize = 12;
            int start = ssbHead.length();
            ssbHead.append(tenantPostfix);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(tenantPostfixColor);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtil.INSTANCE.sp2px(mContext, tenantPostfixSize), false);
            ssbHead.setSpan(foregroundColorSpan, start, ssbHead.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssbHead.setSpan(absoluteSizeSpan, start, ssbHead.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvInviteName.setText(ssbHead);
        tvInviteTitle.setText(bean.getScheduleName());
        // A non-empty room list is rendered through getMeetingRoomSpan. Otherwise the plain
        // meetingRoom text is used, and with neither the address row is hidden.
        if (bean.getMeetingRoomBeanList() != null && !bean.getMeetingRoomBeanList().isEmpty()) {
            ll_invite_address.setVisibility(View.VISIBLE);
            tvInviteAddress.setText(getMeetingRoomSpan(bean.getMeetingRoomBeanList()));
        } else if (!TextUtils.isEmpty(bean.getMeetingRoom())) {
            ll_invite_address.setVisibility(View.VISIBLE);
            tvInviteAddress.setText(bean.getMeetingRoom());
        } else {
            ll_invite_address.setVisibility(View.GONE);
        }

        // 参与者
        if (bean.getReceiverList() != null || bean.getParticipantsList() != null) {
            // The condition tests getParticipantsList, but showMember receives
            // getParticipantsMemberList. A null member list there makes showMember fall back to
            // the receiver IM ids.
            showMember(ll_member, tv_member, bean.getCreateUserId(), bean.isJoinCreate(), bean.getReceiverList(), bean.getParticipantsMemberList(),
                    TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()));
        }

        // 备注
        if (TextUtils.isEmpty(bean.getRemark())) {
            // Unlike the change holder, this remark is not trimmed, so a whitespace-only remark
            // still shows the row.
            viewLine.setVisibility(View.GONE);
            llRemark.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
            llRemark.setVisibility(View.VISIBLE);
            tvInviteRemark.setText(bean.getRemark());
        }

        // The listener is reassigned per bind so the click reports this bind's position and
        // message, and a null listener is ignored.
        shadowLayout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(view, position, msg);
            }
        });

        // 日程开始
        if (bean.getStartDate() != null && bean.getEndDate() != null) {
            try {
                Calendar calendarStart = DatetimeUtil.INSTANCE.stringToCalendar(bean.getStartDate());
                Calendar calendarEnd = DatetimeUtil.INSTANCE.stringToCalendar(bean.getEndDate());
                // Same-day ranges show the end as HH:mm only. Ranges spanning days format both
                // ends the same way.
                if ((calendarStart.get(Calendar.YEAR) == calendarEnd.get(Calendar.YEAR)) && (calendarStart.get(Calendar.MONTH) == calendarEnd.get(Calendar.MONTH)) && (calendarStart.get(Calendar.DATE) == calendarEnd.get(Calendar.DATE))) {
                    tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(calendarStart, true, false, true) + " - " + DatetimeUtil.INSTANCE.formatDate(calendarEnd.getTime(), "HH:mm"));
                } else {
                    tvInviteTime.setText(DatetimeUtil.INSTANCE.formatCalendarToDo(calendarStart, true, false, true) + " - " + DatetimeUtil.INSTANCE.formatCalendarToDo(calendarEnd, true, false, true));
                }
            } catch (Exception e) {
                // Failures are logged, and the time view keeps whatever text it had.
                AppLogger.error(TAG, e.getMessage());
            }
        } else {
            // Missing start or end dates clear the time text.
            tvInviteTime.setText("");
        }

        // 接收通知的人员
        showMember(ll_notifier, tv_notifier, bean.getCreateUserId(), bean.isJoinCreate(), new ArrayList<>(), bean.getNotifierMemberList(), TenantImUserIdMapping.getTenantIdByImUserId(msg.getReceiver()));
        // Toggles the add-meeting-room section on every bind so the recycled view matches this
        // message.
        if (bean.isAllowAddMeetingRoom()) {
            cl_add_meeting_room.setVisibility(View.VISIBLE);
        }else{
            cl_add_meeting_room.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a comma-separated preview of up to two names plus the "etc" string. It appends the
     * people count only when there are at least three members, and it hides the row when no names
     * remain.
     */
    public void showMember(LinearLayout ll_member, TextView tv_member, String createUserId, boolean isJoinCreate, List<String> imUserIdList, List<ScheduleMessageBean.MemberBean> memberList, int myTenantId) {
        StringBuilder persons = new StringBuilder();
        List<String> members;

        if (memberList == null) {
            // Works on a copy so inserting the creator never changes the bean's receiver list.
            members = new ArrayList<>(imUserIdList);
            // Adds the creator at index 0 only when they take part and have an id, so they are
            // listed and counted first.
            if (isJoinCreate && !TextUtils.isEmpty(createUserId)) {
                members.add(0, createUserId);
            }
            // Shows at most two names. For example, [A, B, C, D] gives "A、B" followed by the "etc"
            // string, with no trailing space here.
            for (int i = 0; i < members.size(); i++) {
                if (i == 2) {
                    persons.append(TUIChatService.getAppContext().getString(R.string.etc));
                    break;
                }
                if (i > 0) {
                    persons.append("、");
                }
                // Resolves each IM id to a nickname scoped to the given tenant id, with "" passed
                // as the second argument.
                String name = ContactUtil.INSTANCE.getNickNameByImUserId(members.get(i), "", myTenantId);
                persons.append(name);
            }
        } else {
            members = new ArrayList<>();
            for (ScheduleMessageBean.MemberBean item : memberList) {
                // Prefers the user name, then the email. A member with neither is skipped entirely
                // and does not count toward the total or the empty check.
                if (!TextUtils.isEmpty(item.getUserName())) {
                    members.add(item.getUserName());
                } else if (!TextUtils.isEmpty(item.getEmail())) {
                    members.add(item.getEmail());
                }
            }
            for (int i = 0; i < members.size(); i++) {
                if (i == 2) {
                    persons.append(TUIChatService.getAppContext().getString(R.string.etc));
                    break;
                }
                if (i > 0) {
                    persons.append("、");
                }
                persons.append(members.get(i));
            }
        }

        // An empty list, from no ids and no creator or from members with no usable name, hides the
        // row.
        if (members.isEmpty()) {
            ll_member.setVisibility(View.GONE);
        } else {
            ll_member.setVisibility(View.VISIBLE);
            // The count follows the "etc" text only when there are three or more names. Two names
            // show as "A、B" with no count.
            if (members.size() >= 3) {
                persons.append(TUIChatService.getAppContext().getString(com.workim.test.R.string.blank_people_num, members.size()));
            }
            tv_member.setText(persons.toString());
        }
    }
}
