/* Stand-in for the view binding the build generates for TUIChat's layout message_adapter_content_share_schedule.xml. */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class MessageAdapterContentShareScheduleBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.LinearLayout llContent;

    @NonNull
    public final com.yz.fastimage.FastImageView ivScheduleIcon;

    @NonNull
    public final android.widget.TextView tvInviteTitle;

    @NonNull
    public final android.widget.TextView tvInviteTime;

    @NonNull
    public final android.widget.LinearLayout llInviteAddress;

    @NonNull
    public final android.widget.TextView tvInviteAddress;

    @NonNull
    public final android.widget.LinearLayout llMember;

    @NonNull
    public final android.widget.TextView tvMember;

    @NonNull
    public final android.widget.LinearLayout llInviteRemark;

    @NonNull
    public final android.widget.TextView tvInviteRemark;

    @NonNull
    public final android.widget.TextView tvMsgTime;

    private MessageAdapterContentShareScheduleBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.LinearLayout llContent, @NonNull com.yz.fastimage.FastImageView ivScheduleIcon, @NonNull android.widget.TextView tvInviteTitle, @NonNull android.widget.TextView tvInviteTime, @NonNull android.widget.LinearLayout llInviteAddress, @NonNull android.widget.TextView tvInviteAddress, @NonNull android.widget.LinearLayout llMember, @NonNull android.widget.TextView tvMember, @NonNull android.widget.LinearLayout llInviteRemark, @NonNull android.widget.TextView tvInviteRemark, @NonNull android.widget.TextView tvMsgTime) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.llContent = llContent;
        this.ivScheduleIcon = ivScheduleIcon;
        this.tvInviteTitle = tvInviteTitle;
        this.tvInviteTime = tvInviteTime;
        this.llInviteAddress = llInviteAddress;
        this.tvInviteAddress = tvInviteAddress;
        this.llMember = llMember;
        this.tvMember = tvMember;
        this.llInviteRemark = llInviteRemark;
        this.tvInviteRemark = tvInviteRemark;
        this.tvMsgTime = tvMsgTime;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageAdapterContentShareScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentShareScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_adapter_content_share_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageAdapterContentShareScheduleBinding bind(@NonNull View rootView) {
        android.widget.TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        android.widget.LinearLayout llContent = rootView.findViewById(R.id.ll_content);
        if (llContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_content));
        }
        com.yz.fastimage.FastImageView ivScheduleIcon = rootView.findViewById(R.id.iv_schedule_icon);
        if (ivScheduleIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_schedule_icon));
        }
        android.widget.TextView tvInviteTitle = rootView.findViewById(R.id.tv_invite_title);
        if (tvInviteTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_invite_title));
        }
        android.widget.TextView tvInviteTime = rootView.findViewById(R.id.tv_invite_time);
        if (tvInviteTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_invite_time));
        }
        android.widget.LinearLayout llInviteAddress = rootView.findViewById(R.id.ll_invite_address);
        if (llInviteAddress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_invite_address));
        }
        android.widget.TextView tvInviteAddress = rootView.findViewById(R.id.tv_invite_address);
        if (tvInviteAddress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_invite_address));
        }
        android.widget.LinearLayout llMember = rootView.findViewById(R.id.ll_member);
        if (llMember == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_member));
        }
        android.widget.TextView tvMember = rootView.findViewById(R.id.tv_member);
        if (tvMember == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_member));
        }
        android.widget.LinearLayout llInviteRemark = rootView.findViewById(R.id.ll_invite_remark);
        if (llInviteRemark == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_invite_remark));
        }
        android.widget.TextView tvInviteRemark = rootView.findViewById(R.id.tv_invite_remark);
        if (tvInviteRemark == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_invite_remark));
        }
        android.widget.TextView tvMsgTime = rootView.findViewById(R.id.tv_msg_time);
        if (tvMsgTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_msg_time));
        }
        return new MessageAdapterContentShareScheduleBinding((android.widget.LinearLayout) rootView, tvTitle, llContent, ivScheduleIcon, tvInviteTitle, tvInviteTime, llInviteAddress, tvInviteAddress, llMember, tvMember, llInviteRemark, tvInviteRemark, tvMsgTime);
    }
}
