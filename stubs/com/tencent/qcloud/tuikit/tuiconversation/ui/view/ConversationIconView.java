/*
 * Stand-in for TUIConversation's ConversationIconView (Tencent TUIKit, not served): a
 * conversation's avatar; here a plain image view that keeps its placeholder.
 */
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ConversationIconView extends ImageView {

    public ConversationIconView(Context context) {
        super(context);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
