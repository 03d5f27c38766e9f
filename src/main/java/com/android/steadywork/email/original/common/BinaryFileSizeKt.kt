/*
 * Picks the largest unit a byte count reaches, caps it at maximumUnit, and divides the count by
 * that unit's size to get the value.
 */
@file:JvmName("BinaryFileSizeKt")

package com.android.steadywork.email.original.common

import kotlin.ranges.coerceAtLeast

fun binaryFileSize(
    bytes: Long,
    maximumUnit: BinaryFileSizeUnit = BinaryFileSizeUnit.GIGABYTE,
): BinaryFileSize {
    // Negative counts are treated as zero.
    val safeBytes = bytes.coerceAtLeast(0L)
    val naturalUnit = when {
        safeBytes >= BinaryFileSizeUnit.GIGABYTE.bytes -> BinaryFileSizeUnit.GIGABYTE
        safeBytes >= BinaryFileSizeUnit.MEGABYTE.bytes -> BinaryFileSizeUnit.MEGABYTE
        safeBytes >= BinaryFileSizeUnit.KILOBYTE.bytes -> BinaryFileSizeUnit.KILOBYTE
        else -> BinaryFileSizeUnit.BYTE
    }
    // Ordinals are compared, so the units must be declared smallest first; a gigabyte-sized count
    // capped at MEGABYTE stays in MEGABYTE with a large value.
    val displayUnit = if (naturalUnit.ordinal > maximumUnit.ordinal) maximumUnit else naturalUnit
    return BinaryFileSize(
        value = safeBytes.toDouble() / displayUnit.bytes.toDouble(),
        unit = displayUnit
    )
}
