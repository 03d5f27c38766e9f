// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served by Maven Central).
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/** A popup laid over its activity's content; show() adds it, dismiss() takes it away. */
abstract class BasePopupView(context: Context) : FrameLayout(context) {

    class Options {
        var dismissOnBackPressed = true
        var dismissOnTouchOutside = true
        var autoDismiss = true
        var destroyOnDismiss = false
    }

    var options = Options()
    private var created = false
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (options.dismissOnBackPressed) dismiss()
        }
    }

    /** True while the popup is on screen. */
    val isShow: Boolean get() = parent != null

    protected open fun onCreate() {}
    protected open fun onDismiss() {}

    /** Builds the popup's own views into this frame, once. */
    protected abstract fun initPopupContent()

    fun show(): BasePopupView {
        if (isShow) return this
        val activity = activityOf(context) ?: return this
        if (!created) {
            initPopupContent()
            created = true
            onCreate()
        }
        setBackgroundColor(Color.argb(0x80, 0, 0, 0))
        isClickable = true
        (activity.window.decorView as ViewGroup).addView(
            this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(backCallback)
        return this
    }

    /**
     * Removes the popup and calls onDismiss() in the same call in this stub; XPopup's dismiss runs
     * the popup's exit animation first, so its onDismiss comes only after that animation ends.
     */
    fun dismiss() {
        if (!isShow) return
        backCallback.remove()
        (parent as ViewGroup).removeView(this)
        onDismiss()
        if (options.destroyOnDismiss) {
            removeAllViews()
            created = false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && options.dismissOnTouchOutside) dismiss()
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && options.dismissOnBackPressed) {
            dismiss()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun activityOf(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }
}
