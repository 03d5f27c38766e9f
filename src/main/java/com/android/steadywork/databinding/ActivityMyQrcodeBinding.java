/*
 * Gives typed access to the views of activity_my_qrcode and declares two bindable variables: a
 * MyQRCodeActivity.ProxyClick handler and a MyQRCodeViewModel. The setters are abstract and left
 * to a subclass, while the getters return the protected fields, which are null until set. The
 * static factories take the default component from DataBindingUtil when none is passed. They then
 * give R.layout.activity_my_qrcode to ViewDataBinding to inflate a new tree or to bind an existing
 * one.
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

/** Base binding for activity_my_qrcode. */
public abstract class ActivityMyQrcodeBinding extends ViewDataBinding {
    /**
     * btnSave and btnShare are LinearLayouts rather than Button widgets, so they are handled
     * through View methods such as click listeners.
     */
    @NonNull
    public final android.widget.LinearLayout btnSave;
    @NonNull
    public final android.widget.LinearLayout btnShare;
    /**
     * clCard, clMyInfo and viewTopBg are all ConstraintLayouts, so only the field name tells them
     * apart.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCard;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMyInfo;
    @NonNull
    public final com.yz.fastimage.FastImageView enterpriseIcon;
    @NonNull
    public final android.widget.TextView enterpriseText;
    /**
     * imgHeader, imgMyQrCode, enterpriseIcon and ivClose share one image view type. A swap among
     * them in the constructor arguments would go unnoticed by the compiler.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView imgHeader;
    @NonNull
    public final com.yz.fastimage.FastImageView imgMyQrCode;
    @NonNull
    public final com.yz.fastimage.FastImageView ivClose;
    @NonNull
    public final android.widget.LinearLayout layoutActions;
    @NonNull
    public final com.lihang.ShadowLayout shadowLayout;
    @NonNull
    public final android.view.View statusBar;
    /**
     * titleLayout here is a ConstraintLayout, while other bindings use the same name for a
     * LayoutTitleBinding. Code moved between screens must not assume one type.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvNickName;
    @NonNull
    public final android.widget.TextView tvPosition;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewTopBg;
    /**
     * This field stays null until the subclass's setClick stores a handler.
     */
    @Bindable
    protected com.android.steadywork.ui.activity.MyQRCodeActivity.ProxyClick mClick;
    /**
     * This field stays null until setViewModel stores a view model.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.MyQRCodeViewModel mViewModel;

    /**
     * The constructor stores eighteen views positionally. Four consecutive TextViews (tvDesc,
     * tvNickName, tvPosition, tvTitle) share a type, so their order in the argument list must
     * match the fields exactly.
     */
    public ActivityMyQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout btnSave, android.widget.LinearLayout btnShare, androidx.constraintlayout.widget.ConstraintLayout clCard, androidx.constraintlayout.widget.ConstraintLayout clMyInfo, com.yz.fastimage.FastImageView enterpriseIcon, android.widget.TextView enterpriseText, com.yz.fastimage.FastImageView imgHeader, com.yz.fastimage.FastImageView imgMyQrCode, com.yz.fastimage.FastImageView ivClose, android.widget.LinearLayout layoutActions, com.lihang.ShadowLayout shadowLayout, android.view.View statusBar, androidx.constraintlayout.widget.ConstraintLayout titleLayout, android.widget.TextView tvDesc, android.widget.TextView tvNickName, android.widget.TextView tvPosition, android.widget.TextView tvTitle, androidx.constraintlayout.widget.ConstraintLayout viewTopBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.btnShare = btnShare;
        this.clCard = clCard;
        this.clMyInfo = clMyInfo;
        this.enterpriseIcon = enterpriseIcon;
        this.enterpriseText = enterpriseText;
        this.imgHeader = imgHeader;
        this.imgMyQrCode = imgMyQrCode;
        this.ivClose = ivClose;
        this.layoutActions = layoutActions;
        this.shadowLayout = shadowLayout;
        this.statusBar = statusBar;
        this.titleLayout = titleLayout;
        this.tvDesc = tvDesc;
        this.tvNickName = tvNickName;
        this.tvPosition = tvPosition;
        this.tvTitle = tvTitle;
        this.viewTopBg = viewTopBg;
    }

    /**
     * The method is abstract; the subclass decides how the handler reaches mClick, and null is
     * accepted.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.activity.MyQRCodeActivity.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.activity.MyQRCodeActivity.ProxyClick getClick() {
        // Returns the stored handler unchanged, or null before setClick.
        return mClick;
    }

    /**
     * The method is abstract; the subclass stores the view model into mViewModel, and null is
     * accepted.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MyQRCodeViewModel ViewModel);

    @Nullable
    public com.android.steadywork.viewmodel.state.MyQRCodeViewModel getViewModel() {
        // Returns the stored view model, which is null until setViewModel.
        return mViewModel;
    }

    @NonNull
    public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Adds the default component and delegates to the two-argument overload, which inflates
        // with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_my_qrcode, attaching it to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityMyQrcodeBinding>inflateInternal(inflater, R.layout.activity_my_qrcode, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the caller must add getRoot() to a parent.
        return ViewDataBinding.<ActivityMyQrcodeBinding>inflateInternal(inflater, R.layout.activity_my_qrcode, null, false, component);
    }

    @NonNull
    public static ActivityMyQrcodeBinding bind(@NonNull View view) {
        // Binds through the two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMyQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_my_qrcode.
        return (ActivityMyQrcodeBinding) bind(component, view, R.layout.activity_my_qrcode);
    }
}
