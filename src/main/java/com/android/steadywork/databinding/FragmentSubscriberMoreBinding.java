/*
 * Binds the fragment_subscriber_more layout: a header with avatar and three text fields, six
 * UniversalIconTextItemView rows in a LinearLayout, a TextView button and a nested title binding.
 * It also holds a bindable click handler and view model. Every static inflate and bind overload
 * ends in a ViewDataBinding call with R.layout.fragment_subscriber_more and a binding component,
 * defaulting to DataBindingUtil.getDefaultComponent(). The constructor stores each view once in a
 * final field. The abstract setters leave storing the bindable variables to a subclass, and the
 * getters read the protected fields.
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
 * Base binding for fragment_subscriber_more: a subscription's card and rows: profile, QR code, history, do-not-disturb, star, report, and unsubscribe.
 */
public abstract class FragmentSubscriberMoreBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bgLayout;
    /**
     * Despite the name, button is a TextView, so only TextView methods are available on it.
     */
    @NonNull
    public final android.widget.TextView button;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView bvHistory;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView bvNotDisturb;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView bvQrcode;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;
    /**
     * constraintLayout3 is typed as a UniversalIconTextItemView, the same row widget as bvHistory
     * or setStar, not a ConstraintLayout; code using it must treat it as a row.
     */
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView constraintLayout3;
    @NonNull
    public final com.yz.fastimage.FastImageView ivAvatar;
    /**
     * llItems is the LinearLayout field; the row widgets also each have their own field, so they
     * can be reached without walking its children.
     */
    @NonNull
    public final android.widget.LinearLayout llItems;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView setStar;
    /**
     * titleLayout is a nested binding, so the title bar's views are reached through it.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvSubscriberCount;
    @NonNull
    public final android.widget.TextView tvSubscriptionId;
    @NonNull
    public final android.widget.TextView tvSubscriptionName;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView viewReport;
    /**
     * The click handler type is nested in SubscriberMoreFragment; both fields remain null until a
     * subclass's setter assigns them.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.subscription.SubscriberMoreFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.viewmodel.state.SubscriberMoreViewModel mViewModel;

    /**
     * ViewDataBinding takes the first three arguments; the fifteen views follow, each copied into
     * the field of the same name.
     */
    public FragmentSubscriberMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout bgLayout,
        android.widget.TextView button,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView bvHistory,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView bvNotDisturb,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView bvQrcode,
        androidx.constraintlayout.widget.ConstraintLayout constraintLayout2,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView constraintLayout3,
        com.yz.fastimage.FastImageView ivAvatar,
        android.widget.LinearLayout llItems,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView setStar,
        LayoutTitleBinding titleLayout,
        android.widget.TextView tvSubscriberCount,
        android.widget.TextView tvSubscriptionId,
        android.widget.TextView tvSubscriptionName,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView viewReport) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.button = button;
        this.bvHistory = bvHistory;
        this.bvNotDisturb = bvNotDisturb;
        this.bvQrcode = bvQrcode;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.ivAvatar = ivAvatar;
        this.llItems = llItems;
        this.setStar = setStar;
        this.titleLayout = titleLayout;
        this.tvSubscriberCount = tvSubscriberCount;
        this.tvSubscriptionId = tvSubscriptionId;
        this.tvSubscriptionName = tvSubscriptionName;
        this.viewReport = viewReport;
    }

    /**
     * Abstract: storing the handler and refreshing bound views belong to the subclass, while
     * getClick only returns mClick.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.subscription.SubscriberMoreFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.subscription.SubscriberMoreFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * getViewModel returns mViewModel unchanged, which is null before any assignment.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SubscriberMoreViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.SubscriberMoreViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot true adds the inflated tree to root; false uses root only for layout
     * parameters, leaving getRoot() for the caller to attach.
     */
    @NonNull
    public static FragmentSubscriberMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSubscriberMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Non-deprecated overloads route here with the default component, so each parent case has a
     * single inflateInternal call.
     */
    @Deprecated
    @NonNull
    public static FragmentSubscriberMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSubscriberMoreBinding>inflateInternal(inflater, R.layout.fragment_subscriber_more, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentSubscriberMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSubscriberMoreBinding>inflateInternal(inflater, R.layout.fragment_subscriber_more, root, attachToRoot, component);
    }
    /**
     * The cast assumes the view came from fragment_subscriber_more, the layout id handed to
     * ViewDataBinding.bind.
     */
    @NonNull
    public static FragmentSubscriberMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSubscriberMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSubscriberMoreBinding)bind(component, view, R.layout.fragment_subscriber_more);
    }
}
