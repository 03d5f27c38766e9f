/*
 * Exposes the appearance screen's views, with the title layout held as a LayoutTitleBinding, plus
 * a click proxy and a dark-mode view model as bindable variables. The static factories inflate or
 * bind R.layout.fragment_appearance through the data binding library, which returns the concrete
 * subclass, and that subclass fills the final fields through the constructor. Variables are set
 * afterwards through setClick and setViewModel and read back from mClick and mViewModel.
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
 * Base binding for fragment_appearance: the font-size, dark-mode, primary-colour and main-tab rows under the title bar.
 */
public abstract class FragmentAppearanceBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bgLayout;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView preferencesPrimaryColor;
    @NonNull
    public final android.widget.TextView preferencesTextTv;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView preferencesThemeMode;
    @NonNull
    public final android.widget.TextView preferencesVisualTv;
    /**
     * Held as LayoutTitleBinding rather than a view, so code reaches the title's inner views
     * through this object.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView viewAccountSecurity;
    @Bindable
    protected com.android.steadywork.ui.fragment.me.AppearanceFragment.ProxyClick mClick;
    /**
     * Stays null until a view model is stored; getViewModel returns it as is, so callers must
     * handle null.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.DarkModeViewModel mViewModel;

    /**
     * Each argument is stored unchanged in the matching final field; _localFieldCount only passes
     * through to the base class.
     */
    public FragmentAppearanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout bgLayout, com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView preferencesPrimaryColor, android.widget.TextView preferencesTextTv, com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView preferencesThemeMode, android.widget.TextView preferencesVisualTv, LayoutTitleBinding titleLayout, com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView viewAccountSecurity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.preferencesPrimaryColor = preferencesPrimaryColor;
        this.preferencesTextTv = preferencesTextTv;
        this.preferencesThemeMode = preferencesThemeMode;
        this.preferencesVisualTv = preferencesVisualTv;
        this.titleLayout = titleLayout;
        this.viewAccountSecurity = viewAccountSecurity;
    }

    /**
     * Implemented by the concrete subclass, which is where storing the value and requesting a
     * rebind happen.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.me.AppearanceFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.me.AppearanceFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.DarkModeViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.DarkModeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the four-argument form with DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Parentless inflation: the root view is returned detached and must be added by the caller.
     */
    @NonNull
    public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false to inflateInternal, so this overload never
        // attaches.
        return ViewDataBinding.<FragmentAppearanceBinding>inflateInternal(inflater, R.layout.fragment_appearance, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentAppearanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument reaches inflateInternal unchanged; the annotation allows it to be
        // null.
        return ViewDataBinding.<FragmentAppearanceBinding>inflateInternal(inflater, R.layout.fragment_appearance, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAppearanceBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_appearance, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAppearanceBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's result to this type; the view passed must be the root of this
        // layout.
        return (FragmentAppearanceBinding)bind(component, view, R.layout.fragment_appearance);
    }
}
