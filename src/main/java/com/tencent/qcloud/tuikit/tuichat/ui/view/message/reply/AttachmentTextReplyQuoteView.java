/*
 * Renders the quoted preview of a text-style reply. It picks the text colour by whether the quoted
 * content is the user's own, swaps in revoked or deleted wording, and then shows either the text
 * with emoji handling in textView or an animated emoji in imgEmoji. For quotes of message type 99
 * that are neither revoked nor deleted, the raw message content is parsed as JSON, and a custom
 * emoji found by its index overrides that choice. The constructor looks up both child views after
 * super(context) returns.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.steadywork.app.App;
import com.android.steadywork.app.util.EmojiUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.AttachmentTextReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.yz.fastimage.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import theme.ThemeColorProvider;

public class AttachmentTextReplyQuoteView extends TUIReplyQuoteView {
    protected TextView textView;
    protected ImageView imgEmoji;

    public AttachmentTextReplyQuoteView(Context context) {
        super(context);
        textView = findViewById(R.id.text_quote_tv);
        imgEmoji = findViewById(R.id.img_emoji);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.chat_reply_quote_text_layout;
    }

    @Override
    public void onDrawReplyQuote(TUIReplyQuoteBean data) {
        // Any other bean type is ignored, and the views keep what they showed before.
        if (data instanceof AttachmentTextReplyQuoteBean) {
            textView.setVisibility(VISIBLE);
            if (data.isContentMsgSelf()){
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
            }else {
                textView.setTextColor(ThemeColorProvider.getInstance().getCurrentTheme().getPrimaryTextColor());
            }
            // The emoji view starts hidden and is shown again only when one of the emoji checks
            // below matches.
            imgEmoji.setVisibility(GONE);
            String text = ((AttachmentTextReplyQuoteBean) data).getText();
            if (data.getMessageBean().isRevoke()) {
                text = getResources().getString(com.workim.test.R.string.message_revoked);
            }
            // This is checked after revoke, so a message flagged as both revoked and deleted shows
            // the deleted wording.
            if (data.getMessageBean().isDelete()) {
                text = getResources().getString(com.workim.test.R.string.message_delete);
            }
            // imgEmoji is passed in. An empty result means the text is not an animated emoji, so
            // it is shown as text with emoji handling. Any other result shows imgEmoji in place of
            // the text.
            String emojiType =  FaceManager.getTextEmojiAnimation(text,imgEmoji,1);
            if (TextUtils.isEmpty(emojiType)) {
                imgEmoji.setVisibility(GONE);
                textView.setVisibility(VISIBLE);
                FaceManager.handlerEmojiText(textView, text, false);
            }else {
                textView.setVisibility(GONE);
                imgEmoji.setVisibility(VISIBLE);
            }
            // This runs after the text branch, so a matching custom emoji overrides whatever that
            // branch chose.
            if (!data.getMessageBean().isRevoke() && !data.getMessageBean().isDelete() && data.getMessageType() == 99) {
                try {
                    JSONObject jsonObject = new JSONObject(data.getMessageBean().getContent());
                    String customContent = jsonObject.getString("customContent");
                    // customContent is itself a JSON string, so it is parsed again to read
                    // businessID and, later, index.
                    if (new JSONObject(customContent).getString("businessID").equals("steady_message_emoji")) {
                        textView.setVisibility(GONE);
                        imgEmoji.setVisibility(VISIBLE);
                        int index = new JSONObject(customContent).getInt("index");
                        FaceBean.Gifface gifBean = EmojiUtil.INSTANCE.getFaceMap().get(index);
                        // If the index is not in the face map, imgEmoji stays visible but gets no
                        // new image.
                        if (gifBean != null) {
                            // A non-empty super-animation path selects FaceManager's animation;
                            // otherwise the GIF is loaded by its name.
                            if (!TextUtils.isEmpty(gifBean.getSuperAnimationPath())) {
                                FaceManager.getSuperAnimation(gifBean.getGifName(), imgEmoji);
                            } else {
                                ImageLoader.loadGif(App.instance.getApplicationContext(), gifBean.getGifName(), imgEmoji);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Missing keys or malformed content land here. If businessID already matched,
                    // the visibility switch made above stays in place.
                    e.printStackTrace();
                }
            }
        }
    }
}
