/*
 * Shows a "forwarded from" line above a message bubble and keeps its clickability in step with
 * whether the source may be viewed. bind reads the ForwardSourceBean from the message, aligns the
 * line to the bubble's side, and calls updateSourceVisibility. updateSourceVisibility asks
 * ForwardSourceManager whether the source is viewable and toggles the arrow, the end padding and
 * the click handler. A pre-draw listener repeats that check before every draw while the content
 * view is attached. sourceAllowed caches the last answer so that an unchanged answer skips the
 * view updates. A click saves the scroll anchor of the enclosing MessageRecyclerView, opens the
 * source bottom dialog, and restores the anchor from the dialog's callback.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.android.steadywork.app.manger.ForwardSourceManager;
import com.android.steadywork.ui.dialog.ForwardSourceBottomDialog;
import com.im.imsdk.bean.message.ForwardSourceBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定消息气泡上方的转发来源行。
 */
final class ForwardSourceViewBinder {
    private final Context context;
    private final View    sourceLayout;          // 来源行整行
    private final View    bubbleView;         // 消息气泡（用于对齐位置）
    private final TextView sourceTextView;    // 显示转发来源文案
    private final View    sourceArrowView;   // 箭头图标（可选）
    /**
     * Captured once at construction so the original end padding can be restored after it is
     * narrowed for a non-viewable source.
     */
    private final int     defaultSourcePaddingEnd;
    /**
     * boundSource is the source of the currently bound message; sourceAllowed is null until the
     * first check after a bind, then holds the last permission result.
     */
    private ForwardSourceBean boundSource;
    private Boolean        sourceAllowed;

