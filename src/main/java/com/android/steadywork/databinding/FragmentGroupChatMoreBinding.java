/*
 * Gives typed access to every view of a group chat's settings screen and carries three bindable
 * variables: a click handler, the App companion and a view model. An inflate or bind factory
 * creates the instance for R.layout.fragment_group_chat_more through ViewDataBinding. The owner
 * then passes each variable to its abstract setter, and the layout reads them from the @Bindable
 * fields. View references are fixed in the constructor, while the three bindable fields stay null
 * until their setters store values, so each getter can return null before that.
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
 * Base binding for fragment_group_chat_more: a group chat's settings: the member grid, avatar, name, announcement,
 * pinned messages, history search, group management, do-not-disturb, star, top, clear history, report, scheduled
 * disband and leave.
 */
public abstract class FragmentGroupChatMoreBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout bgLayout;
    @NonNull
    public final com.android.steadywork.app.widget.button.CommonButton button;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 bvHistory;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 bvName;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView bvNotDisturb;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 clearChatHistory;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 groupManager;
    /**
     * imgRight, ivAvatarNext and rightIcon share the FastImageView type from com.yz.fastimage.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView imgRight;
    /**
     * ivAvatar is a ConversationIconView from the Tencent Cloud conversation kit, so code that
     * sets the avatar must use that view's own API, not FastImageView's.
     */
    @NonNull
    public final com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView ivAvatar;
    @NonNull
    public final com.yz.fastimage.FastImageView ivAvatarNext;
    @NonNull
    public final android.view.View lineAvatar;
    @NonNull
    public final com.yz.fastimage.FastImageView rightIcon;
    /**
     * No adapter or layout manager is set here; the owner must attach both before the list can
     * show any items.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 scheduleDisbandGroup;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView setStar;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView setTop;
    /**
     * A nested binding for the included title layout, whose views are reached through its own
     * fields.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvAll;
    @NonNull
    public final android.widget.TextView tvAnnouncement;
    @NonNull
    public final android.widget.TextView tvAnnouncementTitle;
    @NonNull
    public final android.widget.TextView tvAvatar;
    @NonNull
    public final android.widget.TextView tvNumber;
    @NonNull
    public final android.widget.TextView tvUser;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 viewPin;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 viewReport;
    /**
     * A NestedScrollView, which takes part in nested scrolling with children that support it, such
     * as a RecyclerView.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView waterView;
    @Bindable
    protected com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick mClick;
    /**
     * Holds the App instance for layout expressions; like the click handler and view model, it is
     * null until its setter runs.
     */
    @Bindable
    protected com.android.steadywork.app.App mAppCompanion;
    @Bindable
    protected com.android.steadywork.viewmodel.state.GroupChatMoreViewModel mViewModel;

    /**
     * Twenty-six views follow the three arguments for ViewDataBinding, in the same alphabetical
     * order as the fields; swapping two arguments of one type, such as two BaseView2, would still
     * compile but would wire the wrong view.
     */
    public FragmentGroupChatMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.RelativeLayout bgLayout,
        com.android.steadywork.app.widget.button.CommonButton button,
        com.android.steadywork.app.widget.groupedControls.BaseView2 bvHistory,
        com.android.steadywork.app.widget.groupedControls.BaseView2 bvName,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView bvNotDisturb,
        com.android.steadywork.app.widget.groupedControls.BaseView2 clearChatHistory,
        com.android.steadywork.app.widget.groupedControls.BaseView2 groupManager,
        com.yz.fastimage.FastImageView imgRight,
        com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView ivAvatar,
        com.yz.fastimage.FastImageView ivAvatarNext,
        android.view.View lineAvatar,
        com.yz.fastimage.FastImageView rightIcon,
        androidx.recyclerview.widget.RecyclerView rvList,
        com.android.steadywork.app.widget.groupedControls.BaseView2 scheduleDisbandGroup,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView setStar,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView setTop,
        LayoutTitleBinding titleLayout,
        android.widget.TextView tvAll,
        android.widget.TextView tvAnnouncement,
        android.widget.TextView tvAnnouncementTitle,
        android.widget.TextView tvAvatar,
        android.widget.TextView tvNumber,
        android.widget.TextView tvUser,
        com.android.steadywork.app.widget.groupedControls.BaseView2 viewPin,
        com.android.steadywork.app.widget.groupedControls.BaseView2 viewReport,
        androidx.core.widget.NestedScrollView waterView) {
        // Java requires super to run first, so the component, root and local field count reach
        // ViewDataBinding before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.button = button;
        this.bvHistory = bvHistory;
        this.bvName = bvName;
        this.bvNotDisturb = bvNotDisturb;
        this.clearChatHistory = clearChatHistory;
        this.groupManager = groupManager;
        this.imgRight = imgRight;
        this.ivAvatar = ivAvatar;
        this.ivAvatarNext = ivAvatarNext;
        this.lineAvatar = lineAvatar;
        this.rightIcon = rightIcon;
        this.rvList = rvList;
        this.scheduleDisbandGroup = scheduleDisbandGroup;
        this.setStar = setStar;
        this.setTop = setTop;
        this.titleLayout = titleLayout;
        this.tvAll = tvAll;
        this.tvAnnouncement = tvAnnouncement;
        this.tvAnnouncementTitle = tvAnnouncementTitle;
        this.tvAvatar = tvAvatar;
        this.tvNumber = tvNumber;
        this.tvUser = tvUser;
        this.viewPin = viewPin;
        this.viewReport = viewReport;
        this.waterView = waterView;
    }

    /**
     * Abstract, so a concrete subclass stores the handler and decides how it reaches the layout;
     * null is accepted.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Takes the App instance the layout reads; it is abstract like the other setters, so a
     * concrete subclass does the storing.
     */
    public abstract void setAppCompanion(@Nullable com.android.steadywork.app.App AppCompanion);
    @Nullable
    public com.android.steadywork.app.App getAppCompanion() {
        return mAppCompanion;
    }

    /**
     * Takes the GroupChatMoreViewModel; until it is called, getViewModel returns null.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.GroupChatMoreViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.GroupChatMoreViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component, which may be null, and keeps the caller's parent
     * and attach choice.
     */
    @NonNull
    public static FragmentGroupChatMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the XML root's layout parameters stay unresolved until the view
     * is added to a container.
     */
    @NonNull
    public static FragmentGroupChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentGroupChatMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always passes a null parent and false, so the result is never attached to anything.
        return ViewDataBinding.<FragmentGroupChatMoreBinding>inflateInternal(inflater, R.layout.fragment_group_chat_more, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentGroupChatMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The path the non-deprecated three-argument inflate reaches; the layout id fixes which
        // binding is built.
        return ViewDataBinding.<FragmentGroupChatMoreBinding>inflateInternal(inflater, R.layout.fragment_group_chat_more, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentGroupChatMoreBinding bind(@NonNull View view) {
        // Binds an existing view of this layout with the default component and does not inflate
        // again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentGroupChatMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from fragment_group_chat_more.
        return (FragmentGroupChatMoreBinding)bind(component, view, R.layout.fragment_group_chat_more);
    }
}
