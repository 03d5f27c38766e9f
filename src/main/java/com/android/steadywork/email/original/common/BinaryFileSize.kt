/*
 * Holds a size as a numeric amount paired with the unit it is expressed in.
 */
package com.android.steadywork.email.original.common

data class BinaryFileSize(val value: Double, val unit: BinaryFileSizeUnit)
