/*
 * Holds the tenant, an enterprise list and two visibility flags for an external-friend settings
 * page.
 */
package com.android.steadywork.viewmodel.state

import com.android.steadywork.data.model.bean.EnterpriseInfo

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField

class ExternalFriendSettingViewModel : BaseViewModel() {
    /** 所属租户 ID */
    var tenantId: Int = 0

    /**
     * A plain list rather than an observable, so views are not told when it changes.
     */
    val mEnterpriseList: MutableList<EnterpriseInfo> = mutableListOf()

    /** 是否展示可管理分组 */
    var showItemGroupManager: BooleanObservableField = BooleanObservableField(false)

    /** 是否展示可管理权限 */
    var showItemPermissionManager: BooleanObservableField = BooleanObservableField(false)
}
