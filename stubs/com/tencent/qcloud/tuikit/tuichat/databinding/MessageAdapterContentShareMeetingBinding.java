/* Stand-in for the view binding the build generates for TUIChat's layout message_adapter_content_share_meeting.xml. */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class MessageAdapterContentShareMeetingBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.LinearLayout llContent;

    @NonNull
    public final android.widget.TextView tvMeetingTitle;

    @NonNull
    public final android.widget.TextView tvMeetingTime;

    @NonNull
    public final android.widget.TextView tvMeetingHost;

    @NonNull
    public final android.widget.TextView tvMeetingMember;

    @NonNull
    public final android.widget.TextView tvMsgTime;

    private MessageAdapterContentShareMeetingBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout llContent, @NonNull android.widget.TextView tvMeetingTitle, @NonNull android.widget.TextView tvMeetingTime, @NonNull android.widget.TextView tvMeetingHost, @NonNull android.widget.TextView tvMeetingMember, @NonNull android.widget.TextView tvMsgTime) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.tvMeetingTitle = tvMeetingTitle;
        this.tvMeetingTime = tvMeetingTime;
        this.tvMeetingHost = tvMeetingHost;
        this.tvMeetingMember = tvMeetingMember;
        this.tvMsgTime = tvMsgTime;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageAdapterContentShareMeetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentShareMeetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_adapter_content_share_meeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageAdapterContentShareMeetingBinding bind(@NonNull View rootView) {
        android.widget.LinearLayout llContent = rootView.findViewById(R.id.ll_content);
        if (llContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_content));
        }
        android.widget.TextView tvMeetingTitle = rootView.findViewById(R.id.tv_meeting_title);
        if (tvMeetingTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_meeting_title));
        }
        android.widget.TextView tvMeetingTime = rootView.findViewById(R.id.tv_meeting_time);
        if (tvMeetingTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_meeting_time));
        }
        android.widget.TextView tvMeetingHost = rootView.findViewById(R.id.tv_meeting_host);
        if (tvMeetingHost == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_meeting_host));
        }
        android.widget.TextView tvMeetingMember = rootView.findViewById(R.id.tv_meeting_member);
        if (tvMeetingMember == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_meeting_member));
        }
        android.widget.TextView tvMsgTime = rootView.findViewById(R.id.tv_msg_time);
        if (tvMsgTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_msg_time));
        }
        return new MessageAdapterContentShareMeetingBinding((android.widget.LinearLayout) rootView, llContent, tvMeetingTitle, tvMeetingTime, tvMeetingHost, tvMeetingMember, tvMsgTime);
    }
}
