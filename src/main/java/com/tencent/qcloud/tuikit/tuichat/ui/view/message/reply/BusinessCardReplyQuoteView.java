/*
 * Draws a quoted business card. Revoked or deleted quotes hide the card container and show only a
 * status line. Otherwise the card is shown, and its title, name, post and company get white text
 * on a light panel for the user's own content, or theme colours on a bordered card panel. The card
 * fields come from the message's card content, which Gson parses into BusinessSettingInfoBean.
 * When the message type is wrong, the result is null or an exception is thrown, the three text
 * fields are cleared and the default avatar is shown.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.android.steadywork.app.config.UrlConfig;
import com.android.steadywork.app.util.ShapeViewUtil;
import com.android.steadywork.data.model.bean.businesscard.BusinessSettingInfoBean;
import com.im.imsdk.gson.GsonUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.BusinessCardMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.BusinessCardReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.workim.test.R;
import com.yz.fastimage.FastImageView;

import theme.ThemeColorProvider;

import com.android.steadywork.app.util.AppLogger;

public class BusinessCardReplyQuoteView extends TUIReplyQuoteView {
    /**
     * This is the card container, hidden when the quote shows only the revoked or deleted status.
     */
    private final ConstraintLayout root;
    private final LinearLayout llCardInfo;
    private final FastImageView ivAvatar;
    private final TextView tvTitle;
    private final TextView tvName;
    private final TextView tvPost;
    private final TextView tvCompany;
    /**
     * This status line replaces the card for both revoked and deleted quotes.
     */
    private final TextView messageRevokedTv;

    public BusinessCardReplyQuoteView(Context context) {
        super(context);
        root = findViewById(R.id.cl_business_card);
        llCardInfo = findViewById(R.id.ll_card_info);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvTitle = findViewById(R.id.tv_title);
        tvName = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_name);
        tvPost = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_post);
        tvCompany = findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_company);
        messageRevokedTv = findViewById(R.id.tv_message_revoked);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.chat_reply_quote_business_card_layout;
    }

    @Override
    public void onDrawReplyQuote(TUIReplyQuoteBean data) {
        if (!(data instanceof BusinessCardReplyQuoteBean)) return;
        if (data.getMessageBean().isRevoke()){
            root.setVisibility(GONE);
            messageRevokedTv.setVisibility(VISIBLE);
            messageRevokedTv.setText(R.string.message_revoked);
            return;
        }
        // Revoke is tested first, so a message that is both revoked and deleted reads as revoked.
        if (data.getMessageBean().isDelete()){
            root.setVisibility(GONE);
            messageRevokedTv.setVisibility(VISIBLE);
            messageRevokedTv.setText(R.string.message_delete);
            return;
        }
        // Both visibilities are reset here, so a view drawn earlier in the revoked or deleted
        // state shows the card again.
        root.setVisibility(VISIBLE);
        messageRevokedTv.setVisibility(GONE);
        if (data.isContentMsgSelf()){
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), com.tencent.qcloud.tuikit.tuichat.R.color.color_FFFFFF));
            tvName.setTextColor(ContextCompat.getColor(getContext(), com.tencent.qcloud.tuikit.tuichat.R.color.color_FFFFFF));
            tvPost.setTextColor(ContextCompat.getColor(getContext(), com.tencent.qcloud.tuikit.tuichat.R.color.color_FFFFFF));
            tvCompany.setTextColor(ContextCompat.getColor(getContext(), com.tencent.qcloud.tuikit.tuichat.R.color.color_FFFFFF));
            ShapeViewUtil.applySolid(llCardInfo, Color.parseColor("#FFFFFF"), 5, (Integer) null, 0, 0.1f);
        }else {
            tvTitle.setTextColor(ThemeColorProvider.getInstance().getCurrentTheme().getPrimaryTextColor());
            tvName.setTextColor(ThemeColorProvider.getInstance().getCurrentTheme().getPrimaryTextColor());
            tvPost.setTextColor(ThemeColorProvider.getInstance().getCurrentTheme().getSecondaryTextColor());
            tvCompany.setTextColor(ThemeColorProvider.getInstance().getCurrentTheme().getSecondaryTextColor());
            ShapeViewUtil.applySolid(llCardInfo, ThemeColorProvider.getInstance().getCurrentTheme().getCardBackgroundColor(), 5, ThemeColorProvider.getInstance().getCurrentTheme().getBorderColor(), 1, 1);
        }
        // If the quote's message is not a BusinessCardMessageBean, it still gets an empty card
        // with the default avatar instead of keeping earlier values.
        if (!(data.getMessageBean() instanceof BusinessCardMessageBean)) {
            bindOptionalText(tvName, null);
            bindOptionalText(tvPost, null);
            bindOptionalText(tvCompany, null);
            ivAvatar.setImageName("default_avatar.png");
            return;
        }
        BusinessCardMessageBean message = (BusinessCardMessageBean) data.getMessageBean();
        try {
            BusinessSettingInfoBean vCard = GsonUtil.jsonToBean(message.getCardContent(), BusinessSettingInfoBean.class);
            if (vCard != null) {
                bindOptionalText(tvName, vCard.getName());
                // For someone who has left the office, the post line shows a no-longer-employed
                // string. The avatar also falls back to the default, even when a picture URL
                // exists.
                if (vCard.isLeaveOffice()) {
                    bindOptionalText(tvPost, tvPost.getContext().getString(R.string.no_longer_employed));
                } else {
                    bindOptionalText(tvPost, vCard.getPostName());
                }
                bindOptionalText(tvCompany, vCard.getCompanyName());
                if (!vCard.isLeaveOffice() && !TextUtils.isEmpty(vCard.getPictureUrl())){
                    // The stored picture value is appended to the configured avatar base URL; for
                    // example, base "…/" plus "a.png" gives "…/a.png".
                    ivAvatar.setImageHeaderUrl(UrlConfig.INSTANCE.getAvatarUrl() + vCard.getPictureUrl());
                }else {
                    ivAvatar.setImageName("default_avatar.png");
                }
            } else {
                bindOptionalText(tvName, null);
                bindOptionalText(tvPost, null);
                bindOptionalText(tvCompany, null);
                ivAvatar.setImageName("default_avatar.png");
            }
        } catch (Exception e) {
            // Any parse or binding exception is logged, and the card is cleared the same way as
            // for a null parse result.
            AppLogger.error(TAG,"onDrawReplyQuote:"+e.getMessage());
            bindOptionalText(tvName, null);
            bindOptionalText(tvPost, null);
            bindOptionalText(tvCompany, null);
            ivAvatar.setImageName("default_avatar.png");
        }
    }

    /**
     * Null or empty values clear the text and set the view to GONE, so an absent field takes no
     * space in the layout. Any other value is shown and made visible.
     */
    private void bindOptionalText(TextView view, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setText("");
            view.setVisibility(GONE);
        } else {
            view.setText(value);
            view.setVisibility(VISIBLE);
        }
    }
}
