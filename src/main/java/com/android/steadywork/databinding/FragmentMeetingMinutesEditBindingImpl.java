/*
 * Binds the meeting-minutes edit layout to theme colours and click handlers. The constructor
 * locates views by slot index, creates four click listeners with source ids 1 to 4, and calls
 * invalidateAll, which sets bit 0x8. Dirty bits record what changed: 0x1 for the view model's
 * theme-colour LiveData, 0x2 for the click proxy, 0x4 for the view model and 0x8 for a full
 * refresh. executeBindings uses these bits to decide between recolouring everything from
 * ThemeColorProvider and only re-reading the LiveData tint for mboundView1. Clicks are dispatched
 * by source id to whatever click proxy is set at the moment of the click.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.base.baselib.theme.ThemeColor;
import com.yz.fastimage.FastImageView;

import theme.ThemeColorProvider;

/**
 * 会议纪要编辑页 DataBinding 实现。
 *
 * <p>它负责：</p>
 * <ul>
 *     <li>缓存布局根节点和所有带 ID 的子视图引用，便于直接访问。</li>
 *     <li>绑定主题颜色（{@link ThemeColor}）相关的更新，颜色来自 {@link ThemeColorProvider} 与 ViewModel。</li>
 *     <li>响应 ViewModel 中的主题变化与各按钮事件，内部使用位掩码标记脏属性。</li>
 * </ul>
 *
 * <p>主要工作流程：</p>
 * <ol>
 *     <li>私有构造方法内通过 {@code mapBindings} 的结果缓存视图引用，并创建点击回调。</li>
 *     <li>{@link #setVariable(int, Object)} 将 ViewModel/Click 等数据引入绑定实例，并通过 {@link #requestRebind()} 或 {@link #invalidateAll()} 触发更新。</li>
 *     <li>{@link #executeBindings()} 由框架回调，读取主题颜色并同步到对应 View。</li>
 * </ol>
 *
 * <p>关键组件/类：</p>
 * <ul>
 *     <li>{@link com.dalralia.ui.fragment.MeetingMinutesEditFragment.ProxyClick} - 负责处理转写查看、添加待办与底部按钮的点击事件回调。</li>
 *     <li>{@link com.dalralia.viewmodel.state.MeetingMinutesEditViewModel} - 提供主题颜色 LiveData。</li>
 *     <li>{@link theme.ThemeColorProvider} - 全局主题颜色提供者，用于在运行时读取当前主题配色。</li>
 * </ul>
 */
