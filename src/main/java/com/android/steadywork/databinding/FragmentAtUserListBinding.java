/*
 * Gives typed access to the layout's search field, list, index bar and their containers, with a
 * single bindable variable: a click proxy whose type is nested in SGAtUserListActivity. Static
 * factories inflate or bind R.layout.fragment_at_user_list through the data binding library, which
 * builds the concrete subclass that fills the final fields. No view model variable is declared
 * here, so the only data the binding carries is the proxy read back by getClick.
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
 * Base binding for fragment_at_user_list: picking the group member to @-mention: back, search, the members with the
 * A–Z bar.
 */
public abstract class FragmentAtUserListBinding extends ViewDataBinding {
    @NonNull
    public final com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar contactIndexBar;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.RelativeLayout flBg;
    @NonNull
    public final com.yz.fastimage.FastImageView leftIcon;
    @NonNull
    public final android.widget.RelativeLayout rlIndexBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFriends;
    /**
     * Null until a proxy is stored; getClick returns it unchanged.
     */
    @Bindable
    protected com.android.steadywork.ui.activity.chat.SGAtUserListActivity.ProxyClick mClick;

    /**
     * Receives the views in the order the concrete subclass supplies them and stores each in its
     * final field.
     */
    public FragmentAtUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar contactIndexBar,
        android.widget.EditText editText,
        android.widget.RelativeLayout flBg,
        com.yz.fastimage.FastImageView leftIcon,
        android.widget.RelativeLayout rlIndexBar,
        androidx.recyclerview.widget.RecyclerView rvFriends) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactIndexBar = contactIndexBar;
        this.editText = editText;
        this.flBg = flBg;
        this.leftIcon = leftIcon;
        this.rlIndexBar = rlIndexBar;
        this.rvFriends = rvFriends;
    }

    /**
     * The sole variable setter here; storing the proxy and requesting a rebind are left to the
     * subclass.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.activity.chat.SGAtUserListActivity.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.activity.chat.SGAtUserListActivity.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Uses the default component; when a parent is given, it decides layout params whether or not
     * attachToRoot is true.
     */
    @NonNull
    public static FragmentAtUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached, with no parent.
     */
    @NonNull
    public static FragmentAtUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAtUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and a false attach go to inflateInternal, so the caller must add getRoot()
        // to a parent.
        return ViewDataBinding.<FragmentAtUserListBinding>inflateInternal(inflater, R.layout.fragment_at_user_list, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentAtUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAtUserListBinding>inflateInternal(inflater, R.layout.fragment_at_user_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAtUserListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAtUserListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_at_user_list; the cast relies on the library building
        // this layout's subclass.
        return (FragmentAtUserListBinding)bind(component, view, R.layout.fragment_at_user_list);
    }
}
