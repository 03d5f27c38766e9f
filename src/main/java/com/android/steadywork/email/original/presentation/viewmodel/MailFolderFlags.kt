package com.android.steadywork.email.original.presentation.viewmodel

/** 根据文件夹路径查找其 IMAP 标志位，未找到时为 0。 */
suspend fun MailDetailViewModel.findFolderFlags(accountKey: String, folderPath: String): Int {
    // 文件夹标志来自本地缓存。
    return cacheStore.allFolders(accountKey)
        .firstOrNull { it.path == folderPath }
        ?.flags
        ?: 0
}
