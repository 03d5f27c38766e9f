/*
 * Builds a title bar in code: a 48 dp back icon at the start and a centred 17 sp title, both in
 * the current theme's text colour. It then reads the title from the wtl_title attribute. Colours
 * are taken once, at construction, so a later theme change does not restyle a bar that is already
 * built.
 */
package com.android.steadywork.app.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.steadywork.R
import com.yz.fastimage.FastImageView
import theme.ThemeColorProvider

/** A page's title bar: a back icon on the left and the title (attribute wtl_title) in the middle. */
class WiTitleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    val leftIcon = FastImageView(context)
    val titleView = TextView(context)

    init {
        val density = resources.displayMetrics.density
        val colors = ThemeColorProvider.getInstance().getThemeColor()
        val size = (48 * density).toInt()
        // Padding of 7/24 of 48 dp (14 dp on each side) leaves a 20 dp image area.
        leftIcon.setPadding(size * 7 / 24, size * 7 / 24, size * 7 / 24, size * 7 / 24)
        leftIcon.setImageName("nav_back.png")
        leftIcon.setTintColor(colors.textColor)
        addView(leftIcon, LayoutParams(size, size).apply { addRule(ALIGN_PARENT_START); addRule(CENTER_VERTICAL) })
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.setTextColor(colors.textColor)
        titleView.gravity = Gravity.CENTER
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { addRule(CENTER_IN_PARENT) })
        minimumHeight = size
        // The typed array is recycled right after the title is read, as styled attributes require.
        val a = context.obtainStyledAttributes(attrs, R.styleable.WiTitleLayout)
        titleView.text = a.getString(R.styleable.WiTitleLayout_wtl_title)
        a.recycle()
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setOnLeftIconClickListener(listener: OnClickListener) {
        leftIcon.setOnClickListener(listener)
    }
}
