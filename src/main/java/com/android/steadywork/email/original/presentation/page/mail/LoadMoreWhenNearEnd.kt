/*
 * Unpacks a packed scroll snapshot and asks the view model for the next page once the last item is
 * visible and loading is allowed.
 */
package com.android.steadywork.email.original.presentation.page.mail

import com.android.steadywork.email.original.presentation.viewmodel.MailListViewModel

/**
 * 当用户滚动接近底部时触发加载更多邮件
 * 当满足以下条件时执行:
 * - 列表不为空
 * - 最后可见项索引已到达列表末尾
 * - 还有更多邮件可加载
 * - 当前未在加载中
 * - 不存在加载错误
 */
fun loadMoreWhenNearEnd(
    mailListViewModel: MailListViewModel,
    load: Pair<Pair<Int, Int>, Triple<Boolean, Boolean, Boolean>>
) {
    val (layoutPos, flags) = load
    val (lastVisible, itemsCount) = layoutPos
    val (hasMore, loading, hasError) = flags
    // With 20 items, last is 19, so a lastVisible of 19 or more triggers a load; an empty list
    // gives -1, which the itemsCount check rejects.
    val last = itemsCount - 1
    if (itemsCount > 0 && lastVisible >= last && hasMore && !loading && !hasError) {
        mailListViewModel.loadMoreMessages()
    }
}
