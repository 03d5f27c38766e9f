// Stand-in for TUIConversation's ConversationIconView (Tencent TUIKit, not served): a conversation's round avatar,
// here one image with the avatar placeholder until the page sets another.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.android.steadywork.R

class ConversationIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setImageResource(R.drawable.user_avatar_placeholder)
    }
}
