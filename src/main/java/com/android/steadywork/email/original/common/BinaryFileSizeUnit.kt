package com.android.steadywork.email.original.common

/** Binary size units, smallest first (binaryFileSize compares their ordinals). */
enum class BinaryFileSizeUnit(val bytes: Long) {
    BYTE(1L),
    KILOBYTE(1024L),
    MEGABYTE(1024L * 1024L),
    GIGABYTE(1024L * 1024L * 1024L),
}
