/*
 * Suspend lambda that returns the negation of its Boolean input.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

private val invertFlag: suspend (Boolean) -> Boolean = { value -> !value }
