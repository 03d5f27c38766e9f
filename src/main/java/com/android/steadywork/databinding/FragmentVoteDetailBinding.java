/*
 * Holds the views of the vote detail screen and the VoteDetailViewModel bound to them, and creates
 * itself in one of two ways: by inflating R.layout.fragment_vote_detail, or by attaching to a view
 * already inflated from that layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same layout id. The data
 * binding library then picks the concrete subclass and passes the views it found into the
 * constructor. The view fields are final and set once; only mViewModel changes, through the
 * abstract setViewModel.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.WiTitleLayout;
import com.yz.fastimage.FastImageView;

/**
 * Base binding for fragment_vote_detail, the vote detail: share banner, header, questions with results and the bottom buttons.
 */
public abstract class FragmentVoteDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bannerShare;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final TextView btnLeft;
    @NonNull
    public final TextView btnMiddle;
    @NonNull
    public final TextView btnRight;
    @NonNull
    public final LinearLayout btnRow3;
    @NonNull
    public final TextView btnSingle;
    @NonNull
    public final ConstraintLayout headerCard;
    @NonNull
    public final FastImageView ivBannerIcon;
    @NonNull
    public final FastImageView ivIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView rvQuestions;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout subtitleRow;
    @NonNull
    public final LinearLayout textBlock;
    @NonNull
    public final WiTitleLayout titleLayout;
    @NonNull
    public final TextView tvBanner;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected com.vote.vm.VoteDetailViewModel mViewModel;

    /**
     * Each view argument is the view the library matched to one id in the layout, in this fixed
     * order. _localFieldCount is how many observable fields the subclass tracks, and it is passed
     * straight through to ViewDataBinding.
     */
    public FragmentVoteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bannerShare, LinearLayout bottomBar, TextView btnLeft, TextView btnMiddle, TextView btnRight, LinearLayout btnRow3, TextView btnSingle, ConstraintLayout headerCard, FastImageView ivBannerIcon, FastImageView ivIcon, ConstraintLayout rootLayout, RecyclerView rvQuestions, NestedScrollView scrollView, LinearLayout subtitleRow, LinearLayout textBlock, WiTitleLayout titleLayout, TextView tvBanner, TextView tvDesc, TextView tvEndTime, TextView tvSubtitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerShare = bannerShare;
        this.bottomBar = bottomBar;
        this.btnLeft = btnLeft;
        this.btnMiddle = btnMiddle;
        this.btnRight = btnRight;
        this.btnRow3 = btnRow3;
        this.btnSingle = btnSingle;
        this.headerCard = headerCard;
        this.ivBannerIcon = ivBannerIcon;
        this.ivIcon = ivIcon;
        this.rootLayout = rootLayout;
        this.rvQuestions = rvQuestions;
        this.scrollView = scrollView;
        this.subtitleRow = subtitleRow;
        this.textBlock = textBlock;
        this.titleLayout = titleLayout;
        this.tvBanner = tvBanner;
        this.tvDesc = tvDesc;
        this.tvEndTime = tvEndTime;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract: the concrete binding for this layout decides how the model is kept and applied,
     * while getViewModel only returns mViewModel.
     */
    public abstract void setViewModel(@Nullable com.vote.vm.VoteDetailViewModel ViewModel);
    @Nullable
    public com.vote.vm.VoteDetailViewModel getViewModel() {
        // Null until a model has been set on this binding.
        return mViewModel;
    }

    @NonNull
    public static FragmentVoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent, which is null unless the app installed a
        // component with setDefaultComponent. With attachToRoot true, the new root is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentVoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container until it is added
        // somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentVoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached.
        return ViewDataBinding.<FragmentVoteDetailBinding>inflateInternal(inflater, R.layout.fragment_vote_detail, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentVoteDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_vote_detail and asks the library for the binding
        // mapped to that layout id; the cast relies on that mapping.
        return ViewDataBinding.<FragmentVoteDetailBinding>inflateInternal(inflater, R.layout.fragment_vote_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentVoteDetailBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_vote_detail without inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentVoteDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind looks up the binding class by the layout id given here, so view
        // must be the root of that layout.
        return (FragmentVoteDetailBinding)bind(component, view, R.layout.fragment_vote_detail);
    }
}
