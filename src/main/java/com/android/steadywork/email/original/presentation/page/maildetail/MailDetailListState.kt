package com.android.steadywork.email.original.presentation.page.maildetail

import com.android.steadywork.email.original.presentation.viewmodel.MailFolderItem

// 列表态数据：当前文件夹路径与可选的目标文件夹。
internal data class MailDetailListState(
    val currentFolderPath: String,
    val selectableFolders: List<MailFolderItem>,
)
