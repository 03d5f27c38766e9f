/*
 * Stand-in for TUIChat's MessageContentHolder, in the app's modified form: a message row with the
 * sender's avatar and name, the forwarded-from line, and the bubble (msg_content_container) that
 * holds msgContentFrame; own messages on the right, others' on the left.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.android.steadywork.app.AppKt;
import com.android.steadywork.data.model.bean.contact.ContactUserBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.yz.fastimage.FastImageView;

public abstract class MessageContentHolder extends MessageBaseHolder {
    public ChatPresenter presenter;
    public boolean isMultiSelectMode;
    public View msg_content_container;
    protected FastImageView leftUserIcon;
    protected FastImageView rightUserIcon;
    protected TextView usernameText;
    private final ForwardSourceViewBinder forwardSourceViewBinder;

    public MessageContentHolder(View itemView) {
        super(itemView);
        msg_content_container = itemView.findViewById(R.id.msg_content_container);
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view);
        usernameText = itemView.findViewById(R.id.user_name_tv);
        forwardSourceViewBinder = new ForwardSourceViewBinder(itemView);
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        boolean self = msg.isSelf();
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        (self ? rightUserIcon : leftUserIcon).setImageHeaderUrl(msg.getFaceUrl());
        if (!self && msg.isGroup()) {
            usernameText.setVisibility(View.VISIBLE);
            usernameText.setText(msg.getNickName());
        } else {
            usernameText.setVisibility(View.GONE);
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) msg_content_container.getLayoutParams();
        params.horizontalBias = self ? 1f : 0f;
        msg_content_container.setLayoutParams(params);
        msg_content_container.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageLongClick(v, position, msg);
            }
            return true;
        });
        forwardSourceViewBinder.bind(msg, self);
        layoutVariableViews(msg, position);
    }

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    /** The bubble: coloured for own messages, the card colour for others'; none when transparent. */
    public void setFileBg(TUIMessageBean msg, View view, boolean transparent) {
        if (transparent) {
            view.setBackground(null);
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(10 * view.getResources().getDisplayMetrics().density);
        drawable.setColor(ContextCompat.getColor(view.getContext(), msg.isSelf() ? R.color.chat_bubble_self_bg : R.color.chat_bubble_other_bg));
        view.setBackground(drawable);
    }

    /** The user's own card in the tenant. */
    public ContactUserBean getMyUserInfo(int tenantId) {
        return AppKt.getAppViewModel().getMyUserInfo(tenantId);
    }
}
