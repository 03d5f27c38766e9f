/*
 * Binds the month grid screen: the root background follows the view model's theme LiveData, and the weekday
 * titles take the secondary text colour of ThemeColorProvider's current theme on a full rebind. Dirty bits: 0x1 a
 * theme LiveData change, 0x2 a new view model, 0x4 a full rebind.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

import theme.ThemeColorProvider;

/**
 * Keeps one observer slot, index 0, for the theme LiveData; everything else is rebound from
 * mDirtyFlags.
 */
public class FragmentCalendarMonthGridBindingImpl extends FragmentCalendarMonthGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view with an id to its slot in the bindings array: slot 0 is the root layout,
        // 1 the week title row, 2 the calendar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llWeekTitle, 1);
        sViewsWithIds.put(R.id.monthCalendar, 2);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x4 before
     * any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentCalendarMonthGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array: the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarMonthGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching localFieldId 0 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (com.kizitonwose.calendar.view.CalendarView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: pending 0x1 or 0x2 bits are dropped because 0x4 alone
                // makes executeBindings redo both branches.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 is handled; any other id leaves the binding untouched and returns false.
        if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.CalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.CalendarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the theme LiveData from the new model, or drop
            // the registration if the model is null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the theme LiveData registered in executeBindings; other slots report no
            // change.
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // Returning true tells the base class the change matters so a rebind is requested; any
        // other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.CalendarViewModel viewModel = mViewModel;
        int viewModelThemeColorBackgroundColor = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;
        int weekTitleTextColor = 0;

        // Example: a theme emission sets 0x1; 0x1 & 0x7 is nonzero, so the background is
        // recomputed, while 0x1 & 0x4 is zero and the weekday colours stay as they were.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Runs even when the LiveData is null, so a removed view model also stops the old
                // observation.
                updateLiveDataRegistration(0, viewModelThemeColor);
                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorGetValue = viewModelThemeColor.getValue();
                }
                // With no model or no value yet, the colour stays 0, which converts to a fully
                // transparent drawable.
                if (viewModelThemeColorGetValue != null) {
                    // read viewModel.themeColor.getValue().getBackgroundColor()
                    viewModelThemeColorBackgroundColor = viewModelThemeColorGetValue.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Read from the global provider rather than the view model, and only on a full
                // rebind, so theme emissions alone never recolour the titles.
                weekTitleTextColor = ThemeColorProvider.getInstance().getCurrentTheme().getSecondaryTextColor();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelThemeColorBackgroundColor));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Recolours every child in order; a child that is not a TextView would fail the cast.
            for (int i = 0; i < this.llWeekTitle.getChildCount(); i++) {
                ((TextView) this.llWeekTitle.getChildAt(i)).setTextColor(weekTitleTextColor);
            }
        }
    }
}
