/*
 * Pairs the seventeen views of fragment_add_friend_verify that have an id with two layout
 * variables: a click handler of type AddFriendVerifyFragment.ProxyClick and an
 * AddFriendVerifyViewModel. Callers obtain the binding from inflate or bind, then pass the
 * variables to the abstract setters. The getters return mClick and mViewModel as they stand, null
 * until something assigns them. The overloads without a component argument add the default
 * component and forward to the deprecated ones.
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
 * Base binding for fragment_add_friend_verify: a person's card for adding them as a friend: names, avatar, left-office
 * labels, the alias row, the verification message, add (or accept, or send a message) and delete the request.
 */
public abstract class FragmentAddFriendVerifyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView authenticationInformation;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bgLayout;
    @NonNull
    public final android.widget.TextView btnCall;
    @NonNull
    public final com.android.steadywork.app.widget.button.CommonButton btnSendMessage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clFirstName;
    /**
     * Typed as TextView, not EditText, so code using this field gets only TextView methods.
     */
    @NonNull
    public final android.widget.TextView etAuthenticationInformation;
    @NonNull
    public final com.yz.fastimage.FastImageView imgHeader;
    @NonNull
    public final com.yz.fastimage.FastImageView ivGender;
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topInfoLayout;
    @NonNull
    public final android.widget.TextView tvFirstName;
    @NonNull
    public final android.widget.TextView tvLastName;
    @NonNull
    public final android.widget.TextView tvLeaveOffice;
    @NonNull
    public final android.widget.TextView tvLeaveOfficeDesc;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout viewSetUserAlias;
    @NonNull
    public final android.view.View waterView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout yzLayout;
    /**
     * Backing value of the click variable; this class never assigns it, so getClick returns null
     * until a subclass does.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.contact.AddFriendVerifyFragment.ProxyClick mClick;
    /**
     * Backing value of the viewModel variable, with the same rule as mClick: null until a subclass
     * assigns it.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.AddFriendVerifyViewModel mViewModel;

    /**
     * Stores the seventeen views in alphabetical parameter order. Many share a type, for example
     * five ConstraintLayouts and seven TextViews, so if two of them are swapped the code still
     * compiles and binds the wrong view.
     */
    public FragmentAddFriendVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView authenticationInformation,
        androidx.constraintlayout.widget.ConstraintLayout bgLayout,
        android.widget.TextView btnCall,
        com.android.steadywork.app.widget.button.CommonButton btnSendMessage,
        androidx.constraintlayout.widget.ConstraintLayout clFirstName,
        android.widget.TextView etAuthenticationInformation,
        com.yz.fastimage.FastImageView imgHeader,
        com.yz.fastimage.FastImageView ivGender,
        com.android.steadywork.app.widget.WiTitleLayout titleLayout,
        androidx.constraintlayout.widget.ConstraintLayout topInfoLayout,
        android.widget.TextView tvFirstName,
        android.widget.TextView tvLastName,
        android.widget.TextView tvLeaveOffice,
        android.widget.TextView tvLeaveOfficeDesc,
        androidx.constraintlayout.widget.ConstraintLayout viewSetUserAlias,
        android.view.View waterView,
        androidx.constraintlayout.widget.ConstraintLayout yzLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authenticationInformation = authenticationInformation;
        this.bgLayout = bgLayout;
        this.btnCall = btnCall;
        this.btnSendMessage = btnSendMessage;
        this.clFirstName = clFirstName;
        this.etAuthenticationInformation = etAuthenticationInformation;
        this.imgHeader = imgHeader;
        this.ivGender = ivGender;
        this.titleLayout = titleLayout;
        this.topInfoLayout = topInfoLayout;
        this.tvFirstName = tvFirstName;
        this.tvLastName = tvLastName;
        this.tvLeaveOffice = tvLeaveOffice;
        this.tvLeaveOfficeDesc = tvLeaveOfficeDesc;
        this.viewSetUserAlias = viewSetUserAlias;
        this.waterView = waterView;
        this.yzLayout = yzLayout;
    }

    /**
     * Abstract, so how the handler is stored and which views pick it up is left to the subclass;
     * null is allowed.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.contact.AddFriendVerifyFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.contact.AddFriendVerifyFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Same rule as setClick, for the view model.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.AddFriendVerifyViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.AddFriendVerifyViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; root supplies layout parameters and attachToRoot decides whether
     * the new tree is added to it.
     */
    @NonNull
    public static FragmentAddFriendVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and leaves the tree detached.
     */
    @NonNull
    public static FragmentAddFriendVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Both deprecated inflate overloads pass R.layout.fragment_add_friend_verify, so
     * ViewDataBinding builds the binding that belongs to that layout.
     */
    @Deprecated
    @NonNull
    public static FragmentAddFriendVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAddFriendVerifyBinding>inflateInternal(inflater, R.layout.fragment_add_friend_verify, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentAddFriendVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAddFriendVerifyBinding>inflateInternal(inflater, R.layout.fragment_add_friend_verify, root, attachToRoot, component);
    }
    /**
     * Wraps an already inflated tree with the default component; the view must come from this
     * layout for the cast to hold.
     */
    @NonNull
    public static FragmentAddFriendVerifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit component; the plain bind calls this with the default one.
     */
    @Deprecated
    @NonNull
    public static FragmentAddFriendVerifyBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAddFriendVerifyBinding)bind(component, view, R.layout.fragment_add_friend_verify);
    }
}
