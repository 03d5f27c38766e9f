/*
 * Applies the current theme colours to the meeting-minutes detail layout. The public constructor
 * locates every view by slot index through mapBindings, and the private one keeps the views that
 * need colouring. invalidateAll sets the single dirty bit 0x2 and requests a rebind.
 * executeBindings then reads the primary text, tint and hint colours from ThemeColorProvider and
 * writes them to the cached views. The view model variable is stored, but the binding pass never
 * reads it.
 */
package com.android.steadywork.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;
import com.yz.fastimage.FastImageView;

import theme.ThemeColorProvider;

/**
 * 会议纪要详情页 DataBinding 实现。
 *
 * <p>核心职责：</p>
 * <ul>
 *     <li>缓存布局根视图及其子视图的引用，以便在运行时直接访问。</li>
 *     <li>在 {@link #executeBindings()} 中按脏标记从全局主题（{@link ThemeColorProvider}）读取颜色并应用到各视图。</li>
 * </ul>
 *
 * <p>与 XML 的关系：</p>
 * <ul>
 *     <li>带 ID 的节点在 {@link #sViewsWithIds} 中注册，供数据绑定初始化。</li>
 *     <li>布局中的文本节点在绑定中只应用颜色。</li>
 * </ul>
 */
public class FragmentMeetingMinutesDetailBindingImpl extends FragmentMeetingMinutesDetailBinding  {

    /**
     * No included sub-layouts are mapped, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, for views that have only an id. For
        // example, cardBaseInfo goes to slot 29, and the private constructor casts bindings[29] to
        // LinearLayout. Slots 25 to 39 are used here, so they must stay below the array size of 40
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 25);
        sViewsWithIds.put(R.id.llTranscriptTip, 26);
        sViewsWithIds.put(R.id.tvTranscriptView, 27);
        sViewsWithIds.put(R.id.nsvMinutesDetail, 28);
        sViewsWithIds.put(R.id.cardBaseInfo, 29);
        sViewsWithIds.put(R.id.viewBaseInfoDivider, 30);
        sViewsWithIds.put(R.id.barrierInfoLabel, 31);
        sViewsWithIds.put(R.id.cardDiscussion, 32);
        sViewsWithIds.put(R.id.cardResult, 33);
        sViewsWithIds.put(R.id.cardTodo, 34);
        sViewsWithIds.put(R.id.rvDetailTodos, 35);
        sViewsWithIds.put(R.id.llDetailTodoEmpty, 36);
        sViewsWithIds.put(R.id.cardSupplement, 37);
        sViewsWithIds.put(R.id.clDetailNoPermission, 38);
        sViewsWithIds.put(R.id.ivDetailNoPermission, 39);
    }
    // views
    @NonNull
    private final FastImageView mboundView1;
    /**
     * These views are located only by slot index and have no accessor in the base class. Each one
     * exists here solely so executeBindings can recolour it.
     */
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final TextView mboundView21;

