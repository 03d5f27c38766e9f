/*
 * Declares the abstract data-binding base for the friend-picker screen. It holds final references
 * to the search bar, the letter index bar, two RecyclerViews, the included empty, error and title
 * bindings, and the next image. Unlike the other bindings in this document it declares no bindable
 * variables, so it exposes only views and nested bindings. Instances come from the static inflate
 * and bind factories, which all reach ViewDataBinding with R.layout.fragment_select_friend.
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
 * Base binding for fragment_select_friend: picking friends: the picked ones in a row, the friends by letter with
 * the A–Z bar, next; empty and error states.
 */
public abstract class FragmentSelectFriendBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSearch;
    /**
     * The index bar comes from the tuicore library and is written with its full class name because
     * it is not imported.
     */
    @NonNull
    public final com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar contactIndexBar;
    /**
     * The included empty and error layouts are exposed as their own binding objects, so their
     * inner views are reached through emptyLayout and errorLayout.
     */
    @NonNull
    public final LayoutEmptyBinding emptyLayout;
    @NonNull
    public final LayoutErrorBinding errorLayout;
    @NonNull
    public final android.widget.RelativeLayout flBg;
    @NonNull
    public final com.yz.fastimage.FastImageView ivSearch;
    @NonNull
    public final com.yz.fastimage.FastImageView next;
    @NonNull
    public final android.widget.RelativeLayout rlIndexBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFriends;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHeader;
    @NonNull
    public final android.widget.RelativeLayout selectFriend;
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvSearch;
    /**
     * Typed as LinearLayout here, while the schedule-meeting binding declares its waterView as a
     * plain View. Code that handles both screens can rely only on View.
     */
    @NonNull
    public final android.widget.LinearLayout waterView;

    /**
     * All 14 view and binding arguments are stored one-to-one in declared order. No variable is
     * set here because this layout declares none.
     */
    public FragmentSelectFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout clSearch,
        com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar contactIndexBar,
        LayoutEmptyBinding emptyLayout,
        LayoutErrorBinding errorLayout,
        android.widget.RelativeLayout flBg,
        com.yz.fastimage.FastImageView ivSearch,
        com.yz.fastimage.FastImageView next,
        android.widget.RelativeLayout rlIndexBar,
        androidx.recyclerview.widget.RecyclerView rvFriends,
        androidx.recyclerview.widget.RecyclerView rvHeader,
        android.widget.RelativeLayout selectFriend,
        LayoutTitleBinding titleLayout,
        android.widget.TextView tvSearch,
        android.widget.LinearLayout waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSearch = clSearch;
        this.contactIndexBar = contactIndexBar;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.flBg = flBg;
        this.ivSearch = ivSearch;
        this.next = next;
        this.rlIndexBar = rlIndexBar;
        this.rvFriends = rvFriends;
        this.rvHeader = rvHeader;
        this.selectFriend = selectFriend;
        this.titleLayout = titleLayout;
        this.tvSearch = tvSearch;
        this.waterView = waterView;
    }

    @NonNull
    public static FragmentSelectFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component. root only acts as the parent for layout
        // params, and is attached to only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSelectFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params from a container are not applied to the inflated
        // root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSelectFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSelectFriendBinding>inflateInternal(inflater, R.layout.fragment_select_friend, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentSelectFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends in one of the two inflateInternal calls, and both pass
        // R.layout.fragment_select_friend.
        return ViewDataBinding.<FragmentSelectFriendBinding>inflateInternal(inflater, R.layout.fragment_select_friend, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSelectFriendBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_select_friend. A binding of any other layout
        // fails the cast in the overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSelectFriendBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSelectFriendBinding)bind(component, view, R.layout.fragment_select_friend);
    }
}
