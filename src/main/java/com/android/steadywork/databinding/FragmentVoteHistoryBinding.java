/*
 * Holds the vote history screen's views (the refresh container, the list, the empty state and the
 * title bar) and the VoteHistoryViewModel bound to them. A binding is created either by inflating
 * R.layout.fragment_vote_history or by binding a view already inflated from it. Both paths reach
 * the library with that layout id, and the library picks the concrete subclass and hands the found
 * views to the constructor. The view references never change after construction; the only changing
 * state is mViewModel, set through the abstract setViewModel.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
 * Base binding for fragment_vote_history, the vote history: the votes list with refresh and its empty state.
 */
public abstract class FragmentVoteHistoryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView rvVote;
    @NonNull
    public final WiTitleLayout titleLayout;
    @Bindable
    protected com.vote.vm.VoteHistoryViewModel mViewModel;

    /**
     * Each argument is the view the library matched to one id in the layout, and the order must
     * match the call the concrete binding makes.
     */
    public FragmentVoteHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llEmpty, SmartRefreshLayout refreshLayout, ConstraintLayout rootLayout, RecyclerView rvVote, WiTitleLayout titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEmpty = llEmpty;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.rvVote = rvVote;
        this.titleLayout = titleLayout;
    }

    /**
     * The concrete binding for fragment_vote_history implements this; getViewModel just reads
     * mViewModel back.
     */
    public abstract void setViewModel(@Nullable com.vote.vm.VoteHistoryViewModel ViewModel);
    @Nullable
    public com.vote.vm.VoteHistoryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentVoteHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which is null if none was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVoteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentVoteHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false gives a root that is not attached and has no parent layout
        // params.
        return ViewDataBinding.<FragmentVoteHistoryBinding>inflateInternal(inflater, R.layout.fragment_vote_history, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentVoteHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here decides which binding class the library builds, so the cast
        // matches only this layout.
        return ViewDataBinding.<FragmentVoteHistoryBinding>inflateInternal(inflater, R.layout.fragment_vote_history, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentVoteHistoryBinding bind(@NonNull View view) {
        // Binds an existing view tree instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentVoteHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of fragment_vote_history, because the lookup is keyed by that
        // layout id.
        return (FragmentVoteHistoryBinding)bind(component, view, R.layout.fragment_vote_history);
    }
}
