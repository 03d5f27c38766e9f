/*
 * Maps a list index to the key that the key function computes for the item at that index.
 */
package com.android.steadywork.email.original.presentation.page.mail

/**
 * LazyList 项键提供器
 * 根据索引获取对应的项键
 */
class ItemKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
