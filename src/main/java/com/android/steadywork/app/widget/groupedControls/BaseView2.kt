package com.android.steadywork.app.widget.groupedControls

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.android.steadywork.R

/** A tappable row of a grouped list: its label (attribute bv2_text) and a right-hand text (bv2_right_text), coloured by the bindings. */
class BaseView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val textView = TextView(context)
    val rightTextView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        setPadding((16 * density).toInt(), (14 * density).toInt(), (16 * density).toInt(), (14 * density).toInt())
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        addView(rightTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val a = context.obtainStyledAttributes(attrs, R.styleable.BaseView2)
        textView.text = a.getString(R.styleable.BaseView2_bv2_text)
        rightTextView.text = a.getString(R.styleable.BaseView2_bv2_right_text)
        a.recycle()
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    fun setRightTextColor(color: Int) {
        rightTextView.setTextColor(color)
    }
}
