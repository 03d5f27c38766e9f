// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, not served by Maven Central).
package com.lxj.xpopup.core

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

/** A popup whose layout (getImplLayoutId) sits in the middle of the screen on a rounded card. */
abstract class CenterPopupView(context: Context) : BasePopupView(context) {

    protected abstract fun getImplLayoutId(): Int

    override fun initPopupContent() {
        val margin = (32 * resources.displayMetrics.density).toInt()
        val content = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
        content.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 12 * resources.displayMetrics.density
        }
        content.isClickable = true // a tap on the card is not a tap outside
        addView(content, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ).apply { setMargins(margin, 0, margin, 0) })
    }
}
