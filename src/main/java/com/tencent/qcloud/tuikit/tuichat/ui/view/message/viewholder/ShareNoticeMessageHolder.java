/*
 * Renders an announcement card that shows a title and the send time. Unlike the meeting holders,
 * it supplies its layout through getVariableLayout and does not inflate anything itself. The
 * constructor caches the title and time views. layoutVariableViews colors them by sender and
 * theme, then reattaches the click and long-click handlers on each bind.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.DatetimeUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareNoticeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.workim.test.R;

import theme.ThemeColorProvider;

import com.android.steadywork.app.util.UiModeUtil;
import com.android.steadywork.app.util.AppLogger;

/**
 * 公告
 */
public class ShareNoticeMessageHolder extends MessageContentHolder {

    /**
     * Both views are looked up once in the constructor from itemView.
     */
    private final TextView tvMsgTime;
    private final TextView tvTitle;

    public ShareNoticeMessageHolder(View itemView) {
        super(itemView);
        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    public int getVariableLayout() {
        // This layout resource is the only one the holder names; it has no initVariableLayout of
        // its own.
        return com.tencent.qcloud.tuikit.tuichat.R.layout.message_adapter_content_share_notice;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutVariableViews(TUIMessageBean msg, final int position) {
        // Other message types leave the cached views unchanged.
        if (!(msg instanceof ShareNoticeMessageBean)) {
            return;
        }
        ShareNoticeMessageBean noticeMessageBean = (ShareNoticeMessageBean) msg;
        try {
            // Own messages get a white title; everyone else's title uses the primary theme color.
            // A failure here is logged, and the send time is still set.
            if (msg.isSelf()) {
                tvTitle.setTextColor(mContext.getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_FFFFFF));
            } else {
                tvTitle.setTextColor(ThemeColorProvider.getInstance().getColors().getPrimaryTextColor());
            }
            tvTitle.setText(noticeMessageBean.getTitle());
        } catch (Exception e) {
            AppLogger.error(TAG, "layoutViews:" + e.getMessage());
        }
        // Own messages get white at half opacity. Others get white in dark mode and grey
        // otherwise. Alpha is set in every branch: half for own messages, full for others.
        if (msg.isSelf()) {
            tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), com.tencent.qcloud.tuikit.tuichat.R.color.text_color_FFFFFF));
            tvMsgTime.setAlpha(0.5f);
        } else {
            if (UiModeUtil.isDarkMode(App.instance)){
                tvMsgTime.setAlpha(1f);
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), com.tencent.qcloud.tuikit.tuichat.R.color.color_FFFFFF));
            }else {
                tvMsgTime.setAlpha(1f);
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), com.tencent.qcloud.tuikit.tuichat.R.color.text_color_b5b5b5));
            }
        }
        // The send time is shown as hours and minutes only.
        tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));
        // This card has no fast-click filter; every tap reaches the listener when one is set.
        msgContentFrame.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
        // The long press goes to msg_content_container only when a listener exists, but it is
        // always consumed.
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                msg_content_container.performLongClick();
            }
            return true;
        });
    }
}
