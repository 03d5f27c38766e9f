/*
 * Declares the abstract data-binding base for the settings hub. It holds ten
 * UniversalIconTextItemView rows, an included title binding, and two bindable variables: a
 * SettingFragment.ProxyClick and a SettingViewModel. FragmentSettingBindingImpl extends it and
 * passes the rows from its bindings array into the constructor. It also implements setClick and
 * setViewModel by storing into mClick and mViewModel, raising a dirty flag and requesting a
 * rebind. The getters here only read those protected fields back, and callers reach an instance
 * through the inflate and bind factories keyed on R.layout.fragment_setting.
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
import com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView;

/**
 * Base binding for fragment_setting: the settings rows and the included title bar.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
    /**
     * The only row named with a btn prefix, but it has the same type as the other nine and is
     * wired the same way, to click.beCurrent in the subclass.
     */
    @NonNull
    public final UniversalIconTextItemView btnBeCurrent;
    /**
     * A nested binding. Its background colour is set through its own setter rather than through a
     * view.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final UniversalIconTextItemView viewAboutSteady;
    @NonNull
    public final UniversalIconTextItemView viewAccountSecurity;
    @NonNull
    public final UniversalIconTextItemView viewAppearance;
    @NonNull
    public final UniversalIconTextItemView viewCustomer;
    @NonNull
    public final UniversalIconTextItemView viewDocumentSetting;
    @NonNull
    public final UniversalIconTextItemView viewHelp;
    @NonNull
    public final UniversalIconTextItemView viewPushNotification;
    @NonNull
    public final UniversalIconTextItemView viewStorage;
    @NonNull
    public final UniversalIconTextItemView viewSwitchConfigUrl;
    /**
     * Null until setClick runs. A tap that arrives while it is null is dropped by the subclass's
     * callback.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.viewmodel.state.SettingViewModel mViewModel;

    /**
     * After the three base arguments come eleven views. FragmentSettingBindingImpl supplies them
     * from a bindings array whose indices do not follow this order; for example, btnBeCurrent
     * comes from index 9.
     */
    public FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        UniversalIconTextItemView btnBeCurrent, LayoutTitleBinding titleLayout, UniversalIconTextItemView viewAboutSteady,
        UniversalIconTextItemView viewAccountSecurity, UniversalIconTextItemView viewAppearance,
        UniversalIconTextItemView viewCustomer, UniversalIconTextItemView viewDocumentSetting,
        UniversalIconTextItemView viewHelp, UniversalIconTextItemView viewPushNotification,
        UniversalIconTextItemView viewStorage, UniversalIconTextItemView viewSwitchConfigUrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBeCurrent = btnBeCurrent;
        this.titleLayout = titleLayout;
        this.viewAboutSteady = viewAboutSteady;
        this.viewAccountSecurity = viewAccountSecurity;
        this.viewAppearance = viewAppearance;
        this.viewCustomer = viewCustomer;
        this.viewDocumentSetting = viewDocumentSetting;
        this.viewHelp = viewHelp;
        this.viewPushNotification = viewPushNotification;
        this.viewStorage = viewStorage;
        this.viewSwitchConfigUrl = viewSwitchConfigUrl;
    }

    /**
     * Implemented in FragmentSettingBindingImpl, which stores the value, raises flag 0x4 and
     * requests a rebind.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.me.SettingFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Implemented in FragmentSettingBindingImpl, where the flag it raises makes the next pass
     * re-read themeColor.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SettingViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.SettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Shared inflate path. The root is attached to the parent only when attachToRoot is true.
        return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view) {
        // Binds a view already inflated from fragment_setting. The cast in the overload below
        // requires that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
    }
}
