/* Stand-in for TUIChat's FileMessageHolder: a file message (icon, name, size); a tap opens it. */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.im.imsdk.utils.FileUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.yz.fastimage.FastImageView;

public class FileMessageHolder extends MessageContentHolder {
    private final FastImageView fileIcon;
    private final TextView fileName;
    private final TextView fileSize;

    public FileMessageHolder(View itemView) {
        super(itemView);
        fileIcon = itemView.findViewById(R.id.file_icon_iv);
        fileName = itemView.findViewById(R.id.file_name_tv);
        fileSize = itemView.findViewById(R.id.file_size_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_file;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        if (!(msg instanceof FileMessageBean)) {
            return;
        }
        FileMessageBean bean = (FileMessageBean) msg;
        setFileBg(msg, msg_content_container, false);
        fileIcon.setImageName(FileUtil.getFileTypeRes(bean.getFileName()));
        fileName.setText(bean.getFileName());
        fileSize.setText(com.tencent.qcloud.tuicore.util.FileUtil.formatFileSize(bean.getFileSize()));
        msgContentFrame.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
        });
    }
}
