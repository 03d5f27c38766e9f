/*
 * Holds the vote list screen's views and two bound variables: a VoteListViewModel and a
 * VoteListFragment.ProxyClick handler. Inflating and binding both resolve through
 * R.layout.fragment_vote_list. The library passes the views it found to the constructor in a fixed
 * order. Each variable lives in its own @Bindable field, starts null and is changed only through
 * its own abstract setter.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.WiTitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for fragment_vote_list, the vote list: the votes with refresh and the create button.
 */
public abstract class FragmentVoteListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final TextView btnCreate;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView rvVote;
    @NonNull
    public final WiTitleLayout titleLayout;
    @Bindable
    protected com.vote.ui.VoteListFragment.ProxyClick mClick;
    @Bindable
    protected com.vote.vm.VoteListViewModel mViewModel;

    public FragmentVoteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bottomBar, TextView btnCreate, SmartRefreshLayout refreshLayout, ConstraintLayout rootLayout, RecyclerView rvVote, WiTitleLayout titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.btnCreate = btnCreate;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.rvVote = rvVote;
        this.titleLayout = titleLayout;
    }

    /**
     * Abstract: the concrete binding decides how the handler is stored and applied; getClick
     * returns mClick.
     */
    public abstract void setClick(@Nullable com.vote.ui.VoteListFragment.ProxyClick Click);
    @Nullable
    public com.vote.ui.VoteListFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Works the same way as setClick, but for the view model field.
     */
    public abstract void setViewModel(@Nullable com.vote.vm.VoteListViewModel ViewModel);
    @Nullable
    public com.vote.vm.VoteListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentVoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVoteListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentVoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached: there is no parent, so the root is not added anywhere.
        return ViewDataBinding.<FragmentVoteListBinding>inflateInternal(inflater, R.layout.fragment_vote_list, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentVoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The fixed layout id makes the library build the subclass that matches this cast.
        return ViewDataBinding.<FragmentVoteListBinding>inflateInternal(inflater, R.layout.fragment_vote_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentVoteListBinding bind(@NonNull View view) {
        // Reuses a tree already inflated from fragment_vote_list.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentVoteListBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only for the root of fragment_vote_list, since the binding class is looked up by
        // that id.
        return (FragmentVoteListBinding)bind(component, view, R.layout.fragment_vote_list);
    }
}
