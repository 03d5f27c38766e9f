package com.android.steadywork.app.widget.switchEnterprise

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.steadywork.R

/** Tabs of the enterprises a merged chat spans; tapping one switches the chat to that enterprise. */
class SwitchEnterpriseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
    }

    /** One tab per (tenant id, name); [selected] is marked; [onSelect] gets the tapped tenant. */
    fun setEnterprises(enterprises: List<Pair<Int, String>>, selected: Int, onSelect: (Int) -> Unit) {
        removeAllViews()
        enterprises.forEach { (tenantId, name) ->
            val tab = TextView(context)
            tab.text = name
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            val pad = (8 * resources.displayMetrics.density).toInt()
            tab.setPadding(pad, pad / 2, pad, pad / 2)
            val isSelected = tenantId == selected
            tab.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            tab.setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.theme_color else R.color.text_color_747683))
            tab.setOnClickListener { if (tenantId != selected) onSelect(tenantId) }
            addView(tab)
        }
    }
}
