/*
 * Exposes the views of the locked offline-PIN screen, including a no-network row and a restore
 * card, and keeps two bound values: an OfflinePinLockedFragment click proxy and an
 * OfflinePinViewModel. Every static inflate or bind route converges on ViewDataBinding with
 * R.layout.fragment_offline_pin_locked, and the overloads without a component fill in
 * DataBindingUtil's default. The implementing subclass defines setClick and setViewModel and
 * writes the protected fields. The matching getters return whatever was last set, or null before
 * the first call.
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

/** Base binding for fragment_offline_pin_locked. */
public abstract class FragmentOfflinePinLockedBinding extends ViewDataBinding {
    /**
     * The constructor assigns each of the ten view fields exactly once, and the fields are final,
     * so callers may cache them.
     */
    @NonNull
    public final android.widget.TextView btnForgot;
    @NonNull
    public final android.widget.TextView btnUnlock;
    @NonNull
    public final android.widget.LinearLayout cardContent;
    @NonNull
    public final android.widget.LinearLayout cardRestore;
    @NonNull
    public final com.yz.fastimage.FastImageView ivLocked;
    @NonNull
    public final com.yz.fastimage.FastImageView ivNoNetwork;
    @NonNull
    public final com.yz.fastimage.FastImageView ivRestore;
    @NonNull
    public final android.widget.LinearLayout layoutNoNetwork;
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    @NonNull
    public final android.widget.TextView tvNoNetwork;
    /**
     * Written only by the subclass's setClick; it stays null until the fragment supplies its
     * proxy.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.offlinepin.OfflinePinLockedFragment.ProxyClick mClick;
    /**
     * Shares the OfflinePinViewModel type with the other offline-PIN bindings, so the same view
     * model instance can be handed to each of them.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.OfflinePinViewModel mViewModel;

    /**
     * The argument order must match the field order the subclass passes after resolving views.
     * Swapping two arguments of the same type, such as the three image views, would bind the wrong
     * view silently.
     */
    public FragmentOfflinePinLockedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView btnForgot, android.widget.TextView btnUnlock, android.widget.LinearLayout cardContent, android.widget.LinearLayout cardRestore, com.yz.fastimage.FastImageView ivLocked, com.yz.fastimage.FastImageView ivNoNetwork, com.yz.fastimage.FastImageView ivRestore, android.widget.LinearLayout layoutNoNetwork, com.android.steadywork.app.widget.WiTitleLayout titleLayout, android.widget.TextView tvNoNetwork) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnForgot = btnForgot;
        this.btnUnlock = btnUnlock;
        this.cardContent = cardContent;
        this.cardRestore = cardRestore;
        this.ivLocked = ivLocked;
        this.ivNoNetwork = ivNoNetwork;
        this.ivRestore = ivRestore;
        this.layoutNoNetwork = layoutNoNetwork;
        this.titleLayout = titleLayout;
        this.tvNoNetwork = tvNoNetwork;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.offlinepin.OfflinePinLockedFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.offlinepin.OfflinePinLockedFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.OfflinePinViewModel ViewModel);

    @Nullable
    public com.android.steadywork.viewmodel.state.OfflinePinViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with the default component. With attachToRoot false the returned root is left for
     * the caller to place.
     */
    @NonNull
    public static FragmentOfflinePinLockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view receives no layout parameters.
     */
    @NonNull
    public static FragmentOfflinePinLockedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOfflinePinLockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentOfflinePinLockedBinding>inflateInternal(inflater, R.layout.fragment_offline_pin_locked, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentOfflinePinLockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentOfflinePinLockedBinding>inflateInternal(inflater, R.layout.fragment_offline_pin_locked, null, false, component);
    }

    /**
     * Binds an existing view inflated from fragment_offline_pin_locked.
     */
    @NonNull
    public static FragmentOfflinePinLockedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated because it takes an explicit component; it casts the result of
     * ViewDataBinding.bind to this type.
     */
    @Deprecated
    @NonNull
    public static FragmentOfflinePinLockedBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentOfflinePinLockedBinding) bind(component, view, R.layout.fragment_offline_pin_locked);
    }
}
