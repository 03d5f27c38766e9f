/*
 * The actions an H5FilePreviewMenuBean entry can stand for.
 */
package com.android.steadywork.data.model.bean.workspace

enum class H5FilePreviewMenuType {
    FORWARD,
    SAVE_CLOUD,
    OPEN_BY_OTHER_APP,
}
