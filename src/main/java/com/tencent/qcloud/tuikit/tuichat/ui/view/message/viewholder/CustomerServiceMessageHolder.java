/*
 * Binds a customer-service system notice into a chat row and picks one of three layouts from the
 * notice type of the message's tips element. The three layouts are plain tip text, a close-request
 * card with an agree button, and either a finished card or a star-rating card. layoutViews first
 * resets every section, then turns on only what the chosen branch needs. The rating card reads any
 * earlier score from the static MessageCenter.scoreMap, keyed by the message key. A star change
 * writes the score into the bean and hands the bean to the item click listener. Views are resolved
 * in the content frame first and then in the whole row.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.steadywork.app.util.ShapeViewUtil;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.v1.V2TIMCustomerServiceMsgElem;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomerServiceMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ServiceScoreStarView;
import com.yz.fastimage.FastImageView;

import theme.ThemeColorProvider;

public class CustomerServiceMessageHolder extends MessageBaseHolder {
    protected TextView tvSystemTipDesc;
    protected LinearLayout llEvaluation;
    protected LinearLayout llRequestClose;
    private TextView tvEvaluationTitle;
    private TextView btnAgreeAndEnd;
    private TextView tvRequestCloseTitle;
    private TextView tvRequestCloseDesc;
    private com.tencent.qcloud.tuikit.tuichat.ui.view.ServiceScoreStarView evaluationStars;
    private FastImageView ivRequestCloseHelp;

    /**
     * Each view is resolved through findContentView, so it may come from the content frame or from
     * anywhere in the row; the stars view is null-checked wherever it is used.
     */
    public CustomerServiceMessageHolder(View itemView) {
        super(itemView);

        tvSystemTipDesc = findContentView(R.id.tv_system_tip_desc);
        llEvaluation = findContentView(com.workim.test.R.id.ll_evaluation);
        llRequestClose = findContentView(com.workim.test.R.id.ll_request_close);

        tvEvaluationTitle = findContentView(R.id.tv_evaluation_title);
        btnAgreeAndEnd = findContentView(com.workim.test.R.id.btn_agree_and_end);
        tvRequestCloseTitle = findContentView(R.id.tv_request_close_title);
        tvRequestCloseDesc = findContentView(R.id.tv_request_close_desc);
        evaluationStars = findContentView(com.workim.test.R.id.view_evaluation_stars);
        ivRequestCloseHelp = findContentView(com.workim.test.R.id.iv_request_close_help);
    }

    /**
     * Shows the rating card instead of the close-request card, keeps the tip line visible, and
     * paints the card with the theme card background and a radius of 8 before binding the stars.
     */
    private void bindEvaluation(CustomerServiceMessageBean messageBean) {
        llEvaluation.setVisibility(View.VISIBLE);
        llRequestClose.setVisibility(View.GONE);
        tvSystemTipDesc.setVisibility(View.VISIBLE);

        tvEvaluationTitle.setText(messageBean.getEvaluationTitle());
        ShapeViewUtil.applySolid(llEvaluation, ThemeColorProvider.getInstance().getThemeColors().getCardBackgroundColor(), 8F, null, 0F, 1F);
        bindEvaluationStars(messageBean);
    }

    private void bindEvaluationStars(CustomerServiceMessageBean messageBean) {
        if (evaluationStars == null) {
            return;
        }
        // containsKey guards the lookup so an unrated message starts at 0.0 instead of unboxing a
        // missing entry; for example, a key already mapped to 4.0 is shown with setScore(4.0).
        double initialScore = MessageCenter.scoreMap.containsKey(messageBean.getKey()) ? MessageCenter.scoreMap.get(messageBean.getKey()) : 0D;
        evaluationStars.setScore(initialScore);
        // In forward mode the stars are read-only and the listener is replaced with null, so a
        // recycled holder never keeps a listener for an earlier message.
        evaluationStars.setInteractive(!isForwardMode);
        evaluationStars.setOnScoreChangeListener(isForwardMode ? null : score -> submitRating(score, messageBean));
    }

    /**
     * Looks in msgContentFrame first and falls back to the whole item view, returning null if
     * neither has the id; the unchecked cast means a view of the wrong type fails with
     * ClassCastException at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T findContentView(int viewId) {
        View boundView = msgContentFrame.findViewById(viewId);
        if (boundView != null) {
            return (T) boundView;
        }
        return (T) itemView.findViewById(viewId);
    }

    /**
     * With no listener the selected score is not written into the bean at all; otherwise the score
     * is stored on the bean first so the listener receives it through onCustomerServiceRateClick.
     */
    private void submitRating(double selectedScore, CustomerServiceMessageBean messageBean) {
        if (onItemClickListener == null) {
            return;
        }
        messageBean.setScore(selectedScore);
        onItemClickListener.onCustomerServiceRateClick(messageBean);
    }

    @Override
    public int getVariableLayout() {
        return com.workim.test.R.layout.message_adapter_content_customer_service;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);

        if (!(msg instanceof CustomerServiceMessageBean)) {
            return;
        }

        final CustomerServiceMessageBean messageBean = (CustomerServiceMessageBean) msg;
        int endSource = messageBean.getEndSource();
        // Stars are reset before any early return, so a recycled row never shows the score from
        // the message it showed before.
        if (evaluationStars != null) {
            evaluationStars.resetForRecycle();
        }

        // Baseline state for every bind: both cards hidden and the tip line shown; each
        // notice-type branch below then overrides what it needs.
        llRequestClose.setVisibility(View.GONE);
        llEvaluation.setVisibility(View.GONE);
        tvSystemTipDesc.setVisibility(View.VISIBLE);

        // The agree button turns grey once isAgreeEnd is true and otherwise uses the theme primary
        // colour; this styling is applied even when the method returns early below.
        ShapeViewUtil.applySolid(btnAgreeAndEnd, messageBean.isAgreeEnd() ? ContextCompat.getColor(mContext, R.color.color_CCCCCC) : ThemeColorProvider.getInstance().getThemeColors().getPrimaryColor(), 8F, null, 0F, 1F);
        ShapeViewUtil.applySolid(llRequestClose, ThemeColorProvider.getInstance().getThemeColors().getCardBackgroundColor(), 12F, ThemeColorProvider.getInstance().getThemeColors().getCardStrokeColor(), 1F, 0.5f);

        // Without an SDK message or a tips element, only the baseline state remains, with the tip
        // line visible.
        if (msg.getV2TIMMessage() == null) {
            return;
        }

        V2TIMCustomerServiceMsgElem customerServiceTipsElem = messageBean.getV2TIMMessage().getCustomerServiceTipsElem();
        if (customerServiceTipsElem == null) {
            return;
        }
        // Notice types other than 4, 5 and 6 fall to default and only show the message's extra
        // text.
        switch (customerServiceTipsElem.getNoticeType()) {
            case 4:
                llRequestClose.setVisibility(View.GONE);
                tvSystemTipDesc.setVisibility(View.VISIBLE);
                tvSystemTipDesc.setText(msg.getExtra());
                break;
            case 5:
                llRequestClose.setVisibility(View.VISIBLE);
                tvSystemTipDesc.setVisibility(View.GONE);

                ivRequestCloseHelp.setImageName("message_service_icon_help.png");
                // Customer-service user type 1 gets the close-request text without the agree
                // button; every other type gets the button, with text chosen by the agreement
                // state.
                if (messageBean.getCustomerServiceUserType() == 1) {
                    btnAgreeAndEnd.setVisibility(View.GONE);
                    tvRequestCloseTitle.setText(mContext.getString(com.workim.test.R.string.service_chat_system_msg_end1));
                    tvRequestCloseDesc.setText(mContext.getString(com.workim.test.R.string.service_chat_system_msg_end11));
                } else {
                    if (messageBean.isAgreeEnd()) {
                        tvRequestCloseTitle.setText(mContext.getString(com.workim.test.R.string.service_chat_system_msg_end4));

                        // After agreement, endSource 1 selects the agree-ended strings and any
                        // other value selects the auto-ended strings.
                        if (endSource == 1) {
                            tvRequestCloseDesc.setText(mContext.getString(com.workim.test.R.string.service_chat_system_msg_end222));
                            btnAgreeAndEnd.setText(mContext.getString(com.workim.test.R.string.service_chat_system_msg_agree_ended));
                        } else {
                            tvRequestCloseDesc.setText(mContext.getString(com.workim.test.R.string.service_chat_system_msg_end6));
                            btnAgreeAndEnd.setText(mContext.getString(com.workim.test.R.string.service_chat_system_msg_auto_ended));
                        }
                    } else {
                        tvRequestCloseTitle.setText(mContext.getString(com.workim.test.R.string.service_chat_system_msg_end2));
                        tvRequestCloseDesc.setText(mContext.getString(com.workim.test.R.string.service_chat_system_msg_end22));
                        btnAgreeAndEnd.setText(mContext.getString(com.workim.test.R.string.service_chat_system_msg_agree_end));
                    }
                    btnAgreeAndEnd.setVisibility(View.VISIBLE);
                    // The click sends the consult group id from the tips element's extend value
                    // only while the end is not yet agreed, so taps after agreement do nothing.
                    btnAgreeAndEnd.setOnClickListener(v -> {
                        if (onItemClickListener != null && !messageBean.isAgreeEnd()) {
                            onItemClickListener.onCustomerServiceEndClick(messageBean.getV2TIMMessage().getCustomerServiceTipsElem().getExtendValueBean().getConsultGroupId());
                        }
                    });
                }
                break;
            case 6:
                // For user type 1, notice 6 reuses the close-request card with the bean's tips
                // title and content and the done icon; other user types get the rating card.
                if (messageBean.getCustomerServiceUserType() == 1) {
                    llEvaluation.setVisibility(View.GONE);
                    llRequestClose.setVisibility(View.VISIBLE);
                    tvSystemTipDesc.setVisibility(View.GONE);
                    btnAgreeAndEnd.setVisibility(View.GONE);
                    tvRequestCloseTitle.setText(messageBean.getTipsTitle());
                    tvRequestCloseDesc.setText(messageBean.getTipsContent());

                    ivRequestCloseHelp.setImageName("message_service_icon_done.png");
                } else {
                    bindEvaluation(messageBean);
                }
                // The extra text is set in both sub-cases, but for user type 1 the tip line stays
                // hidden.
                tvSystemTipDesc.setText(msg.getExtra());
                break;
            default:
                tvSystemTipDesc.setText(msg.getExtra());
                break;
        }

        // A click anywhere on the row goes to onTipsEmptySpaceClick when a listener is set.
        itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onTipsEmptySpaceClick(v);
            }
        });

    }
}
