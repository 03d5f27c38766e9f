/*
 * Wires the views of fragment_customer_service_work_space_agent into the base binding fields and
 * keeps the included title bar binding in step with this one. The static tables tell mapBindings
 * which of the four slots gets the include and which get the views with ids. The constructor then
 * registers the title binding, tags the root and marks everything dirty. A rebind only clears this
 * binding's flags and runs the title binding's pending work, and a new lifecycle owner is passed
 * down to the title binding too.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.BR;
import com.android.steadywork.R;

/** Binds fragment_customer_service_work_space_agent: the included title bar and empty state, the list; the view model binds no view. */
public class FragmentCustomerServiceWorkSpaceAgentBindingImpl extends FragmentCustomerServiceWorkSpaceAgentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root, 1 is the layout_title include inside it, 2 is the
        // RecyclerView and 3 is the layoutEmpty view.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_title"}, new int[] {1}, new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.layoutEmpty, 3);
    }

    public FragmentCustomerServiceWorkSpaceAgentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCustomerServiceWorkSpaceAgentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds a plain View, so it is wrapped with LayoutEmptyBinding.bind; if mapBindings
        // left it null, the field stays null. The 1 reserves one observed field, but onFieldChange
        // always returns false for it.
        super(bindingComponent, root, 1
            , bindings[3] != null ? LayoutEmptyBinding.bind((View) bindings[3]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (LayoutTitleBinding) bindings[1]
            );
        this.rootLayout.setTag(null);
        // Registers the title binding as a child, so its rebinding is driven through this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With nothing pending here, the answer comes from the included title bar.
        return titleLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.CustomerServiceWorkSpaceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.CustomerServiceWorkSpaceViewModel ViewModel) {
        // Only stores the reference: no dirty flag is set and no rebind is requested, since
        // executeBindings reads nothing from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so changes in the reserved observed field never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clearing the flags first and then running the child means one pass covers both bindings.
        executeBindingsOn(titleLayout);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
