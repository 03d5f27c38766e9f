/*
 * Stand-in for the app's customer-service rating view (TUIChat, modified): five stars; tapping
 * the n-th star rates n, when the view takes input.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;

public class ServiceScoreStarView extends LinearLayout {
    private static final int STARS = 5;
    private double score;
    private boolean interactive = true;
    private OnScoreChangeListener onScoreChangeListener;

    public interface OnScoreChangeListener {
        void onScoreChange(double score);
    }

    public ServiceScoreStarView(Context context) {
        this(context, null);
    }

    public ServiceScoreStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            TextView star = new TextView(context);
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            star.setGravity(Gravity.CENTER);
            int value = i + 1;
            star.setOnClickListener(v -> {
                if (!interactive) {
                    return;
                }
                setScore(value);
                if (onScoreChangeListener != null) {
                    onScoreChangeListener.onScoreChange(value);
                }
            });
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        drawStars();
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
        drawStars();
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setOnScoreChangeListener(OnScoreChangeListener onScoreChangeListener) {
        this.onScoreChangeListener = onScoreChangeListener;
    }

    /** Back to no rating, taking input, with no listener. */
    public void resetForRecycle() {
        onScoreChangeListener = null;
        interactive = true;
        setScore(0);
    }

    private void drawStars() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView star = (TextView) getChildAt(i);
            boolean on = i < Math.round(score);
            star.setText(on ? "★" : "☆");
            star.setTextColor(getContext().getColor(on ? R.color.service_star_on : R.color.service_star_off));
        }
    }
}
