/*
 * Exposes the views of a group management screen and the two variables its layout binds to: a
 * click handler and a GroupManagerViewModel. The static inflate and bind factories all resolve to
 * ViewDataBinding with R.layout.fragment_group_manager. After creation, the owner passes the
 * handler and view model through the abstract setters. Nine view references are set once in the
 * constructor; the bindable fields are null until a setter stores them.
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
 * Base binding for fragment_group_manager: a group's management: join confirmation, mute management, admins, and
 * for its owner transfer and disband.
 */
public abstract class FragmentGroupManagerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bgLayout;
    /**
     * A CommonButton rather than a BaseView2 row, so its click and text are handled through that
     * widget's type.
     */
    @NonNull
    public final com.android.steadywork.app.widget.button.CommonButton disbandGroup;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 groupManagerUser;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView invitationConfirmation;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 prohibition;
    /**
     * Unlike the other chat screens' titleLayout, this is a WiTitleLayout widget and not a nested
     * binding, so its parts are reached through the widget's own API.
     */
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 transferOfGroupOwner;
    @NonNull
    public final android.widget.TextView tvTips;
    @Bindable
    protected com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.viewmodel.state.GroupManagerViewModel mViewModel;

    /**
     * The nine views must be passed in this parameter order, which matches the field order;
     * swapping the three BaseView2 arguments would compile but mix up the rows.
     */
    public FragmentGroupManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout bgLayout,
        com.android.steadywork.app.widget.button.CommonButton disbandGroup,
        com.android.steadywork.app.widget.groupedControls.BaseView2 groupManagerUser,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView invitationConfirmation,
        android.view.View line,
        com.android.steadywork.app.widget.groupedControls.BaseView2 prohibition,
        com.android.steadywork.app.widget.WiTitleLayout titleLayout,
        com.android.steadywork.app.widget.groupedControls.BaseView2 transferOfGroupOwner,
        android.widget.TextView tvTips) {
        // ViewDataBinding receives the component, root and local field count before any view is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.disbandGroup = disbandGroup;
        this.groupManagerUser = groupManagerUser;
        this.invitationConfirmation = invitationConfirmation;
        this.line = line;
        this.prohibition = prohibition;
        this.titleLayout = titleLayout;
        this.transferOfGroupOwner = transferOfGroupOwner;
        this.tvTips = tvTips;
    }

    /**
     * Abstract: a concrete subclass stores the handler and applies it; null is accepted.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.chat.GroupManagerFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Until this is called, getViewModel returns null and the layout has no model to read.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.GroupManagerViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.GroupManagerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Forwards the default DataBindingComponent, which may be null, together with the caller's
     * parent and attach flag.
     */
    @NonNull
    public static FragmentGroupManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the XML root's layout parameters are not applied until the view
     * is placed in a container.
     */
    @NonNull
    public static FragmentGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentGroupManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false yields a detached view, whatever component is given.
        return ViewDataBinding.<FragmentGroupManagerBinding>inflateInternal(inflater, R.layout.fragment_group_manager, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentGroupManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGroupManagerBinding>inflateInternal(inflater, R.layout.fragment_group_manager, root, attachToRoot, component);
    }
    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    @NonNull
    public static FragmentGroupManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentGroupManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view coming from fragment_group_manager, since the layout id
        // chooses the binding class.
        return (FragmentGroupManagerBinding)bind(component, view, R.layout.fragment_group_manager);
    }
}
