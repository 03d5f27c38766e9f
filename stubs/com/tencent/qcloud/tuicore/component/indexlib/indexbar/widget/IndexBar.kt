// Stand-in for TUICore's IndexBar (Tencent TUIKit, not served): the A–Z bar beside a contact list; a tap on a
// letter tells the listener, which scrolls the list to that letter's section.
package com.tencent.qcloud.tuicore.component.indexlib.indexbar.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class IndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    /** The letters shown, top to bottom. */
    fun setIndexes(letters: List<String>) {
        removeAllViews()
        letters.forEach { letter ->
            addView(TextView(context).apply {
                text = letter
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                setOnClickListener { listener?.invoke(letter) }
            })
        }
    }

    fun setOnIndexPressedListener(listener: (String) -> Unit) {
        this.listener = listener
    }
}
