/*
 * Declares typed references to the enterprise registration form, a bindable click proxy, a
 * bindable view model, and the static factories that build the binding from
 * fragment_enterprise_register. Inflate overloads end in ViewDataBinding.inflateInternal and bind
 * overloads end in ViewDataBinding.bind, with DataBindingUtil's default component filled in when
 * no component is passed. The concrete subclass hands all nineteen views to the constructor and
 * implements setClick and setViewModel. Those setters store into the protected fields that the
 * getters return.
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
 * Base binding for fragment_enterprise_register: the country row, the enterprise name, UEN and contact name fields with their clear buttons, and the submit button.
 */
public abstract class FragmentEnterpriseRegisterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnSubmit;
    /**
     * The country row is kept as three fields (its container, its arrow icon and its text), so
     * each can be handled on its own.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCountry;
    /**
     * The three EditTexts have matching ivClear icons and rl containers named with the same
     * suffix: ContactName, EnterpriseName and Uen.
     */
    @NonNull
    public final android.widget.EditText etContactName;
    @NonNull
    public final android.widget.EditText etEnterpriseName;
    @NonNull
    public final android.widget.EditText etUen;
    @NonNull
    public final com.yz.fastimage.FastImageView ivClearContactName;
    @NonNull
    public final com.yz.fastimage.FastImageView ivClearEnterpriseName;
    @NonNull
    public final com.yz.fastimage.FastImageView ivClearUen;
    @NonNull
    public final com.yz.fastimage.FastImageView ivCountryArrow;
    @NonNull
    public final android.widget.RelativeLayout rlContactName;
    @NonNull
    public final android.widget.RelativeLayout rlEnterpriseName;
    @NonNull
    public final android.widget.RelativeLayout rlUen;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContent;
    @NonNull
    public final android.widget.LinearLayout sectionEnterprise;
    /**
     * This is a WiTitleLayout widget, not an included layout's binding.
     */
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    @NonNull
    public final android.widget.TextView tvCountry;
    @NonNull
    public final android.widget.TextView tvUenLabel;
    @NonNull
    public final android.widget.LinearLayout uneTiele;
    /**
     * Null until setClick runs; getClick returns the stored proxy as-is.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.registration.EnterpriseRegisterFragment.ProxyClick mClick;
    /**
     * Null until setViewModel runs; getViewModel returns it as-is.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.EnterpriseRegisterViewModel mViewModel;

    /**
     * Parameters run alphabetically by field name and are stored in that order. There are three
     * EditTexts, four FastImageViews, three RelativeLayouts, three TextViews, and pairs of
     * ConstraintLayouts and LinearLayouts, so a transposed argument still compiles and binds the
     * wrong view.
     */
    public FragmentEnterpriseRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView btnSubmit,
        androidx.constraintlayout.widget.ConstraintLayout clCountry,
        android.widget.EditText etContactName,
        android.widget.EditText etEnterpriseName,
        android.widget.EditText etUen,
        com.yz.fastimage.FastImageView ivClearContactName,
        com.yz.fastimage.FastImageView ivClearEnterpriseName,
        com.yz.fastimage.FastImageView ivClearUen,
        com.yz.fastimage.FastImageView ivCountryArrow,
        android.widget.RelativeLayout rlContactName,
        android.widget.RelativeLayout rlEnterpriseName,
        android.widget.RelativeLayout rlUen,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        androidx.core.widget.NestedScrollView scrollContent,
        android.widget.LinearLayout sectionEnterprise,
        com.android.steadywork.app.widget.WiTitleLayout titleLayout,
        android.widget.TextView tvCountry,
        android.widget.TextView tvUenLabel,
        android.widget.LinearLayout uneTiele) {
        // _localFieldCount sizes the base class's array of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.clCountry = clCountry;
        this.etContactName = etContactName;
        this.etEnterpriseName = etEnterpriseName;
        this.etUen = etUen;
        this.ivClearContactName = ivClearContactName;
        this.ivClearEnterpriseName = ivClearEnterpriseName;
        this.ivClearUen = ivClearUen;
        this.ivCountryArrow = ivCountryArrow;
        this.rlContactName = rlContactName;
        this.rlEnterpriseName = rlEnterpriseName;
        this.rlUen = rlUen;
        this.rootLayout = rootLayout;
        this.scrollContent = scrollContent;
        this.sectionEnterprise = sectionEnterprise;
        this.titleLayout = titleLayout;
        this.tvCountry = tvCountry;
        this.tvUenLabel = tvUenLabel;
        this.uneTiele = uneTiele;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.registration.EnterpriseRegisterFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.registration.EnterpriseRegisterFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.EnterpriseRegisterViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.EnterpriseRegisterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEnterpriseRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and passes the parent and attach flag through.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEnterpriseRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEnterpriseRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the inflated root's layout params are not applied by a container, so
        // the caller attaches the view afterwards.
        return ViewDataBinding.<FragmentEnterpriseRegisterBinding>inflateInternal(inflater, R.layout.fragment_enterprise_register, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentEnterpriseRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEnterpriseRegisterBinding>inflateInternal(inflater, R.layout.fragment_enterprise_register, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentEnterpriseRegisterBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEnterpriseRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of fragment_enterprise_register.
        return (FragmentEnterpriseRegisterBinding)bind(component, view, R.layout.fragment_enterprise_register);
    }
}
