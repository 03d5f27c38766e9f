/*
 * Binds the punch statistics person-detail layout to a click proxy and to the current theme
 * colors. The constructor maps the inflated view tree into an index-ordered array and hands the
 * typed views to the base class. It then marks the binding dirty, so the first executeBindings
 * pass applies the colors and attaches the back-icon listener. Dirty state is one bit mask guarded
 * by the instance lock: 0x1 records a new click proxy and 0x2 a full invalidation.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.android.steadywork.R;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;
import com.android.steadywork.generated.callback.OnClickListener;
import com.android.steadywork.ui.fragment.workspace.PunchStatisticsPersonDetailFragment;
import com.google.android.material.tabs.TabLayout;
import com.yz.fastimage.FastImageView;

import theme.ThemeColorProvider;

public class FragmentPunchStatisticsPersonDetailBindingImpl extends FragmentPunchStatisticsPersonDetailBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to their slots in the bindings array;
     * slots 5 to 7 follow the bound views in slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.tabLayout, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }

    /**
     * Starts with every bit set, so the binding counts as dirty from the start; invalidateAll in
     * the constructor then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback131;

    public FragmentPunchStatisticsPersonDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, one slot for each view index from 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentPunchStatisticsPersonDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are tracked. Each cast fixes which array slot feeds which view, so
        // these slot numbers must agree with sViewsWithIds.
        super(bindingComponent, root, 0, (FastImageView) bindings[3], (RelativeLayout) bindings[2], (View) bindings[1], (TabLayout) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (ViewPager2) bindings[7]);
        this.leftIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlTitle.setTag(null);
        this.statusBar.setTag(null);
        this.tvTime.setTag(null);
        this.setRootTag(root);
        // listeners
        this.mCallback131 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the mask to just 0x2, the only bit executeBindings acts on.
            mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 is the id that setClick also announces through notifyPropertyChanged; any other id is
        // reported as not handled.
        if (5 == variableId) {
            setClick((PunchStatisticsPersonDetailFragment.ProxyClick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable PunchStatisticsPersonDetailFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 0x1 alone causes no view work in executeBindings, because the proxy is read only
            // when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask in one locked step keeps flags set by another thread
        // during this pass for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorWhite = 0;
        int colorLight30PrimaryColor = 0;
        int colorLightPrimaryColor = 0;

        // Colors are fetched only on a full invalidation, so a new click proxy alone leaves them
        // unread.
        if ((dirtyFlags & 0x2L) != 0) {
            // read android:textColor
            androidColorWhite = ThemeColorProvider.getInstance().getThemeColors().getSubTextColor();
            // read android:background
            colorLight30PrimaryColor = ThemeColorProvider.getInstance().getThemeColors().getPageBackgroundColor();
            // read android:background
            colorLightPrimaryColor = ThemeColorProvider.getInstance().getThemeColors().getTitleBarColor();
        }
        if ((dirtyFlags & 0x2L) != 0) {
            CustomBindAdapter.setOnClick(this.leftIcon, this.mCallback131);
            // Each color becomes a drawable before it is set; the title bar and the status bar
            // share the title-bar color.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorLight30PrimaryColor));
            ViewBindingAdapter.setBackground(this.rlTitle, Converters.convertColorToDrawable(colorLightPrimaryColor));
            ViewBindingAdapter.setBackground(this.statusBar, Converters.convertColorToDrawable(colorLightPrimaryColor));
            this.tvTime.setTextColor(androidColorWhite);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A null proxy turns the tap into a no-op.
        PunchStatisticsPersonDetailFragment.ProxyClick mClick = this.mClick;
        if (mClick != null) {
            mClick.finishActivity();
        }
    }

}
