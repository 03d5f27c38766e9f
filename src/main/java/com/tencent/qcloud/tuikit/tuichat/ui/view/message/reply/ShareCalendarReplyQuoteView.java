/*
 * Draws a quoted calendar share as its title only. Revoked or deleted quotes hide the root and
 * show a status line. Otherwise the title and subscription text are white for the user's own
 * content or the theme's primary colour for others, padding is cleared, and the time line is
 * hidden. The time line still gets a colour chosen by whether the message is the sender's own and,
 * for others' messages, by dark mode.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareCalendarMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.ShareCalendarReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.workim.test.R;

import theme.ThemeColorProvider;

import com.android.steadywork.app.util.UiModeUtil;

public class ShareCalendarReplyQuoteView extends TUIReplyQuoteView {
    private final ConstraintLayout root;
    private final TextView tvInvite;
    private final TextView tvMsgTime;
    private final TextView messageRevokedTv;
    private final TextView tvSubscription;

    public ShareCalendarReplyQuoteView(Context context) {
        super(context);
        root = findViewById(R.id.cl_root);
        // tvInvite is bound to the tv_title view and shows the calendar title.
        tvInvite = findViewById(R.id.tv_title);
        tvMsgTime = findViewById(R.id.tv_msg_time);
        messageRevokedTv = findViewById(R.id.tv_message_revoked);
        tvSubscription = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_subscription);
    }

    @Override
    public int getLayoutResourceId() {
        return com.tencent.qcloud.tuikit.tuichat.R.layout.chat_reply_quote_share_calendar;
    }

    @Override
    public void onDrawReplyQuote(TUIReplyQuoteBean data) {
        if (!(data instanceof ShareCalendarReplyQuoteBean)) return;
        // Revoke is checked first, so it takes precedence over delete.
        if (data.getMessageBean().isRevoke()){
            root.setVisibility(GONE);
            messageRevokedTv.setVisibility(VISIBLE);
            messageRevokedTv.setText(R.string.message_revoked);
            return;
        }
        if (data.getMessageBean().isDelete()){
            root.setVisibility(GONE);
            messageRevokedTv.setVisibility(VISIBLE);
            messageRevokedTv.setText(R.string.message_delete);
            return;
        }
        if (data.isContentMsgSelf()) {
            tvInvite.setTextColor(getResources().getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_FFFFFF));
            tvSubscription.setTextColor(getResources().getColor(com.tencent.qcloud.tuikit.tuichat.R.color.text_color_FFFFFF));
        } else {
            tvInvite.setTextColor(ThemeColorProvider.getInstance().getCurrentTheme().getPrimaryTextColor());
            tvSubscription.setTextColor(ThemeColorProvider.getInstance().getCurrentTheme().getPrimaryTextColor());
        }
        root.setPadding(0, 0, 0, 0);
        tvMsgTime.setVisibility(GONE);
        ShareCalendarMessageBean messageBean = (ShareCalendarMessageBean) data.getMessageBean();
        // Own messages use one fixed colour resource. Other messages use white in dark mode and a
        // separate colour resource otherwise.
        if (messageBean.isSelf()) {
            tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), com.tencent.qcloud.tuikit.tuichat.R.color.text_color_8ea6b8));
        } else {
            if (UiModeUtil.isDarkMode(App.instance)) {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), com.tencent.qcloud.tuikit.tuichat.R.color.color_FFFFFF));
            } else {
                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), com.tencent.qcloud.tuikit.tuichat.R.color.text_color_b5b5b5));
            }
        }
        // Only the title gets text here; tvSubscription receives a colour but no text.
        tvInvite.setText(messageBean.getTitle());
    }
}
