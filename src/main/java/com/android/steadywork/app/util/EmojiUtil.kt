package com.android.steadywork.app.util

import com.tencent.qcloud.tuikit.tuichat.component.face.FaceBean

/** The app's big emojis (stickers) by index: a still image, its animation, and the text code for each. */
object EmojiUtil {

    private val names = listOf("smile", "laugh", "like", "ok", "clap", "heart", "cry", "thinking")

    private val faceMap: Map<Int, FaceBean.Gifface> = names.withIndex().associate { (index, name) ->
        index to FaceBean.Gifface("[$name]", "emoji/emoji_$name.png", "emoji/emoji_$name.gif", "", 60, 60)
    }

    @JvmStatic
    fun getFaceMap(): Map<Int, FaceBean.Gifface> = faceMap
}
