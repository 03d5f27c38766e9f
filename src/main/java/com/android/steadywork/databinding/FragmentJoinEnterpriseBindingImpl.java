/*
 * Wires the join-enterprise screen's apply button to a JoinEnterpriseFragment.ProxyClick. The only
 * view binding is one click listener, attached when the full-rebind bit 0x4 is set. At click time
 * it calls goApply on whatever handler mClick holds. The refresh layout, the list and the
 * empty-state views are only located by id for use elsewhere.
 */
package com.android.steadywork.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentJoinEnterpriseBindingImpl extends FragmentJoinEnterpriseBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private final android.view.View.OnClickListener mCallback268;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // These four views have ids but no expressions and fill slots 2 to 5 of the 6-slot array.
        sViewsWithIds.put(com.android.steadywork.R.id.refreshLayout, 2);
        sViewsWithIds.put(com.android.steadywork.R.id.rvApply, 3);
        sViewsWithIds.put(com.android.steadywork.R.id.llEmpty, 4);
        sViewsWithIds.put(com.android.steadywork.R.id.ivEmpty, 5);
    }

    public FragmentJoinEnterpriseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentJoinEnterpriseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 observable slots. Slot 1 is the apply button and slot 0 is the root FrameLayout.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (com.yz.fastimage.FastImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.btnGoApply.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback268 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, the one bit that executeBindings tests, so the next pass attaches the
            // listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 leads to setClick and 13 to setViewModel. Any other id returns false.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.registration.JoinEnterpriseFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.JoinEnterpriseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.registration.JoinEnterpriseFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Marks 0x1, which executeBindings does not test. The new handler still applies
            // because the listener reads mClick when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.android.steadywork.BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.JoinEnterpriseViewModel ViewModel) {
        // Only stores the reference. No view here reads it, and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during the pass set new bits rather
        // than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on a full rebind. It stays valid because it looks up the
        // handler on each click.
        if ((dirtyFlags & 0x4L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.btnGoApply, mCallback268);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickobservable != null
        boolean clickObservableJavaLangObjectNull = false;
        // clickobservable
        com.android.steadywork.ui.fragment.registration.JoinEnterpriseFragment.ProxyClick clickObservable = mClick;



        // mClick is read once into a local, so a concurrent setClick cannot null it between the
        // check and the call. With no handler, the click does nothing.
        clickObservableJavaLangObjectNull = (clickObservable) != (null);
        if (clickObservableJavaLangObjectNull) {




            clickObservable.goApply();
        }
    }
}
