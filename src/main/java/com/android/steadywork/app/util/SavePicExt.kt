package com.android.steadywork.app.util

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.android.steadywork.R

/**
 * Saves [bitmap] in the gallery off the main thread, then on it shows [successToast] (or that it failed) and
 * runs [onComplete].
 */
fun saveImageToGallery(context: Context, bitmap: Bitmap, successToast: String, onComplete: () -> Unit) {
    val main = Handler(Looper.getMainLooper())
    Thread {
        val uri = ImageSaveUtil.saveToGallery(context, bitmap, "steadywork_${System.currentTimeMillis()}.png")
        main.post {
            if (uri != null) ToastUtil.showToast(successToast) else ToastUtil.showToast(R.string.my_qrcode_save_failed)
            onComplete()
        }
    }.start()
}
