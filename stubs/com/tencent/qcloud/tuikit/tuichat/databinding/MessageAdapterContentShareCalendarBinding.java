/* Stand-in for the view binding the build generates for TUIChat's layout message_adapter_content_share_calendar.xml. */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class MessageAdapterContentShareCalendarBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvSubscription;

    @NonNull
    public final android.widget.TextView tvMsgTime;

    private MessageAdapterContentShareCalendarBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.TextView tvSubscription, @NonNull android.widget.TextView tvMsgTime) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubscription = tvSubscription;
        this.tvMsgTime = tvMsgTime;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageAdapterContentShareCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentShareCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_adapter_content_share_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageAdapterContentShareCalendarBinding bind(@NonNull View rootView) {
        android.widget.TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        android.widget.TextView tvSubscription = rootView.findViewById(R.id.tv_subscription);
        if (tvSubscription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_subscription));
        }
        android.widget.TextView tvMsgTime = rootView.findViewById(R.id.tv_msg_time);
        if (tvMsgTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_msg_time));
        }
        return new MessageAdapterContentShareCalendarBinding((android.widget.LinearLayout) rootView, tvTitle, tvSubscription, tvMsgTime);
    }
}
