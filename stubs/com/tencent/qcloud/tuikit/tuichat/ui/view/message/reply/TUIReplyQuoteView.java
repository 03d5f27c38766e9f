/*
 * Stand-in for TUIChat's TUIReplyQuoteView, in the app's modified form: the quoted message inside
 * a reply bubble. The constructor inflates getLayoutResourceId() into it, or lets
 * initLayoutResource() do its own inflating.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

public abstract class TUIReplyQuoteView extends FrameLayout {
    protected final String TAG = getClass().getSimpleName();

    public TUIReplyQuoteView(Context context) {
        super(context);
        initLayoutResource();
    }

    public void initLayoutResource() {
        if (getLayoutResourceId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutResourceId(), this, true);
        }
    }

    public abstract int getLayoutResourceId();

    public abstract void onDrawReplyQuote(TUIReplyQuoteBean quoteBean);
}
