/*
 * Stand-in for com.yz.fastimage.FastIconBackgroundImageView (the same image library no registry serves): a
 * FastImageView that shows its icon on a rounded background of a colour.
 */
package com.yz.fastimage

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

class FastIconBackgroundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FastImageView(context, attrs) {

    /** The icon's background colour (transparent: none). */
    fun setIconBackgroundColor(color: Int) {
        background = GradientDrawable().apply {
            cornerRadius = 6 * resources.displayMetrics.density
            setColor(color)
        }
    }
}
