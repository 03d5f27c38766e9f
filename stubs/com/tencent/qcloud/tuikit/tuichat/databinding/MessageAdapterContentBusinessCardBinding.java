/* Stand-in for the view binding the build generates for TUIChat's layout message_adapter_content_business_card.xml. */
package com.tencent.qcloud.tuikit.tuichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qcloud.tuikit.tuichat.R;

public final class MessageAdapterContentBusinessCardBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.LinearLayout llCardInfo;

    @NonNull
    public final com.yz.fastimage.FastImageView ivAvatar;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvPost;

    @NonNull
    public final android.widget.TextView tvCompany;

    @NonNull
    public final android.widget.TextView btnMsgSaveContact;

    @NonNull
    public final android.widget.TextView tvMsgTime;

    private MessageAdapterContentBusinessCardBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout llCardInfo, @NonNull com.yz.fastimage.FastImageView ivAvatar, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvPost, @NonNull android.widget.TextView tvCompany, @NonNull android.widget.TextView btnMsgSaveContact, @NonNull android.widget.TextView tvMsgTime) {
        this.rootView = rootView;
        this.llCardInfo = llCardInfo;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvPost = tvPost;
        this.tvCompany = tvCompany;
        this.btnMsgSaveContact = btnMsgSaveContact;
        this.tvMsgTime = tvMsgTime;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageAdapterContentBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageAdapterContentBusinessCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_adapter_content_business_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageAdapterContentBusinessCardBinding bind(@NonNull View rootView) {
        android.widget.LinearLayout llCardInfo = rootView.findViewById(R.id.ll_card_info);
        if (llCardInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_card_info));
        }
        com.yz.fastimage.FastImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
        if (ivAvatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_avatar));
        }
        android.widget.TextView tvName = rootView.findViewById(R.id.tv_name);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_name));
        }
        android.widget.TextView tvPost = rootView.findViewById(R.id.tv_post);
        if (tvPost == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_post));
        }
        android.widget.TextView tvCompany = rootView.findViewById(R.id.tv_company);
        if (tvCompany == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_company));
        }
        android.widget.TextView btnMsgSaveContact = rootView.findViewById(R.id.btn_msg_save_contact);
        if (btnMsgSaveContact == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_msg_save_contact));
        }
        android.widget.TextView tvMsgTime = rootView.findViewById(R.id.tv_msg_time);
        if (tvMsgTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_msg_time));
        }
        return new MessageAdapterContentBusinessCardBinding((android.widget.LinearLayout) rootView, llCardInfo, ivAvatar, tvName, tvPost, tvCompany, btnMsgSaveContact, tvMsgTime);
    }
}
