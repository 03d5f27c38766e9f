/* Stand-in for TUIChat's one-to-one chat fragment: the list of a one-to-one conversation. */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

public class TUIC2CChatFragment extends TUIBaseChatFragment {
    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter();
    }
}
