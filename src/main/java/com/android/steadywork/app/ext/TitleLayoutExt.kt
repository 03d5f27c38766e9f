package com.android.steadywork.app.ext

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.steadywork.R
import com.yz.fastimage.FastImageView
import theme.ThemeColorProvider

/** The back icon of the title bar (layout_title). */
private const val BACK_ICON = "nav_back.png"

/** Sets up the title bar (layout_title) with [title] and a back icon that leaves the page of [action]. */
fun RelativeLayout.initClose(action: Fragment, title: String): RelativeLayout =
    initRightText(title, BACK_ICON, null, { action.activity?.onBackPressedDispatcher?.onBackPressed() }, {})

/**
 * Sets up the title bar (layout_title) with [title], the back icon [backIconName] calling [onBack], and, when
 * [rightText] is given, a right-hand action calling [onRight].
 */
fun RelativeLayout.initRightText(
    title: String,
    backIconName: String,
    rightText: String?,
    onBack: () -> Unit,
    onRight: () -> Unit,
): RelativeLayout {
    val colors = ThemeColorProvider.getInstance().getThemeColor()
    findViewById<TextView>(R.id.tvTitle)?.apply {
        text = title
        setTextColor(colors.textColor)
    }
    findViewById<FastImageView>(R.id.ivBack)?.apply {
        setImageName(backIconName)
        setTintColor(colors.textColor)
        setOnClickListener { onBack() }
    }
    findViewById<TextView>(R.id.tvRight)?.apply {
        visibility = if (rightText.isNullOrEmpty()) View.GONE else View.VISIBLE
        text = rightText
        setTextColor(colors.primaryColor)
        setOnClickListener { onRight() }
    }
    return this
}
