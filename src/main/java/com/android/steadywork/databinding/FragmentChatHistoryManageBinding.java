/*
 * Holds typed references to the eight views of the chat-history management layout, plus the two
 * bindable variables its layout expressions read: a click handler and a view model. A concrete
 * subclass finds the views, passes them to the constructor and implements both setters, while the
 * getters here return whatever was last stored. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_chat_history_manage, using
 * DataBindingUtil's default component when none is given. bind wraps a view that has already been
 * inflated from that layout.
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

/** Base binding for fragment_chat_history_manage. */
public abstract class FragmentChatHistoryManageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bgLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clManageChatHistoryBottom;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView clearSuccessMessage;
    @NonNull
    public final android.widget.LinearLayout clearSuccessToast;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    @NonNull
    public final android.widget.TextView tvClearSelect;
    @NonNull
    public final android.widget.TextView tvSelectAll;
    /**
     * Only the subclass's setClick writes this, so getClick returns null until a handler has been
     * set.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.me.ChatHistoryManageFragment.ProxyClick mClick;
    /**
     * Read by the layout's expressions; like mClick, it stays null until setViewModel runs.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.ChatHistoryManageViewModel mViewModel;

    public FragmentChatHistoryManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout bgLayout, androidx.constraintlayout.widget.ConstraintLayout clManageChatHistoryBottom, androidx.appcompat.widget.AppCompatTextView clearSuccessMessage, android.widget.LinearLayout clearSuccessToast, androidx.recyclerview.widget.RecyclerView recyclerView, com.android.steadywork.app.widget.WiTitleLayout titleLayout, android.widget.TextView tvClearSelect, android.widget.TextView tvSelectAll) {
        // _localFieldCount tells the base class how many observable sources the subclass may
        // register. The views are stored exactly as passed, and because the fields are final they
        // are never replaced afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.clManageChatHistoryBottom = clManageChatHistoryBottom;
        this.clearSuccessMessage = clearSuccessMessage;
        this.clearSuccessToast = clearSuccessToast;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        this.tvClearSelect = tvClearSelect;
        this.tvSelectAll = tvSelectAll;
    }

    /**
     * Left abstract so the subclass can store the handler and also mark the binding dirty and ask
     * for a rebind.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.me.ChatHistoryManageFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.me.ChatHistoryManageFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ChatHistoryManageViewModel ViewModel);

    @Nullable
    public com.android.steadywork.viewmodel.state.ChatHistoryManageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentChatHistoryManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout is attached to root only when attachToRoot is true. A null root inflates the
        // layout with no parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatHistoryManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentChatHistoryManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, which guarantees the returned object matches this binding
        // type.
        return ViewDataBinding.<FragmentChatHistoryManageBinding>inflateInternal(inflater, R.layout.fragment_chat_history_manage, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentChatHistoryManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentChatHistoryManageBinding>inflateInternal(inflater, R.layout.fragment_chat_history_manage, null, false, component);
    }

    @NonNull
    public static FragmentChatHistoryManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentChatHistoryManageBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a fragment_chat_history_manage layout. The result of the base
        // bind is cast to this type.
        return (FragmentChatHistoryManageBinding) bind(component, view, R.layout.fragment_chat_history_manage);
    }
}
