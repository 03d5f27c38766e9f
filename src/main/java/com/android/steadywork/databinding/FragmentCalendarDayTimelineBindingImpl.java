/*
 * Binds a day timeline screen. The root background follows the view model's theme LiveData, and
 * the all-day label and toggle text take the label color from ThemeColorProvider's current theme.
 * Dirty bits are 0x1 for a theme LiveData change, 0x2 for a new view model and 0x4 for a full
 * rebind. Mask 0x7 rebinds the background on any of them, while the label color is read only when
 * 0x4 is set. A theme change delivered through the LiveData therefore repaints the background but
 * leaves the label color unchanged until invalidateAll runs again.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

import theme.ThemeColorProvider;

public class FragmentCalendarDayTimelineBindingImpl extends FragmentCalendarDayTimelineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The all-day section, content, chips, label column, divider and timeline view are found
        // by id into slots 3 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llAllDaySection, 3);
        sViewsWithIds.put(R.id.llAllDayContent, 4);
        sViewsWithIds.put(R.id.llAllDayChips, 5);
        sViewsWithIds.put(R.id.llAllDayLabelCol, 6);
        sViewsWithIds.put(R.id.viewAllDayDivider, 7);
        sViewsWithIds.put(R.id.dayTimeline, 8);
    }

    /**
     * Replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentCalendarDayTimelineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarDayTimelineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local slot, the theme LiveData, handled as case 0 in
        // onFieldChange. Slot 1 is the all-day label and slot 2 is the toggle.
        super(bindingComponent, root, 1
            , (com.android.steadywork.app.widget.calendar.CalendarDayTimelineView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAllDayLabel.setTag(null);
        this.tvAllDayToggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks, 0x7 and 0x4, so the background and label colors are all
                // reapplied.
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
        // Only variable id 13 is accepted; setViewModel also reports that id through
        // notifyPropertyChanged.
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
            // 0x2 & 0x7 = 0x2, so the next pass re-reads themeColor from the new view model, while
            // 0x2 & 0x4 = 0 leaves the label color as it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // Only fieldId 0 marks the background dirty; other ids return false and request no rebind.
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
        // Flags are taken and cleared under the lock, and any bits set during the pass start
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.android.steadywork.viewmodel.state.CalendarViewModel viewModel = mViewModel;
        int ViewModelThemeColorBackgroundColor = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        int allDayLabelTextColor = 0;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // This runs even with null, so the observer always tracks the current view model's
                // LiveData. A later emission comes back through onFieldChange slot 0.
                updateLiveDataRegistration(0, viewModelThemeColor);

                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorGetValue = viewModelThemeColor.getValue();
                }

                // Without a view model or a value, the background color stays 0 and is still
                // applied.
                if (viewModelThemeColorGetValue != null) {
                    // read viewModel.themeColor.getValue().getBackgroundColor()
                    ViewModelThemeColorBackgroundColor = viewModelThemeColorGetValue.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // Read from the singleton, not the view model, and only on a full rebind, so it
                // stays fixed between invalidateAll calls.
                allDayLabelTextColor = ThemeColorProvider.getInstance().getCurrentTheme().getLabelTextColor();
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The int color is wrapped into a drawable because setBackground takes a Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(ViewModelThemeColorBackgroundColor));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The label and the toggle always share this one color.
            this.tvAllDayLabel.setTextColor(allDayLabelTextColor);
            this.tvAllDayToggle.setTextColor(allDayLabelTextColor);
        }
    }
}