    /**
     * 根据布局资源与已绑定的 {@link ViewDataBinding} 映射集合创建生成类实例。
     *
     * @param bindingComponent 数据绑定组件（可为空）。
     * @param root 绑定的根视图。
     */
    public FragmentMeetingMinutesDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the length of the bindings array, covering slots 0 to 39. Adding a view with a
        // higher slot means raising this number and adjusting the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    /**
     * 由生成代码调用的私有构造方法，用于持有子视图引用并触发初始 invalidate。
     */
    private FragmentMeetingMinutesDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that this binding observes no local fields. Slot 0 is the
        // root view, cast to ConstraintLayout and exposed as clMinutesDetailRoot. The remaining
        // slots are passed in the order the base constructor's parameters expect.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.yz.fastimage.FastImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (com.android.steadywork.app.widget.WiTitleLayout) bindings[25]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[30]
            );
        // Each view located by slot index has its tag cleared once its reference is stored.
        this.clMinutesDetailRoot.setTag(null);
        this.mboundView1 = (com.yz.fastimage.FastImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.tvDetailAttendees.setTag(null);
        this.tvDetailDiscussion.setTag(null);
        this.tvDetailDiscussionEmpty.setTag(null);
        this.tvDetailMeetingTime.setTag(null);
        this.tvDetailNoPermission.setTag(null);
        this.tvDetailOrganizer.setTag(null);
        this.tvDetailResult.setTag(null);
        this.tvDetailResultEmpty.setTag(null);
        this.tvDetailSubject.setTag(null);
        this.tvDetailSupplement.setTag(null);
        this.tvDetailSupplementEmpty.setTag(null);
        this.tvDetailUpdateTime.setTag(null);
        this.tvDetailViewPermission.setTag(null);
        this.tvLabelAttendees.setTag(null);
        this.tvLabelMeetingTime.setTag(null);
        this.tvLabelOrganizer.setTag(null);
        this.tvLabelViewPermission.setTag(null);
        // The root is tagged with this binding before invalidateAll, so the first rebind request
        // already finds a fully built binding.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 执行 UI 更新。
     *
     * <p>仅在脏标记 0x2 置位时从全局主题读取颜色并写入各 View。</p>
     */
    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. An invalidateAll that arrives during
        // the update sets the bit again and asks for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each colour stays 0 unless bit 0x2 is set. Views are written only under that same bit,
        // so a 0 is never applied.
        int viewModelThemeColorTintColor = 0;
        int viewModelThemeColorPrimaryTextColor = 0;
        int viewModelThemeColorHintColor = 0;

        if ((dirtyFlags & 0x2L) != 0) {
                // The provider is queried once per colour, so all three values reflect the theme
                // that is current at the moment of this pass.
                viewModelThemeColorPrimaryTextColor = ThemeColorProvider.getInstance().getThemeColor().getPrimaryTextColor();
                viewModelThemeColorTintColor = ThemeColorProvider.getInstance().getThemeColor().getTintColor();
                viewModelThemeColorHintColor = ThemeColorProvider.getInstance().getThemeColor().getHintColor();
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Labels, empty-state text and the update time use the hint colour, while values and
            // body text use the primary text colour. The image view and view 2 use the tint
            // colour.
            this.mboundView1.setTintColor(viewModelThemeColorTintColor);
            this.mboundView13.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.mboundView16.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.mboundView19.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.mboundView2.setTextColor(viewModelThemeColorTintColor);
            this.mboundView20.setTextColor(viewModelThemeColorHintColor);
            this.mboundView21.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.tvDetailAttendees.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.tvDetailDiscussion.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.tvDetailDiscussionEmpty.setTextColor(viewModelThemeColorHintColor);
            this.tvDetailMeetingTime.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.tvDetailNoPermission.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.tvDetailOrganizer.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.tvDetailResult.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.tvDetailResultEmpty.setTextColor(viewModelThemeColorHintColor);
            this.tvDetailSubject.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.tvDetailSupplement.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.tvDetailSupplementEmpty.setTextColor(viewModelThemeColorHintColor);
            this.tvDetailUpdateTime.setTextColor(viewModelThemeColorHintColor);
            this.tvDetailViewPermission.setTextColor(viewModelThemeColorPrimaryTextColor);
            this.tvLabelAttendees.setTextColor(viewModelThemeColorHintColor);
            this.tvLabelMeetingTime.setTextColor(viewModelThemeColorHintColor);
            this.tvLabelOrganizer.setTextColor(viewModelThemeColorHintColor);
            this.tvLabelViewPermission.setTextColor(viewModelThemeColorHintColor);
        }
    }

    /**
     * @return 当布局存在尚未应用的数据绑定更新时返回 true。
     */
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending. After the constructor has run this can only be 0x2,
        // because executeBindings resets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 标记需要重新绑定。
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than OR-ed, since 0x2 is the only bit
                // executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * 通知绑定器某个字段已经改变。
     *
     * <p>当前页面未使用 LiveData 或 ObservableField，所以无需实现细节。</p>
     *
     * @param localFieldId 字段 ID。
     * @param object       源对象。
     * @param fieldId      具体字段。
     * @return 始终返回 false，表示无需额外重绑定。
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered for observation, so there is nothing to react to here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 13 is accepted. Any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((com.dalralia.viewmodel.state.MeetingMinutesDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalralia.viewmodel.state.MeetingMinutesDetailViewModel ViewModel) {
        // The view model is only stored. No dirty bit is set and no rebind is requested, because
        // executeBindings takes its colours from ThemeColorProvider alone.
        this.mViewModel = ViewModel;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
