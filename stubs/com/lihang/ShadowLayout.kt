/*
 * Stand-in for com.lihang.ShadowLayout (lihangleo2's ShadowLayout, served only outside Maven Central): a
 * FrameLayout that draws its children on a rounded card with a soft elevation shadow.
 */
package com.lihang

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val density = resources.displayMetrics.density
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 12 * density
        }
        elevation = 4 * density
    }
}
