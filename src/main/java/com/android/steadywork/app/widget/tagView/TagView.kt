package com.android.steadywork.app.widget.tagView

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.android.steadywork.app.util.ShapeViewUtil

/** A small label (a tenant's name) in its colour on a light fill of the same colour. */
class TagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    /** Shows [text] in the colour "#RRGGBB" [colorHex] (grey when it is no colour); hidden when blank. */
    fun bindTag(text: String?, colorHex: String?) {
        this.text = text
        visibility = if (text.isNullOrBlank()) GONE else VISIBLE
        val color = runCatching { Color.parseColor(colorHex) }.getOrDefault(Color.GRAY)
        setTextColor(color)
        ShapeViewUtil.applySolid(this, color, 4f, null, 0f, 0.1f)
    }
}
