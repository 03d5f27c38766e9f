/*
 * Gives typed, final references to the views of the fragment_new_todo layout, plus two bindable
 * variables for the layout's expressions to read: a click proxy and a view model. Callers get an
 * instance from the static inflate or bind factories, each of which ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_new_todo. The constructor then stores each view
 * once. The setters are abstract and left to a concrete subclass, and each getter returns its
 * protected field as it stands, which is null until something assigns it.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.android.steadywork.app.widget.tagView.TagView;
import com.yz.fastimage.FastImageView;

/** Base binding for fragment_new_todo (processed layout res/layout/fragment_new_todo.xml). */
public abstract class FragmentNewTodoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clCompany;
    @NonNull
    public final ConstraintLayout clMembers;
    @NonNull
    public final ConstraintLayout clNoticeTime;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final FastImageView imgHeader;
    @NonNull
    public final FastImageView itemRightArrow1;
    @NonNull
    public final FastImageView itemRightArrow2;
    @NonNull
    public final FastImageView ivCompanyArrow;
    @NonNull
    public final ConstraintLayout rlCreator;
    @NonNull
    public final ConstraintLayout rlRoot;
    @NonNull
    public final RecyclerView rvMembers;
    /**
     * titleLayout is itself a binding, LayoutTitleBinding, so the title's views are reached
     * through it rather than as fields of this class.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final TextView tvCompany;
    @NonNull
    public final TextView tvMembers;
    @NonNull
    public final TextView tvMembersNum;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvNoticeTime;
    @NonNull
    public final TextView tvSpinner;
    @NonNull
    public final TagView tvTodoCompany;
    @NonNull
    public final NestedScrollView waterView;
    @Bindable
    protected com.android.steadywork.ui.fragment.calendar.NewTodoFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.viewmodel.state.NewTodoViewModel mViewModel;

    /**
     * The view arguments come in the same order as the field declarations, and each is stored
     * unchanged in the field of the same name.
     */
    public FragmentNewTodoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clCompany, ConstraintLayout clMembers, ConstraintLayout clNoticeTime, EditText etContent,
        FastImageView imgHeader, FastImageView itemRightArrow1, FastImageView itemRightArrow2,
        FastImageView ivCompanyArrow, ConstraintLayout rlCreator, ConstraintLayout rlRoot, RecyclerView rvMembers,
        LayoutTitleBinding titleLayout, TextView tvCompany, TextView tvMembers, TextView tvMembersNum,
        TextView tvName, TextView tvNotice, TextView tvNoticeTime, TextView tvSpinner, TagView tvTodoCompany,
        NestedScrollView waterView) {
        // Java requires this call first. The base class records the component and root view, and
        // _localFieldCount sets how many observable local fields it will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.clCompany = clCompany;
        this.clMembers = clMembers;
        this.clNoticeTime = clNoticeTime;
        this.etContent = etContent;
        this.imgHeader = imgHeader;
        this.itemRightArrow1 = itemRightArrow1;
        this.itemRightArrow2 = itemRightArrow2;
        this.ivCompanyArrow = ivCompanyArrow;
        this.rlCreator = rlCreator;
        this.rlRoot = rlRoot;
        this.rvMembers = rvMembers;
        this.titleLayout = titleLayout;
        this.tvCompany = tvCompany;
        this.tvMembers = tvMembers;
        this.tvMembersNum = tvMembersNum;
        this.tvName = tvName;
        this.tvNotice = tvNotice;
        this.tvNoticeTime = tvNoticeTime;
        this.tvSpinner = tvSpinner;
        this.tvTodoCompany = tvTodoCompany;
        this.waterView = waterView;
    }

    /**
     * Abstract, so the concrete subclass decides how a new proxy is stored and applied; null is
     * accepted.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.NewTodoFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.calendar.NewTodoFragment.ProxyClick getClick() {
        // Reads the field directly with no fallback, so it returns null before any value has been
        // assigned.
        return mClick;
    }

    /**
     * Abstract like setClick; the view model argument may be null.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.NewTodoViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.NewTodoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passes DataBindingUtil's default component. When attachToRoot is false, root only supplies
     * layout parameters and the returned root view is not added to it.
     */
    @NonNull
    public static FragmentNewTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewTodoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNewTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Deprecated; the non-deprecated overloads reach this path with the default component
        // instead of a caller-supplied one.
        return ViewDataBinding.<FragmentNewTodoBinding>inflateInternal(inflater, R.layout.fragment_new_todo, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentNewTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewTodoBinding>inflateInternal(inflater, R.layout.fragment_new_todo, root, attachToRoot, component);
    }
    /**
     * The view should be the root of an inflated fragment_new_todo layout. The work is done by the
     * deprecated overload below, using the default component.
     */
    @NonNull
    public static FragmentNewTodoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNewTodoBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class's bind resolves a binding for this view and layout id, and the result is
        // cast to this type.
        return (FragmentNewTodoBinding)bind(component, view, R.layout.fragment_new_todo);
    }
}
