package com.android.steadywork.data.model.bean.workspace

/** One entry of a file preview's more menu. */
class H5FilePreviewMenuBean(val type: H5FilePreviewMenuType)
