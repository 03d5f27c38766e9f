package com.android.steadywork.data.bindadapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.android.steadywork.app.widget.button.CommonButton
import com.android.steadywork.app.widget.groupedControls.BaseView2
import com.yz.fastimage.FastImageView

/** The app's binding adapters that the generated *BindingImpl classes call. */
object CustomBindAdapter {

    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }

    /** A button's fill colour; other views get a plain rounded fill. */
    @JvmStatic
    fun bindBackgroundColor(view: View, color: Int) {
        if (view is CommonButton) {
            view.setBgColor(color)
        } else {
            view.background = GradientDrawable().apply {
                cornerRadius = 8 * view.resources.displayMetrics.density
                setColor(color)
            }
        }
    }

    /** The text colour of a grouped row. */
    @JvmStatic
    fun setListener(view: BaseView2, color: Int) {
        view.setTextColor(color)
    }

    /** Shows the image of that file name. */
    @JvmStatic
    fun databindImageName(view: FastImageView, imageName: String?) {
        view.setImageName(imageName)
    }
}
