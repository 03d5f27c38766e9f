/*
 * Renders a custom-content chat message whose JSON payload holds either an animated emoji or a
 * call-record summary, and picks the variant from the business ID. layoutVariableViews first hides
 * every variant and reads the "customContent" string. For an emoji it sizes and loads the face
 * animation. For a call it styles the bubble and delegates the text and icon to
 * layoutTelephoneViews and getDurationString. emojiPlayHashMap is shared with onSelfDestructRead
 * and cleared in onRecycled, so rebinding a message soon after its animation starts does not
 * restart it.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.ClickUtil;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.app.util.EmojiUtil;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.event.IMEventManager;
import com.im.imsdk.event.SVGAEmojiEvent;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomContentMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.yz.fastimage.FastImageView;
import com.yz.fastimage.FastImageLoader;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import theme.ThemeColorProvider;

import com.android.steadywork.app.util.UiModeUtil;

public class CustomContentEmojiMessageHolder extends MessageContentHolder {
    /**
     * Face and index from the last emoji bind, kept so onSelfDestructRead can replay the same
     * animation; null when the index was not in the face map.
     */
    private FaceBean.Gifface gifface;
    private int giffaceIndex;
    public ImageView imgEmoji;
    private LinearLayout ll_telephone_root;
    private LinearLayout mLlTelephone;
    private AppCompatTextView mTvTelephone;
    private FastImageView mIvTelephone;
    private FrameLayout flRoot;
    private TextView tvMsgTime, tvMsgTime1;;
    /**
     * Maps msg.hashCode() to the millisecond time its emoji animation was first started in this
     * holder.
     */
    private final HashMap<Integer, Long> emojiPlayHashMap = new HashMap<>();

    public CustomContentEmojiMessageHolder(View itemView) {
        super(itemView);
        imgEmoji = itemView.findViewById(R.id.img_emoji);
        ll_telephone_root = itemView.findViewById(R.id.ll_telephone_root);
        mLlTelephone = itemView.findViewById(R.id.telephone_ll);
        mTvTelephone = itemView.findViewById(R.id.telephone_tv);
        mIvTelephone = itemView.findViewById(R.id.telephone_iv);
        flRoot = itemView.findViewById(R.id.fl_root);
        tvMsgTime = itemView.findViewById(com.workim.test.R.id.tv_msg_time);
        tvMsgTime1 = itemView.findViewById(R.id.tv_msg_time1);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_custom_content_emoji;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The holder is reused across messages, so every variant is hidden first and each branch
        // re-shows only its own views; empty or unparsable content leaves all of them hidden.
        imgEmoji.setVisibility(View.GONE);
        tvMsgTime1.setVisibility(View.GONE);
        ll_telephone_root.setVisibility(View.GONE);
        if (msg instanceof CustomContentMessageBean) {
            CustomContentMessageBean messageBean = (CustomContentMessageBean) msg;
            if (!TextUtils.isEmpty(messageBean.getContent())) {
                flRoot.setPadding(0, 0, 0, 0);
                try {
                    JSONObject jsonObject = new JSONObject(messageBean.getContent());
                    // getString throws JSONException when "customContent" is absent; the catch
                    // below then leaves the views hidden.
                    String customContent = jsonObject.getString("customContent");
                    switch (messageBean.getBusinessID()) {
                        case "steady_message_emoji":
                            tvMsgTime1.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));
                            // Forwarded-message views show no time under the emoji.
                            if (isForwardMode) {
                                tvMsgTime1.setVisibility(View.GONE);
                            } else {
                                tvMsgTime1.setVisibility(View.VISIBLE);
                            }
                            imgEmoji.setVisibility(View.VISIBLE);
                            //消息气泡背景
                            JSONObject jsonContent = new JSONObject(customContent);
                            // Emojis are drawn without a bubble background.
                            this.flRoot.setBackground(null);
                            giffaceIndex = jsonContent.getInt("index");
                            // An index that is not in the face map leaves imgEmoji visible but
                            // neither resized nor reloaded.
                            gifface = EmojiUtil.INSTANCE.getFaceMap().get(giffaceIndex);
                            if(gifface != null){
                                // Each side is at least 40dp: a face 24 wide becomes 40dp, one 64
                                // wide stays 64dp, then both are converted to pixels.
                                int viewWidth = DensityUtil.INSTANCE.dp2px(imgEmoji.getContext(),Math.max(gifface.getWidth(), 40));
                                int viewHeight = DensityUtil.INSTANCE.dp2px(imgEmoji.getContext(),Math.max(gifface.getHeight(), 40));
                                ViewGroup.LayoutParams layoutParams = imgEmoji.getLayoutParams();
                                layoutParams.width = viewWidth;
                                layoutParams.height = viewHeight;
                                imgEmoji.setLayoutParams(layoutParams);
                                // True when a start time was recorded less than 1000 ms ago; a
                                // message never seen defaults to 0L, so it is false. Started at t,
                                // a rebind at t+400 gives true, one at t+1500 gives false.
                                boolean isEmojiPlay = System.currentTimeMillis() - emojiPlayHashMap.getOrDefault(msg.hashCode(), 0L) < 1000;
                                // && binds tighter than ||: the emoji plays if it is still inside
                                // its one-second window, or if it has never been played (local int
                                // 0) and is either not self-destructing or already has an end
                                // time.
                                boolean isPlay = isEmojiPlay || msg.getLocalCustomInt() == 0 && (msg.getSelfDestruct() == 0 || msg.getEndTime() > 0);
                                // Only the first start is stored, so the one-second window is
                                // measured from that first play and not from later rebinds.
                                if (isPlay && !emojiPlayHashMap.containsKey(msg.hashCode())) {
                                    emojiPlayHashMap.put(msg.hashCode(), System.currentTimeMillis());
                                }
                                // Faces with a super-animation path load through FaceManager; the
                                // others load through FastImageLoader. Each path picks the
                                // animated GIF name when playing and the static file name
                                // otherwise.
                                if (!TextUtils.isEmpty(gifface.getSuperAnimationPath())) {
                                    if (isPlay) {
                                        // Inside the window the animation is already running, so
                                        // loading is skipped to avoid restarting it.
                                        if (!isEmojiPlay) {
                                            FaceManager.getSuperAnimation(gifface.getGifName(), imgEmoji, isPlay);
                                        }
                                    } else {
                                        FaceManager.getSuperAnimation(gifface.getFileName(), imgEmoji, isPlay);
                                    }
                                } else {
                                    if (isPlay) {
                                        if (!isEmojiPlay) {
                                            FastImageLoader.load(App.instance.getApplicationContext(), gifface.getGifName(), imgEmoji, isPlay);
                                        }
                                    } else {
                                        FastImageLoader.load(App.instance.getApplicationContext(), gifface.getFileName(), imgEmoji, isPlay);
                                    }
                                }
                                // Same first-play test as in isPlay; setting the local int to 1
                                // makes later binds past the window show the static image.
                                if (msg.getLocalCustomInt() == 0 && (msg.getSelfDestruct() == 0 || msg.getEndTime() > 0)) {
                                    msg.setLocalCustomInt(1, true);
                                }
                                // Long-press on the emoji is forwarded to the content container so
                                // the same message menu appears.
                                imgEmoji.setOnLongClickListener(v -> {
                                    msg_content_container.performLongClick();
                                    return true;
                                });
                            }
                            break;
                        case "steady_message_voicecall":
                        case "steady_message_groupvoicecall":
                        case "message_videocall":
                        case "message_groupvideocall":
                            ll_telephone_root.setVisibility(View.VISIBLE);
                            tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));
                            // Time text is half-transparent white on the sender's own bubble and
                            // opaque grey on received ones.
                            if (msg.isSelf()) {
                                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_FFFFFF));
                                tvMsgTime.setAlpha(0.5f);
                            } else {
                                tvMsgTime.setTextColor(ContextCompat.getColor(App.instance.getApplicationContext(), R.color.text_color_b5b5b5));
                                tvMsgTime.setAlpha(1f);
                            }
                            setFileBg(msg, flRoot, false);
                            // Horizontal padding comes from the chat item dimension; vertical
                            // padding is a fixed 6dp.
                            int bgPaddingStart = msg_content_container.getResources().getDimensionPixelSize(R.dimen.chat_item_padding_horizontal);
                            int padding = DensityUtil.INSTANCE.dp2px(itemView.getContext(), 6);
                            flRoot.setPadding(bgPaddingStart, padding, bgPaddingStart, padding);
                            layoutTelephoneViews(msg, messageBean.getBusinessID(), customContent, position);
                            // In multi-select mode a tap only toggles selection through
                            // onMessageClick. Both listeners ignore taps that ClickUtil reports as
                            // too fast.
                            if (isMultiSelectMode) {
                                msgContentFrame.setOnClickListener(v -> {
                                    if (!ClickUtil.INSTANCE.isFastClick()) {
                                        if (onItemClickListener != null) {
                                            onItemClickListener.onMessageClick(v, position, msg);
                                        }
                                    }
                                });
                            } else {
                                msgContentFrame.setOnClickListener(v -> {
                                    if (!ClickUtil.INSTANCE.isFastClick()) {
                                        if(presenter != null){
                                            // Any recording in progress is stopped before the call
                                            // action runs.
                                            presenter.interruptRecordingForOtherAction();
                                        }
                                        if (onItemClickListener != null) {
                                            onItemClickListener.onTelephoneMessageClick(v, position, msg);
                                        }
                                    }
                                });
                                msgContentFrame.setOnLongClickListener(v -> {
                                    msg_content_container.performLongClick();
                                    return true;
                                });
                            }
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void layoutTelephoneViews(TUIMessageBean msg, String businessID, String customContent, int position) throws JSONException {
        JSONObject jsonObject = new JSONObject(customContent);
        // Received calls use right-to-left order so the icon and text sit mirrored against sent
        // ones.
        if (!msg.isSelf()) {
            mLlTelephone.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            mLlTelephone.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        int type = jsonObject.getInt("type");
        // Codes 100, 101, 104 and 105 choose between a sender-side and a receiver-side string; 106
        // and 107 use one string each; any other code clears the text.
        switch (type) {
            case 100:
                mTvTelephone.setText(getString(msg.isSelf() ? com.workim.test.R.string.message_telephone_cancel : com.workim.test.R.string.message_telephone_be_cancel));
                break;
            case 101:
                mTvTelephone.setText(getString(msg.isSelf() ? com.workim.test.R.string.message_telephone_be_reject : com.workim.test.R.string.message_telephone_reject));
                break;
            case 102:
                int duration0 = jsonObject.getInt("duration");
                // The duration follows two spaces, formatted as mm:ss or hh:mm:ss.
                mTvTelephone.setText(getString(com.workim.test.R.string.message_telephone_duration) + "  " + getDurationString(duration0));
                break;
            case 103:
                int duration1 = jsonObject.getInt("duration");
                mTvTelephone.setText(getString(com.workim.test.R.string.message_telephone_stop) + "  " + getDurationString(duration1));
                break;
            case 104:
                mTvTelephone.setText(getString(msg.isSelf() ? com.workim.test.R.string.message_telephone_be_noanswer : com.workim.test.R.string.message_telephone_noanswer));
                break;
            case 105:
                mTvTelephone.setText(getString(msg.isSelf() ? com.workim.test.R.string.message_telephone_be_busy : com.workim.test.R.string.message_telephone_busy));
                break;
            case 106:
                mTvTelephone.setText(com.workim.test.R.string.chat_group_call_answer_by_other);
                break;
            case 107:
                mTvTelephone.setText(com.workim.test.R.string.chat_group_call_reject_by_other);
                break;
            default:
                mTvTelephone.setText("");
                break;
        }
        // Own messages use white text and white icons. Received ones use white text in night mode
        // and the theme text colour otherwise, with black icons. The two video business IDs get
        // the video icon and every other ID gets the voice icon.
        if (msg.isSelf()) {
            mTvTelephone.setTextColor(mTvTelephone.getContext().getResources().getColor(R.color.color_FFFFFF));
            if (Objects.equals(businessID, "message_videocall") || Objects.equals(businessID, "message_groupvideocall")) {
                mIvTelephone.setImageName("message_video_call_white.png");
            } else {
                mIvTelephone.setImageName("message_voice_call_white.png");
            }
        } else {
            boolean isNightMode = UiModeUtil.isNightMode(mTvTelephone.getContext());
            if (isNightMode) {
                mTvTelephone.setTextColor(mTvTelephone.getContext().getResources().getColor(R.color.color_FFFFFF));
            } else {
                mTvTelephone.setTextColor(ThemeColorProvider.getInstance().getTheme().getThemeTextColor());
            }
            if (Objects.equals(businessID, "message_videocall") || Objects.equals(businessID, "message_groupvideocall")) {
                mIvTelephone.setImageName("message_video_call_black.png");
            } else {
                mIvTelephone.setImageName("message_voice_call_black.png");
            }
        }
    }

    /**
     * Strings are resolved through the IM application context, not the item view's context.
     */
    private String getString(int resId) {
        return IMContext.getInstance().getApplicationContext().getString(resId);
    }

    /**
     * A non-positive duration is clamped to one second. Under an hour the result is mm:ss,
     * otherwise hh:mm:ss, each field zero-padded to two digits. Examples: 0 gives "00:01", 75
     * gives "01:15", and 3725 gives hour 1, minute 2, second 5, that is "01:02:05".
     */
    private String getDurationString(int duration) {
        if (duration <= 0) {
            duration = 1;
        }
        int hour = duration / 3600;
        int minute = duration % 3600 / 60;
        int second = duration % 3600 % 60;
        if (hour == 0) {
            return (minute < 10 ? "0" + minute : minute) +
                    ":" + (second < 10 ? "0" + second : second);
        }
        return (hour < 10 ? "0" + hour : hour) + ":" +
                (minute < 10 ? "0" + minute : minute) + ":" +
                (second < 10 ? "0" + second : second);
    }

    @Override
    public void setHighLightBackground(int color) {
        // The highlight colour is drawn over the emoji drawable with SRC_OVER; nothing happens
        // while no drawable is loaded.
        Drawable drawable = imgEmoji.getDrawable();
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_OVER);
        }
    }

    @Override
    public void clearHighLightBackground() {
        Drawable drawable = imgEmoji.getDrawable();
        if (drawable != null) {
            drawable.setColorFilter(null);
        }
    }
    @Override
    public void onRecycled() {
        // Clears the cached face and every recorded play time, so a recycled holder starts with no
        // messages inside a play window.
        super.onRecycled();
        gifface = null;
        giffaceIndex = 0;
        emojiPlayHashMap.clear();
    }

    @Override
    public void onSelfDestructRead(TUIMessageBean msg) {
        super.onSelfDestructRead(msg);
        if(gifface != null){
            if (!TextUtils.isEmpty(gifface.getSuperAnimationPath())) {
                FaceManager.getSuperAnimation(gifface.getGifName(), imgEmoji, true);
                IMEventManager.post(new SVGAEmojiEvent(msg.getGroupId(), msg.getMyTenantId(), giffaceIndex));
            } else {
                FastImageLoader.load(App.instance.getApplicationContext(), gifface.getGifName(), imgEmoji, true);
            }
            emojiPlayHashMap.put(msg.hashCode(), System.currentTimeMillis());
            if (msg.getLocalCustomInt() == 0 && (msg.getSelfDestruct() == 0 || msg.getEndTime() > 0)) {
                msg.setLocalCustomInt(1, true);
            }
        }
    }
}
