/*
 * Binds a user list screen whose only dynamic behavior is the icon in slot 1, which gets one click
 * listener that calls finishActivity on the current click handler. Nothing is observed, so the
 * only dirty bits come from setClick (0x1) and invalidateAll (0x2). executeBindings attaches the
 * listener only on the 0x2 pass.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.android.steadywork.generated.callback.OnClickListener;

public class FragmentAtUserListBindingImpl extends FragmentAtUserListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The edit field, background frame, list, index bar container and index bar are found by
        // id into slots 2 to 6. Slot 0 is the root and slot 1 is the icon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.fl_bg, 3);
        sViewsWithIds.put(R.id.rv_friends, 4);
        sViewsWithIds.put(R.id.rl_indexBar, 5);
        sViewsWithIds.put(R.id.contact_indexBar, 6);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback467;

    /**
     * The constructor's invalidateAll overwrites this value. 0x1 means the handler changed and 0x2
     * means a full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentAtUserListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAtUserListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local slots, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget.IndexBar) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.yz.fastimage.FastImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // Tags are cleared once mapBindings has located the icon and the root.
        this.leftIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback467 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 5 is accepted; anything else returns false.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.activity.chat.SGAtUserListActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.activity.chat.SGAtUserListActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings tests 0x1, because the listener reads mClick at tap time
            // and so no rebind work is needed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind (0x2) attaches the listener, for example the first pass after the
        // constructor.
        if ((dirtyFlags & 0x2L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.leftIcon, this.mCallback467);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.activity.chat.SGAtUserListActivity.ProxyClick click = mClick;

        // click != null
        clickJavaLangObjectNull = (click) != (null);
        // With no handler set, a tap does nothing.
        if (clickJavaLangObjectNull) {

            click.finishActivity();
        }
    }
}