    public ForwardSourceViewBinder(View messageContentView) {
        context = messageContentView.getContext();
        sourceLayout = messageContentView.findViewById(R.id.forward_source_layout);
        bubbleView = messageContentView.findViewById(R.id.msg_content_container);
        sourceTextView = messageContentView.findViewById(R.id.forward_source_text);
        sourceArrowView = messageContentView.findViewById(R.id.forward_source_arrow);
        defaultSourcePaddingEnd = sourceLayout == null ? 0 : sourceLayout.getPaddingEnd();
        // Returning true lets the draw continue; the listener only rechecks permission so the line
        // updates without a rebind.
        ViewTreeObserver.OnPreDrawListener permissionListener = () -> {
            updateSourceVisibility();
            return true;
        };
        // The pre-draw listener follows the view's attachment, added on attach and removed on
        // detach, so it is not left registered on a detached view's observer.
        messageContentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.getViewTreeObserver().addOnPreDrawListener(permissionListener);
                updateSourceVisibility();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                view.getViewTreeObserver().removeOnPreDrawListener(permissionListener);
            }
        });
        // The attach callback does not fire for a view that is already attached, so the listener
        // is registered directly in that case.
        if (messageContentView.isAttachedToWindow()) {
            messageContentView.getViewTreeObserver().addOnPreDrawListener(permissionListener);
        }
    }

    /** 绑定来源行（会自动对齐左右、按需显示/隐藏）。*/
    public boolean bind(TUIMessageBean msg, boolean isSelf) {
        // Returns false and does nothing when the layout lacks the line, its text or the bubble.
        if (sourceLayout == null || sourceTextView == null || bubbleView == null) {
            return false;
        }

        boundSource = getForwardSource(msg);
        // Clearing the cache forces updateSourceVisibility to reapply its state for the new
        // message, even when the permission matches the previous message's.
        sourceAllowed = null;

        if (boundSource == null) {
            sourceLayout.setOnClickListener(null);
            sourceLayout.setVisibility(View.GONE);
            sourceTextView.setText(null);
            return false;
        }

        // —— 1) 设置文本 ——
        sourceTextView.setText(com.workim.test.R.string.from_forward_message);

        // —— 2) 左右对齐（到气泡正上方）——
        ConstraintLayout.LayoutParams lpSource = (ConstraintLayout.LayoutParams) sourceLayout.getLayoutParams();
        // Both casts assume the line and the bubble are direct children of a ConstraintLayout.
        ConstraintLayout.LayoutParams lpBubble = (ConstraintLayout.LayoutParams) bubbleView.getLayoutParams();

        // For own messages the line spans from the parent start to the bubble container's end, and
        // a horizontal bias of 1 pushes it right; other messages mirror this with a bias of 0, so
        // the line sits over the bubble.
        lpSource.startToStart  = isSelf ? ConstraintSet.PARENT_ID : R.id.ll_msg_content_container;
        lpSource.endToEnd      = isSelf  ? R.id.ll_msg_content_container : ConstraintSet.PARENT_ID;

        // 与气泡水平同位边缘
        lpSource.setMarginStart(isSelf ? 0 : lpBubble.getMarginStart());
        lpSource.setMarginEnd(isSelf ? lpBubble.getMarginEnd() : 0);

        lpSource.horizontalBias = isSelf ? 1f : 0f;          // 自己消息靠右，他人消息靠左

        sourceLayout.setLayoutParams(lpSource);
        // The result tells the caller whether the source is viewable, not merely whether the line
        // is shown.
        return updateSourceVisibility();
    }

    private boolean updateSourceVisibility() {
        if (sourceLayout == null || sourceTextView == null || bubbleView == null) {
            return false;
        }

        ForwardSourceBean forwardSource = boundSource;
        if (forwardSource == null) {
            sourceLayout.setVisibility(View.GONE);
            sourceLayout.setOnClickListener(null);
            sourceLayout.setClickable(false);
            sourceTextView.setText(null);
            return false;
        }

        boolean canViewSource = ForwardSourceManager.canViewSource(forwardSource);
        // Skips the view work when the answer is unchanged; for example, the first call after bind
        // sees null and applies true, and the next pre-draw that also gets true returns at once.
        if (sourceAllowed != null && sourceAllowed == canViewSource) {
            return canViewSource;
        }
        sourceAllowed = canViewSource;

        sourceLayout.setVisibility(View.VISIBLE);
        sourceTextView.setText(context.getString(com.workim.test.R.string.from_forward_message));
        if (sourceArrowView != null) {
            sourceArrowView.setVisibility(canViewSource ? View.VISIBLE : View.GONE);
        }
        // Without the arrow, the end padding is made equal to the start padding; with the arrow,
        // the padding captured at construction comes back.
        sourceLayout.setPaddingRelative(
                sourceLayout.getPaddingStart(),
                sourceLayout.getPaddingTop(),
                canViewSource ? defaultSourcePaddingEnd : sourceLayout.getPaddingStart(),
                sourceLayout.getPaddingBottom()
        );
        sourceLayout.setOnClickListener(canViewSource ? view -> {
            // Permission is checked again at click time; if it was lost, the views switch to the
            // non-viewable state and the dialog is not opened.
            if (!updateSourceVisibility()) {
                return;
            }
            // Outside a MessageRecyclerView the dialog still opens, but no scroll anchor is saved
            // or restored.
            MessageRecyclerView messageRecyclerView = findMessageRecyclerView(view);
            if (messageRecyclerView != null) {
                messageRecyclerView.saveScrollAnchorForSourceDialog();
            }
            ForwardSourceBottomDialog.show(context, boundSource, () -> {
                if (messageRecyclerView != null) {
                    messageRecyclerView.restoreScrollAnchorAfterSourceDialog();
                }
            });
        } : null);
        sourceLayout.setClickable(canViewSource);
        return canViewSource;
    }

    /**
     * Walks up the parent chain and returns the nearest MessageRecyclerView ancestor, or null at
     * the root.
     */
    private MessageRecyclerView findMessageRecyclerView(View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof MessageRecyclerView) {
                return (MessageRecyclerView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    // -------- 内部：取字段 / 文案 --------
    private ForwardSourceBean getForwardSource(TUIMessageBean msg) {
        // Each link of the chain is null-checked, so a message without an SDK message yields no
        // source and hides the line.
        if (msg == null || msg.getV2TIMMessage() == null || msg.getV2TIMMessage().getMessage() == null) {
            return null;
        }
        return msg.getV2TIMMessage().getMessage().getForwardSource();
    }

    private CharSequence format(ForwardSourceBean source) {
        if (source == null) return null;

        String raw = firstNotEmpty(
                source.getGroupName(),
                joinUserNames(source.getUserInfos()),
                source.getNickName());

        if (TextUtils.isEmpty(raw)) return null;

        String tenant = source.getTenantName();
        if (!TextUtils.isEmpty(tenant) && !raw.contains(tenant)) {
            return context.getString(R.string.forward_source_with_tenant, tenant, raw);
        } else {
            return context.getString(R.string.forward_source, raw);
        }
    }

    private String firstNotEmpty(String... arr) {
        for (String s : arr) if (!TextUtils.isEmpty(s)) return s;
        return "";
    }

    private String joinUserNames(List<String> users) {
        if (users == null || users.isEmpty()) return "";
        List<String> clean = new ArrayList<>();
        for (String u : users) {
            if (!TextUtils.isEmpty(u)) clean.add(u);
        }
        return TextUtils.join("、", clean);
    }
}
