package com.android.steadywork.app.util

import com.android.steadywork.app.appViewModel

object TenantUtil {

    /** Tag colours given to the user's enterprises in the order they are listed. */
    private val colors = listOf("#327EDC", "#10B981", "#F97316", "#8B5CF6", "#EC4899", "#0EA5E9")

    /**
     * The name of one of the user's enterprises, after "@" when [withAt]; "" for a tenant the user is not in,
     * and for the personal space (tenant 0) unless [showPersonal].
     */
    @JvmStatic
    fun getTenantNameById(tenantId: Int, withAt: Boolean, showPersonal: Boolean): String {
        val name = appViewModel.enterpriseMap[tenantId] ?: return ""
        if (tenantId == 0 && !showPersonal) return ""
        return if (withAt) "@$name" else name
    }

    /** The enterprise's tag colour ("#RRGGBB"); grey for a tenant the user is not in. */
    @JvmStatic
    fun getColorByTenantId(tenantId: Int): String {
        val index = appViewModel.enterpriseMap.keys.sorted().indexOf(tenantId)
        return if (index < 0) "#999999" else colors[index % colors.size]
    }
}
