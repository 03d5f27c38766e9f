package com.android.steadywork.app.widget.textView

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/** A text view whose size does not follow the app's font scale (sizes are taken as dp). */
class NoScaleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize / resources.displayMetrics.scaledDensity)
    }
}