public class FragmentMeetingMinutesEditBindingImpl extends FragmentMeetingMinutesEditBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Includes 映射；本布局没有 {@code <include>}，因此为 null。
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sIncludes is assigned null in the static block because the layout maps no included
     * sub-layouts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 20 to 29 hold views that have only an id. For example, llBottomBar goes to slot
        // 29, which is the highest index the array of 30 passed to mapBindings can hold.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 20);
        sViewsWithIds.put(R.id.llTranscriptTip, 21);
        sViewsWithIds.put(R.id.nsvMinutesForm, 22);
        sViewsWithIds.put(R.id.cardBaseInfo, 23);
        sViewsWithIds.put(R.id.llSubjectLabel, 24);
        sViewsWithIds.put(R.id.cardTodo, 25);
        sViewsWithIds.put(R.id.rvTodos, 26);
        sViewsWithIds.put(R.id.tvTodoEmpty, 27);
        sViewsWithIds.put(R.id.cardSupplement, 28);
        sViewsWithIds.put(R.id.llBottomBar, 29);
    }
    // 缓存的布局子节点引用（索引与 mapBindings 的结果对应）。
    @NonNull
    private final FastImageView mboundView1;
    /**
     * mboundView1 and mboundView13 are image views tinted through setTintColor. mboundView1
     * follows the view model's LiveData tint, while mboundView13 follows the provider's tint.
     */
    @NonNull
    private final FastImageView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // click listeners
    @Nullable
    private final View.OnClickListener mCallback154;
    /**
     * The listeners are final and created once. They are attached only during a full refresh (bit
     * 0x8), but they still reach a click proxy set later because the proxy is read at click time.
     */
    @Nullable
    private final View.OnClickListener mCallback152;
    @Nullable
    private final View.OnClickListener mCallback153;
    @Nullable
    private final View.OnClickListener mCallback151;

    /**
     * DataBinding 调用的构造方法，映射布局中的视图后交给私有构造方法。
     *
     * @param bindingComponent 数据绑定组件，可为空。
     * @param root             绑定的根视图。
     */
    public FragmentMeetingMinutesEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the length of the bindings array, covering slots 0 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * 由生成代码调用的私有构造方法，真正完成控件绑定与初始化。
     *
     * @param bindingComponent 数据绑定组件。
     * @param root             根视图。
     * @param bindings         通过 {@code mapBindings} 返回的视图列表。
     */
    private FragmentMeetingMinutesEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, slot 0, which updateLiveDataRegistration later
        // uses for the view model's theme-colour LiveData. Slot 0 is the root, exposed as
        // clMinutesEditRoot.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[17]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        // Each view located by slot index has its tag cleared once its reference is stored, and
        // the root is then tagged with this binding.
        this.clMinutesEditRoot.setTag(null);
        this.etDiscussion.setTag(null);
        this.etResult.setTag(null);
        this.etSubject.setTag(null);
        this.etSupplement.setTag(null);
        this.llTodoAdd.setTag(null);
        this.mboundView1 = (com.yz.fastimage.FastImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (com.yz.fastimage.FastImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvDiscussionLabel.setTag(null);
        this.tvMinutesPrimary.setTag(null);
        this.tvMinutesSecondary.setTag(null);
        this.tvResultLabel.setTag(null);
        this.tvSupplementLabel.setTag(null);
        this.tvTodoTitle.setTag(null);
        this.tvTranscriptView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback154 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback152 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback153 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback151 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        // invalidateAll runs last, after every field and listener is assigned, so the first
        // binding pass sees a complete object.
        invalidateAll();
    }

    /**
     * 数据绑定框架在 LiveData 变化时回调的入口，负责处理与 ViewModel 相关的脏标记。
     *
     * @param localFieldId 当前正在监听的字段索引（0 表示主题颜色）。
     * @param object       与字段相关联的 {@link androidx.lifecycle.LiveData} 对象。
     * @param fieldId      字段在当前源对象中的 ID（当 0 时表示 LiveData 内部值变化）。
     * @return 如果内部需要重新绑定则返回 true，否则返回 false。
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        // Only a change reported for the whole LiveData value sets bit 0x1 and returns true. Other
        // field ids leave the flags untouched.
        if (fieldId == com.android.steadywork.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 框架在写入变量时调用的方法，根据 variableId 写入 ViewModel 或点击代理对象。
     *
     * @param variableId 变量 ID。
     * @param variable   待设置的具体对象。
     * @return 如果变量已经处理则返回 true，否则返回 false。
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 5 carries the click proxy and id 13 the view model. These are the same ids that
        // setClick and setViewModel pass to notifyPropertyChanged.
        boolean variableSet = true;
        if (5 == variableId) {
            setClick((com.dalralia.ui.fragment.MeetingMinutesEditFragment.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.dalralia.viewmodel.state.MeetingMinutesEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.dalralia.ui.fragment.MeetingMinutesEditFragment.ProxyClick Click) {
        // The proxy is stored before the bit is set, so the pass triggered by requestRebind reads
        // the new value. Bit 0x2 is outside both masks checked in executeBindings, so this pass
        // changes no views, and clicks reach the new proxy because it is read at click time.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dalralia.viewmodel.state.MeetingMinutesEditViewModel ViewModel) {
        // Bit 0x4 falls within mask 0xd. The resulting pass re-reads themeColor from the new view
        // model, moves the LiveData observation to it, and retints mboundView1.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change reported during the update
        // starts a fresh pass rather than being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelThemeColorPrimaryTextColor = 0;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        ThemeColor viewModelThemeColorValue = null;
        // The view model is read once into a local, so the whole pass works against one instance
        // even if setViewModel runs at the same time.
        com.dalralia.viewmodel.state.MeetingMinutesEditViewModel viewModel = mViewModel;
        int viewModelThemeColorWarningColor = 0;
        int viewModelThemeColorHintColor = 0;
        int viewModelThemeColorTintColor = 0;
        int themeTintColor = 0;

        // 0xd combines bits 0x1, 0x4 and 0x8. For example, a LiveData change sets 0x1, and 0x1 &
        // 0xd is 1, so this block runs while the 0x8 block is skipped.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // This registration runs even when the LiveData is null, so the observed object at
                // local field 0 always matches the current view model. Later value changes come
                // back through onFieldChange.
                updateLiveDataRegistration(0, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorValue = viewModelThemeColor.getValue();
                }
                // If there is no view model, no LiveData or no value yet, the tint stays 0 and 0
                // is what mboundView1 receives.
                if (viewModelThemeColorValue != null) {
                    viewModelThemeColorTintColor = viewModelThemeColorValue.getTintColor();
                }
        }
        // Bit 0x8 is only ever set by invalidateAll. The provider's colours are therefore read and
        // applied only on a full refresh, not when the view model or its LiveData changes.
        if ((dirtyFlags & 0x8L) != 0) {

                    // read ThemeColorProvider.getInstance().getThemeColor().getPrimaryTextColor()
                    viewModelThemeColorPrimaryTextColor = ThemeColorProvider.getInstance().getThemeColor().getPrimaryTextColor();
                    // read ThemeColorProvider.getInstance().getThemeColor().getTintColor()
                    themeTintColor = ThemeColorProvider.getInstance().getThemeColor().getTintColor();
                    // read ThemeColorProvider.getInstance().getThemeColor().getWarningColor()
                    viewModelThemeColorWarningColor = ThemeColorProvider.getInstance().getThemeColor().getWarningColor();
                    // read ThemeColorProvider.getInstance().getThemeColor().getHintColor()
                    viewModelThemeColorHintColor = ThemeColorProvider.getInstance().getThemeColor().getHintColor();
        }
        // Click listeners are attached in the same block as the colours, so they are set only on a
        // full refresh. Edit texts get both a text colour and a hint colour, and mboundView5 alone
        // uses the warning colour.
        if ((dirtyFlags & 0x8L) != 0) {
            this.etDiscussion.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.etDiscussion.setHintTextColor(viewModelThemeColorHintColor);
            this.etResult.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.etResult.setHintTextColor(viewModelThemeColorHintColor);
            this.etSubject.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.etSubject.setHintTextColor(viewModelThemeColorHintColor);
            this.etSupplement.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.etSupplement.setHintTextColor(viewModelThemeColorHintColor);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.llTodoAdd, mCallback152);
            this.mboundView13.setTintColor(themeTintColor);
            this.mboundView14.setTextColor(themeTintColor);
            this.mboundView15.setTextColor(viewModelThemeColorHintColor);
            this.mboundView2.setTextColor(themeTintColor);
            this.mboundView4.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.mboundView5.setTextColor(viewModelThemeColorWarningColor);
            this.tvDiscussionLabel.setTextColor(viewModelThemeColorPrimaryTextColor);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvMinutesPrimary, mCallback154);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvMinutesSecondary, mCallback153);
            this.tvMinutesSecondary.setTextColor(themeTintColor);
            this.tvResultLabel.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.tvSupplementLabel.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.tvTodoTitle.setTextColor(viewModelThemeColorPrimaryTextColor);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.tvTranscriptView, mCallback151);
        }
        // This uses the same 0xd mask as the read above, so mboundView1 is written exactly when
        // its tint has just been read.
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setTintColor(viewModelThemeColorTintColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor. An id with no matching
        // case does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dalralia.ui.fragment.MeetingMinutesEditFragment.ProxyClick click = mClick;



                // mClick is read into a local when the click happens and checked for null. A click
                // that arrives before setClick, or after it was set to null, is ignored.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickTranscriptView();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dalralia.ui.fragment.MeetingMinutesEditFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickAddTodo();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dalralia.ui.fragment.MeetingMinutesEditFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickSecondary();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dalralia.ui.fragment.MeetingMinutesEditFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.clickPrimary();
                }
                break;
            }
        }
    }
    // Check if any field has a pending update or rebinding is requested.
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including 0x2 set by setClick, counts as pending until the next
        // executeBindings clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten with 0x8, which satisfies both the full-refresh block
                // and the 0xd mask. Every view and listener is therefore rewritten on the next
                // pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
