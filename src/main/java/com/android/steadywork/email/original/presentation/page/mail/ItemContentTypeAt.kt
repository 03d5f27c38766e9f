/*
 * Maps a list index to the content type of the item at that index; an index outside the list
 * throws.
 */
package com.android.steadywork.email.original.presentation.page.mail

/**
 * LazyList 内容类型提供器
 * 根据索引获取对应的内容类型
 */
class ItemContentTypeAt(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
