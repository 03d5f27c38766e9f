package com.android.steadywork.email.original.presentation.adaptive;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Adaptive navigation style.
 * 自适应导航样式。
 */
public enum AdaptiveNavigationType {
    /**
     * Place destinations in a bottom navigation bar.
     * 将目的地放在底部导航栏中。
     */
    BottomBar,
    /**
     * Place destinations in a navigation rail.
     * 将目的地放在导航轨中。
     */
    NavigationRail;

    /**
     * Built once. getEntries() always lists BottomBar before NavigationRail, matching declaration
     * order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /** All entries in declaration order. / 按声明顺序排列的全部枚举项。 */
    @NotNull
    public static EnumEntries<AdaptiveNavigationType> getEntries() {
        return $ENTRIES;
    }
}
