/*
 * Connects the group chat settings screen layout to a GroupChatMoreViewModel and a
 * GroupChatMoreFragment.ProxyClick handler. Setting the view model or the click handler, or a
 * change in one of the view model's observable fields, ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes the bits gathered so far, re-reads only the affected fields,
 * and pushes visibilities, theme colors, switch states and listeners onto the views. The listener
 * objects are built once in the constructor with numeric source ids and routed back through
 * _internalCallbackOnClick and _internalCallbackRun, which forward to whichever click handler is
 * current. The included title binding is invalidated, given the lifecycle owner and executed
 * together with this one.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.android.steadywork.app.App;
import com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemViewBindingAdapter;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;
import com.android.steadywork.viewmodel.state.GroupChatMoreViewModel;
import com.base.baselib.theme.ThemeColor;

import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField;
import me.hgj.jetpackmvvm.callback.databind.IntObservableField;

import theme.ThemeColorProvider;

/**
 * Dirty bits used here: 0x1 themeColor, 0x2 isVisMoreView, 0x4 isNoDisturb, 0x8 myMemberType, 0x10
 * memberStatus, 0x20 title layout, 0x40 isTop, 0x80 isStar, 0x100 groupStatus, 0x200 click
 * handler, 0x800 view model, and 0x1000 full invalidation. Bits from 0x2000 upward are only ever
 * set on the local copy inside executeBindings, to record which branch a derived boolean took
 * during that pass.
 */
public class FragmentGroupChatMoreBindingImpl extends FragmentGroupChatMoreBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener, com.android.steadywork.generated.callback.Runnable.Listener {

    /**
     * Root slot 0 includes layout_title, and its binding is stored in slot 21 of the 32-slot array
     * that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are reached by id rather than by a binding expression; mapBindings puts each one
     * into the listed slot (22 to 31), and the private constructor reads those same indices.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 32 here must match the count passed to mapBindings in the public constructor, and it
        // covers the highest slot used, 31.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title"},
            new int[] {21},
            new int[] {com.android.steadywork.R.layout.layout_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.android.steadywork.R.id.waterView, 22);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_user, 23);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_number, 24);
        sViewsWithIds.put(com.android.steadywork.R.id.rv_list, 25);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_avatar, 26);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_avatar, 27);
        sViewsWithIds.put(com.android.steadywork.R.id.iv_avatar_next, 28);
        sViewsWithIds.put(com.android.steadywork.R.id.img_right, 29);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_announcement_title, 30);
        sViewsWithIds.put(com.android.steadywork.R.id.tv_announcement, 31);
    }
    /**
     * The six views below sit in slots 1, 17, 4, 5, 6 and 9 and are held only by this class,
     * because executeBindings sets their visibility, background or click listener.
     */
    @NonNull
    private final android.widget.LinearLayout moreViewLayout;
    @NonNull
    private final android.view.View dividerBottom;
    @NonNull
    private final android.view.View dividerTop;
    @NonNull
    private final com.android.steadywork.app.widget.groupedControls.BaseView2 avatarView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout avatarLayout;
    @NonNull
    private final android.widget.RelativeLayout announcementLayout;
    // listeners
    @Nullable
    private final java.lang.Runnable setTopSwitch;
    /**
     * Each listener field below wraps this binding and a fixed source id. They are created once in
     * the constructor and attached once on full invalidation; when one fires, the source id picks
     * the handler method.
     */
    @Nullable
    private final android.view.View.OnClickListener groupManagerClick;
    @Nullable
    private final android.view.View.OnClickListener deleteHistoryClick;
    @Nullable
    private final android.view.View.OnClickListener viewAllFirstClick;
    @Nullable
    private final android.view.View.OnClickListener announcementClick;
    @Nullable
    private final android.view.View.OnClickListener pinClick;
    @Nullable
    private final java.lang.Runnable setStarSwitch;
    @Nullable
    private final android.view.View.OnClickListener signOutClick;
    @Nullable
    private final android.view.View.OnClickListener setAvatarClick;
    @Nullable
    private final android.view.View.OnClickListener setNameClick;
    @Nullable
    private final android.view.View.OnClickListener reportClick;
    @Nullable
    private final android.view.View.OnClickListener viewAllSecondClick;
    @Nullable
    private final java.lang.Runnable doDisturbSwitch;
    @Nullable
    private final android.view.View.OnClickListener viewAllThirdClick;
    @Nullable
    private final android.view.View.OnClickListener disbandClick;
    @Nullable
    private final android.view.View.OnClickListener searchHistoryClick;

