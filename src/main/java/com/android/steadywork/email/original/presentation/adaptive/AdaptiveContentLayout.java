package com.android.steadywork.email.original.presentation.adaptive;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Content pane layout of the adaptive mail screen.
 * 自适应邮件界面的内容区布局。
 */
public enum AdaptiveContentLayout {
    /**
     * Render a single pane.
     * 仅渲染单个窗格。
     */
    SinglePane,
    /**
     * Render two panes side by side.
     * 并列渲染两个窗格。
     */
    TwoPane,
    /**
     * Render two panes separated by the hinge.
     * 渲染由 hinge 分隔的两个窗格。
     */
    HingeSeparatedTwoPane;

    /**
     * A shared list built once from values(). Entries come in declaration order: SinglePane,
     * TwoPane, then HingeSeparatedTwoPane.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /** All entries in declaration order. / 按声明顺序排列的全部枚举项。 */
    @NotNull
    public static EnumEntries<AdaptiveContentLayout> getEntries() {
        return $ENTRIES;
    }
}
