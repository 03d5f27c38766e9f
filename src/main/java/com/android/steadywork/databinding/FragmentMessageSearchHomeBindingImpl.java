/*
 * Binds the message-search home layout. It captures nine view slots: a root FrameLayout, an
 * optional empty-state include, a content LinearLayout, three RecyclerViews and three title
 * TextViews. Its only job is to colour the three titles with the primary text colour from the view
 * model's theme LiveData. Setting the view model, or a change in that LiveData, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, re-subscribes to the current LiveData and applies the colour to all three titles.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.BR;
import com.android.steadywork.R;

public class FragmentMessageSearchHomeBindingImpl extends FragmentMessageSearchHomeBinding {

    /**
     * Null because no layout includes are registered here; the empty-state view in slot 4 is
     * wrapped by hand in the private constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 8 of the bindings array; slots 0 to 3 are not listed here,
        // and those are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyLayout, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.recycler_view_recent, 6);
        sViewsWithIds.put(R.id.recycler_view_recent_groups, 7);
        sViewsWithIds.put(R.id.recycler_view_file_transfer_assistant, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMessageSearchHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 9-entry array whose indexes match the casts
        // in the private constructor, e.g. slot 6 becomes recycler_view_recent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMessageSearchHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only field 0, the theme LiveData, is ever
        // registered. Slot 4 is wrapped with LayoutMessageSearchEmptyBinding.bind only when
        // present, so emptyLayout may be null.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , bindings[4] != null ? LayoutMessageSearchEmptyBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The four views captured by position have their tags cleared once they are held in
        // fields.
        this.mboundView0.setTag(null);
        this.tvTitleFileTransferAssistant.setTag(null);
        this.tvTitleRecent.setTag(null);
        this.tvTitleRecentGroups.setTag(null);
        setRootTag(root);
        // Schedules the first pass with flag 0x4 set, so the titles are coloured even before any
        // view model arrives; with none set the colour is 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any earlier bits; that is enough because
                // executeBindings treats every flag in 0x7 the same way.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x4 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is accepted and routed to setViewModel; any other id leaves the
        // binding unchanged and returns false.
        if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MessageSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MessageSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 marks the view model as changed; the next pass re-reads its themeColor and
            // re-registers the observer on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot that executeBindings registers the theme LiveData in
                // through updateLiveDataRegistration(0, ...).
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1 and returns true; any other field id
        // is ignored and reports no change.
        if (fieldId == BR._all) {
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
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits and is picked up by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelThemeColorA = 0;
        // Reads mViewModel once into a local, so one pass works on a single view model even if
        // setViewModel runs meanwhile.
        me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        com.base.baselib.theme.ThemeColor viewModelThemeColorA_R;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Registering slot 0 with the current LiveData moves the observer when the view
                // model or its LiveData changes; passing null drops the old observer.
                updateLiveDataRegistration(0, viewModelThemeColor);

                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorA_R = viewModelThemeColor.getValue();
                }
                else {
                    viewModelThemeColorA_R = null;
                }

                // Any null along the chain leaves the colour at 0. For example, with no view model
                // set, all three titles get setTextColor(0), a fully transparent colour.
                if (viewModelThemeColorA_R != null) {
                    // read viewModel.themeColor.getValue().getPrimaryTextColor()
                    viewModelThemeColorA = viewModelThemeColorA_R.getPrimaryTextColor();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.tvTitleFileTransferAssistant.setTextColor(viewModelThemeColorA);
            this.tvTitleRecent.setTextColor(viewModelThemeColorA);
            this.tvTitleRecentGroups.setTextColor(viewModelThemeColorA);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x4. The
     * bit meanings are listed in the mapping below.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.themeColor
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
