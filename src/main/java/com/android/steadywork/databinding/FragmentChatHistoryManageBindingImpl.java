/*
 * Binds the chat-history manage fragment layout and sends taps on its select-all and
 * clear-selection texts to a ProxyClick handler. The fragment supplies that handler through
 * setClick or setVariable. The constructor creates two final OnClickListener wrappers carrying
 * source ids 1 and 2, and each tap leads into _internalCallbackOnClick. That method reads the
 * current mClick at tap time, so executeBindings attaches the listeners only on a full
 * invalidation and never has to run again when the handler changes.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

public class FragmentChatHistoryManageBindingImpl extends FragmentChatHistoryManageBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 7 are filled by id lookup, and slots 0 to 2 are the root and the two bound
        // text views, which is why mapBindings is given size 8.
        sViewsWithIds.put(R.id.titleLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.cl_manage_chat_history_bottom, 5);
        sViewsWithIds.put(R.id.clearSuccessToast, 6);
        sViewsWithIds.put(R.id.clearSuccessMessage, 7);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback396;
    @Nullable
    private final android.view.View.OnClickListener mCallback395;

    public FragmentChatHistoryManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentChatHistoryManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved, because no LiveData or observable fields are read by
        // this layout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.bgLayout.setTag(null);
        this.tvClearSelect.setTag(null);
        this.tvSelectAll.setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 are the sourceId values that _internalCallbackOnClick switches on,
        // so swapping them would swap the select-all and clear-selection actions.
        mCallback396 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback395 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Ids 5 and 13 go to setClick and setViewModel. Any other id returns false, so the
            // caller knows the variable is not part of this layout.
            if (5 == variableId) {
                setClick((com.android.steadywork.ui.fragment.me.ChatHistoryManageFragment.ProxyClick) variable);
            }
            else if (13 == variableId) {
                setViewModel((com.android.steadywork.viewmodel.state.ChatHistoryManageViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.me.ChatHistoryManageFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so a new handler causes no view work,
            // and taps pick it up through the mClick read in the callback.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ChatHistoryManageViewModel ViewModel) {
        // Stores the model without raising a dirty bit or requesting a rebind, and executeBindings
        // never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.android.steadywork.ui.fragment.me.ChatHistoryManageFragment.ProxyClick click = mClick;



                // A tap made before setClick, or after setClick(null), does nothing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.selectAll()
                    click.selectAll();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.android.steadywork.ui.fragment.me.ChatHistoryManageFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.clearSelectChat()
                    click.clearSelectChat();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll sets 0x4. For example, setClick alone leaves 0x1, and 0x1 & 0x4 = 0,
        // so the listeners are not re-attached.
        if ((dirtyFlags & 0x4L) != 0) {

                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvClearSelect, mCallback396);
                com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvSelectAll, mCallback395);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
