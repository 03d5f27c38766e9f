/*
 * Holds typed references to the views of fragment_punch_new_apply, plus two bindable variables: a
 * click proxy and a PunchViewModel. Callers get an instance from inflate or bind. Each of those
 * ends in the data binding library loading R.layout.fragment_punch_new_apply and passing the found
 * views to the constructor. The fragment then stores its proxy and view model through the abstract
 * setters, which a concrete subclass implements. The getters only read back what was last stored
 * there.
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
 * Base binding for fragment_punch_new_apply. Attendance onboarding: logo, title, description and the button that turns attendance on.
 */
public abstract class FragmentPunchNewApplyBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bgLayout;
    @NonNull
    public final com.android.steadywork.app.widget.button.CommonButton btnSteadyLogin;
    @NonNull
    public final com.yz.fastimage.FastImageView logo;
    /**
     * This is the binding of an included layout, not a plain view, so the title bar's own views
     * are reached through this object.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.view.View waterView;
    @Bindable
    protected com.android.steadywork.ui.fragment.workspace.PunchNewApplyFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.viewmodel.state.PunchViewModel mViewModel;

    /**
     * The views arrive already looked up. _localFieldCount goes to ViewDataBinding, which uses it
     * to size its table of observed fields.
     */
    protected FragmentPunchNewApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout bgLayout,
        com.android.steadywork.app.widget.button.CommonButton btnSteadyLogin,
        com.yz.fastimage.FastImageView logo,
        LayoutTitleBinding titleLayout,
        android.widget.TextView tvDesc,
        android.widget.TextView tvTitle,
        android.view.View waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.btnSteadyLogin = btnSteadyLogin;
        this.logo = logo;
        this.titleLayout = titleLayout;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.waterView = waterView;
    }

    /**
     * Abstract: a concrete subclass is where mClick gets assigned, and this class only reads it
     * back.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.PunchNewApplyFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.workspace.PunchNewApplyFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PunchViewModel ViewModel);

    @Nullable
    public com.android.steadywork.viewmodel.state.PunchViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passes DataBindingUtil's default component, which is null unless the app set one. With
     * attachToRoot true the inflated root is added to root; otherwise root only supplies layout
     * parameters.
     */
    @NonNull
    public static FragmentPunchNewApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so layout parameters on the layout's root element are not applied until
     * the caller adds the view to a container.
     */
    @NonNull
    public static FragmentPunchNewApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPunchNewApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPunchNewApplyBinding>inflateInternal(inflater, R.layout.fragment_punch_new_apply, null, false, component);
    }
    /**
     * Every inflate overload ends here or in the overload above, which passes a null root and
     * false.
     */
    @Deprecated
    @NonNull
    public static FragmentPunchNewApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPunchNewApplyBinding>inflateInternal(inflater, R.layout.fragment_punch_new_apply, root, attachToRoot, component);
    }
    /**
     * Wraps an existing hierarchy instead of inflating one, so view must be the root of a
     * fragment_punch_new_apply inflation.
     */
    @NonNull
    public static FragmentPunchNewApplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPunchNewApplyBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPunchNewApplyBinding)bind(component, view, R.layout.fragment_punch_new_apply);
    }
}
