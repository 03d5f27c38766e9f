/*
 * Exposes the statistics screen's views to its fragment: a title bar, three period labels in a
 * segment, a date title and a container that hosts the chosen statistics page. Views are final and
 * set once by the constructor. The only bindable variable is a click handler of the statistics
 * fragment's ProxyClick type, written through an abstract setter that a concrete subclass
 * implements. The static inflate and bind factories all end in library calls that pass this
 * layout's id.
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
 * Base binding for fragment_mine_statistics. My statistics: the title bar, the day / week / month segment and the container of the chosen page.
 */
public abstract class FragmentMineStatisticsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCardContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTopTitle;
    @NonNull
    public final android.widget.LinearLayout llSegment;
    /**
     * Hosts child fragments; which statistics page appears is decided by fragment transactions
     * elsewhere.
     */
    @NonNull
    public final androidx.fragment.app.FragmentContainerView statisticsContainer;
    /**
     * The included title layout's binding, declared with its simple name because it is in the same
     * package.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvDateTitle;
    /**
     * tvDay, tvWeek and tvMonth are separate TextViews inside llSegment, so each label can be
     * styled or clicked on its own.
     */
    @NonNull
    public final android.widget.TextView tvDay;
    @NonNull
    public final android.widget.TextView tvMonth;
    @NonNull
    public final android.widget.TextView tvWeek;
    /**
     * Null until setClick runs; only the subclass's setter writes it.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick mClick;

    /**
     * Unlike the other bindings here this constructor is protected, so only subclasses and classes
     * in this package can call it. The nine views must be passed in this order.
     */
    protected FragmentMineStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout clCardContainer,
        androidx.constraintlayout.widget.ConstraintLayout clTopTitle,
        android.widget.LinearLayout llSegment,
        androidx.fragment.app.FragmentContainerView statisticsContainer,
        LayoutTitleBinding titleLayout,
        android.widget.TextView tvDateTitle,
        android.widget.TextView tvDay,
        android.widget.TextView tvMonth,
        android.widget.TextView tvWeek) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCardContainer = clCardContainer;
        this.clTopTitle = clTopTitle;
        this.llSegment = llSegment;
        this.statisticsContainer = statisticsContainer;
        this.titleLayout = titleLayout;
        this.tvDateTitle = tvDateTitle;
        this.tvDay = tvDay;
        this.tvMonth = tvMonth;
        this.tvWeek = tvWeek;
    }

    /**
     * The concrete subclass implements this and stores the handler in mClick.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.workspace.MineStatisticsFragment.ProxyClick getClick() {
        // Returns the last handler stored, or null before setClick is called.
        return mClick;
    }

    @NonNull
    public static FragmentMineStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates, attaching to root only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMineStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMineStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMineStatisticsBinding>inflateInternal(inflater, R.layout.fragment_mine_statistics, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMineStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMineStatisticsBinding>inflateInternal(inflater, R.layout.fragment_mine_statistics, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMineStatisticsBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMineStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library binds with this layout's id.
        return (FragmentMineStatisticsBinding)bind(component, view, R.layout.fragment_mine_statistics);
    }
}
