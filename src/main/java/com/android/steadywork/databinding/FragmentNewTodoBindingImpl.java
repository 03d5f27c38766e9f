/*
 * Binds the new-to-do screen: it maps the inflated view tree onto typed fields, embeds the shared
 * title layout as a child binding, and sends taps on the company, notice-time and members rows to
 * the ProxyClick object set through setClick. Every state change ORs bits into mDirtyFlags under
 * the object lock and then asks for a rebind. executeBindings later takes and clears those bits
 * and does only the work they select. The tap listeners are fixed objects attached once, on a full
 * rebind, and look up the current click handler only when a tap arrives, so replacing the handler
 * never requires touching the views again.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentNewTodoBindingImpl extends FragmentNewTodoBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Tells mapBindings that the root view, slot 0, contains one included layout_title whose
     * binding goes into slot 4 of the 21-entry bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to their slots in the bindings array (5 to 20); slots 0 to 3 are found by tag
     * instead, which is why the constructor clears those tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {4},
            new int[] {com.android.steadywork.R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 5);
        sViewsWithIds.put(com.android.steadywork.R.id.rl_creator, 6);
        sViewsWithIds.put(com.android.steadywork.R.id.img_header, 7);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_name, 8);
        sViewsWithIds.put(com.android.steadywork.R.id.tvTodoCompany, 9);
        sViewsWithIds.put(com.android.steadywork.R.id.et_content, 10);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_company, 11);
        sViewsWithIds.put(com.android.steadywork.R.id.tvSpinner, 12);
        sViewsWithIds.put(com.android.steadywork.R.id.ivCompanyArrow, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_notice, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_notice_time, 15);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow1, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_members, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_members_num, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.item_right_arrow2, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_members, 20);
    }
    /**
     * One listener per tappable row; each carries a fixed source id that comes back to
     * _internalCallbackOnClick when its row is tapped.
     */
    @Nullable
    private final android.view.View.OnClickListener mNoticeTimeClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mCompanyClickCallback;
    @Nullable
    private final android.view.View.OnClickListener mMembersClickCallback;

    /**
     * mapBindings walks root once and returns the 21 views, plus the title binding, indexed by
     * slot; the private constructor then casts them into typed fields.
     */
    public FragmentNewTodoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The constant 1 passed to super is the number of observed local fields; only the title
     * binding, field id 0, is watched here. Each cast relies on its slot holding the view type the
     * layout declares, and a different type would throw ClassCastException.
     */
    private FragmentNewTodoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[10]
            , (com.yz.fastimage.FastImageView) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[16]
            , (com.yz.fastimage.FastImageView) bindings[19]
            , (com.yz.fastimage.FastImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (com.android.steadywork.app.widget.tagView.TagView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            );
        // Clearing the lookup tags on the tagged views returns their tag to ordinary use once
        // mapBindings has found them.
        this.clCompany.setTag(null);
        this.clMembers.setTag(null);
        this.clNoticeTime.setTag(null);
        this.rlRoot.setTag(null);
        // Registers the title binding as a child, so its own pending changes are run as part of
        // this binding's pass.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // listeners
        mNoticeTimeClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // The ids 1, 2 and 3 given to these listeners select the company, notice-time and members
        // branches of _internalCallbackOnClick.
        mCompanyClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mMembersClickCallback = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        // Replaces the field's initial all-ones value with the single full-rebind bit and
        // schedules the first pass, which attaches the listeners.
        invalidateAll();
    }

    /**
     * Setting the flags to exactly 0x8, rather than OR-ing, drops any partial bits, because a full
     * rebind already covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included title binding keeps its own flags, so it must be invalidated separately or
        // it would keep stale content.
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or the embedded title binding has changes not yet
     * applied; either one alone is enough.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any id other than 5 or 13, so the caller knows this layout does not hold
     * that variable; a value of the wrong class fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.calendar.NewTodoFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.NewTodoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Storing the handler is enough for taps to reach it, since the listeners read mClick at tap
     * time. Bit 0x2 is not tested in executeBindings, so the pass this requests leaves the views
     * alone.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.NewTodoFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Only stores the view model; executeBindings never reads it, so no view in this layout
     * depends on it.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.NewTodoViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Passes the same owner to the embedded title binding so both bindings use one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the title binding, is observed; any other id returns false, which
     * requests no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        // Only a change reported with field id 0 marks bit 0x1 and returns true, which makes the
        // base class request a rebind; other field ids are ignored.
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
        // Copying and zeroing the flags under the lock means a change that arrives while this pass
        // runs sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are final and never change, so they are attached only when the full-rebind
        // bit is set: on the first pass or after invalidateAll. A pass caused only by setClick
        // (0x2) or the title binding (0x1) skips this.
        if ((dirtyFlags & 0x8L) != 0) {
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clCompany, mCompanyClickCallback);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clMembers, mMembersClickCallback);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.clNoticeTime, mNoticeTimeClickCallback);
        }
        // Runs the title binding's own pending bindings in the same pass, after this layout's
        // views.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Example: a tap on clCompany arrives with sourceId 1 and calls selectCompany. Reading
        // mClick into a local once means the null test and the call see the same handler even if
        // setClick runs meanwhile; with no handler the tap does nothing, and an unknown sourceId
        // is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.NewTodoFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.selectCompany();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.NewTodoFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.selectTime();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.android.steadywork.ui.fragment.calendar.NewTodoFragment.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.selectContacts();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: titleLayout
        0x2L: click
        0x8L: full rebind
    flag mapping end*/
}
