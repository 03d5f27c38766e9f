package com.android.steadywork.app.widget.textView

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose text keeps its size whatever font scale the system asks for (tight rows, labels). */
class NoScaleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val fontScale = resources.configuration.fontScale
        if (fontScale != 1f) super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / fontScale)
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(if (unit == TypedValue.COMPLEX_UNIT_SP) TypedValue.COMPLEX_UNIT_DIP else unit, size)
    }
}
