/*
 * Gives typed references to the views of the fragment_notice_more layout, including a nested
 * LayoutTitleBinding for its title. It also holds two bindable variables: a click proxy nested in
 * NoticeMoreFragment and a NoticeMoreViewModel. Callers obtain an instance through the static
 * inflate or bind factories, each ending in ViewDataBinding with R.layout.fragment_notice_more,
 * and the constructor stores every view once. The setters are abstract and left to a concrete
 * subclass, while the getters return the protected fields as they stand, null until assigned.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * Base binding for fragment_notice_more: an application's notice chat settings: its card, pin to top, do-not-disturb,
 * star, enter the application and clear history.
 */
public abstract class FragmentNoticeMoreBinding extends ViewDataBinding {
    /**
     * Field types are written fully qualified rather than imported, which has no effect on
     * behaviour. Each field is final and set only in the constructor.
     */
    @NonNull
    public final android.widget.LinearLayout bgLayout;
    @NonNull
    public final com.android.steadywork.app.widget.button.CommonButton btnAction;
    @NonNull
    public final com.android.steadywork.app.widget.button.CommonButton btnEnterApp;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTitle;
    /**
     * doNotDisturb, setStar and viewTop share the UniversalIconTextItemView type, so the same
     * methods apply to all three.
     */
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView doNotDisturb;
    @NonNull
    public final com.yz.fastimage.FastImageView ivIcon;
    @NonNull
    public final android.widget.LinearLayout llItems;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView setStar;
    /**
     * titleLayout is a nested binding, so the title's views are reached through it rather than as
     * fields here.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvNotice;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView viewTop;
    @NonNull
    public final android.widget.LinearLayout waterView;
    @Bindable
    protected com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.viewmodel.state.NoticeMoreViewModel mViewModel;

    /**
     * Each view argument is stored unchanged in the field of the same name, in declaration order.
     */
    public FragmentNoticeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout bgLayout,
        com.android.steadywork.app.widget.button.CommonButton btnAction,
        com.android.steadywork.app.widget.button.CommonButton btnEnterApp,
        androidx.constraintlayout.widget.ConstraintLayout clTitle,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView doNotDisturb,
        com.yz.fastimage.FastImageView ivIcon,
        android.widget.LinearLayout llItems,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView setStar,
        LayoutTitleBinding titleLayout,
        android.widget.TextView tvNotice,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView viewTop,
        android.widget.LinearLayout waterView) {
        // Java requires this call first. The base class records the component, the root view and
        // the observable local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.btnAction = btnAction;
        this.btnEnterApp = btnEnterApp;
        this.clTitle = clTitle;
        this.doNotDisturb = doNotDisturb;
        this.ivIcon = ivIcon;
        this.llItems = llItems;
        this.setStar = setStar;
        this.titleLayout = titleLayout;
        this.tvNotice = tvNotice;
        this.viewTop = viewTop;
        this.waterView = waterView;
    }

    /**
     * Abstract, so the concrete subclass decides how the proxy is stored and applied; null is
     * accepted.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.message.NoticeMoreFragment.ProxyClick getClick() {
        // Returns the field directly, which is null until assigned.
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.NoticeMoreViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.NoticeMoreViewModel getViewModel() {
        // Returns the view model field as it stands, which is null until assigned.
        return mViewModel;
    }

    @NonNull
    public static FragmentNoticeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNoticeMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Trace: this calls the two-argument overload, which calls inflateInternal with root null
        // and attachToRoot false, so the caller attaches the returned view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNoticeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNoticeMoreBinding>inflateInternal(inflater, R.layout.fragment_notice_more, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentNoticeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNoticeMoreBinding>inflateInternal(inflater, R.layout.fragment_notice_more, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNoticeMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNoticeMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class's bind resolves a binding for this view and
        // R.layout.fragment_notice_more, and the result is cast to this type.
        return (FragmentNoticeMoreBinding)bind(component, view, R.layout.fragment_notice_more);
    }
}
