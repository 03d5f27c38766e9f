/*
 * Renders a shared cloud-drive message as a single file row. layoutVariableViews clears and styles
 * mLlFiles, then inflates one row for the first shared item and picks its icon and title from that
 * item and the total count. It then adjusts the container padding, sets the time and wires the
 * click handlers. All steps before the time run in one try block, so a failure is logged and the
 * bubble keeps whatever was set before it.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.steadywork.app.util.ChatUtils;
import com.android.steadywork.app.util.DatetimeUtil;
import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.app.util.ShapeViewUtil;
import com.im.imsdk.message.ShareCloudElement;
import com.im.imsdk.utils.FileUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareCloudMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.databinding.MessageAdapterContentShareCloudBinding;
import com.workim.test.R;
import com.yz.fastimage.FastImageView;

import java.util.Iterator;

import com.android.steadywork.app.util.AppLogger;

/**
 * 分享云盘
 */
public class ShareCloudMessageHolder extends MessageContentHolder {
    /**
     * Container for the one inflated file row; it is emptied at the start of each bind.
     */
    private final LinearLayout mLlFiles;
    private final TextView tvMsgTime;
    private final TextView tvCloud;

    public ShareCloudMessageHolder(View itemView) {
        super(itemView);
        //消息时间
        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
        //添加文件容器
        mLlFiles = itemView.findViewById(R.id.ll_files);

        //云盘
        tvCloud = itemView.findViewById(R.id.tv_cloud);
    }
    
    @Override
    public int getVariableLayout() {
        return 0;
    }

    @Override
    public void initVariableLayout() {
        //填充消息布局layout代码
        MessageAdapterContentShareCloudBinding.inflate(LayoutInflater.from(msgContentFrame.getContext()), msgContentFrame, true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        if (!(msg instanceof ShareCloudMessageBean bean)) {
            return;
        }

        setFileBg(msg, msg_content_container, false);

        try {
            //数据赋值
            tvCloud.setText(tvCloud.getResources().getString(R.string.cloud));

            // Cleared first because a row is added on each bind, and the holder may be reused for
            // another message.
            mLlFiles.removeAllViews();

            //气泡背景色
            ShapeViewUtil.applySolid(mLlFiles, Color.parseColor("#F3F4F6"), 5f, Color.parseColor("#E2E8F0"), 1f, 0.5f);

            //文件布局添加处理，只展示第一个文件
            int size = bean.getShareList().size();
            // Only the first item is shown, while size still counts every item so the row can
            // stand for the whole share; an empty list adds no row.
            Iterator<ShareCloudElement.ShareCloudBean> iterator = bean.getShareList().iterator();
            if (iterator.hasNext()) {
                ShareCloudElement.ShareCloudBean cb = iterator.next();
                // Inflated with a null parent, so layout attributes on the row's root are not
                // applied, and addView gives it default LinearLayout parameters.
                View fileView = LayoutInflater.from(mLlFiles.getContext()).inflate(R.layout.message_adapter_content_share_cloud_layout, null);
                mLlFiles.addView(fileView);
                //空间文件图标
                FastImageView ivFileIcon = fileView.findViewById(R.id.iv_file_icon);
                //空间文件名称
                TextView tvFileTitle = fileView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.tv_file_title);

                //格式化文件名
                String fileName = ChatUtils.INSTANCE.formatFileName(cb.name);
                // A folder, or any share of more than one item, gets the folder icon; a single
                // file gets an icon chosen from the type of its formatted name.
                if (cb.isFolder || size > 1) {
                    ivFileIcon.setImageName("file_folder_icon.png");
                } else {
                    ivFileIcon.setImageName(FileUtil.getFileTypeRes(fileName));
                }

                if (size > 1) {
                    // For three items, the title is the first item's name followed by the
                    // file_number string formatted with 3.
                    tvFileTitle.setText(fileName + tvFileTitle.getContext().getString(R.string.file_number, size));
                } else {
                    tvFileTitle.setText(fileName);
                }
            }

            // The padding is 5dp only when a row was added; an empty list resets it to zero so the
            // empty container adds no space.
            if (mLlFiles.getChildCount() > 0) {
                //重新设置内边距
                int padding = DensityUtil.INSTANCE.dp2px(mContext, 5);
                mLlFiles.setPadding(padding, padding, padding, padding);
            } else {
                //重新设置内边距
                mLlFiles.setPadding(0, 0, 0, 0);
            }

        } catch (Exception e) {
            AppLogger.error(TAG, "layoutViews:" + e.getMessage());
        }
        //消息时间文本
        tvMsgTime.setText(DatetimeUtil.INSTANCE.formatDate(msg.getMessageTime(), "HH:mm"));

        //单击事件监听
        msgContentFrame.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
        //长按监听
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                //这样可以直接回调回来
                msg_content_container.performLongClick();
            }
            return true;
        });

    }

}
