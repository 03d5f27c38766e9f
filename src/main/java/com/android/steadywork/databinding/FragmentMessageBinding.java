/*
 * Exposes the message screen's views and two bindable variables to its fragment: a click handler
 * of the fragment's ProxyClick type and a message view model. Views are final and set once by the
 * constructor. The variables are written only through the abstract setters that a concrete
 * subclass implements, and read back through the getters. The static inflate and bind factories
 * create instances; the shorter forms add the library's default component and delegate to the
 * deprecated forms, which pass this layout's id.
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
 * Base binding for fragment_message: the title bar (contacts with their badge, starred, calendar, search,
 * add) over the conversation list.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout contactIconContainer;
    /**
     * A conversation list view from the chat UI library, held as its concrete type so its own
     * methods can be called directly.
     */
    @NonNull
    public final com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout conversationLayout;
    @NonNull
    public final com.yz.fastimage.FastImageView ivAdd;
    @NonNull
    public final com.yz.fastimage.FastImageView ivCalendar;
    @NonNull
    public final com.yz.fastimage.FastImageView ivContact;
    @NonNull
    public final com.yz.fastimage.FastImageView ivSearch;
    @NonNull
    public final com.yz.fastimage.FastImageView ivStar;
    @NonNull
    public final com.yz.fastimage.FastImageView middleIcon;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    /**
     * A field named root, unrelated to the ViewGroup parameter of the static inflate methods,
     * which cannot see instance fields.
     */
    @NonNull
    public final android.widget.LinearLayout root;
    /**
     * Held only as a plain View, so just generic View operations such as sizing and visibility are
     * available.
     */
    @NonNull
    public final android.view.View statusBar;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    /**
     * The count view next to the contact icon, typed as the library's unread-count text view
     * rather than a plain TextView.
     */
    @NonNull
    public final com.tencent.qcloud.tuicore.component.UnreadCountTextView tvContactCount;
    /**
     * Stays null until setClick is called; subclasses write it from their setter and getClick
     * reads it back.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick mClick;
    /**
     * Same lifecycle as mClick: null until setViewModel, and changed only through that setter.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.MessageViewModel mViewModel;

    /**
     * A subclass must supply all fourteen views in this exact order, because each argument is
     * copied into the field of the same position.
     */
    public FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.FrameLayout contactIconContainer, com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout conversationLayout, com.yz.fastimage.FastImageView ivAdd, com.yz.fastimage.FastImageView ivCalendar, com.yz.fastimage.FastImageView ivContact, com.yz.fastimage.FastImageView ivSearch, com.yz.fastimage.FastImageView ivStar, com.yz.fastimage.FastImageView middleIcon, android.widget.ProgressBar progressBar, android.widget.LinearLayout root, android.view.View statusBar, android.widget.TextView title, android.widget.RelativeLayout titleLayout, com.tencent.qcloud.tuicore.component.UnreadCountTextView tvContactCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactIconContainer = contactIconContainer;
        this.conversationLayout = conversationLayout;
        this.ivAdd = ivAdd;
        this.ivCalendar = ivCalendar;
        this.ivContact = ivContact;
        this.ivSearch = ivSearch;
        this.ivStar = ivStar;
        this.middleIcon = middleIcon;
        this.progressBar = progressBar;
        this.root = root;
        this.statusBar = statusBar;
        this.title = title;
        this.titleLayout = titleLayout;
        this.tvContactCount = tvContactCount;
    }

    /**
     * Implemented by the concrete subclass, which stores the handler in mClick; null clears it.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.message.MessageFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Implemented by the subclass, which stores the value in mViewModel.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MessageViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.MessageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default-component form; it passes the library's default component to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMessageBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is sound because the binding is looked up with this layout's id.
        return (FragmentMessageBinding)bind(component, view, R.layout.fragment_message);
    }
}
