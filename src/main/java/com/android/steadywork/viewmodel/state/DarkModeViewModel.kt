/*
 * Holds the dark-mode choice for a settings page, read once from CacheUtil when the view model is
 * created, next to the follow-system type value.
 */
package com.android.steadywork.viewmodel.state

import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.data.model.enums.SystemStyleType

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

/**
 * 设置-深色模式设置页面
 */
class DarkModeViewModel : BaseViewModel() {

    var darkModelType: IntObservableField = IntObservableField(
        CacheUtil.darkMode
    )

    var systemType = SystemStyleType.FollowSystem.type

}
