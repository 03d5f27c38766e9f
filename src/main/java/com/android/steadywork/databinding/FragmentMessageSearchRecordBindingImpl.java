/*
 * Binds the message-record search layout. It captures 21 view slots, including an included
 * search-title binding, colours texts and divider views from the current theme, and routes clicks
 * on four filter labels to the fragment's ProxyClick. Colours come from the ThemeColorProvider
 * singleton rather than from a bound variable, so they are applied only on passes where flag 0x4
 * is set, which happens after invalidateAll. Click listeners are attached in that same pass and
 * read mClick only when a click arrives, so setting a new handler needs no view update. Every pass
 * ends by running the included title binding's own pending work.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.android.steadywork.BR;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;

import theme.ThemeColorProvider;

public class FragmentMessageSearchRecordBindingImpl extends FragmentMessageSearchRecordBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for all 21 slots. The root in slot 0 includes layout_search_title, whose binding
        // object lands in slot 12 and is cast to LayoutSearchTitleBinding in the private
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"layout_search_title"},
            new int[] {12},
            new int[] {com.android.steadywork.R.layout.layout_search_title});
        // Plain id lookups for slots 13 to 20, the views that receive no bound values here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 13);
        sViewsWithIds.put(com.android.steadywork.R.id.llHeader, 14);
        sViewsWithIds.put(com.android.steadywork.R.id.rl_item, 15);
        sViewsWithIds.put(com.android.steadywork.R.id.ivAvatar, 16);
        sViewsWithIds.put(com.android.steadywork.R.id.right_arrow, 17);
        sViewsWithIds.put(com.android.steadywork.R.id.rl_function, 18);
        sViewsWithIds.put(com.android.steadywork.R.id.ll_search_tab_strip, 19);
        sViewsWithIds.put(com.android.steadywork.R.id.recyclerView, 20);
    }
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.view.View mboundView8;
    @Nullable
    private final android.view.View.OnClickListener mCallback227;
    @Nullable
    private final android.view.View.OnClickListener mCallback229;
    @Nullable
    private final android.view.View.OnClickListener mCallback228;
    @Nullable
    private final android.view.View.OnClickListener mCallback230;

    public FragmentMessageSearchRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 21-entry array whose indexes match the casts below, e.g. slot 20
        // becomes the RecyclerView and slot 12 the search-title binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentMessageSearchRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included searchTitle
        // binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.yz.fastimage.FastImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.view.View) bindings[6]
            , (com.android.steadywork.databinding.LayoutSearchTitleBinding) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            );
        this.bgLayout.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.searchLine.setTag(null);
        // Registers the included binding so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.searchTitle);
        this.tvDate.setTag(null);
        this.tvFile.setTag(null);
        this.tvGroupMembers.setTag(null);
        this.tvImgVideo.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Each wrapper carries a source id that _internalCallbackOnClick switches on. The field
        // suffixes do not follow the id order: mCallback229 has id 3 and is attached to
        // tvImgVideo.
        mCallback227 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback229 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback228 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback230 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        // Called last, so the pass it schedules finds every view field and listener already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, the one flag executeBindings tests. It also invalidates
                // searchTitle so the included layout is fully re-bound too.
                mDirtyFlags = 0x4L;
        }
        searchTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included title binding's pending work also counts, even when this binding's own
        // flags are clear.
        if (searchTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted and routed to setClick; other ids return false.
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment.ProxyClick Click) {
        // Sets flag 0x2, but executeBindings tests only 0x4. The new handler still takes effect
        // because each click reads mClick at the moment it happens.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding uses the same lifecycle owner as this one.
        searchTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchTitle((com.android.steadywork.databinding.LayoutSearchTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchTitle(com.android.steadywork.databinding.LayoutSearchTitleBinding SearchTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 0x1 is not tested in executeBindings. Title changes are handled by the
                    // executeBindingsOn(searchTitle) call at the end of every pass.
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
            // Takes and clears the flags under the lock, so changes made during the pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int primaryTextColor;
        int secondaryTextColor;
        int dividerColor;
        // Theme colours are read only on invalidate passes. For example, after setClick alone
        // dirtyFlags is 0x2, so this block and the apply block are both skipped and the views keep
        // their earlier colours.
        if ((dirtyFlags & 0x4L) != 0) {
                // colors of the current theme
                primaryTextColor = ThemeColorProvider.getInstance().getColors().getPrimaryTextColor();
                secondaryTextColor = ThemeColorProvider.getInstance().getColors().getSecondaryTextColor();
                dividerColor = ThemeColorProvider.getInstance().getColors().getDividerColor();
        }
        else {
            // These zeros are never applied, because the apply block below has the same condition.
            primaryTextColor = 0;
            secondaryTextColor = 0;
            dividerColor = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // dividerColor is turned into a drawable and set as the background of the four divider
            // views: mboundView10, mboundView2, mboundView8 and searchLine.
            ViewBindingAdapter.setBackground(this.mboundView10, Converters.convertColorToDrawable(dividerColor));
            ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(dividerColor));
            this.mboundView3.setTextColor(secondaryTextColor);
            this.mboundView4.setTextColor(secondaryTextColor);
            ViewBindingAdapter.setBackground(this.mboundView8, Converters.convertColorToDrawable(dividerColor));
            ViewBindingAdapter.setBackground(this.searchLine, Converters.convertColorToDrawable(dividerColor));
            // Listeners pair up as tvGroupMembers to id 1, tvFile to 2, tvImgVideo to 3 and tvDate
            // to 4; ids 1 to 4 select the branches in _internalCallbackOnClick.
            CustomBindAdapter.setOnClick(this.tvDate, mCallback230);
            this.tvDate.setTextColor(primaryTextColor);
            CustomBindAdapter.setOnClick(this.tvFile, mCallback228);
            this.tvFile.setTextColor(primaryTextColor);
            CustomBindAdapter.setOnClick(this.tvGroupMembers, mCallback227);
            this.tvGroupMembers.setTextColor(primaryTextColor);
            CustomBindAdapter.setOnClick(this.tvImgVideo, mCallback229);
            this.tvImgVideo.setTextColor(primaryTextColor);
            this.tvName.setTextColor(primaryTextColor);
        }
        // Runs the included title's pending bindings on every pass, whatever this binding's own
        // flags were.
        executeBindingsOn(searchTitle);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once per click. If no ProxyClick has been set the click does nothing.
        com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment.ProxyClick click = mClick;

        // Dispatches by source id: 1 to searchGroupMembers, 2 to searchFile, 3 to
        // searchImageAndVideo and 4 to searchDate; any other id is ignored.
        switch(sourceId) {
            case 1: {
                if (click != null) {
                    click.searchGroupMembers();
                }
                break;
            }
            case 2: {
                if (click != null) {
                    click.searchFile();
                }
                break;
            }
            case 3: {
                if (click != null) {
                    click.searchImageAndVideo();
                }
                break;
            }
            case 4: {
                if (click != null) {
                    click.searchDate();
                }
                break;
            }
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x4; the
     * mapping below names each bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchTitle
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
