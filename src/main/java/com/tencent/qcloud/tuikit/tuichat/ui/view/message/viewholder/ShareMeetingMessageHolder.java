/*
 * Renders a meeting-invitation card inside a chat bubble. The constructor caches the card's text
 * views. initVariableLayout inflates the card's binding into msgContentFrame. layoutVariableViews
 * fills the title, host, attendee line, time range and send time on every bind, and delegates the
 * attendee line to showMember. Click and long-click handlers are set again on each bind, so each
 * one captures the position and message of the latest bind.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.ClickUtil;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.ShapeViewUtil;
import com.im.imsdk.message.ShareMeetingElement;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareMeetingMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.databinding.MessageAdapterContentShareMeetingBinding;

import java.util.Calendar;
import java.util.List;

import theme.ThemeColorProvider;

import com.android.steadywork.app.util.UiModeUtil;
import com.android.steadywork.app.util.AppLogger;

/**
 * 会议邀请
 */
public class ShareMeetingMessageHolder extends MessageContentHolder {

    /**
     * Looked up once in the constructor and reused on every bind; findViewById returns null for an
     * id missing from the inflated hierarchy.
     */
    private final TextView tvMeetingTitle;
    private final TextView tvMeetingTime;
    private final TextView tvMeetingHost;
    private final TextView tvMeetingMember;
    private final TextView tvMsgTime;
    private final LinearLayout llContent;

    public ShareMeetingMessageHolder(View itemView) {
        super(itemView);
        tvMeetingTitle = itemView.findViewById(R.id.tv_meeting_title);
        tvMeetingTime = itemView.findViewById(R.id.tv_meeting_time);
        tvMeetingHost = itemView.findViewById(R.id.tv_meeting_host);
        // These three ids come from com.workim.test.R while the ones above come from the tuichat
        // R, so the inflated layout must carry ids from both.
        tvMeetingMember = itemView.findViewById(com.workim.test.R.id.tv_meeting_member);
        tvMsgTime = itemView.findViewById(com.workim.test.R.id.tv_msg_time);
        llContent = itemView.findViewById(com.workim.test.R.id.ll_content);
    }

    @Override
    public int getVariableLayout() {
        // No layout resource id is supplied here; the card is added through the binding in
        // initVariableLayout instead.
        return 0;
    }

