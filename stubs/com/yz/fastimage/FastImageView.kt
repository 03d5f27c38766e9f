/*
 * Stand-in for com.yz.fastimage.FastImageView (an image library no registry serves): an ImageView that shows an
 * image named by file name, read from the app's assets, or one loaded from a URL (avatars too, optionally round),
 * and can tint it.
 */
package com.yz.fastimage

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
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

    /** Shows the image at the URL once loaded off the main thread (see ImageSource). */
    open fun setImageUrl(url: String?) {
        ImageSource.loadUrl(url, this)
    }

    /** An avatar: the image at the URL, or default_avatar.png when there is none. */
    open fun setImageHeaderUrl(url: String?) {
        if (url.isNullOrEmpty()) setImageName("default_avatar.png") else ImageSource.loadUrl(url, this)
    }

    open fun setImageCircleAvatarUrl(url: String?) {
        setOval(true)
        setImageHeaderUrl(url)
    }

    /** Clips the image to a circle, or stops clipping. */
    open fun setOval(oval: Boolean) {
        clipToOutline = oval
        outlineProvider = if (oval) object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setOval(0, 0, view.width, view.height)
        } else ViewOutlineProvider.BACKGROUND
    }

    open fun clear() {
        imageName = null
        setTag(R.id.fast_image_source, null)
        setImageDrawable(null)
    }

    open fun setTintColor(color: Int) {
        imageTintList = ColorStateList.valueOf(color)
    }
}
