/* Stand-in for the view binding the build generates for TUIChat's layout chat_reply_quote_share_approval.xml. */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ChatReplyQuoteShareApprovalBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

    @NonNull
    public final android.widget.LinearLayout llContent;

    @NonNull
    public final android.widget.TextView tvApprove;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvMsgTime;

    @NonNull
    public final android.widget.TextView tvMessageRevoked;

    private ChatReplyQuoteShareApprovalBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout clRoot, @NonNull android.widget.LinearLayout llContent, @NonNull android.widget.TextView tvApprove, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvMsgTime, @NonNull android.widget.TextView tvMessageRevoked) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.llContent = llContent;
        this.tvApprove = tvApprove;
        this.tvTitle = tvTitle;
        this.tvMsgTime = tvMsgTime;
        this.tvMessageRevoked = tvMessageRevoked;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatReplyQuoteShareApprovalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatReplyQuoteShareApprovalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_reply_quote_share_approval, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatReplyQuoteShareApprovalBinding bind(@NonNull View rootView) {
        androidx.constraintlayout.widget.ConstraintLayout clRoot = rootView.findViewById(R.id.cl_root);
        if (clRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cl_root));
        }
        android.widget.LinearLayout llContent = rootView.findViewById(R.id.ll_content);
        if (llContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_content));
        }
        android.widget.TextView tvApprove = rootView.findViewById(R.id.tv_approve);
        if (tvApprove == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_approve));
        }
        android.widget.TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        android.widget.TextView tvMsgTime = rootView.findViewById(R.id.tv_msg_time);
        if (tvMsgTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_msg_time));
        }
        android.widget.TextView tvMessageRevoked = rootView.findViewById(R.id.tv_message_revoked);
        if (tvMessageRevoked == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_message_revoked));
        }
        return new ChatReplyQuoteShareApprovalBinding((android.widget.FrameLayout) rootView, clRoot, llContent, tvApprove, tvTitle, tvMsgTime, tvMessageRevoked);
    }
}
