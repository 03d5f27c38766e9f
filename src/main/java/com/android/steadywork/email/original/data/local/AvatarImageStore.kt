/*
 * Turns a picked or camera-captured image into a downscaled, upright JPEG and stores it as the
 * avatar for an email address or tenant id, under a hashed file name in app-private storage. A Uri
 * source is first copied to a staging file. prepareAvatar(File) then decodes it with its longest
 * edge capped, re-encodes it as JPEG and writes it to a second staging file. savePreparedAvatar
 * moves that file over the account's avatar and bumps avatarRevision. Camera captures go to temp
 * files in the cache directory, shared through a FileProvider Uri.
 */
package com.android.steadywork.email.original.data.local

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.IOException
import java.nio.file.AtomicMoveNotSupportedException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.MessageDigest
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object AvatarImageStore {
    private const val AVATAR_DIRECTORY_NAME = "avatar_images"
    private const val CAMERA_DIRECTORY_NAME = "avatar_camera"
    private const val STAGING_FILE_PREFIX = "avatar_staging_"
    private const val CAMERA_FILE_PREFIX = "avatar_capture_"
    private const val IMAGE_FILE_SUFFIX = ".jpg"
    // Longest-edge limits for decoded avatar and preview images.
    private const val MAX_AVATAR_IMAGE_SIZE = 1024
    private const val MAX_PREVIEW_IMAGE_SIZE = 256
    private const val AVATAR_JPEG_QUALITY = 90
    /**
     * Appended to the app's package name to form the FileProvider authority, so a provider with
     * that exact authority must be declared.
     */
    private const val FILE_PROVIDER_AUTHORITY_SUFFIX = ".email.camera.fileprovider"

    /**
     * Starts at 0 and is only incremented, once per successful save, so collectors see a new value
     * after every avatar change.
     */
    private val mutableAvatarRevision = MutableStateFlow(0L)

    val avatarRevision: StateFlow<Long> = mutableAvatarRevision.asStateFlow()

    /**
     * createTempFile adds a unique part to each name, so repeated captures never overwrite one
     * another; the file is empty until the camera writes to it, and nothing here deletes it.
     */
    fun createCameraImageFile(context: Context): File {
        val directory = File(context.applicationContext.cacheDir, CAMERA_DIRECTORY_NAME).apply {
            ensureDirectory(this)
        }
        return File.createTempFile(CAMERA_FILE_PREFIX, IMAGE_FILE_SUFFIX, directory)
    }

    fun cameraImageUri(context: Context, cameraImageFile: File): Uri {
        return FileProvider.getUriForFile(
            context,
            context.packageName + FILE_PROVIDER_AUTHORITY_SUFFIX,
            cameraImageFile
        )
    }

    fun findAvatarFile(context: Context, email: String): File? {
        val file = avatarFile(context, email)
        // A zero-length file is reported as no avatar, the same as a missing one.
        return file.takeIf { it.isFile && it.length() > 0L }
    }

    fun decodeAvatarPreview(avatarFile: File): Bitmap? {
        // Any decode failure yields null instead of an exception, and previews are capped at 256
        // px on the longest edge.
        return runCatching { decodeImage(avatarFile, MAX_PREVIEW_IMAGE_SIZE) }.getOrNull()
    }

    fun prepareAvatar(context: Context, sourceUri: Uri): File {
        val directory = avatarDirectory(context)
        // This raw copy lives in the avatar directory and is deleted in the finally block, whether
        // decoding succeeds or fails; the returned file is a different staging file made by
        // prepareAvatar(File).
        val stagingFile = File.createTempFile(STAGING_FILE_PREFIX, IMAGE_FILE_SUFFIX, directory)
        return try {
            // A null stream from the resolver becomes an IOException, so the file-based
            // prepareAvatar is never reached with an empty copy.
            context.contentResolver.openInputStream(sourceUri)?.use { input ->
                stagingFile.outputStream().buffered().use { output -> input.copyTo(output) }
            } ?: throw IOException("Unable to open selected avatar image")
            prepareAvatar(context, stagingFile)
        } finally {
            stagingFile.delete()
        }
    }

    fun saveAvatar(context: Context, email: String, sourceUri: Uri): File {
        val preparedFile = prepareAvatar(context, sourceUri)
        try {
            return savePreparedAvatar(context, email, preparedFile)
        } finally {
            // After a successful move the prepared path no longer exists, so this delete only
            // matters when the save failed and the staging file is still there.
            preparedFile.delete()
        }
    }

    fun findAvatarFile(context: Context, tenantId: Long): File? {
        // A tenant id is stored under the key "tenant-email-<id>" and hashed like an email, so
        // tenant 42 and the address "tenant-email-42" share one avatar file.
        return findAvatarFile(context, toAvatarStorageKey(tenantId))
    }

    fun saveAvatar(context: Context, email: String, sourceFile: File): File {
        val preparedFile = prepareAvatar(context, sourceFile)
        try {
            return savePreparedAvatar(context, email, preparedFile)
        } finally {
            preparedFile.delete()
        }
    }

    fun savePreparedAvatar(context: Context, tenantId: Long, preparedFile: File): File {
        return savePreparedAvatar(context, toAvatarStorageKey(tenantId), preparedFile)
    }

    // Moves the prepared file over the account's avatar file (atomically where supported)
    // and bumps the shared revision so observers can reload the image.
    fun savePreparedAvatar(context: Context, email: String, preparedFile: File): File {
        if (!preparedFile.isFile || preparedFile.length() == 0L) {
            throw IOException("Prepared avatar image is empty")
        }
        val outputFile = avatarFile(context, email)
        replaceFile(preparedFile, outputFile)
        // Runs only after replaceFile returns, so a failed move leaves the revision unchanged.
        mutableAvatarRevision.update { it + 1 }
        return outputFile
    }

    // Decodes the source image and re-encodes it as JPEG into a staging file
    // inside the private avatar directory.
    fun prepareAvatar(context: Context, sourceFile: File): File {
        if (!sourceFile.isFile || sourceFile.length() == 0L) {
            throw IOException("Avatar source image is empty")
        }
        val decodedBitmap = decodeImage(sourceFile, MAX_AVATAR_IMAGE_SIZE)
        val avatarDirectory = avatarDirectory(context)
        // The staging file is created in the same directory as the final avatar, so the later move
        // is a rename within one directory.
        val stagingFile = File.createTempFile(STAGING_FILE_PREFIX, IMAGE_FILE_SUFFIX, avatarDirectory)
        try {
            stagingFile.outputStream().buffered().use { output ->
                val didWriteAvatar = decodedBitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    AVATAR_JPEG_QUALITY,
                    output
                )
                if (!didWriteAvatar) {
                    throw IOException("Unable to encode avatar image")
                }
            }
            return stagingFile
        } catch (exception: Exception) {
            stagingFile.delete()
            throw exception
        } finally {
            decodedBitmap.recycle()
        }
    }

    private fun avatarDirectory(context: Context): File {
        return File(context.applicationContext.filesDir, AVATAR_DIRECTORY_NAME).apply {
            ensureDirectory(this)
        }
    }

    private fun avatarFile(context: Context, email: String): File {
        // The name is the 64-character hex hash plus .jpg, so any address yields a plain file name
        // with no path characters.
        return File(avatarDirectory(context), "${toStableFileName(email)}$IMAGE_FILE_SUFFIX")
    }

    private fun decodeImage(sourceFile: File, maximumImageSize: Int): Bitmap {
        // ImageDecoder needs API 28 (P); older devices use BitmapFactory, which applies EXIF
        // orientation explicitly.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            decodeImageWithImageDecoder(sourceFile, maximumImageSize)
        } else {
            decodeLegacyImage(sourceFile, maximumImageSize)
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun decodeImageWithImageDecoder(sourceFile: File, maximumImageSize: Int): Bitmap {
        val decodedBitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(sourceFile)) { decoder, info, _ ->
            // Request software-backed output and downscale during decode so large
            // photos never need to be fully materialized at original size.
            decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
            // Example: a 4000x3000 photo with a 1024 limit gives scale 0.256 and a target size of
            // 1024x768; max(1, …) keeps very thin images at least one pixel wide.
            val longestEdge = maxOf(info.size.width, info.size.height)
            if (longestEdge > maximumImageSize) {
                val scale = maximumImageSize.toFloat() / longestEdge.toFloat()
                decoder.setTargetSize(
                    max(1, (info.size.width * scale).roundToInt()),
                    max(1, (info.size.height * scale).roundToInt())
                )
            }
        }
        // Acts as a backstop if the decoder ignored the target size; it returns the same bitmap
        // when it is already within the limit.
        return scaleDownBitmap(decodedBitmap, maximumImageSize)
    }

    @Suppress("DEPRECATION")
    private fun decodeLegacyImage(sourceFile: File, maximumImageSize: Int): Bitmap {
        val boundsOptions = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds, this call only fills outWidth and outHeight; non-positive
        // values mean the file is not a readable image.
        BitmapFactory.decodeFile(sourceFile.absolutePath, boundsOptions)
        if (boundsOptions.outWidth <= 0 || boundsOptions.outHeight <= 0) {
            throw IOException("Unable to read avatar image bounds")
        }

        val decodeOptions = BitmapFactory.Options().apply {
            inSampleSize = calculateSampleSize(
                width = boundsOptions.outWidth,
                height = boundsOptions.outHeight,
                maximumImageSize = maximumImageSize
            )
        }
        val decodedBitmap = BitmapFactory.decodeFile(sourceFile.absolutePath, decodeOptions)
            ?: throw IOException("Unable to decode avatar image")
        val orientedBitmap = applyExifOrientation(decodedBitmap, sourceFile)
        if (orientedBitmap != decodedBitmap) {
            decodedBitmap.recycle()
        }
        return scaleDownBitmap(orientedBitmap, maximumImageSize)
    }

    /**
     * Doubles the power-of-two sample size while halving again would still leave an edge at or
     * above the limit. For 4000x3000 and a limit of 1024: sample 2 gives 2000x1500, and sample 4
     * would give 1000 and 750, so it stops at 2. scaleDownBitmap then reduces 2000x1500 to
     * 1024x768.
     */
    private fun calculateSampleSize(width: Int, height: Int, maximumImageSize: Int): Int {
        var sampleSize = 1
        while (width / (sampleSize * 2) >= maximumImageSize || height / (sampleSize * 2) >= maximumImageSize) {
            sampleSize *= 2
        }
        return sampleSize
    }

    private fun applyExifOrientation(bitmap: Bitmap, sourceFile: File): Bitmap {
        // An unreadable EXIF block is treated as normal orientation instead of failing the decode.
        val orientation = runCatching {
            ExifInterface(sourceFile.absolutePath).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            // A rotation of -90 degrees is the same as 270 degrees clockwise. The flip cases
            // rotate first, then mirror horizontally through postScale.
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> { matrix.setRotate(180f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.setRotate(90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.setRotate(-90f); matrix.postScale(-1f, 1f) }
            else -> return bitmap
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun scaleDownBitmap(bitmap: Bitmap, maximumImageSize: Int): Bitmap {
        val longestEdge = maxOf(bitmap.width, bitmap.height)
        if (longestEdge <= maximumImageSize) {
            return bitmap
        }
        val scale = maximumImageSize.toFloat() / longestEdge.toFloat()
        val scaledWidth = max(1, (bitmap.width * scale).roundToInt())
        val scaledHeight = max(1, (bitmap.height * scale).roundToInt())
        // createScaledBitmap may hand back the same instance, so the source is recycled only when
        // a new bitmap was made.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
        if (scaledBitmap != bitmap) {
            bitmap.recycle()
        }
        return scaledBitmap
    }

    private fun ensureDirectory(directory: File) {
        // mkdirs returns false if the directory already exists, so the second isDirectory check
        // stops a directory that was created concurrently from being reported as a failure.
        if (!directory.isDirectory && !directory.mkdirs() && !directory.isDirectory) {
            throw IOException("Unable to create avatar directory")
        }
    }

    private fun replaceFile(sourceFile: File, targetFile: File) {
        try {
            Files.move(
                sourceFile.toPath(),
                targetFile.toPath(),
                StandardCopyOption.REPLACE_EXISTING,
                StandardCopyOption.ATOMIC_MOVE
            )
        } catch (_: AtomicMoveNotSupportedException) {
            Files.move(
                sourceFile.toPath(),
                targetFile.toPath(),
                StandardCopyOption.REPLACE_EXISTING
            )
        }
    }

    private fun toStableFileName(email: String): String {
        // Hash the trimmed, lower-cased address so every email maps to a safe,
        // fixed-length file name.
        val digest = MessageDigest.getInstance("SHA-256")
        val normalizedEmail = email.trim().lowercase(Locale.ROOT)
        return digest.digest(normalizedEmail.toByteArray(Charsets.UTF_8)).joinToString(separator = "") { byte ->
            "%02x".format(byte.toInt() and 0xFF)
        }
    }

    private fun toAvatarStorageKey(tenantId: Long): String {
        return "tenant-email-$tenantId"
    }
}
