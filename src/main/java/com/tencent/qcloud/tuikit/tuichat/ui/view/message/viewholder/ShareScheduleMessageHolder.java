/*
 * Renders a shared-schedule chat message as a card. The constructor looks up the card's views,
 * initVariableLayout inflates the content into msgContentFrame, and layoutVariableViews fills the
 * views from a ShareSchedulerMessageBean each time a message is bound. The address, member and
 * remark rows are shown or collapsed depending on whether the bean has data for them. The icon is
 * chosen from the calendar festival type, and the time line uses one of several formats chosen by
 * leave, all-day and same-day checks. showMember builds the member summary and may hide its row
 * again; clicks and long clicks on the content frame go to the shared item listener.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.CalendarTypeInfoUtil;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.LeaveScheduleDisplayUtil;
import com.android.steadywork.app.util.ScheduleTimeZoneUtil;
import com.android.steadywork.app.util.ShapeViewUtil;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareSchedulerMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.databinding.MessageAdapterContentShareScheduleBinding;
import com.workim.test.R;
import com.yz.fastimage.FastImageView;

import java.util.Calendar;
import java.util.List;

import com.android.steadywork.app.util.AppLogger;
import com.android.steadywork.app.util.UiModeUtil;

public class ShareScheduleMessageHolder extends MessageContentHolder {
    private final LinearLayout llContent;
    /**
     * Looked up once in the constructor and rewritten on every bind; tvMsgTime holds the message's
     * own send time, separate from the schedule time shown in tvInviteTime.
     */
    private final TextView tvTitle, tvInviteTitle, tvInviteTime, tvInviteAddress, tvInviteRemark, tv_member,
            tvMsgTime;
    private final LinearLayout llRemark, ll_invite_address, ll_member;
    private final FastImageView iv_schedule_icon;

    public ShareScheduleMessageHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        // Ids come from two R classes, the app's and the chat module's; each must match a view in
        // the content layout, or findViewById returns null and the later calls on that field
        // throw.
        tvInviteTitle = itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_invite_title);
        tvInviteTime = itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_invite_time);
        tvInviteAddress = itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_invite_address);
        tvInviteRemark = itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_invite_remark);
        tv_member = itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_member);
        llRemark = itemView.findViewById(R.id.ll_invite_remark);
        ll_invite_address = itemView.findViewById(R.id.ll_invite_address);
        ll_member = itemView.findViewById(R.id.ll_member);
        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
        iv_schedule_icon = itemView.findViewById(R.id.iv_schedule_icon);
        llContent = itemView.findViewById(R.id.ll_content);
    }

    @Override
    public int getVariableLayout() {
        // Returns 0 instead of a layout resource id; the content is inflated through view binding
        // in initVariableLayout instead.
        return 0;
    }

    @Override
    public void initVariableLayout() {
        // Attaches straight into msgContentFrame with attachToRoot true, and the returned binding
        // object is discarded.
        MessageAdapterContentShareScheduleBinding.inflate(LayoutInflater.from(msgContentFrame.getContext()),
                msgContentFrame, true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Any other bean type leaves the views as they were, so the cast below cannot throw.
        if (!(msg instanceof ShareSchedulerMessageBean)) {
            return;
        }
        setFileBg(msg, msg_content_container, false);
        // The inner card gets a rounded solid background with a thin border, reapplied on every
        // bind.
        ShapeViewUtil.applySolid(llContent, Color.parseColor("#F3F4F6"), 5f, Color.parseColor("#E2E8F0"), 1f, 0.5f);
        //设置日程
        tvTitle.setText(App.instance.getText(R.string.schedule));

        ShareSchedulerMessageBean messageBean = (ShareSchedulerMessageBean) msg;
        tvInviteTitle.setText(messageBean.getTitle());

        // Each optional row sets its visibility in both branches, so a holder bound earlier to a
        // message that had the field does not keep showing it.
        if (TextUtils.isEmpty(messageBean.getMeetingRoom())) {
            ll_invite_address.setVisibility(View.GONE);
        } else {
            ll_invite_address.setVisibility(View.VISIBLE);
            tvInviteAddress.setText(messageBean.getMeetingRoom());
        }

        // A null list and an empty list both collapse the row; otherwise showMember fills it and
        // can still hide it when the receiver count is 0.
        if (messageBean.getReceiverList() == null || messageBean.getReceiverList().isEmpty()) {
            ll_member.setVisibility(View.GONE);
        } else {
            ll_member.setVisibility(View.VISIBLE);
            showMember(ll_member, tv_member, messageBean.getReceiverList(), messageBean.getReceiverCount());
        }

        if (TextUtils.isEmpty(messageBean.getRemark())) {
            llRemark.setVisibility(View.GONE);
        } else {
            llRemark.setVisibility(View.VISIBLE);
            tvInviteRemark.setText(messageBean.getRemark());
        }
        // 图标样式
        iv_schedule_icon.setVisibility(View.VISIBLE);
        // Types 1 to 7 map to bundled icon file names, and the same type number is passed along
        // with each name.
        switch (messageBean.getCalendarFestivalType()) {
            case 1:
                CalendarTypeInfoUtil.applyScheduleTypeIconStyle(iv_schedule_icon, 1,
                        "schedule_type_icon_holiday.png", 5f);
                break;
            case 2:
                CalendarTypeInfoUtil.applyScheduleTypeIconStyle(iv_schedule_icon, 2,
                        "schedule_type_icon_schedule.png", 5f);
                break;
            case 3:
                CalendarTypeInfoUtil.applyScheduleTypeIconStyle(iv_schedule_icon, 3,
                        "schedule_type_icon_todo.png", 5f);
                break;
            case 4:
                CalendarTypeInfoUtil.applyScheduleTypeIconStyle(iv_schedule_icon, 4,
                        "schedule_type_icon_birthday.png", 5f);
                break;
            case 5:
                CalendarTypeInfoUtil.applyScheduleTypeIconStyle(iv_schedule_icon, 5,
                        "schedule_type_icon_leave.png", 5f);
                break;
            case 6:
                CalendarTypeInfoUtil.applyScheduleTypeIconStyle(iv_schedule_icon, 6,
                        "schedule_type_icon_meeting.png", 5f);
                break;
            case 7:
                CalendarTypeInfoUtil.applyScheduleTypeIconStyle(iv_schedule_icon,
                        7, "schedule_type_icon_remember_day.png", 5f);
                break;
            default:
                // Any other type falls back to the bean's icon URL. Without a URL the icon is made
                // INVISIBLE rather than GONE, so it keeps its space in the layout.
                if (!TextUtils.isEmpty(messageBean.getIconUrl())) {
                    CalendarTypeInfoUtil.applyScheduleTypeIconStyle(iv_schedule_icon,
                            messageBean.getCalendarFestivalType(), messageBean.getIconUrl(), 5f);
                } else {
                    iv_schedule_icon.setVisibility(View.INVISIBLE);
                }
                break;
        }

        // Both dates are required; if either is null the time text is cleared.
        if (messageBean.getStartDate() != null && messageBean.getEndDate() != null) {
            try {
                // Leave entries use their own formatter, which also receives the show type and the
                // start and end time marks.
                if (LeaveScheduleDisplayUtil.isLeave(messageBean.getCalendarFestivalType(),
                        messageBean.getCalendarFestivalTypeId(), messageBean.getTitle())) {
                    tvInviteTime.setText(LeaveScheduleDisplayUtil.formatLeaveDetailTime(mContext,
                            messageBean.getStartDate(), messageBean.getEndDate(), messageBean.getTimeShowType(),
                            messageBean.getStartTimeMark(), messageBean.getEndTimeMark()));
                } else {
                    DatetimeUtil datetimeUtil = DatetimeUtil.INSTANCE;
                    // Any exception thrown while parsing or formatting in this block is caught
                    // below.
                    Calendar beginDateTime = datetimeUtil.stringToCalendar(messageBean.getStartDate());
                    Calendar endDateTime = datetimeUtil.stringToCalendar(messageBean.getEndDate());

                    // All-day branches call formatCalendarToDo with false as the last argument and
                    // append the all_day string; timed branches pass true. Same-day is decided by
                    // comparing the year, month and date fields.
                    if (ScheduleTimeZoneUtil.isTrustedAllDay(messageBean.isAllDay(), messageBean.getStartDate(),
                            messageBean.getCalendarFestivalType())) {
                        // On the same calendar day only the start is printed, followed by the
                        // all_day text; an entry spanning two days prints start, " - ", end, then
                        // the suffix.
                        if (beginDateTime.get(Calendar.YEAR) == endDateTime.get(Calendar.YEAR) && beginDateTime.get(
                                Calendar.MONTH) == endDateTime.get(Calendar.MONTH) && beginDateTime.get(
                                Calendar.DATE) == endDateTime.get(Calendar.DATE)) {
                            tvInviteTime.setText(datetimeUtil.formatCalendarToDo(beginDateTime, true, false,
                                    false) + mContext.getString(R.string.all_day));
                        } else {
                            tvInviteTime.setText(datetimeUtil.formatCalendarToDo(beginDateTime, true, false,
                                    false) + " - " + datetimeUtil.formatCalendarToDo(endDateTime, true, false, false)
                                    + mContext.getString(R.string.all_day));
                        }
                    } else {
                        if (beginDateTime.get(Calendar.YEAR) == endDateTime.get(Calendar.YEAR) && beginDateTime.get(
                                Calendar.MONTH) == endDateTime.get(Calendar.MONTH) && beginDateTime.get(
                                Calendar.DATE) == endDateTime.get(Calendar.DATE)) {
                            // For a timed entry on one day the end is cut to HH:mm, so the result
                            // is the formatted start followed by something like " - 15:30". Across
                            // days both ends get the full format.
                            tvInviteTime.setText(datetimeUtil.formatCalendarToDo(beginDateTime, true, false,
                                    true) + " - " + datetimeUtil.formatDate(endDateTime.getTime(), "HH:mm"));
                        } else {
                            tvInviteTime.setText(datetimeUtil.formatCalendarToDo(beginDateTime, true, false,
                                    true) + " - " + datetimeUtil.formatCalendarToDo(endDateTime, true, false, true));
                        }
                    }
                }
            } catch (Exception e) {
                // Only the exception message is logged, and the time text is cleared on this
                // path.
                AppLogger.e(TAG, e.getMessage());
                tvInviteTime.setText("");
            }
        } else {
            tvInviteTime.setText("");
        }

        // 消息时间
        if (msg.isSelf()) {
            // Own messages always use one fixed color; received messages switch between two colors
            // depending on dark mode.
            tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(),
                    com.tencent.qcloud.tuikit.tuichat.R.color.text_color_8ea6b8));
        } else {
            if (UiModeUtil.isDarkMode(App.instance)) {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(),
                        com.tencent.qcloud.tuikit.tuichat.R.color.color_FFFFFF));
            } else {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(),
                        com.tencent.qcloud.tuikit.tuichat.R.color.text_color_b5b5b5));
            }
        }
        // Shows the message's send time as HH:mm, not the schedule time.
        tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));

        // Listeners are set again on every bind, so the lambdas capture the current position and
        // msg.
        msgContentFrame.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
        // The long click is passed on to msg_content_container only when an item listener exists.
        // It returns true either way, so the event is always consumed here.
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                msg_content_container.performLongClick();
            }
            return true;
        });
    }

    /**
     * Joins at most the first two receiver names with "、". On reaching a third name it appends the
     * etc string and a space and stops, then appends blank_people_num formatted with
     * receiverCount. For example, [A, B, C] with count 5 gives "A、B", then etc, a space and the
     * count text for 5, while [A, B] gives "A、B" and the count text with no etc. receiverCount is
     * used as given, not taken from the list size, and a count of 0 hides the row and leaves
     * tv_member unchanged.
     */
    public void showMember(LinearLayout ll_member, TextView tv_member, List<String> receiverList, int receiverCount) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < receiverList.size(); i++) {
            if (i == 2) {
                result.append(TUIChatService.getAppContext()
                        .getString(com.tencent.qcloud.tuikit.tuichat.R.string.etc)).append(" ");
                break;
            }
            if (i > 0) result.append("、");
            result.append(receiverList.get(i));
        }
        if (receiverCount == 0) {
            ll_member.setVisibility(View.GONE);
            return;
        }
        ll_member.setVisibility(View.VISIBLE);
        result.append(TUIChatService
                .getAppContext()
                .getString(R.string.blank_people_num, receiverCount));
        tv_member.setText(result.toString());
    }
}
