/*
 * Renders a meeting-minutes card. initVariableLayout inflates the card's binding into
 * msgContentFrame. Each bind then looks up its views from itemView by id instead of caching them,
 * and fills in the title, organizer, send time and a time range formatted by
 * MeetingMinutesMessageUtils.formatTime. The card's fill and border follow dark mode through
 * ThemeColorProvider.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.steadywork.app.util.ClickUtil;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.ShapeViewUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareMeetingMinutesMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.databinding.MessageAdapterContentShareMeetingMinutesBinding;
import com.tencent.qcloud.tuikit.tuichat.util.MeetingMinutesMessageUtils;
import com.workim.test.R;

import theme.ThemeColorProvider;

import com.android.steadywork.app.util.UiModeUtil;

/**
 * 会议纪要
 */
public class ShareMeetingMinutesMessageHolder extends MessageContentHolder {

    public ShareMeetingMinutesMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        // No layout id is returned; the card comes from the binding inflated in
        // initVariableLayout.
        return 0;
    }

    @Override
    public void initVariableLayout() {
        // The inflated card is attached directly to msgContentFrame.
        MessageAdapterContentShareMeetingMinutesBinding.inflate(LayoutInflater.from(msgContentFrame.getContext()), msgContentFrame, true);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, final int position) {
        // Other message types leave the card as the previous bind set it.
        if (!(msg instanceof ShareMeetingMinutesMessageBean)) {
            return;
        }
        // There is no try/catch here, so a failure while filling the card propagates to the
        // caller.
        ShareMeetingMinutesMessageBean messageBean = (ShareMeetingMinutesMessageBean) msg;
        setFileBg(msg, msg_content_container, false);
        // Dark mode is checked against itemView's context on each bind, so a theme change takes
        // effect when the card is rebound.
        boolean isDarkMode = UiModeUtil.isDarkMode(itemView.getContext());
        ShapeViewUtil.applySolid(itemView.findViewById(R.id.ll_content), isDarkMode ? ThemeColorProvider.getInstance().getColors().getCardBackgroundColor() : Color.parseColor("#F3F4F6"),
            5f, isDarkMode ? ThemeColorProvider.getInstance().getColors().getCardStrokeColor() : Color.parseColor("#E2E8F0"), 1f, 0.5f);
        ((TextView) itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_meeting_title)).setText(messageBean.getTitle());
        ((TextView) itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_meeting_host)).setText(messageBean.getOrganizerName());
        ((TextView) itemView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_meeting_time)).setText(MeetingMinutesMessageUtils.formatTime(messageBean.getStartTime(), messageBean.getMeetingEndTime()));
        ((TextView) itemView.findViewById(R.id.tv_msg_time)).setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));
        // Rapid repeat taps are filtered by ClickUtil, and the listener is null-checked.
        msgContentFrame.setOnClickListener(v -> {
            if (!ClickUtil.INSTANCE.isFastClick()) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageClick(v, position, msg);
                }
            }
        });
        // The long press is always forwarded to msg_content_container, even with no listener set,
        // and it is always consumed.
        msgContentFrame.setOnLongClickListener(v -> {
            msg_content_container.performLongClick();
            return true;
        });
    }
}
