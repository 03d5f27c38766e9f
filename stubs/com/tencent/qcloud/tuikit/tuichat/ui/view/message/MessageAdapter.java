/*
 * Stand-in for TUIChat's MessageAdapter: the chat list's messages, each drawn by the holder
 * registered for its bean (TUIChatService view types).
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageNotificationHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageViewHolderFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MessageAdapter extends RecyclerView.Adapter<MessageBaseHolder> {
    private final List<TUIMessageBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private ChatPresenter presenter;
    private boolean multiSelectMode;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    public void setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
        notifyDataSetChanged();
    }

    public void setData(List<TUIMessageBean> messages) {
        data.clear();
        data.addAll(messages);
        notifyDataSetChanged();
    }

    public void addMessage(TUIMessageBean message) {
        data.add(message);
        notifyItemInserted(data.size() - 1);
    }

    /** Replaces the message with the same id, if it is in the list. */
    public void updateMessage(TUIMessageBean message) {
        for (int i = 0; i < data.size(); i++) {
            if (Objects.equals(data.get(i).getId(), message.getId())) {
                data.set(i, message);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public List<TUIMessageBean> getData() {
        return data;
    }

    public TUIMessageBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TUIChatService.getViewType(data.get(position).getClass());
    }

    @NonNull
    @Override
    public MessageBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MessageViewHolderFactory.getInstance(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageBaseHolder holder, int position) {
        TUIMessageBean message = data.get(position);
        holder.setOnItemClickListener(onItemClickListener);
        holder.previousMessageTime = position == 0 ? 0 : data.get(position - 1).getMessageTime();
        if (holder instanceof MessageContentHolder) {
            ((MessageContentHolder) holder).setPresenter(presenter);
            ((MessageContentHolder) holder).isMultiSelectMode = multiSelectMode;
        } else if (holder instanceof MessageNotificationHolder) {
            ((MessageNotificationHolder) holder).setPresenter(presenter);
        }
        holder.layoutViews(message, position);
    }

    @Override
    public void onViewRecycled(@NonNull MessageBaseHolder holder) {
        holder.onRecycled();
    }
}
