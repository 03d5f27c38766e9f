/*
 * Binds an announcement message into a notification-style chat row. The constructor finds the
 * title, content and card views and styles the card with the theme's card background and border
 * once per holder. layoutViews runs the parent binding, then fills the title and body from an
 * AnnouncementMessageBean and makes the card forward taps to the shared item click listener.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.steadywork.app.util.ShapeViewUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.AnnouncementMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.workim.test.R;

import theme.ThemeColorProvider;

public class AnnouncementMessageHolder extends MessageNotificationHolder {

    private final TextView tvTitle;
    private final TextView tvContent;
    private final FrameLayout shadowLayout;

    public AnnouncementMessageHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        shadowLayout = (FrameLayout) itemView.findViewById(R.id.shadowLayout);
        // Styled once in the constructor rather than per bind, so a theme change reaches only
        // holders created after it.
        ShapeViewUtil.applySolid(shadowLayout, ThemeColorProvider.getInstance().getColors().getCardBackgroundColor(), 12F, ThemeColorProvider.getInstance().getColors().getCardBorderColor(), 1, 0.5f);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_announcement;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        // The parent binding runs before the type check, so non-announcement messages still get
        // the base row layout.
        super.layoutViews(msg, position);
        if (!(msg instanceof AnnouncementMessageBean)) {
            return;
        }
        AnnouncementMessageBean bean = (AnnouncementMessageBean) msg;
        setTitleWithTag(tvTitle, bean.getTitle(), msg);
        // A non-empty summary is preferred. The full content is shown only when the summary is
        // null or empty.
        if (!TextUtils.isEmpty(bean.getSummary())) {
            tvContent.setText(bean.getSummary());
        } else {
            tvContent.setText(bean.getContent());
        }
        // The listener is replaced on every bind and captures this bind's position and message.
        // The null check runs at tap time, so a listener attached later still receives the click.
        shadowLayout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(view, position, msg);
            }
        });
    }
}
