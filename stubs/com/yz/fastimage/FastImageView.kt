/*
 * Stand-in for com.yz.fastimage.FastImageView (an image library no registry serves): an ImageView that shows an
 * image named by file name, read from the app's assets, and can tint it.
 */
package com.yz.fastimage

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import java.io.IOException

open class FastImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** The file name last given to setImageName. */
    var imageName: String? = null
        private set

    /** Shows the asset image of that name; with no such asset the view is left empty. */
    open fun setImageName(name: String?) {
        imageName = name
        if (name.isNullOrEmpty()) {
            setImageDrawable(null)
            return
        }
        val bitmap = try {
            context.assets.open(name).use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
        setImageBitmap(bitmap)
    }

    /** An avatar: the image at the URL once loaded off the main thread, or default_avatar.png when there is none. */
    open fun setImageHeaderUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            setImageName("default_avatar.png")
            return
        }
        Thread {
            val bitmap = runCatching { java.net.URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            post { setImageBitmap(bitmap) }
        }.start()
    }

    open fun setTintColor(color: Int) {
        imageTintList = ColorStateList.valueOf(color)
    }
}
