/*
 * Gives typed access to the views of fragment_user_center and to two bindable variables, a
 * UserCenterFragment click handler and a UserCenterViewModel, on top of androidx ViewDataBinding.
 * Code obtains an instance through an inflate or bind factory. The plain overloads supply
 * DataBindingUtil's default component and fall through to the deprecated overloads, which give the
 * fixed layout id to ViewDataBinding. The setters are abstract, and the getters return protected
 * fields that nothing in this class writes, so what they return depends on the setter
 * implementation.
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
 * Base binding for fragment_user_center (the me tab): the user's header, the profile row and the rows of the user's pages.
 */
public abstract class FragmentUserCenterBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bgLayout;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clProfileRow;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUserHeader;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUserTextColumn;
    /**
     * Six fields share the UniversalIconTextItemView type: itemCompanyDocument,
     * itemCompanyInvitation, itemFavorite, itemNamecard, itemPersonalInfo and itemSettings. The
     * constructor tells them apart only by argument position.
     */
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemCompanyDocument;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemCompanyInvitation;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemFavorite;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemNamecard;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemPersonalInfo;
    /**
     * itemPersonalInfoLayout is a ConstraintLayout and itemPersonalLayout is a LinearLayout, so
     * neither offers the item-view methods of itemPersonalInfo.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemPersonalInfoLayout;
    @NonNull
    public final android.widget.LinearLayout itemPersonalLayout;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemSettings;
    /**
     * Four FastImageView fields follow; like the item rows, they are matched to constructor
     * arguments only by position.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView ivAvatar;
    @NonNull
    public final com.yz.fastimage.FastImageView ivOrgSwitch;
    @NonNull
    public final com.yz.fastimage.FastImageView ivPcStatus;
    @NonNull
    public final com.yz.fastimage.FastImageView ivQrShortcut;
    @NonNull
    public final android.widget.LinearLayout layoutOrgSwitch;
    @NonNull
    public final android.widget.LinearLayout layoutPcStatus;
    @NonNull
    public final android.widget.LinearLayout topLayout;
    @NonNull
    public final android.widget.TextView tvOrgName;
    @NonNull
    public final android.widget.TextView tvPcStatus;
    @NonNull
    public final android.widget.TextView tvUserName;
    /**
     * Not assigned anywhere in this class, so getClick returns null until the setClick
     * implementation stores a handler.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.me.UserCenterFragment.ProxyClick mClick;
    /**
     * Like mClick, it is filled only through the setter implementation; getViewModel returns it as
     * is.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.UserCenterViewModel mViewModel;

    /**
     * Public, but the class is abstract, so it is only reachable through a subclass. It passes the
     * component, root and local field count to ViewDataBinding, then takes the 23 views in field
     * declaration order.
     */
    public FragmentUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout bgLayout, android.widget.LinearLayout bottomLayout, androidx.constraintlayout.widget.ConstraintLayout clProfileRow, androidx.constraintlayout.widget.ConstraintLayout clUserHeader, androidx.constraintlayout.widget.ConstraintLayout clUserTextColumn, com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemCompanyDocument, com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemCompanyInvitation, com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemFavorite, com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemNamecard, com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemPersonalInfo, androidx.constraintlayout.widget.ConstraintLayout itemPersonalInfoLayout, android.widget.LinearLayout itemPersonalLayout, com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemSettings, com.yz.fastimage.FastImageView ivAvatar, com.yz.fastimage.FastImageView ivOrgSwitch, com.yz.fastimage.FastImageView ivPcStatus, com.yz.fastimage.FastImageView ivQrShortcut, android.widget.LinearLayout layoutOrgSwitch, android.widget.LinearLayout layoutPcStatus, android.widget.LinearLayout topLayout, android.widget.TextView tvOrgName, android.widget.TextView tvPcStatus, android.widget.TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.bottomLayout = bottomLayout;
        this.clProfileRow = clProfileRow;
        this.clUserHeader = clUserHeader;
        this.clUserTextColumn = clUserTextColumn;
        this.itemCompanyDocument = itemCompanyDocument;
        this.itemCompanyInvitation = itemCompanyInvitation;
        this.itemFavorite = itemFavorite;
        this.itemNamecard = itemNamecard;
        this.itemPersonalInfo = itemPersonalInfo;
        this.itemPersonalInfoLayout = itemPersonalInfoLayout;
        this.itemPersonalLayout = itemPersonalLayout;
        this.itemSettings = itemSettings;
        this.ivAvatar = ivAvatar;
        this.ivOrgSwitch = ivOrgSwitch;
        this.ivPcStatus = ivPcStatus;
        this.ivQrShortcut = ivQrShortcut;
        this.layoutOrgSwitch = layoutOrgSwitch;
        this.layoutPcStatus = layoutPcStatus;
        this.topLayout = topLayout;
        this.tvOrgName = tvOrgName;
        this.tvPcStatus = tvPcStatus;
        this.tvUserName = tvUserName;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.me.UserCenterFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.me.UserCenterFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Abstract like setClick; the value the implementation stores is what getViewModel later
     * returns.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.UserCenterViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.UserCenterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies DataBindingUtil's default component, null unless set through setDefaultComponent,
     * and defers to the four-argument overload.
     */
    @NonNull
    public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses the two-argument overload, which inflates with no parent and without attaching.
     */
    @NonNull
    public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes root null and attachToRoot false, so the returned root has no parent.
        return ViewDataBinding.<FragmentUserCenterBinding>inflateInternal(inflater, R.layout.fragment_user_center, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new root is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<FragmentUserCenterBinding>inflateInternal(inflater, R.layout.fragment_user_center, root, attachToRoot, component);
    }
    /**
     * Binds a view tree already inflated from fragment_user_center rather than inflating a new
     * one.
     */
    @NonNull
    public static FragmentUserCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding that ViewDataBinding creates, and the cast narrows the
        // result to this class.
        return (FragmentUserCenterBinding)bind(component, view, R.layout.fragment_user_center);
    }
}
