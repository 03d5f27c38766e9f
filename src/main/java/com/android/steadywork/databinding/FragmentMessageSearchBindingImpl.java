/*
 * Wires the search results layout to its base binding. A static id table gives the list view slot
 * 1 of the array that mapBindings fills, with slot 0 holding the root. The constructor hands those
 * slots to the base class, clears the root's tag and then marks everything dirty. setVariable
 * routes only the viewModel id to setViewModel, and executeBindings just clears the dirty flags.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.BR;
import com.android.steadywork.R;

/** Binds fragment_message_search: the results list; the view model variable binds no view. */
public class FragmentMessageSearchBindingImpl extends FragmentMessageSearchBinding {

    /**
     * No included layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads; maps the list's view id to its array slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public FragmentMessageSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 sizes the view array: slot 0 for the root and slot 1 for the RecyclerView
        // registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMessageSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Clearing the root's tag and then setting the root tag marks the root as owned by this
        // binding.
        setRootTag(root);
        // Runs last so the views are assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted. An object of another type throws ClassCastException
        // at the cast, and any other id returns false without changing state.
        if (BR.viewModel == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.MessageSearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MessageSearchViewModel ViewModel) {
        // Only assigns the field; it neither sets a dirty flag nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 was passed to the base class, so no observed field can report a
        // change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because no expression in this layout reads the view model.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
