package com.android.steadywork.email.original.presentation.page.mail

/**
 * LazyList 空值提供器
 * 对任意项始终返回 null
 */
object NullKey : (Any) -> Any? {
    /**
     * Ignores the item and returns null for every entry.
     */
    override fun invoke(item: Any): Any? = null
}
