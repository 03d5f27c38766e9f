/*
 * Holds a target width and height as a pair of integers.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

private data class MailImageTargetSize(val width: Int, val height: Int)
