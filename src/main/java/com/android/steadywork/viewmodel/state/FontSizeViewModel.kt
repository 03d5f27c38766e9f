/*
 * Holds a page's font settings, whether the scale follows the system and the scale value, both
 * read once from CacheUtil when the view model is created.
 */
package com.android.steadywork.viewmodel.state

import com.android.steadywork.app.util.CacheUtil

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.FloatObservableField

/**
 * 字体大小页面
 */
class FontSizeViewModel : BaseViewModel() {

    var fontScaleFollowSystem: BooleanObservableField = BooleanObservableField(
        CacheUtil.fontScaleFollowSystem
    )

    /**
     * Writing these fields does not write back to CacheUtil here.
     */
    var fontScale: FloatObservableField =FloatObservableField(
        CacheUtil.fontScale
    )


}
