/*
 * Stand-in for the app's forward-picker result event (TUIChat, modified): the targets picked, and
 * the source tag of the screen that asked for the pick.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.bus;

import com.android.steadywork.data.model.bean.chat.ForwardUserBean;

import java.util.ArrayList;
import java.util.List;

public class ForwardEvent {
    private final int source;
    private final List<ForwardUserBean> list;

    public ForwardEvent(int source, List<ForwardUserBean> list) {
        this.source = source;
        this.list = list == null ? new ArrayList<>() : list;
    }

    public int getSource() {
        return source;
    }

    public List<ForwardUserBean> getList() {
        return list;
    }
}
