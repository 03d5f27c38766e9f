/*
 * Stand-in for TUIChat's chat fragment: the message list of one conversation (ChatInfo in its
 * arguments). Taps on messages go to the hosting page when it is an OnItemClickListener.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

public abstract class TUIBaseChatFragment extends Fragment {
    public static final String CHAT_INFO = "chatInfo";

    protected ChatPresenter presenter;
    protected MessageRecyclerView messageRecyclerView;
    protected final MessageAdapter adapter = new MessageAdapter();

    protected abstract ChatPresenter createPresenter();

    public ChatInfo getChatInfo() {
        return (ChatInfo) requireArguments().getSerializable(CHAT_INFO);
    }

    public ChatPresenter getPresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chat_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        messageRecyclerView = view.findViewById(R.id.chat_message_list);
        messageRecyclerView.setAdapter(adapter);
        if (getParentFragment() instanceof OnItemClickListener) {
            adapter.setOnItemClickListener((OnItemClickListener) getParentFragment());
        }
        presenter = createPresenter();
        presenter.setChatInfo(getChatInfo());
        presenter.setAdapter(adapter);
        presenter.start();
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }
}