    /**
     * Walks the root view once through mapBindings, which fills a 32-entry array indexed by slot,
     * then hands that array to the private constructor.
     */
    public FragmentGroupChatMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the slot array, passes the shared views up to the base class, and keeps for itself the
     * six views only this class uses.
     */
    private FragmentGroupChatMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots this binding tracks, ids 0 to 8, the same ids
        // handled in onFieldChange. Each cast must match the view type at that slot, and the
        // argument order must follow the base class constructor's parameters.
        super(bindingComponent, root, 9
            , (android.widget.RelativeLayout) bindings[0]
            , (com.android.steadywork.app.widget.button.CommonButton) bindings[20]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[11]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[8]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[13]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[16]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[12]
            , (com.yz.fastimage.FastImageView) bindings[29]
            , (com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationIconView) bindings[27]
            , (com.yz.fastimage.FastImageView) bindings[28]
            , (android.view.View) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[19]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[14]
            , (com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView) bindings[15]
            , (com.android.steadywork.databinding.LayoutTitleBinding) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[10]
            , (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            );
        // Each view's tag is reset to null once the view has been placed in its slot.
        this.bgLayout.setTag(null);
        this.button.setTag(null);
        this.bvHistory.setTag(null);
        this.bvName.setTag(null);
        this.bvNotDisturb.setTag(null);
        this.clearChatHistory.setTag(null);
        this.groupManager.setTag(null);
        this.lineAvatar.setTag(null);
        // Views held only here are taken from their slots and have their tags cleared in the same
        // way.
        this.moreViewLayout = (android.widget.LinearLayout) bindings[1];
        this.moreViewLayout.setTag(null);
        this.dividerBottom = (android.view.View) bindings[17];
        this.dividerBottom.setTag(null);
        this.dividerTop = (android.view.View) bindings[4];
        this.dividerTop.setTag(null);
        this.avatarView = (com.android.steadywork.app.widget.groupedControls.BaseView2) bindings[5];
        this.avatarView.setTag(null);
        this.avatarLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.avatarLayout.setTag(null);
        this.announcementLayout = (android.widget.RelativeLayout) bindings[9];
        this.announcementLayout.setTag(null);
        this.rightIcon.setTag(null);
        this.scheduleDisbandGroup.setTag(null);
        this.setStar.setTag(null);
        this.setTop.setTag(null);
        // Makes the included title binding a child of this one, so it is tracked along with this
        // binding.
        setContainedBinding(this.titleLayout);
        this.tvAll.setTag(null);
        this.viewPin.setTag(null);
        this.viewReport.setTag(null);
        // Attaches this binding to the root view so that it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.setTopSwitch = new com.android.steadywork.generated.callback.Runnable(this, 12);
        // Source ids 1 to 9 and 13 to 16 are click listeners handled in _internalCallbackOnClick;
        // ids 10 to 12 are Runnables for the switch rows, handled in _internalCallbackRun.
        // Changing an id here without changing the matching case in those switches would send the
        // event to the wrong handler, or to none.
        this.groupManagerClick = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        this.deleteHistoryClick = new com.android.steadywork.generated.callback.OnClickListener(this, 13);
        this.viewAllFirstClick = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        this.announcementClick = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        this.pinClick = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        this.setStarSwitch = new com.android.steadywork.generated.callback.Runnable(this, 11);
        this.signOutClick = new com.android.steadywork.generated.callback.OnClickListener(this, 16);
        this.setAvatarClick = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        this.setNameClick = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        this.reportClick = new com.android.steadywork.generated.callback.OnClickListener(this, 14);
        this.viewAllSecondClick = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        this.doDisturbSwitch = new com.android.steadywork.generated.callback.Runnable(this, 10);
        this.viewAllThirdClick = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        this.disbandClick = new com.android.steadywork.generated.callback.OnClickListener(this, 15);
        this.searchHistoryClick = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        // Sets 0x1000 so that the first executeBindings pass computes every value and attaches
        // every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x1000 is part of every mask tested in executeBindings,
                // so any other bits would add nothing after a full invalidation.
                mDirtyFlags = 0x1000L;
        }
        // The title binding keeps its own flags, so it has to be invalidated separately.
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or the included title binding has work waiting. The title is
     * checked outside the lock, because its flags are its own.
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
     * Routes a variable id to its setter: 5 goes to setClick, 1 to setAppCompanion and 13 to
     * setViewModel. Any other id returns false, telling the caller that this layout has no such
     * variable. A value of the wrong type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick) variable);
        }
        else if (1 == variableId) {
            setAppCompanion((com.android.steadywork.app.App) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.android.steadywork.viewmodel.state.GroupChatMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x200 is in none of the masks in executeBindings, so a new handler does not reattach any
     * listener. The listeners read mClick each time they fire, so the new handler takes effect on
     * the next tap.
     */
    @Override
    public void setClick(@Nullable com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setAppCompanion(@Nullable com.android.steadywork.app.App AppCompanion) {
        this.mAppCompanion = AppCompanion;
    }
    /**
     * Bit 0x800 is in every per-field mask (0x1801, 0x1802, 0x1804 and so on), so a new view model
     * makes executeBindings re-read every observable and move each registration over to the new
     * object's fields.
     */
    @Override
    public void setViewModel(@Nullable com.android.steadywork.viewmodel.state.GroupChatMoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Passes the owner on to the title binding as well. LiveData registered through
     * updateLiveDataRegistration is only observed while a lifecycle owner is set.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot that
     * executeBindings gave in updateRegistration or updateLiveDataRegistration, and each handler
     * ORs in that slot's dirty bit. Returning true tells the base class that a rebind is needed.
     * An unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
            case 1 :
                return onChangeViewModelIsVisMoreView((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelIsNoDisturb((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelMyMemberType((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelMemberStatus((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 5 :
                return onChangeTitleLayout((com.android.steadywork.databinding.LayoutTitleBinding) object, fieldId);
            case 6 :
                return onChangeViewModelIsTop((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelIsStar((me.hgj.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 8 :
                return onChangeViewModelGroupStatus((me.hgj.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed. Any other property id is ignored and returns
     * false. The handlers below follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVisMoreView(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsVisMoreView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNoDisturb(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsNoDisturb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMyMemberType(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelMyMemberType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemberStatus(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelMemberStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.android.steadywork.databinding.LayoutTitleBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTop(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsStar(me.hgj.jetpackmvvm.callback.databind.BooleanObservableField ViewModelIsStar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroupStatus(me.hgj.jetpackmvvm.callback.databind.IntObservableField ViewModelGroupStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in three stages. First it reads each dirty view model field and
     * derives a value from it. Next it combines the derived booleans: group manager visibility,
     * setTop visibility and the review-version check. Last it writes to the views only those
     * properties whose mask matched. Unread values stay at their defaults of 0, false or null, and
     * those defaults are never written, because the write blocks use the same masks as the reads.
     */
    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read into a local once, so every read in this pass uses the same
        // object, even if setViewModel runs at the same time.
        GroupChatMoreViewModel viewModel = mViewModel;
        int globalLineColor = 0;
        int lineColor = 0;
        int textColor = 0;
        int switchTrackOnColor = 0;
        int titleBgColor = 0;
        BooleanObservableField viewModelIsVisMoreView = null;
        Boolean viewModelIsVisMoreViewGet = null;
        int moreViewVisibility = 0;
        boolean viewModelIsNoDisturbGet = false;
        boolean hasMyMemberType = false;
        boolean viewModelIsTopGet = false;
        boolean viewModelIsStarGet = false;
        boolean groupStatusIs3 = false;
        boolean memberStatusIs3 = false;
        boolean notVisMoreView = false;
        boolean showGroupManager = false;
        int setTopVisibility = 0;
        int reviewVisibility = 0;
        int groupManagerVisibility = 0;

        // The global line color is read only on full invalidation (0x1000). The dividers therefore
        // keep their color until invalidateAll runs again.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read the global theme's line color
            globalLineColor = ThemeColorProvider.getInstance().getThemeColor().getLineColor();
        }

        // 0x19df is 0x1000 | 0x800 | 0x100 | 0x80 | 0x40 | 0x10 | 0x8 | 0x4 | 0x2 | 0x1. It leaves
        // out 0x20 (title) and 0x200 (click), so a change to only those skips every view model
        // read.
        if ((dirtyFlags & 0x19dfL) != 0) {

                // 0x1801 means full invalidation, a new view model, or a theme change. Each color
                // stays 0 if the view model, its LiveData or the LiveData's current value is null.
                if ((dirtyFlags & 0x1801L) != 0) {
                        LiveData<ThemeColor> viewModelThemeColor = null;
                        ThemeColor viewModelThemeColorValue = null;

                        if (viewModel != null) {
                            // read viewModel.themeColor
                            viewModelThemeColor = viewModel.getThemeColor();
                        }
                        // Slot 0 is registered again on every pass that reaches here. This points
                        // the observer at the current LiveData, or drops it when the value is
                        // null.
                        updateLiveDataRegistration(0, viewModelThemeColor);


                        if (viewModelThemeColor != null) {
                            // read viewModel.themeColor.getValue()
                            viewModelThemeColorValue = viewModelThemeColor.getValue();
                        }


                        if (viewModelThemeColorValue != null) {
                            lineColor = viewModelThemeColorValue.getLineColor();
                            textColor = viewModelThemeColorValue.getTextColor();
                            switchTrackOnColor = viewModelThemeColorValue.getSwitchTrackOnColor();
                            titleBgColor = viewModelThemeColorValue.getTitleBgColor();
                        }
                }
                // Example: if isVisMoreView holds true, moreViewVisibility is GONE and the six
                // views below hide; if it holds false or null, they are VISIBLE. The 0x10000 and
                // 0x8000 bits only note the branch taken on the local copy.
                if ((dirtyFlags & 0x1802L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isVisMoreView
                            viewModelIsVisMoreView = viewModel.isVisMoreView();
                        }
                        updateRegistration(1, viewModelIsVisMoreView);


                        if (viewModelIsVisMoreView != null) {
                            // read viewModel.isVisMoreView.get()
                            viewModelIsVisMoreViewGet = viewModelIsVisMoreView.get();
                        }
                        // safeUnbox turns a null Boolean into false, so a missing field or view
                        // model counts as false.
                        boolean visMoreView = ViewDataBinding.safeUnbox(viewModelIsVisMoreViewGet);
                        if (visMoreView) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                        moreViewVisibility = visMoreView ? View.GONE : View.VISIBLE;
                }
                // 0x1804 covers the isNoDisturb bit. A null field unboxes to false, so the switch
                // then shows unchecked.
                if ((dirtyFlags & 0x1804L) != 0) {
                        BooleanObservableField viewModelIsNoDisturb = null;

                        if (viewModel != null) {
                            // read viewModel.isNoDisturb
                            viewModelIsNoDisturb = viewModel.isNoDisturb();
                        }
                        updateRegistration(2, viewModelIsNoDisturb);
                        viewModelIsNoDisturbGet = ViewDataBinding.safeUnbox(viewModelIsNoDisturb != null ? viewModelIsNoDisturb.get() : null);
                        if (viewModelIsNoDisturbGet) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                }
                // 0x180a is 0x1000 | 0x800 | 0x8 | 0x2. Group manager visibility depends on both
                // member type and isVisMoreView, so a change in either one recomputes it. Any
                // nonzero member type counts as present; null unboxes to 0 and so counts as
                // absent.
                if ((dirtyFlags & 0x180aL) != 0) {
                        IntObservableField viewModelMyMemberType = null;

                        if (viewModel != null) {
                            // read viewModel.myMemberType
                            viewModelMyMemberType = viewModel.getMyMemberType();
                        }
                        updateRegistration(3, viewModelMyMemberType);
                        hasMyMemberType = ViewDataBinding.safeUnbox(viewModelMyMemberType != null ? viewModelMyMemberType.get() : null) != 0;
                        if (hasMyMemberType) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                }
                // 0x1840 covers the isTop bit, which drives only the setTop switch's checked
                // state.
                if ((dirtyFlags & 0x1840L) != 0) {
                        BooleanObservableField viewModelIsTop = null;

                        if (viewModel != null) {
                            // read viewModel.isTop
                            viewModelIsTop = viewModel.isTop();
                        }
                        updateRegistration(6, viewModelIsTop);
                        viewModelIsTopGet = ViewDataBinding.safeUnbox(viewModelIsTop != null ? viewModelIsTop.get() : null);
                        if (viewModelIsTopGet) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                }
                // 0x1880 covers the isStar bit, which drives only the setStar switch's checked
                // state.
                if ((dirtyFlags & 0x1880L) != 0) {
                        BooleanObservableField viewModelIsStar = null;

                        if (viewModel != null) {
                            // read viewModel.isStar
                            viewModelIsStar = viewModel.isStar();
                        }
                        updateRegistration(7, viewModelIsStar);
                        viewModelIsStarGet = ViewDataBinding.safeUnbox(viewModelIsStar != null ? viewModelIsStar.get() : null);
                        if (viewModelIsStarGet) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                }
                // 0x1910 covers both groupStatus (0x100) and memberStatus (0x10), because setTop
                // visibility depends on both. Bit 0x2000000, set when groupStatus is not 3, is
                // what later causes memberStatus to be read.
                if ((dirtyFlags & 0x1910L) != 0) {
                        IntObservableField viewModelGroupStatus = null;

                        if (viewModel != null) {
                            // read viewModel.groupStatus
                            viewModelGroupStatus = viewModel.getGroupStatus();
                        }
                        updateRegistration(8, viewModelGroupStatus);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.groupStatus.get()) == 3
                        groupStatusIs3 = ViewDataBinding.safeUnbox(viewModelGroupStatus != null ? viewModelGroupStatus.get() : null) == 3;
                        if (groupStatusIs3) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1000000L) != 0) {

                // This runs only when a nonzero member type was found (bit 0x1000000).
                // isVisMoreView is read again here because this path can be reached through a
                // member type change alone, in which case the 0x1802 block above did not run. The
                // earlier Get value is used only as a fallback when the field is null.
                if (viewModel != null) {
                    // read viewModel.isVisMoreView
                    viewModelIsVisMoreView = viewModel.isVisMoreView();
                }
                updateRegistration(1, viewModelIsVisMoreView);
                boolean visMoreView = ViewDataBinding.safeUnbox(viewModelIsVisMoreView != null ? viewModelIsVisMoreView.get() : viewModelIsVisMoreViewGet);
            if ((dirtyFlags & 0x1802L) != 0) {
                if (visMoreView) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVisMoreView.get())
            notVisMoreView = !visMoreView;
        }
        // batch finished
        if ((dirtyFlags & 0x2000000L) != 0) {
            // memberStatus is read only when groupStatus is not 3. A group status of 3 already
            // decides that setTop hides, so memberStatusIs3 can stay false without changing the
            // result.
            IntObservableField viewModelMemberStatus = null;

            if (viewModel != null) {
                // read viewModel.memberStatus
                viewModelMemberStatus = viewModel.getMemberStatus();
            }
            updateRegistration(4, viewModelMemberStatus);
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.memberStatus.get()) == 3
            memberStatusIs3 = ViewDataBinding.safeUnbox(viewModelMemberStatus != null ? viewModelMemberStatus.get() : null) == 3;
        }
        // batch finished
        if ((dirtyFlags & 0x180aL) != 0) {
            // Example: myMemberType 2 with isVisMoreView false gives true. myMemberType 0 gives
            // false, and in that case isVisMoreView is never consulted here.
            showGroupManager = hasMyMemberType ? notVisMoreView : false;
            if (showGroupManager) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }
        if ((dirtyFlags & 0x1910L) != 0) {
            // Example: groupStatus 3 gives GONE. groupStatus 1 with memberStatus 3 also gives
            // GONE. groupStatus 1 with memberStatus 0 gives VISIBLE.
            boolean hideSetTop = groupStatusIs3 ? true : memberStatusIs3;
            if (hideSetTop) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
            setTopVisibility = hideSetTop ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x4000L) != 0) {
            // The review-version check runs only when the group manager would otherwise show
            // (0x4000), and it reads App.Companion directly.
            boolean reviewVersion = App.Companion.isReviewVersion();
            if (reviewVersion) {
                    dirtyFlags |= 0x10000000L;
            }
            else {
                    dirtyFlags |= 0x8000000L;
            }
            reviewVisibility = reviewVersion ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x180aL) != 0) {
            // The end result: the group manager row is VISIBLE only when member type is nonzero,
            // isVisMoreView is false and isReviewVersion is false. In every other case it is GONE.
            groupManagerVisibility = showGroupManager ? reviewVisibility : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {
            // Listeners and the global-line backgrounds are applied only on full invalidation. The
            // listener objects never change, and each reads mClick when it fires, so a new click
            // handler needs no rebinding here.
            CustomBindAdapter.setOnClick(this.button, signOutClick);
            CustomBindAdapter.setOnClick(this.bvHistory, searchHistoryClick);
            CustomBindAdapter.setOnClick(this.bvName, setNameClick);
            UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.bvNotDisturb, doDisturbSwitch);
            CustomBindAdapter.setOnClick(this.clearChatHistory, deleteHistoryClick);
            CustomBindAdapter.setOnClick(this.groupManager, groupManagerClick);
            ViewBindingAdapter.setBackground(this.lineAvatar, Converters.convertColorToDrawable(globalLineColor));
            ViewBindingAdapter.setBackground(this.dividerBottom, Converters.convertColorToDrawable(globalLineColor));
            ViewBindingAdapter.setBackground(this.dividerTop, Converters.convertColorToDrawable(globalLineColor));
            CustomBindAdapter.setOnClick(this.avatarView, viewAllThirdClick);
            CustomBindAdapter.setOnClick(this.avatarLayout, setAvatarClick);
            CustomBindAdapter.setOnClick(this.announcementLayout, announcementClick);
            CustomBindAdapter.setOnClick(this.rightIcon, viewAllFirstClick);
            CustomBindAdapter.setOnClick(this.scheduleDisbandGroup, disbandClick);
            UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.setStar, setStarSwitch);
            UniversalIconTextItemViewBindingAdapter.bindUitiOnSwitchClick(this.setTop, setTopSwitch);
            CustomBindAdapter.setOnClick(this.tvAll, viewAllSecondClick);
            CustomBindAdapter.setOnClick(this.viewPin, pinClick);
            CustomBindAdapter.setOnClick(this.viewReport, reportClick);
        }
        // The six views share moreViewVisibility, so they always appear or hide together as
        // isVisMoreView changes.
        if ((dirtyFlags & 0x1802L) != 0) {
            this.button.setVisibility(moreViewVisibility);
            this.bvHistory.setVisibility(moreViewVisibility);
            this.bvNotDisturb.setVisibility(moreViewVisibility);
            this.clearChatHistory.setVisibility(moreViewVisibility);
            this.moreViewLayout.setVisibility(moreViewVisibility);
            this.dividerBottom.setVisibility(moreViewVisibility);
        }
        // Theme colors go to the three switch rows and the title background. Here setTop receives
        // switch-track and text colors but no bottom-line color.
        if ((dirtyFlags & 0x1801L) != 0) {
            UniversalIconTextItemViewBindingAdapter.bindUitiBottomLineColor(this.bvNotDisturb, lineColor);
            UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.bvNotDisturb, switchTrackOnColor);
            UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.bvNotDisturb, textColor);
            UniversalIconTextItemViewBindingAdapter.bindUitiBottomLineColor(this.setStar, lineColor);
            UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.setStar, switchTrackOnColor);
            UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.setStar, textColor);
            UniversalIconTextItemViewBindingAdapter.bindUitiSwitchTrackOnColor(this.setTop, switchTrackOnColor);
            UniversalIconTextItemViewBindingAdapter.bindUitiTextColor(this.setTop, textColor);
            this.titleLayout.setBgColor(titleBgColor);
        }
        // Each switch's checked state comes straight from its boolean field, with null shown as
        // unchecked.
        if ((dirtyFlags & 0x1804L) != 0) {
            UniversalIconTextItemViewBindingAdapter.bindUitiSwitchChecked(this.bvNotDisturb, viewModelIsNoDisturbGet);
        }
        if ((dirtyFlags & 0x180aL) != 0) {
            this.groupManager.setVisibility(groupManagerVisibility);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            UniversalIconTextItemViewBindingAdapter.bindUitiSwitchChecked(this.setStar, viewModelIsStarGet);
        }
        if ((dirtyFlags & 0x1910L) != 0) {
            this.setTop.setVisibility(setTopVisibility);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            UniversalIconTextItemViewBindingAdapter.bindUitiSwitchChecked(this.setTop, viewModelIsTopGet);
        }
        // The included title binding runs last, after setBgColor above, so it applies that color
        // and its own pending changes in this same pass.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;



        // Click ids 1 to 3 (rightIcon, tvAll and avatarView) all lead to viewAll. The handler was
        // copied into a local once, so a setClick running at the same time cannot swap it partway
        // through; with no handler set, the tap does nothing. An id with no case here is ignored.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.viewAll()

                    click.viewAll();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.viewAll()

                    click.viewAll();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.viewAll()

                    click.viewAll();
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.setAvatar()

                    click.setAvatar();
                }
                break;
            }
            case 5: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.setName()

                    click.setName();
                }
                break;
            }
            case 6: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.announcement()

                    click.announcement();
                }
                break;
            }
            case 7: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.clickPin()

                    click.clickPin();
                }
                break;
            }
            case 8: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.searchHistory()

                    click.searchHistory();
                }
                break;
            }
            case 9: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.groupManager()

                    click.groupManager();
                }
                break;
            }
            case 13: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.deleteChatHistory()

                    click.deleteChatHistory();
                }
                break;
            }
            case 14: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.clickReport()

                    click.clickReport();
                }
                break;
            }
            case 15: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.scheduleDisbandGroup()

                    click.scheduleDisbandGroup();
                }
                break;
            }
            case 16: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.signOut()

                    click.signOut();
                }
                break;
            }
        }
    }
    /**
     * Handles the switch Runnables. It uses the same single read of mClick as the click path and
     * the same rule that nothing happens when no handler is set.
     */
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.android.steadywork.ui.fragment.chat.GroupChatMoreFragment.ProxyClick click = mClick;



        // Id 10 comes from bvNotDisturb and goes to doDisturb, 11 comes from setStar, and 12 comes
        // from setTop. Any other id is ignored.
        switch(sourceId) {
            case 10: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.doDisturb()

                    click.doDisturb();
                }
                break;
            }
            case 11: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.setStar()

                    click.setStar();
                }
                break;
            }
            case 12: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    // click.setTop()

                    click.setTop();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
