/*
 * Holds typed references to the views of fragment_scan_subscription_qrcode_result, plus a click
 * proxy from ScanSubscriptionQrcodeResultFragment and a ScanSubscriptionQrcodeResultViewModel. The
 * library builds the instance when a caller uses inflate or bind, passing the found views to the
 * constructor. The fragment then stores its proxy and view model through the abstract setters. The
 * getters return those stored values, or null before any set.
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
 * Base binding for fragment_scan_subscription_qrcode_result: the scanned subscription's avatar, name and subscriber count, and the subscribe button.
 */
public abstract class FragmentScanSubscriptionQrcodeResultBinding extends ViewDataBinding {
    /**
     * The button sits among the views the class comment calls the subscribe control. This class
     * attaches no listener to it.
     */
    @NonNull
    public final com.android.steadywork.app.widget.button.CommonButton btnSendMessage;
    /**
     * A ConstraintLayout; setting it to GONE hides every child it contains.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBottom;
    @NonNull
    public final com.yz.fastimage.FastImageView imgHeader;
    /**
     * Binding of an included title layout, so the title bar's views are reached through it.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvMemberNum;
    @NonNull
    public final android.widget.TextView tvNickname;
    /**
     * Null until setClick is called.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.subscription.ScanSubscriptionQrcodeResultFragment.ProxyClick mClick;
    /**
     * Null until setViewModel is called; it is independent of mClick.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.ScanSubscriptionQrcodeResultViewModel mViewModel;

    /**
     * Public, unlike the punch bindings' protected constructors. The class is abstract, though, so
     * it still runs only through a subclass constructor.
     */
    public FragmentScanSubscriptionQrcodeResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.android.steadywork.app.widget.button.CommonButton btnSendMessage,
        androidx.constraintlayout.widget.ConstraintLayout clBottom,
        com.yz.fastimage.FastImageView imgHeader,
        LayoutTitleBinding titleLayout,
        android.widget.TextView tvMemberNum,
        android.widget.TextView tvNickname) {
        // The root view and _localFieldCount go to ViewDataBinding first, then each view is stored
        // in its field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendMessage = btnSendMessage;
        this.clBottom = clBottom;
        this.imgHeader = imgHeader;
        this.titleLayout = titleLayout;
        this.tvMemberNum = tvMemberNum;
        this.tvNickname = tvNickname;
    }

    /**
     * A concrete subclass implements this and assigns mClick.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.subscription.ScanSubscriptionQrcodeResultFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.subscription.ScanSubscriptionQrcodeResultFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * A concrete subclass implements this and assigns mViewModel.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ScanSubscriptionQrcodeResultViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.ScanSubscriptionQrcodeResultViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passes DataBindingUtil's default component, which is null unless the app set one.
     */
    @NonNull
    public static FragmentScanSubscriptionQrcodeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static FragmentScanSubscriptionQrcodeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentScanSubscriptionQrcodeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentScanSubscriptionQrcodeResultBinding>inflateInternal(inflater, R.layout.fragment_scan_subscription_qrcode_result, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentScanSubscriptionQrcodeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentScanSubscriptionQrcodeResultBinding>inflateInternal(inflater, R.layout.fragment_scan_subscription_qrcode_result, root, attachToRoot, component);
    }
    /**
     * view must be the root of an inflated fragment_scan_subscription_qrcode_result layout.
     */
    @NonNull
    public static FragmentScanSubscriptionQrcodeResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast succeeds only when the library's binding for this layout id is a subclass of this
     * class.
     */
    @Deprecated
    @NonNull
    public static FragmentScanSubscriptionQrcodeResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentScanSubscriptionQrcodeResultBinding)bind(component, view, R.layout.fragment_scan_subscription_qrcode_result);
    }
}
