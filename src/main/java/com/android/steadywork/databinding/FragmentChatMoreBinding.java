/*
 * Gives typed access to the eighteen views of the one-to-one chat settings layout, together with
 * the click handler and view model its expressions bind to. The views range from the background
 * and header, through the avatar, name and two images, to the option rows of the BaseView2 and
 * UniversalIconTextItemView widget types and a CommonButton. The constructor receives all of them
 * from a concrete subclass that has already located them in the inflated tree. That subclass also
 * implements setClick and setViewModel, the only writers of the two bindable fields. The static
 * inflate and bind helpers all pass R.layout.fragment_chat_more to the base class.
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
 * Base binding for fragment_chat_more: a one-to-one chat's settings: the person, create a group, phone, pinned
 * messages, history search, do-not-disturb, star, pin to top, clear history, report and delete friend.
 */
public abstract class FragmentChatMoreBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout bgLayout;
    @NonNull
    public final com.android.steadywork.app.widget.button.CommonButton btnDeleteFriend;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clHeader;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 clearChatHistory;
    /**
     * One of three UniversalIconTextItemView rows, together with setStar and setTop; the other
     * option rows are BaseView2 items.
     */
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView doNotDisturb;
    @NonNull
    public final com.yz.fastimage.FastImageView imgBtn;
    @NonNull
    public final com.yz.fastimage.FastImageView imgMore;
    /**
     * Image view inside the clHeader section, alongside tvName.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView ivAvatar;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 searchChatHistory;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView setStar;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView setTop;
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 viewPhone;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 viewPin;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 viewPost;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 viewReport;
    /**
     * Typed only as a plain View, so no widget-specific methods are available on it without a
     * cast.
     */
    @NonNull
    public final android.view.View waterView;
    /**
     * Click handler the layout's expressions use. It is null until setClick is called and is
     * returned unchanged by getClick.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick mClick;
    /**
     * View model for the chat settings screen. It remains null until setViewModel runs in the
     * subclass.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.ChatMoreViewModel mViewModel;

    public FragmentChatMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.RelativeLayout bgLayout,
        com.android.steadywork.app.widget.button.CommonButton btnDeleteFriend,
        androidx.constraintlayout.widget.ConstraintLayout clHeader,
        com.android.steadywork.app.widget.groupedControls.BaseView2 clearChatHistory,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView doNotDisturb,
        com.yz.fastimage.FastImageView imgBtn,
        com.yz.fastimage.FastImageView imgMore,
        com.yz.fastimage.FastImageView ivAvatar,
        com.android.steadywork.app.widget.groupedControls.BaseView2 searchChatHistory,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView setStar,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView setTop,
        com.android.steadywork.app.widget.WiTitleLayout titleLayout,
        android.widget.TextView tvName,
        com.android.steadywork.app.widget.groupedControls.BaseView2 viewPhone,
        com.android.steadywork.app.widget.groupedControls.BaseView2 viewPin,
        com.android.steadywork.app.widget.groupedControls.BaseView2 viewPost,
        com.android.steadywork.app.widget.groupedControls.BaseView2 viewReport,
        android.view.View waterView) {
        // _localFieldCount fixes how many observable sources the subclass can register. Each view
        // argument is stored once, because the fields are final.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.btnDeleteFriend = btnDeleteFriend;
        this.clHeader = clHeader;
        this.clearChatHistory = clearChatHistory;
        this.doNotDisturb = doNotDisturb;
        this.imgBtn = imgBtn;
        this.imgMore = imgMore;
        this.ivAvatar = ivAvatar;
        this.searchChatHistory = searchChatHistory;
        this.setStar = setStar;
        this.setTop = setTop;
        this.titleLayout = titleLayout;
        this.tvName = tvName;
        this.viewPhone = viewPhone;
        this.viewPin = viewPin;
        this.viewPost = viewPost;
        this.viewReport = viewReport;
        this.waterView = waterView;
    }

    /**
     * Abstract so the subclass can both store the handler and request a rebind for the expressions
     * that use it.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.chat.ChatMoreFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * The subclass assigns mViewModel and flags the expressions that depend on it for
     * re-evaluation.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ChatMoreViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.ChatMoreViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentChatMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component. The inflated tree is added to root
        // only when attachToRoot is true and root is non-null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces an unattached tree; the fragment or caller must place the returned root view
        // into its own hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentChatMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates fragment_chat_more with no parent, which leaves layout parameters that depend
        // on a parent unresolved until the view is attached.
        return ViewDataBinding.<FragmentChatMoreBinding>inflateInternal(inflater, R.layout.fragment_chat_more, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentChatMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Common path for the overloads that take a parent; the layout id is fixed so the result
        // always has this type.
        return ViewDataBinding.<FragmentChatMoreBinding>inflateInternal(inflater, R.layout.fragment_chat_more, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentChatMoreBinding bind(@NonNull View view) {
        // Binds with the default component. view should be the root of a fragment_chat_more
        // layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentChatMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast, so a view from any other layout cannot be bound through
        // this method.
        return (FragmentChatMoreBinding)bind(component, view, R.layout.fragment_chat_more);
    }
}
