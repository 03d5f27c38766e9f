/*
 * Holds typed references to the chat page layout's views and builds them through static factories
 * that pass R.layout.fragment_chat_group_merge to the data binding library. No bindable variables
 * are declared in this class, so nothing is bound from data here; callers work with the views
 * directly through the public fields.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.switchEnterprise.SwitchEnterpriseView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.yz.fastimage.FastImageView;

/**
 * Base binding for fragment_chat_group_merge, the chat page. It exposes the views that have an id as final
 * fields assigned once in the constructor; the generated subclass holds the binding logic.
 */
public abstract class FragmentChatGroupMergeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bgLayout;
    @NonNull
    public final TitleBarLayout chatTitleBar;
    @Nullable
    public final LayoutEmptyBinding emptyView;
    @NonNull
    public final FrameLayout flTitle;
    @NonNull
    public final FrameLayout fragment;
    @NonNull
    public final FastImageView leftClose;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final View statusBar;
    @NonNull
    public final SwitchEnterpriseView switchEnterpriseView;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView tvApprove;

    /**
     * The parameter order is the contract with the subclass, which passes the views from its
     * bindings array in exactly this order.
     */
    public FragmentChatGroupMergeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout bgLayout, TitleBarLayout chatTitleBar, LayoutEmptyBinding emptyView, FrameLayout flTitle,
        FrameLayout fragment, FastImageView leftClose, LinearLayout llTitle, TextView rightText, View statusBar,
        SwitchEnterpriseView switchEnterpriseView, RelativeLayout titleLayout, TextView tvApprove) {
        // Hands _localFieldCount to the base class and then fills the final fields one to one;
        // nothing here reads a view.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.chatTitleBar = chatTitleBar;
        this.emptyView = emptyView;
        this.flTitle = flTitle;
        this.fragment = fragment;
        this.leftClose = leftClose;
        this.llTitle = llTitle;
        this.rightText = rightText;
        this.statusBar = statusBar;
        this.switchEnterpriseView = switchEnterpriseView;
        this.titleLayout = titleLayout;
        this.tvApprove = tvApprove;
    }

    /**
     * Default component; attachToRoot false returns a detached tree whose layout params come from
     * root.
     */
    @NonNull
    public static FragmentChatGroupMergeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Parentless form: the caller must attach getRoot() itself.
     */
    @NonNull
    public static FragmentChatGroupMergeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentChatGroupMergeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and no attaching are fixed here; the caller's component is passed through.
        return ViewDataBinding.<FragmentChatGroupMergeBinding>inflateInternal(inflater, R.layout.fragment_chat_group_merge, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentChatGroupMergeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both deprecated overloads reach inflateInternal, where this layout id decides which
        // subclass is built.
        return ViewDataBinding.<FragmentChatGroupMergeBinding>inflateInternal(inflater, R.layout.fragment_chat_group_merge, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentChatGroupMergeBinding bind(@NonNull View view) {
        // Binds an existing root of this layout with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentChatGroupMergeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_chat_group_merge.
        return (FragmentChatGroupMergeBinding)bind(component, view, R.layout.fragment_chat_group_merge);
    }
}
