/*
 * Exposes the views of the chat-history management home layout and the click handler and view
 * model its expressions use. The views include two rows, one for files and one for records, each
 * with a title, a size text and an arrow image, plus a description, a card, a background and a
 * title bar. The view model has the same ChatHistoryManageViewModel type used by
 * FragmentChatHistoryManageBinding, while the click handler is this fragment's own ProxyClick.
 * Views arrive once through the constructor from a concrete subclass. The static inflate and bind
 * methods all resolve to R.layout.fragment_chat_history_manage_home.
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

/** Base binding for fragment_chat_history_manage_home. */
public abstract class FragmentChatHistoryManageHomeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bgLayout;
    /**
     * Arrow image on the files row; it pairs with clearRecordsArrow on the records row below.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView clearFilesArrow;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clearFilesRow;
    /**
     * Text view beside clearFilesTitle; clearRecordsSize plays the same role on the records row.
     */
    @NonNull
    public final android.widget.TextView clearFilesSize;
    @NonNull
    public final android.widget.TextView clearFilesTitle;
    @NonNull
    public final com.yz.fastimage.FastImageView clearRecordsArrow;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clearRecordsRow;
    @NonNull
    public final android.widget.TextView clearRecordsSize;
    @NonNull
    public final android.widget.TextView clearRecordsTitle;
    @NonNull
    public final android.widget.TextView fileDescription;
    @NonNull
    public final android.widget.LinearLayout manageCard;
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    /**
     * Stays null until the subclass's setClick stores a handler; getClick simply returns it.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.me.ChatHistoryManageHomeFragment.ProxyClick mClick;
    /**
     * Same view model type as the management screen's binding. Only setViewModel in the subclass
     * assigns it.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.ChatHistoryManageViewModel mViewModel;

    public FragmentChatHistoryManageHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout bgLayout, com.yz.fastimage.FastImageView clearFilesArrow, androidx.constraintlayout.widget.ConstraintLayout clearFilesRow, android.widget.TextView clearFilesSize, android.widget.TextView clearFilesTitle, com.yz.fastimage.FastImageView clearRecordsArrow, androidx.constraintlayout.widget.ConstraintLayout clearRecordsRow, android.widget.TextView clearRecordsSize, android.widget.TextView clearRecordsTitle, android.widget.TextView fileDescription, android.widget.LinearLayout manageCard, com.android.steadywork.app.widget.WiTitleLayout titleLayout) {
        // _localFieldCount is the number of observer slots the subclass may register. All twelve
        // views are assigned once here, since every view field is final.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.clearFilesArrow = clearFilesArrow;
        this.clearFilesRow = clearFilesRow;
        this.clearFilesSize = clearFilesSize;
        this.clearFilesTitle = clearFilesTitle;
        this.clearRecordsArrow = clearRecordsArrow;
        this.clearRecordsRow = clearRecordsRow;
        this.clearRecordsSize = clearRecordsSize;
        this.clearRecordsTitle = clearRecordsTitle;
        this.fileDescription = fileDescription;
        this.manageCard = manageCard;
        this.titleLayout = titleLayout;
    }

    /**
     * The subclass implements this so that storing the handler also schedules a rebind of the
     * layout.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.me.ChatHistoryManageHomeFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.me.ChatHistoryManageHomeFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Implemented by the subclass, which stores the value in mViewModel and marks the binding
     * dirty.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ChatHistoryManageViewModel ViewModel);

    @Nullable
    public com.android.steadywork.viewmodel.state.ChatHistoryManageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentChatHistoryManageHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component on. root may be null, and attachToRoot decides whether the
        // inflated tree is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentChatHistoryManageHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached tree: there is no parent and nothing is attached, so the caller must
        // add the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentChatHistoryManageHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here, with the layout id of the home screen fixed.
        return ViewDataBinding.<FragmentChatHistoryManageHomeBinding>inflateInternal(inflater, R.layout.fragment_chat_history_manage_home, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentChatHistoryManageHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, but with root fixed to null and attachToRoot fixed to false.
        return ViewDataBinding.<FragmentChatHistoryManageHomeBinding>inflateInternal(inflater, R.layout.fragment_chat_history_manage_home, null, false, component);
    }

    @NonNull
    public static FragmentChatHistoryManageHomeBinding bind(@NonNull View view) {
        // Uses the default component. view is expected to be the root of
        // fragment_chat_history_manage_home.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentChatHistoryManageHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base class's result, so passing a view from a different layout would not yield
        // this type.
        return (FragmentChatHistoryManageHomeBinding) bind(component, view, R.layout.fragment_chat_history_manage_home);
    }
}
