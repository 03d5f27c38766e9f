/*
 * Renders a business-card chat message by parsing the card JSON carried in the message into a
 * settings bean and filling a name, post, company and avatar card, with an optional
 * save-to-contacts button. The content comes from a view binding that initVariableLayout inflates
 * into msgContentFrame, so layoutVariableViews does nothing until that has run. A null parse
 * result or any exception resets the card to hidden text fields, the default avatar and no save
 * button. Taps on the frame and on the save button both reach the shared item listener with the
 * same position and message, while long presses are forwarded to the content container.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.steadywork.app.config.UrlConfig;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.ShapeViewUtil;
import com.android.steadywork.data.model.bean.businesscard.BusinessSettingInfoBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.tencent.qcloud.tuikit.tuichat.bean.message.BusinessCardMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.databinding.MessageAdapterContentBusinessCardBinding;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.workim.test.R;

import theme.ThemeColorProvider;

import com.android.steadywork.app.util.AppLogger;

/**
 * 名片消息
 */
public class BusinessCardMessageHolder extends MessageContentHolder {

    /**
     * Set only in initVariableLayout and null before that, which is why layoutVariableViews checks
     * it.
     */
    private MessageAdapterContentBusinessCardBinding binding;

    public BusinessCardMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        // Returns 0 because this holder supplies no layout id; its content is inflated through the
        // binding in initVariableLayout.
        return 0;
    }

    @Override
    public void initVariableLayout() {
        // With attachToRoot set to true, the inflated card is added straight into msgContentFrame.
        binding = MessageAdapterContentBusinessCardBinding.inflate(LayoutInflater.from(msgContentFrame.getContext()), msgContentFrame, true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutVariableViews(TUIMessageBean msg, final int position) {
        // Non-card messages, and calls made before the binding exists, leave the views untouched.
        if (!(msg instanceof  BusinessCardMessageBean) || binding == null) {
            return;
        }
        setFileBg(msg, msg_content_container, false);
        //名片卡
        ShapeViewUtil.applySolid(binding.llCardInfo, ThemeColorProvider.getInstance().getColors().getCardInfoBackgroundColor(), 5f, ThemeColorProvider.getInstance().getColors().getBorderColor(), 1f, 1f);
        //保存到通讯录
        ShapeViewUtil.applySolid(binding.btnMsgSaveContact, ThemeColorProvider.getInstance().getColors().getButtonColor(), 5f, null, 0f, 1f);
        BusinessCardMessageBean businessCardMessageBean = (BusinessCardMessageBean) msg;
        try {
            // The card content is a JSON string, and jsonToBean may return null or throw; both
            // outcomes are handled below.
            BusinessSettingInfoBean cardInfoBean = GsonUtil.jsonToBean(businessCardMessageBean.getCardContent(), BusinessSettingInfoBean.class);
            if (cardInfoBean != null) {
                // 如果当前通讯录中不包含此人，显示保存到通讯录
                if (!TenantImUserIdMapping.containsValue(cardInfoBean.getImUserId())) {
                    binding.btnMsgSaveContact.setVisibility(View.VISIBLE);
                } else {
                    binding.btnMsgSaveContact.setVisibility(View.GONE);
                }
                bindOptionalText(binding.tvName, cardInfoBean.getName());
                // For someone who has left the office, the no_longer_employed string replaces the
                // post, and the avatar below falls back to the default.
                if (cardInfoBean.isLeaveOffice()) {
                    bindOptionalText(binding.tvPost, mContext.getString(R.string.no_longer_employed));
                } else {
                    bindOptionalText(binding.tvPost, cardInfoBean.getPostName());
                }
                bindOptionalText(binding.tvCompany, cardInfoBean.getCompanyName());
                if (!cardInfoBean.isLeaveOffice() && !TextUtils.isEmpty(cardInfoBean.getPictureUrl())) {
                    // The avatar URL is the configured avatar base followed by the card's picture
                    // path, for example base + "/p/1.png".
                    binding.ivAvatar.setImageHeaderUrl(UrlConfig.INSTANCE.getAvatarUrl() + cardInfoBean.getPictureUrl());
                } else {
                    binding.ivAvatar.setImageName("default_avatar.png");
                }
            } else {
                // This matches the exception path so that a recycled holder shows none of a
                // previous card's data.
                bindOptionalText(binding.tvName, null);
                bindOptionalText(binding.tvPost, null);
                bindOptionalText(binding.tvCompany, null);
                binding.btnMsgSaveContact.setVisibility(View.GONE);
                binding.ivAvatar.setImageName("default_avatar.png");
            }
        } catch (Exception ex) {
            AppLogger.error(TAG, "layoutVariableViews:" + ex.getMessage());
            bindOptionalText(binding.tvName, null);
            bindOptionalText(binding.tvPost, null);
            bindOptionalText(binding.tvCompany, null);
            binding.btnMsgSaveContact.setVisibility(View.GONE);
            binding.ivAvatar.setImageName("default_avatar.png");
        }
        // Shows only hours and minutes on a 24-hour clock, for example 14:05.
        binding.tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));

        View.OnClickListener onClickListener = v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        };
        msgContentFrame.setOnClickListener(onClickListener);
        binding.btnMsgSaveContact.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
        // Always returns true, so the press is consumed here. It is passed to
        // msg_content_container only when a listener is set.
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                msg_content_container.performLongClick();
            }
            return true;
        });
    }

    /**
     * 可选文本展示
     * @param textView
     * @param text
     */
    private void bindOptionalText(TextView textView, String text) {
        // Null and empty text both clear and hide the view, so a missing field takes no space.
        // Non-empty text is shown and made visible again, because a recycled view may have been
        // hidden.
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