    @Override
    public void initVariableLayout() {
        // Passing true attaches the inflated card straight to msgContentFrame, so nothing else has
        // to add it.
        MessageAdapterContentShareMeetingBinding.inflate(LayoutInflater.from(msgContentFrame.getContext()), msgContentFrame, true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutVariableViews(TUIMessageBean msg, final int position) {
        // For any other message type the cached views keep whatever the previous bind left in
        // them.
        if (!(msg instanceof ShareMeetingMessageBean)) {
            return;
        }
        ShareMeetingMessageBean meetingMessageBean = (ShareMeetingMessageBean) msg;
        tvMeetingHost.setText("");
        tvMeetingMember.setText("");
        tvMeetingMember.setVisibility(View.GONE);
        tvMeetingTime.setText("");
        // Any exception while filling the card, such as getHost() returning null, is logged, and
        // the send time and click handlers below are still set.
        try {
            setFileBg(msg, msg_content_container, false);
            // These colors are fixed and do not follow dark mode, unlike the minutes card.
            ShapeViewUtil.applySolid(llContent, Color.parseColor("#F3F4F6"), 5f, Color.parseColor("#E2E8F0"), 1f, 0.5f);
            tvMeetingTitle.setText(meetingMessageBean.getTitle());
            tvMeetingHost.setText(meetingMessageBean.getHost().getName());
            // 参会人员
            showMember(tvMeetingMember, meetingMessageBean.getAttendee(), meetingMessageBean.getAttendeeCount());
            // The range is shown only when both dates exist; otherwise the text is cleared so a
            // reused view does not keep an earlier meeting's time.
            if (meetingMessageBean.getStartDate() != null && meetingMessageBean.getEndDate() != null) {
                // If parsing or formatting fails, the error is logged and tvMeetingTime stays
                // empty.
                try {
                    DatetimeUtil util = DatetimeUtil.INSTANCE;
                    Calendar startTime = util.stringToCalendar(meetingMessageBean.getStartDate());
                    Calendar endTime = util.stringToCalendar(meetingMessageBean.getEndDate());
                    // 同一天时结束时间只显示时分
                    if (startTime.get(Calendar.YEAR) == endTime.get(Calendar.YEAR)) {
                        if (startTime.get(Calendar.MONTH) == endTime.get(Calendar.MONTH)) {
                            if (startTime.get(Calendar.DAY_OF_MONTH) == endTime.get(Calendar.DAY_OF_MONTH)) {
                                tvMeetingTime.setText(util.formatCalendarToDo(startTime, true, false, true) + " - " + util.formatDate(endTime.getTime(), "HH:mm"));
                            } else {
                                tvMeetingTime.setText(util.formatCalendarToDo(startTime, true, false, true) + " - " + util.formatCalendarToDo(endTime, true, false, true));
                            }
                        } else {
                            tvMeetingTime.setText(util.formatCalendarToDo(startTime, true, false, true) + " - " + util.formatCalendarToDo(endTime, true, false, true));
                        }
                    } else {
                        tvMeetingTime.setText(util.formatCalendarToDo(startTime, true, false, true) + " - " + util.formatCalendarToDo(endTime, true, false, true));
                    }
                } catch (Exception e) {
                    // Only the exception message is logged, not the stack trace.
                    AppLogger.error(TAG, e.getMessage());
                }
            }else {
                tvMeetingTime.setText("");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "layoutViews:" + e.getMessage());
        }
        // Own messages get one fixed color. Other messages get white in dark mode and grey
        // otherwise.
        if (msg.isSelf()) {
            tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_8ea6b8));
        } else {
            if (UiModeUtil.isDarkMode(App.instance)){
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.color_FFFFFF));
            }else {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_b5b5b5));
            }
        }
        tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));
        // Taps reported by ClickUtil as too fast are dropped, and nothing happens while no
        // listener is set.
        msgContentFrame.setOnClickListener(v -> {
            if (!ClickUtil.INSTANCE.isFastClick()) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageClick(v, position, msg);
                }
            }
        });
        // The long press is handed to msg_content_container only when a listener exists, but it is
        // always consumed.
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                msg_content_container.performLongClick();
            }
            return true;
        });
    }

    /**
     * 显示参会人员名称，最多两个，超出会显示“等”
     */
    public void showMember(TextView tv_member, List<ShareMeetingElement.Attendee> attendeeList, int attendeeCount) {
        // An empty list hides the line. A null list throws here, and that exception is caught by
        // the try in layoutVariableViews.
        if (attendeeList.isEmpty()) {
            tv_member.setVisibility(View.GONE);
            return;
        }
        tv_member.setVisibility(View.VISIBLE);
        StringBuilder meetingMemberValue = new StringBuilder();
        // Only the first two names are joined with "、". Reaching a third name appends the "etc"
        // string and a space, then stops. For example, A, B, C and D give "A、B" followed by etc
        // and a space.
        for (int j =0; j < attendeeList.size(); j++){
            if (j == 2){
                meetingMemberValue.append(TUIChatService.getAppContext().getString(R.string.etc)).append(" ");
                break;
            }
            if (j > 0) {
                meetingMemberValue.append("、");
            }
            meetingMemberValue.append(attendeeList.get(j).getName());
        }
        // The count comes from attendeeCount rather than the list size, so it can be larger than
        // the number of names shown.
        meetingMemberValue.append(TUIChatService.getAppContext().getString(com.workim.test.R.string.blank_people_num, attendeeCount));
        String prefix = TUIChatService.getAppContext().getString(R.string.message_meeting_member);
        String content = prefix + " " + meetingMemberValue.toString();
        SpannableString spannableString = new SpannableString(content);
        // The prefix gets the secondary theme color. Everything from the joining space onward gets
        // the primary color, so the two spans meet exactly at prefix.length().
        spannableString.setSpan(new ForegroundColorSpan(ThemeColorProvider.getInstance().getColors().getSecondaryTextColor()), 0, prefix.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ThemeColorProvider.getInstance().getColors().getPrimaryTextColor()), prefix.length(),
            content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_member.setText(spannableString);
    }
}
