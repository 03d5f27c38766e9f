/*
 * Gives a fragment typed, final references to every view of the image-picking layout, so it can
 * reach them without looking them up by id. Callers get an instance only through the static
 * inflate or bind factories. Each factory ends in the data binding library's inflateInternal or
 * bind with this layout's id, and a concrete subclass passes the found views to the constructor.
 * No bindable variables are declared, so this class only exposes views.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * Base binding for fragment_merger_image: a chat's images in a grid to pick from, the count picked, and the share
 * and delete actions under them.
 */
public abstract class FragmentMergerImageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout btnDelete;
    @NonNull
    public final android.widget.RelativeLayout btnShare;
    @NonNull
    public final com.yz.fastimage.FastImageView imgDelete;
    @NonNull
    public final com.yz.fastimage.FastImageView imgForward;
    @NonNull
    public final android.widget.RelativeLayout rlShare;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvImage;
    /**
     * An included layout's binding rather than a View; its own views are reached through that
     * binding's fields.
     */
    @NonNull
    public final com.android.steadywork.databinding.LayoutTitleBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvSelectNumber;

    /**
     * A subclass must pass the views in exactly this parameter order, because each argument is
     * stored straight into the field of the same position. The local field count goes up unchanged
     * as the number of observed fields the base class tracks.
     */
    public FragmentMergerImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.RelativeLayout btnDelete,
        android.widget.RelativeLayout btnShare,
        com.yz.fastimage.FastImageView imgDelete,
        com.yz.fastimage.FastImageView imgForward,
        android.widget.RelativeLayout rlShare,
        androidx.recyclerview.widget.RecyclerView rvImage,
        com.android.steadywork.databinding.LayoutTitleBinding titleLayout,
        android.widget.TextView tvSelectNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.btnShare = btnShare;
        this.imgDelete = imgDelete;
        this.imgForward = imgForward;
        this.rlShare = rlShare;
        this.rvImage = rvImage;
        this.titleLayout = titleLayout;
        this.tvSelectNumber = tvSelectNumber;
    }

    @NonNull
    public static FragmentMergerImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the library's default binding component and hands off to the four-argument
        // form. With attachToRoot true the inflated layout is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMergerImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so root layout attributes that need a
        // parent are not turned into layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMergerImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMergerImageBinding>inflateInternal(inflater, R.layout.fragment_merger_image, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMergerImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMergerImageBinding>inflateInternal(inflater, R.layout.fragment_merger_image, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMergerImageBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; only the default component is added before
        // delegating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMergerImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library is asked to bind with this layout's own id.
        return (FragmentMergerImageBinding)bind(component, view, R.layout.fragment_merger_image);
    }
}
