/* Stand-in for the view binding the build generates for TUIChat's layout activity_file_view.xml. */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class ActivityFileViewBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.view.View viewStatusBar;

    @NonNull
    public final com.yz.fastimage.FastImageView ivCancel;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final com.yz.fastimage.FastImageView ivMore;

    @NonNull
    public final com.yz.fastimage.FastImageView fileIcon;

    @NonNull
    public final android.widget.TextView fileName;

    @NonNull
    public final android.widget.TextView tvFileSize;

    @NonNull
    public final android.widget.LinearLayout llExpiry;

    @NonNull
    public final com.yz.fastimage.FastImageView ivExpiry;

    @NonNull
    public final android.widget.TextView tvExpiry;

    @NonNull
    public final android.view.View buttonViewBg;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final android.widget.TextView buttonView;

    @NonNull
    public final android.widget.TextView buttonCancel;

    @NonNull
    public final android.widget.TextView tvAgain;

    private ActivityFileViewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View viewStatusBar, @NonNull com.yz.fastimage.FastImageView ivCancel, @NonNull android.widget.TextView tvTitle, @NonNull com.yz.fastimage.FastImageView ivMore, @NonNull com.yz.fastimage.FastImageView fileIcon, @NonNull android.widget.TextView fileName, @NonNull android.widget.TextView tvFileSize, @NonNull android.widget.LinearLayout llExpiry, @NonNull com.yz.fastimage.FastImageView ivExpiry, @NonNull android.widget.TextView tvExpiry, @NonNull android.view.View buttonViewBg, @NonNull android.widget.ProgressBar progressBar, @NonNull android.widget.TextView buttonView, @NonNull android.widget.TextView buttonCancel, @NonNull android.widget.TextView tvAgain) {
        this.rootView = rootView;
        this.viewStatusBar = viewStatusBar;
        this.ivCancel = ivCancel;
        this.tvTitle = tvTitle;
        this.ivMore = ivMore;
        this.fileIcon = fileIcon;
        this.fileName = fileName;
        this.tvFileSize = tvFileSize;
        this.llExpiry = llExpiry;
        this.ivExpiry = ivExpiry;
        this.tvExpiry = tvExpiry;
        this.buttonViewBg = buttonViewBg;
        this.progressBar = progressBar;
        this.buttonView = buttonView;
        this.buttonCancel = buttonCancel;
        this.tvAgain = tvAgain;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFileViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_file_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFileViewBinding bind(@NonNull View rootView) {
        android.view.View viewStatusBar = rootView.findViewById(R.id.view_status_bar);
        if (viewStatusBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_status_bar));
        }
        com.yz.fastimage.FastImageView ivCancel = rootView.findViewById(R.id.iv_cancel);
        if (ivCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_cancel));
        }
        android.widget.TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        com.yz.fastimage.FastImageView ivMore = rootView.findViewById(R.id.iv_more);
        if (ivMore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_more));
        }
        com.yz.fastimage.FastImageView fileIcon = rootView.findViewById(R.id.file_icon);
        if (fileIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.file_icon));
        }
        android.widget.TextView fileName = rootView.findViewById(R.id.file_name);
        if (fileName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.file_name));
        }
        android.widget.TextView tvFileSize = rootView.findViewById(R.id.tv_file_size);
        if (tvFileSize == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_file_size));
        }
        android.widget.LinearLayout llExpiry = rootView.findViewById(R.id.ll_expiry);
        if (llExpiry == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_expiry));
        }
        com.yz.fastimage.FastImageView ivExpiry = rootView.findViewById(R.id.iv_expiry);
        if (ivExpiry == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_expiry));
        }
        android.widget.TextView tvExpiry = rootView.findViewById(R.id.tv_expiry);
        if (tvExpiry == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_expiry));
        }
        android.view.View buttonViewBg = rootView.findViewById(R.id.button_view_bg);
        if (buttonViewBg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_view_bg));
        }
        android.widget.ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
        }
        android.widget.TextView buttonView = rootView.findViewById(R.id.button_view);
        if (buttonView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_view));
        }
        android.widget.TextView buttonCancel = rootView.findViewById(R.id.button_cancel);
        if (buttonCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_cancel));
        }
        android.widget.TextView tvAgain = rootView.findViewById(R.id.tv_again);
        if (tvAgain == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_again));
        }
        return new ActivityFileViewBinding((android.widget.LinearLayout) rootView, viewStatusBar, ivCancel, tvTitle, ivMore, fileIcon, fileName, tvFileSize, llExpiry, ivExpiry, tvExpiry, buttonViewBg, progressBar, buttonView, buttonCancel, tvAgain);
    }
}
