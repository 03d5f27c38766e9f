/*
 * Binds the offline-PIN management screen, which has paired enabled and disabled layouts and
 * status images, the modify and close items, a set-PIN button, lock and unlock icon containers,
 * and a title layout. An OfflinePinViewModel and an OfflinePinManageFragment click proxy are the
 * two bound values. Both are stored in protected @Bindable fields that only the implementing
 * subclass fills through the abstract setters. Static inflate and bind methods build the instance
 * against R.layout.fragment_offline_pin_manage, and the shorter overloads add DataBindingUtil's
 * default component. View references never change after construction.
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

/** Base binding for fragment_offline_pin_manage. */
public abstract class FragmentOfflinePinManageBinding extends ViewDataBinding {
    @NonNull
    public final com.android.steadywork.app.widget.button.CommonButton btnSetPin;
    @NonNull
    public final android.widget.LinearLayout cardEnabledStatus;
    @NonNull
    public final android.widget.LinearLayout itemClose;
    @NonNull
    public final android.widget.LinearLayout itemModify;
    @NonNull
    public final com.yz.fastimage.FastImageView ivCloseArrow;
    @NonNull
    public final com.yz.fastimage.FastImageView ivDisabledStatus;
    @NonNull
    public final com.yz.fastimage.FastImageView ivEnabledStatus;
    @NonNull
    public final com.yz.fastimage.FastImageView ivModifyArrow;
    /**
     * The layoutDisabled and layoutEnabled pair, and lockIcon with unlockIcon, are separate views.
     * Nothing in this class decides which one is shown.
     */
    @NonNull
    public final android.widget.LinearLayout layoutDisabled;
    @NonNull
    public final android.widget.LinearLayout layoutEnabled;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout lockIcon;
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout unlockIcon;
    /**
     * Unlike the other offline-PIN bindings here, the view model field is declared before the
     * click field. Their order has no effect on behaviour.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.OfflinePinViewModel mViewModel;
    /**
     * Stays null until the subclass's setClick runs, so getClick may return null early in the
     * binding's life.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.offlinepin.OfflinePinManageFragment.ProxyClick mClick;

    /**
     * The super call must come first, and it receives the local field count used by
     * ViewDataBinding to size its observers. The thirteen views follow in the same order as the
     * fields.
     */
    public FragmentOfflinePinManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.android.steadywork.app.widget.button.CommonButton btnSetPin, android.widget.LinearLayout cardEnabledStatus, android.widget.LinearLayout itemClose, android.widget.LinearLayout itemModify, com.yz.fastimage.FastImageView ivCloseArrow, com.yz.fastimage.FastImageView ivDisabledStatus, com.yz.fastimage.FastImageView ivEnabledStatus, com.yz.fastimage.FastImageView ivModifyArrow, android.widget.LinearLayout layoutDisabled, android.widget.LinearLayout layoutEnabled, androidx.constraintlayout.widget.ConstraintLayout lockIcon, com.android.steadywork.app.widget.WiTitleLayout titleLayout, androidx.constraintlayout.widget.ConstraintLayout unlockIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSetPin = btnSetPin;
        this.cardEnabledStatus = cardEnabledStatus;
        this.itemClose = itemClose;
        this.itemModify = itemModify;
        this.ivCloseArrow = ivCloseArrow;
        this.ivDisabledStatus = ivDisabledStatus;
        this.ivEnabledStatus = ivEnabledStatus;
        this.ivModifyArrow = ivModifyArrow;
        this.layoutDisabled = layoutDisabled;
        this.layoutEnabled = layoutEnabled;
        this.lockIcon = lockIcon;
        this.titleLayout = titleLayout;
        this.unlockIcon = unlockIcon;
    }

    /**
     * Implemented by the subclass, which stores the value in mViewModel; the getter below only
     * reads it.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.OfflinePinViewModel ViewModel);

    @Nullable
    public com.android.steadywork.viewmodel.state.OfflinePinViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.offlinepin.OfflinePinManageFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.offlinepin.OfflinePinManageFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Delegates to the four-argument form with the default component. The root is attached to the
     * parent only when attachToRoot is true.
     */
    @NonNull
    public static FragmentOfflinePinManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so no parent layout parameters apply to the inflated root.
     */
    @NonNull
    public static FragmentOfflinePinManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOfflinePinManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentOfflinePinManageBinding>inflateInternal(inflater, R.layout.fragment_offline_pin_manage, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentOfflinePinManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentOfflinePinManageBinding>inflateInternal(inflater, R.layout.fragment_offline_pin_manage, null, false, component);
    }

    /**
     * Wraps an existing view from fragment_offline_pin_manage using the default component.
     */
    @NonNull
    public static FragmentOfflinePinManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated because it takes an explicit component. It casts the ViewDataBinding.bind result
     * to this type using this layout's id.
     */
    @Deprecated
    @NonNull
    public static FragmentOfflinePinManageBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentOfflinePinManageBinding) bind(component, view, R.layout.fragment_offline_pin_manage);
    }
}
