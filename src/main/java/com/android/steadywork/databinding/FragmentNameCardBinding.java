/*
 * Holds the views of the fragment_name_card layout with two bindable variables: the name card view
 * model and the fragment's click handler. The title bar is held not as a view but as its own
 * LayoutTitleBinding. The static inflate and bind methods build the binding, and the subclass
 * constructor stores every reference. Each variable is written through an abstract setter and read
 * back through its getter.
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

/** Base binding for fragment_name_card. */
public abstract class FragmentNameCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnShare;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBasicInfoCard;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clProfileHero;
    /**
     * The three contact rows all use the app's UniversalIconTextItemView, so each row's icon and
     * text are set through that class rather than through separate views.
     */
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemAddress;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemMobile;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemOffice;
    /**
     * Avatar, brand image and QR image are all FastImageView fields; loading images into them is
     * left to the code using this binding.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView ivAvatar;
    @NonNull
    public final com.yz.fastimage.FastImageView ivBrand;
    @NonNull
    public final com.yz.fastimage.FastImageView ivQr;
    @NonNull
    public final android.widget.TextView posName;
    /**
     * An included layout appears as a nested binding, so the title bar's views are reached through
     * titleLayout's own fields, not directly on this class.
     */
    @NonNull
    public final com.android.steadywork.databinding.LayoutTitleBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvBasicInfoTitle;
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * Bindable fields assignable from subclasses and the package; both are null until set.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.NameCardViewModel mViewModel;
    @Bindable
    protected com.android.steadywork.ui.fragment.me.NameCardFragment.ProxyClick mClick;

    /**
     * All parameters sit on one line but keep the order of the field declarations; a caller must
     * pass the views positionally in that order.
     */
    public FragmentNameCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView btnShare, androidx.constraintlayout.widget.ConstraintLayout clBasicInfoCard, androidx.constraintlayout.widget.ConstraintLayout clContent, androidx.constraintlayout.widget.ConstraintLayout clProfileHero, com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemAddress, com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemMobile, com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView itemOffice, com.yz.fastimage.FastImageView ivAvatar, com.yz.fastimage.FastImageView ivBrand, com.yz.fastimage.FastImageView ivQr, android.widget.TextView posName, com.android.steadywork.databinding.LayoutTitleBinding titleLayout, android.widget.TextView tvBasicInfoTitle, android.widget.TextView tvName) {
        // Base setup with component, root and observed-field count; it has to precede the
        // assignments.
        super(_bindingComponent, _root, _localFieldCount);
        // References are stored unchecked; nulls passed in would break the @NonNull promise of
        // these fields.
        this.btnShare = btnShare;
        this.clBasicInfoCard = clBasicInfoCard;
        this.clContent = clContent;
        this.clProfileHero = clProfileHero;
        this.itemAddress = itemAddress;
        this.itemMobile = itemMobile;
        this.itemOffice = itemOffice;
        this.ivAvatar = ivAvatar;
        this.ivBrand = ivBrand;
        this.ivQr = ivQr;
        this.posName = posName;
        this.titleLayout = titleLayout;
        this.tvBasicInfoTitle = tvBasicInfoTitle;
        this.tvName = tvName;
    }

    /**
     * The subclass supplies the body; null is allowed.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.NameCardViewModel ViewModel);

    @Nullable
    public com.android.steadywork.viewmodel.state.NameCardViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.me.NameCardFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.me.NameCardFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Uses the default component; with attachToRoot true and a non-null root, the view is added to
     * root.
     */
    @NonNull
    public static FragmentNameCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach the result.
     */
    @NonNull
    public static FragmentNameCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Ends in inflateInternal with R.layout.fragment_name_card, using the given root, attach flag
     * and component.
     */
    @Deprecated
    @NonNull
    public static FragmentNameCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNameCardBinding>inflateInternal(inflater, R.layout.fragment_name_card, root, attachToRoot, component);
    }

    /**
     * Same call as the four-argument overload, but with a null root and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static FragmentNameCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNameCardBinding>inflateInternal(inflater, R.layout.fragment_name_card, null, false, component);
    }

    /**
     * Binds an existing view tree of this layout with the default component.
     */
    @NonNull
    public static FragmentNameCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentNameCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds for a view inflated from fragment_name_card.
        return (FragmentNameCardBinding) bind(component, view, R.layout.fragment_name_card);
    }
}
