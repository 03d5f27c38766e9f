/*
 * Gives typed access to the views of the fragment_storage_manage layout and to two bindable
 * variables, a click handler and a view model. A caller gets an instance only through the static
 * inflate or bind methods. Every overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id and a binding component, by default
 * DataBindingUtil.getDefaultComponent(). The constructor stores each view once in a final field,
 * so the references stay fixed for the binding's life. Storing the two variables is left to a
 * subclass through the abstract setters, and the getters only read the protected fields.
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
 * Base binding for fragment_storage_manage: the device-storage bar with its legend, and the cache and chat-history cards.
 */
public abstract class FragmentStorageManageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout bgLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStorageCard1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStorageCard2;
    @NonNull
    public final com.yz.fastimage.FastImageView ivStorageCacheIcon;
    @NonNull
    public final com.yz.fastimage.FastImageView ivStorageChatIcon;
    @NonNull
    public final android.widget.LinearLayout legendRow;
    @NonNull
    public final com.android.steadywork.app.widget.StorageInfoView storageInfoView;
    /**
     * titleLayout holds a nested LayoutTitleBinding rather than a view, so the title bar's own
     * views are reached through that object, not through fields of this class.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvClearCache;
    @NonNull
    public final android.widget.TextView tvManageChatHistory;
    @NonNull
    public final android.widget.TextView tvSteadyChatHistory;
    @NonNull
    public final android.widget.TextView tvSteadyChatHistoryNotice;
    @NonNull
    public final android.widget.TextView tvSteadyChatHistorySize;
    @NonNull
    public final android.widget.TextView tvSteadyStorageCacheSize;
    @NonNull
    public final android.widget.TextView tvSteadyStorageUsed;
    @NonNull
    public final android.widget.TextView tvSteadyUsedPercent;
    @NonNull
    public final android.widget.TextView tvStorageCacheNotice;
    @NonNull
    public final android.widget.TextView tvStorageCacheTitle;
    @NonNull
    public final android.widget.TextView tvStorageLegend1;
    @NonNull
    public final android.widget.TextView tvStorageLegend2;
    @NonNull
    public final android.widget.TextView tvStorageLegend3;
    @NonNull
    public final android.view.View view1;
    @NonNull
    public final android.view.View view2;
    @NonNull
    public final android.view.View view3;
    @Bindable
    protected com.android.steadywork.ui.fragment.me.StorageManageFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.viewmodel.state.StorageManageViewModel mViewModel;

    /**
     * _bindingComponent and _localFieldCount go straight to ViewDataBinding, which uses the count
     * for the observable fields a subclass tracks; every other parameter is one view, copied into
     * the field of the same name.
     */
    public FragmentStorageManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.RelativeLayout bgLayout, androidx.constraintlayout.widget.ConstraintLayout clStorageCard1, androidx.constraintlayout.widget.ConstraintLayout clStorageCard2, com.yz.fastimage.FastImageView ivStorageCacheIcon, com.yz.fastimage.FastImageView ivStorageChatIcon, android.widget.LinearLayout legendRow, com.android.steadywork.app.widget.StorageInfoView storageInfoView, LayoutTitleBinding titleLayout, android.widget.TextView tvClearCache, android.widget.TextView tvManageChatHistory, android.widget.TextView tvSteadyChatHistory, android.widget.TextView tvSteadyChatHistoryNotice, android.widget.TextView tvSteadyChatHistorySize, android.widget.TextView tvSteadyStorageCacheSize, android.widget.TextView tvSteadyStorageUsed, android.widget.TextView tvSteadyUsedPercent, android.widget.TextView tvStorageCacheNotice, android.widget.TextView tvStorageCacheTitle, android.widget.TextView tvStorageLegend1, android.widget.TextView tvStorageLegend2, android.widget.TextView tvStorageLegend3, android.view.View view1, android.view.View view2, android.view.View view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.clStorageCard1 = clStorageCard1;
        this.clStorageCard2 = clStorageCard2;
        this.ivStorageCacheIcon = ivStorageCacheIcon;
        this.ivStorageChatIcon = ivStorageChatIcon;
        this.legendRow = legendRow;
        this.storageInfoView = storageInfoView;
        this.titleLayout = titleLayout;
        this.tvClearCache = tvClearCache;
        this.tvManageChatHistory = tvManageChatHistory;
        this.tvSteadyChatHistory = tvSteadyChatHistory;
        this.tvSteadyChatHistoryNotice = tvSteadyChatHistoryNotice;
        this.tvSteadyChatHistorySize = tvSteadyChatHistorySize;
        this.tvSteadyStorageCacheSize = tvSteadyStorageCacheSize;
        this.tvSteadyStorageUsed = tvSteadyStorageUsed;
        this.tvSteadyUsedPercent = tvSteadyUsedPercent;
        this.tvStorageCacheNotice = tvStorageCacheNotice;
        this.tvStorageCacheTitle = tvStorageCacheTitle;
        this.tvStorageLegend1 = tvStorageLegend1;
        this.tvStorageLegend2 = tvStorageLegend2;
        this.tvStorageLegend3 = tvStorageLegend3;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }

    /**
     * Abstract, so the subclass decides how the handler is stored and when bound views refresh;
     * getClick just returns mClick, which stays null until assigned.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.me.StorageManageFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.me.StorageManageFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Same split as the click handler: the subclass implements the setter and getViewModel returns
     * mViewModel unchanged.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.StorageManageViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.StorageManageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters and the caller attaches getRoot() later.
     */
    @NonNull
    public static FragmentStorageManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes no parent, so the inflated view is detached and getRoot() must be added to a
     * container by the caller.
     */
    @NonNull
    public static FragmentStorageManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The non-deprecated overloads delegate here with the default component, so each parent case
     * has a single inflateInternal call.
     */
    @Deprecated
    @NonNull
    public static FragmentStorageManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentStorageManageBinding>inflateInternal(inflater, R.layout.fragment_storage_manage, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentStorageManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentStorageManageBinding>inflateInternal(inflater, R.layout.fragment_storage_manage, root, attachToRoot, component);
    }
    /**
     * The cast assumes the view was inflated from fragment_storage_manage, because
     * ViewDataBinding.bind is asked for that layout id.
     */
    @NonNull
    public static FragmentStorageManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentStorageManageBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentStorageManageBinding)bind(component, view, R.layout.fragment_storage_manage);
    }
}
