/* Stand-in for TUIChat's group chat fragment: the list of a group conversation. */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;

public class TUIGroupChatFragment extends TUIBaseChatFragment {
    @Override
    protected ChatPresenter createPresenter() {
        return new GroupChatPresenter();
    }
}
