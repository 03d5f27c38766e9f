/*
 * Stand-in for TUICore's TitleBarLayout: a page's title bar with a back arrow on the left, the
 * title in the middle and an optional text on the right.
 */
package com.tencent.qcloud.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;

public class TitleBarLayout extends LinearLayout {
    private final View leftGroup;
    private final TextView middleTitle;
    private final TextView rightTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.title_bar_layout, this, true);
        leftGroup = findViewById(R.id.page_title_left_group);
        middleTitle = findViewById(R.id.page_title);
        rightTitle = findViewById(R.id.page_title_right_text);
    }

    public void setTitle(CharSequence title) {
        middleTitle.setText(title);
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    public void setRightText(CharSequence text) {
        rightTitle.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        rightTitle.setText(text);
    }

    /**
     * In this stub the back arrow does nothing until a listener is set here; TUICore's
     * TitleBarLayout finishes its activity on that tap by default.
     */
    public void setOnLeftClickListener(OnClickListener listener) {
        leftGroup.setOnClickListener(listener);
    }

    public void setOnRightClickListener(OnClickListener listener) {
        rightTitle.setOnClickListener(listener);
    }
}
