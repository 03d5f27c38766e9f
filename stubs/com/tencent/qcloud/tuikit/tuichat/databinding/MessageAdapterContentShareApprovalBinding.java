/* Stand-in for the view binding the build generates for TUIChat's layout message_adapter_content_share_approval.xml. */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class MessageAdapterContentShareApprovalBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvApprove;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.LinearLayout llContent;

    @NonNull
    public final android.widget.TextView tvMsgTime;

    private MessageAdapterContentShareApprovalBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvApprove, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.LinearLayout llContent, @NonNull android.widget.TextView tvMsgTime) {
        this.rootView = rootView;
        this.tvApprove = tvApprove;
        this.tvTitle = tvTitle;
        this.llContent = llContent;
        this.tvMsgTime = tvMsgTime;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageAdapterContentShareApprovalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentShareApprovalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_adapter_content_share_approval, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageAdapterContentShareApprovalBinding bind(@NonNull View rootView) {
        android.widget.TextView tvApprove = rootView.findViewById(R.id.tv_approve);
        if (tvApprove == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_approve));
        }
        android.widget.TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        android.widget.LinearLayout llContent = rootView.findViewById(R.id.ll_content);
        if (llContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_content));
        }
        android.widget.TextView tvMsgTime = rootView.findViewById(R.id.tv_msg_time);
        if (tvMsgTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_msg_time));
        }
        return new MessageAdapterContentShareApprovalBinding((android.widget.LinearLayout) rootView, tvApprove, tvTitle, llContent, tvMsgTime);
    }
}
