/*
 * Gives typed access to the views of fragment_user_info_menu and to two bindable variables, a
 * UserInfoMenuFragment click handler and a UserInfoMenuViewModel, on top of androidx
 * ViewDataBinding. The views are five BaseView2 rows and a title area that is itself a nested
 * LayoutTitleBinding. Instances come from the inflate and bind factories. The plain overloads add
 * DataBindingUtil's default component and call the deprecated ones, which pass the fixed layout id
 * to ViewDataBinding. The getters read protected fields that this class never assigns.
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

/** Base binding for fragment_user_info_menu. */
public abstract class FragmentUserInfoMenuBinding extends ViewDataBinding {
    /**
     * The five rows share the BaseView2 type and are matched to constructor arguments only by
     * position.
     */
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 itemAgreementInfo;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 itemBaseInfo;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 itemHolidayInfo;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 itemPositionInfo;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 itemSalaryInfo;
    /**
     * A nested binding, not a View, so the title area's views are reached through its members.
     */
    @NonNull
    public final com.android.steadywork.databinding.LayoutTitleBinding titleLayout;
    /**
     * Never written in this class, so getClick returns null until the setClick implementation
     * stores a handler.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.me.UserInfoMenuFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.viewmodel.state.UserInfoMenuViewModel mViewModel;

    /**
     * Passes the component, root and local field count to ViewDataBinding, then takes five rows
     * and the title binding in field declaration order; swapping two BaseView2 arguments would
     * compile.
     */
    public FragmentUserInfoMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.android.steadywork.app.widget.groupedControls.BaseView2 itemAgreementInfo, com.android.steadywork.app.widget.groupedControls.BaseView2 itemBaseInfo, com.android.steadywork.app.widget.groupedControls.BaseView2 itemHolidayInfo, com.android.steadywork.app.widget.groupedControls.BaseView2 itemPositionInfo, com.android.steadywork.app.widget.groupedControls.BaseView2 itemSalaryInfo, com.android.steadywork.databinding.LayoutTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAgreementInfo = itemAgreementInfo;
        this.itemBaseInfo = itemBaseInfo;
        this.itemHolidayInfo = itemHolidayInfo;
        this.itemPositionInfo = itemPositionInfo;
        this.itemSalaryInfo = itemSalaryInfo;
        this.titleLayout = titleLayout;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.me.UserInfoMenuFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.me.UserInfoMenuFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.UserInfoMenuViewModel ViewModel);

    @Nullable
    public com.android.steadywork.viewmodel.state.UserInfoMenuViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies DataBindingUtil's default component, null unless set through setDefaultComponent,
     * and defers to the four-argument overload.
     */
    @NonNull
    public static FragmentUserInfoMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Reaches the two-argument overload, which inflates with no parent and without attaching.
     */
    @NonNull
    public static FragmentUserInfoMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUserInfoMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new root is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<FragmentUserInfoMenuBinding>inflateInternal(inflater, R.layout.fragment_user_info_menu, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentUserInfoMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes root null and attachToRoot false, so the returned root has no parent.
        return ViewDataBinding.<FragmentUserInfoMenuBinding>inflateInternal(inflater, R.layout.fragment_user_info_menu, null, false, component);
    }

    /**
     * Binds a view tree already inflated from fragment_user_info_menu instead of inflating again.
     */
    @NonNull
    public static FragmentUserInfoMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUserInfoMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The fixed layout id picks the binding ViewDataBinding builds, and the cast narrows it to
        // this class.
        return (FragmentUserInfoMenuBinding) bind(component, view, R.layout.fragment_user_info_menu);
    }
}
