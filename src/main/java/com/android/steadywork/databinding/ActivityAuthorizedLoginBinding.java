/*
 * Ties the authorized-login screen's layout to code: each view with an id in
 * activity_authorized_login is a final field, filled once by the constructor, and the layout's
 * expressions read two bindable variables, a ProxyClick handler and an AuthorizedLoginViewModel.
 * Callers get an instance through inflate or bind, then hand over the handler and the view model.
 * The setters are abstract, so a subclass supplies them, and the getters simply return the
 * protected fields.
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

/** Base binding for activity_authorized_login. */
public abstract class ActivityAuthorizedLoginBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnAgree;
    @NonNull
    public final android.widget.TextView btnReject;
    @NonNull
    public final android.view.View dividerBottom;
    @NonNull
    public final android.view.View dividerTop;
    @NonNull
    public final com.yz.fastimage.FastImageView ivAppIcon;
    @NonNull
    public final com.yz.fastimage.FastImageView ivUserAvatar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutAppRequest;
    /**
     * The included title bar comes as its own binding, not a View; its views are reached through
     * it.
     */
    @NonNull
    public final com.android.steadywork.databinding.LayoutTitleBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvAppRequest;
    @NonNull
    public final android.widget.TextView tvProfileHint;
    @NonNull
    public final android.widget.TextView tvUserDesc;
    @NonNull
    public final android.widget.TextView tvUserName;
    /**
     * Stays null until set, and getClick returns it unchanged, so callers must cope with null.
     */
    @Bindable
    protected com.android.steadywork.ui.activity.AuthorizedLoginActivity.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.viewmodel.state.AuthorizedLoginViewModel mViewModel;

    /**
     * Takes the views already found in _root; _localFieldCount goes unchanged to ViewDataBinding,
     * whose constructor must run first.
     */
    public ActivityAuthorizedLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView btnAgree, android.widget.TextView btnReject, android.view.View dividerBottom, android.view.View dividerTop, com.yz.fastimage.FastImageView ivAppIcon, com.yz.fastimage.FastImageView ivUserAvatar, androidx.constraintlayout.widget.ConstraintLayout layoutAppRequest, com.android.steadywork.databinding.LayoutTitleBinding titleLayout, android.widget.TextView tvAppRequest, android.widget.TextView tvProfileHint, android.widget.TextView tvUserDesc, android.widget.TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAgree = btnAgree;
        this.btnReject = btnReject;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.ivAppIcon = ivAppIcon;
        this.ivUserAvatar = ivUserAvatar;
        this.layoutAppRequest = layoutAppRequest;
        this.titleLayout = titleLayout;
        this.tvAppRequest = tvAppRequest;
        this.tvProfileHint = tvProfileHint;
        this.tvUserDesc = tvUserDesc;
        this.tvUserName = tvUserName;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.activity.AuthorizedLoginActivity.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.activity.AuthorizedLoginActivity.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.AuthorizedLoginViewModel ViewModel);

    @Nullable
    public com.android.steadywork.viewmodel.state.AuthorizedLoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityAuthorizedLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not pass one as the deprecated
        // overloads do.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAuthorizedLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, through the deprecated overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAuthorizedLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_authorized_login; with a non-null root and attachToRoot true
        // the new view is added to root, otherwise root only supplies layout parameters.
        return ViewDataBinding.<ActivityAuthorizedLoginBinding>inflateInternal(inflater, R.layout.activity_authorized_login, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityAuthorizedLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the root view gets no layout parameters from one and is not attached.
        return ViewDataBinding.<ActivityAuthorizedLoginBinding>inflateInternal(inflater, R.layout.activity_authorized_login, null, false, component);
    }

    @NonNull
    public static ActivityAuthorizedLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAuthorizedLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated from activity_authorized_login and casts the
        // result to this type.
        return (ActivityAuthorizedLoginBinding) bind(component, view, R.layout.activity_authorized_login);
    }
}
