/* Stand-in for the view binding the build generates for TUIChat's layout message_adapter_content_share_cloud.xml. */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class MessageAdapterContentShareCloudBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvCloud;

    @NonNull
    public final android.widget.LinearLayout llFiles;

    @NonNull
    public final android.widget.TextView tvMsgTime;

    private MessageAdapterContentShareCloudBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvCloud, @NonNull android.widget.LinearLayout llFiles, @NonNull android.widget.TextView tvMsgTime) {
        this.rootView = rootView;
        this.tvCloud = tvCloud;
        this.llFiles = llFiles;
        this.tvMsgTime = tvMsgTime;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageAdapterContentShareCloudBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentShareCloudBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_adapter_content_share_cloud, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageAdapterContentShareCloudBinding bind(@NonNull View rootView) {
        android.widget.TextView tvCloud = rootView.findViewById(R.id.tv_cloud);
        if (tvCloud == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_cloud));
        }
        android.widget.LinearLayout llFiles = rootView.findViewById(R.id.ll_files);
        if (llFiles == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_files));
        }
        android.widget.TextView tvMsgTime = rootView.findViewById(R.id.tv_msg_time);
        if (tvMsgTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_msg_time));
        }
        return new MessageAdapterContentShareCloudBinding((android.widget.LinearLayout) rootView, tvCloud, llFiles, tvMsgTime);
    }
}
