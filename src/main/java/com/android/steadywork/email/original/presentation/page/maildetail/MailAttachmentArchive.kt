/*
 * Walks the zip local file headers in order to find the first entry flagged as encrypted, then
 * checks a password with the traditional zip cipher. The file is reopened on each scan.
 * verifyPassword seeds three keys from the password bytes and decrypts the entry's 12-byte header.
 * It then compares the last plain byte with the check byte the scanner saved.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import java.io.DataInputStream
import java.io.File
import java.util.Locale

/**
 * The archive attachments the mail can browse (zip), whether their entries are encrypted, and a
 * password check against the traditional zip encryption header of the first encrypted entry.
 */
object MailAttachmentArchive {
    private const val LOCAL_HEADER = 0x04034b50

    fun canBrowse(file: File): Boolean =
        file.extension.lowercase(Locale.ROOT) in setOf("zip", "jar") && file.isFile

    fun hasEncryptedEntries(file: File): Boolean = firstEncryptedEntry(file) != null

    /** Throws when [password] does not open the archive's encrypted entries. */
    fun verifyPassword(file: File, password: String) {
        // If no encrypted entry is found, the password passes unchecked.
        val entry = firstEncryptedEntry(file) ?: return
        require(entry.method != 99) { "AES-encrypted archives are not supported" }
        val keys = intArrayOf(0x12345678, 0x23456789, 0x34567890)
        password.toByteArray(Charsets.UTF_8).forEach { updateKeys(keys, it.toInt() and 0xff) }
        var last = 0
        entry.encryptionHeader.forEach { byte ->
            val temp = (keys[2] or 2) and 0xffff
            // Each plain byte is fed back into the keys, so only the last of the twelve is
            // compared.
            last = (byte.toInt() and 0xff) xor (((temp * (temp xor 1)) ushr 8) and 0xff)
            updateKeys(keys, last)
        }
        require(last == entry.checkByte) { "Wrong archive password" }
    }

    private class EncryptedEntry(val method: Int, val checkByte: Int, val encryptionHeader: ByteArray)

    private fun firstEncryptedEntry(file: File): EncryptedEntry? {
        DataInputStream(file.inputStream().buffered()).use { input ->
            while (true) {
                // End of stream or any other signature ends the scan with no result. One such
                // signature is the central directory, which follows the last entry.
                val signature = runCatching { Integer.reverseBytes(input.readInt()) }.getOrNull() ?: return null
                if (signature != LOCAL_HEADER) return null
                // Fields are little-endian. The version, date and uncompressed size are read only
                // to move past them.
                input.readShort()
                val flags = readShortLe(input)
                val method = readShortLe(input)
                val time = readShortLe(input)
                readShortLe(input)
                val crc = Integer.reverseBytes(input.readInt())
                val compressedSize = Integer.reverseBytes(input.readInt()).toLong() and 0xffffffffL
                input.readInt()
                val nameLength = readShortLe(input)
                val extraLength = readShortLe(input)
                input.skipNBytes((nameLength + extraLength).toLong())
                if (flags and 1 != 0) {
                    val header = ByteArray(12).also { input.readFully(it) }
                    // With a trailing data descriptor the CRC is not yet known, so the high byte
                    // of the modification time is the check. Otherwise the CRC's top byte is used.
                    val check = if (flags and 8 != 0) (time ushr 8) and 0xff else (crc ushr 24) and 0xff
                    return EncryptedEntry(method, check, header)
                }
                // Sizes that follow the data (flag 8) are unknown here: stop looking.
                if (flags and 8 != 0) return null
                // A truncated file makes skipNBytes or readFully throw EOFException, which reaches
                // the caller.
                input.skipNBytes(compressedSize)
            }
        }
    }

    private fun readShortLe(input: DataInputStream): Int = java.lang.Short.reverseBytes(input.readShort()).toInt() and 0xffff

    private fun crc32Byte(crc: Int, b: Int): Int {
        var c = (crc xor b) and 0xff
        repeat(8) { c = if (c and 1 != 0) (c ushr 1) xor 0xEDB88320.toInt() else c ushr 1 }
        return c xor (crc ushr 8)
    }

    private fun updateKeys(keys: IntArray, b: Int) {
        keys[0] = crc32Byte(keys[0], b)
        // Int arithmetic wraps on overflow, which gives the 32-bit update the cipher relies on.
        keys[1] = (keys[1] + (keys[0] and 0xff)) * 134775813 + 1
        keys[2] = crc32Byte(keys[2], keys[1] ushr 24)
    }

}
