/*
 * Renders cloud-drive notifications either as a weekly report or as a list of files and folders,
 * inside a card whose file area mLlFiles is rebuilt on every bind. layoutViews runs the parent
 * layout, clears the file area and then branches on the operation type. A weekly report shows the
 * detail row, a bold title and one text view built by getStatsDataString. Any other type shows a
 * normal-weight title and one inflated row per content message. An exception anywhere in the bind
 * is logged and ends it early, before the click listener is attached. Card taps go to the shared
 * item listener.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.steadywork.app.util.DensityUtil;
import com.android.steadywork.app.util.ShapeViewUtil;
import com.android.steadywork.app.util.TimeUtil;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.message.CloudElement;
import com.im.imsdk.utils.FileUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CloudMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener;
import com.yz.fastimage.FastImageView;

import theme.ThemeColorProvider;

import com.android.steadywork.app.util.AppLogger;

/**
 * 云盘消息
 */
public class CloudMessageHolder extends MessageNotificationHolder {

    private final FrameLayout shadowLayout;
    private final TextView mTvTitle;
    private final LinearLayout mLlFiles;
    private final ConstraintLayout cl_view_detail;

    public CloudMessageHolder(View itemView) {
        super(itemView);
        shadowLayout = itemView.findViewById(R.id.shadowLayout);
        mTvTitle = itemView.findViewById(com.workim.test.R.id.tv_title);
        mLlFiles = itemView.findViewById(com.workim.test.R.id.ll_files);
        cl_view_detail = itemView.findViewById(R.id.cl_view_detail);
        ShapeViewUtil.applySolid(shadowLayout, ThemeColorProvider.getInstance().getColors().getCardBackgroundColor(), 12f, ThemeColorProvider.getInstance().getColors().getBorderColor(), 1f, 0.5f);
    }

    /**
     * Prefixes the last_week string when endDate falls within one week. It then formats
     * cloud_week_report with the start and end dates, converted from the server's ISO pattern to
     * "MM/dd", followed by four counts in this order: folders created, uploads, deletes, moves.
     * Strings come from the application context held by IMContext, not from the holder's context.
     */
    public String getStatsDataString(CloudElement.StatsData statsData) {
        StringBuilder statsDataString = new StringBuilder();
        if (TimeUtil.INSTANCE.isWithinOneWeek(statsData.endDate)) {
            statsDataString.append(IMContext.getInstance().getApplicationContext().getString(com.workim.test.R.string.last_week));
        }
        statsDataString.append(IMContext.getInstance().getApplicationContext().getString(com.workim.test.R.string.cloud_week_report, TimeUtil.INSTANCE.formatServerTimeToOther(statsData.startDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "MM/dd")
                , TimeUtil.INSTANCE.formatServerTimeToOther(statsData.endDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "MM/dd"), statsData.createFolderCount, statsData.uploadCount, statsData.deleteCount, statsData.moveCount));
        return statsDataString.toString();
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_cloud;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        super.layoutViews(msg, position);
        if (!(msg instanceof CloudMessageBean)) {
            return;
        }
        try {
            CloudMessageBean messageBean = (CloudMessageBean) msg;
            // Clearing first is required because holders are recycled; without it, rows from
            // earlier messages would pile up.
            mLlFiles.removeAllViews();
            if (messageBean.cloudDriveOperationType == CloudElement.CloudDriveOperationType.WeekReport) {
                cl_view_detail.setVisibility(View.VISIBLE);
                mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvTitle.setTextColor(mContext.getColor(R.color.text_color_2d2d2d));
                setTitleWithTag(mTvTitle, msg.getExtra(), msg);
                // The report text view is built in code with 16dp side padding, 6dp top padding
                // and 14sp text.
                TextView textView = new TextView(mLlFiles.getContext());
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color_2d2d2d));
                textView.setPadding(DensityUtil.INSTANCE.dp2px(mContext, 16), DensityUtil.INSTANCE.dp2px(mContext, 6), DensityUtil.INSTANCE.dp2px(mContext, 16), 0);
                textView.setTextSize(14);
                textView.setText(getStatsDataString(messageBean.statsData));
                mLlFiles.addView(textView);
            } else {
                cl_view_detail.setVisibility(View.GONE);
                mTvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvTitle.setTextColor(mContext.getColor(R.color.text_color_747683));
                setTitleWithTag(mTvTitle, msg.getExtra(), msg);
                for (CloudElement.ContentMessage contentMessage : messageBean.getContentMessages()) {
                    // The row is inflated with a null parent, so the root's layout params from XML
                    // are dropped and addView applies the LinearLayout's default params.
                    View contentItemView = LayoutInflater.from(mLlFiles.getContext()).inflate(R.layout.message_adapter_content_cloud_file_layout, null);
                    FastImageView ivFileIcon = contentItemView.findViewById(com.workim.test.R.id.iv_file_icon);
                    TextView tvFileTitle = contentItemView.findViewById(R.id.tv_file_title);
                    TextView tvFileDesc = contentItemView.findViewById(R.id.tv_file_desc);
                    // Folders get a fixed folder icon, and files get an icon that
                    // FileUtil.getFileTypeRes picks from the name.
                    if (contentMessage.isFolder) {
                        ivFileIcon.setImageName("file_folder_icon.png");
                    } else {
                        ivFileIcon.setImageName(FileUtil.getFileTypeRes(contentMessage.name));
                    }
                    tvFileTitle.setText(contentMessage.name);
                    // The description is the creator label, a space and the creator's name; it is
                    // left blank when there is no creator.
                    if (!TextUtils.isEmpty(contentMessage.creator)) {
                        tvFileDesc.setText(mLlFiles.getContext().getString(com.workim.test.R.string.creator) + " " + contentMessage.creator);
                    } else {
                        tvFileDesc.setText("");
                    }
                    mLlFiles.addView(contentItemView);
                }
            }
            // The listener is set inside the try, so it is attached only if the filling above
            // finished without an exception.
            shadowLayout.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageClick(v, position, msg);
                }
            });
        } catch (Exception e) {
            // Only the exception message is logged, and the card may stay partly filled.
            AppLogger.error(TAG, "layoutViews:" + e.getMessage());
        }
    }
}
