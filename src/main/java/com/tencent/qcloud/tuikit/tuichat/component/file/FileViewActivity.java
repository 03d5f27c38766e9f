/*
 * Shows one chat file attachment, described by a serializable FileViewInfo passed in the launching
 * intent, and downloads or opens it. onCreate reads that info, decides whether the file is already
 * on disk, shows its expiry state, and wires the main button, the cancel button and a more menu
 * for forwarding, saving to cloud and opening elsewhere. getFile asks MessageCenter for the
 * download; its progress and completion callbacks go back through the static accessors into
 * setDownloadProgress and updateViews, which rebuild the button, progress bar and cancel button.
 * The fields fileDownload and isDownloading are the state these paths share, and EventBus events
 * for revoke, delete and forward arrive between the register in onCreate and the unregister in
 * onDestroy.
 */
package com.tencent.qcloud.tuikit.tuichat.component.file;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.steadywork.app.App;
import com.android.steadywork.app.db.MessageImageSaveDbController;
import com.android.steadywork.app.event.AppViewModel;
import com.android.steadywork.app.manger.ReceivedShareManager;
import com.android.steadywork.app.manger.SGroupManager;
import com.android.steadywork.app.util.ClickUtil;
import com.android.steadywork.app.util.DialogUtil;
import com.android.steadywork.app.util.ShapeViewUtil;
import com.android.steadywork.app.util.StatusBarUtil;
import com.android.steadywork.app.util.ToastUtil;
import com.android.steadywork.data.model.bean.group.SGroupInfoBean;
import com.android.steadywork.data.model.bean.workspace.H5FilePreviewMenuBean;
import com.android.steadywork.data.model.bean.workspace.H5FilePreviewMenuType;
import com.android.steadywork.data.model.enums.ApplicationType;
import com.android.steadywork.data.model.enums.CloudDriveH5Enum;
import com.android.steadywork.ui.activity.ContainerActivity;
import com.android.steadywork.ui.dialog.MessageFileUploadToCloudDialog;
import com.android.steadywork.ui.fragment.chat.ForwardFragment;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.message.DownloadParam;
import com.im.imsdk.message.DownloadProgressInfo;
import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.utils.FileUtil;
import com.im.imsdk.v1.V2TIMCallback;
import com.im.imsdk.v1.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.bus.MessageDeleteEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.bus.MessageRevokeEvent;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.databinding.ActivityFileViewBinding;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.FileExpiryUtil;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;
import com.yz.fastimage.FastImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import events.FileSavedEvent;

import network.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import theme.ThemeColorProvider;

import com.android.steadywork.app.util.UiModeUtil;

public class FileViewActivity extends AppCompatActivity {

    private static final String TAG = "FileViewActivity";
    private TextView mButtonView;
    private View buttonViewBg;
    private TextView buttonCancel;
    private TextView tvTitle;
    private ProgressBar progressBar;
    /**
     * True when the complete file is at filePath, or when there is no fileUrl to fetch from; it
     * decides whether the main button opens the file or drives a download.
     */
    private boolean fileDownload = false;
    /**
     * Set true just before a download is requested and false on completion, failure, pause and
     * cancel; while true, the main button pauses instead of starting, and a night-mode change does
     * not recreate the activity.
     */
    private boolean isDownloading = false;
    /**
     * Follows onResume and onPause; a finished download opens the file by itself only while this
     * is true.
     */
    private boolean isVisible = false;
    private FileViewInfo mFileViewInfo;
    /**
     * Intent extra key for FileViewInfo, used both to read it here and to hand it on to
     * FileFolderViewActivity.
     */
    public final static String BUNDLE_KEY = "BUNDLE_KEY";
    private LinearLayout ll_expiry;
    private FastImageView iv_expiry;
    private TextView tv_expiry;
    private TextView tvAgain;

    /**
     * These static helpers let the anonymous download callbacks in getFile read and change this
     * activity's private state through an explicit instance.
     */
    public static boolean isActivityVisible(FileViewActivity act) {
        return act.isVisible;
    }

    public static FileViewInfo getFileInfo(FileViewActivity act) {
        return act.mFileViewInfo;
    }

    public static void setFileDownloaded(FileViewActivity act, boolean isDownload) {
        act.fileDownload = isDownload;
    }

    public static void setDownloading(FileViewActivity act, boolean isDownload) {
        act.isDownloading = isDownload;
    }

    public static void updateDownloadProgress(FileViewActivity act, DownloadProgressInfo info) {
        act.setDownloadProgress(info);
    }

    /**
     * Switches to the in-progress look: the button reads pause on a plain background, and cancel
     * and the bar are shown. The percent is divided before the cast to int, so 300 of 1200 bytes
     * gives 300 * 100 / 1200 = 25.
     */
    private void setDownloadProgress(DownloadProgressInfo info) {
        buttonCancel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        buttonViewBg.setVisibility(View.GONE);
        mButtonView.setAlpha(1.0f);
        mButtonView.setEnabled(true);
        mButtonView.setText(com.workim.test.R.string.download_pause);
        mButtonView.setTextColor(getColor(R.color.text_color_2D2D2D));
        progressBar.setProgress((int) (info.getCurrentSize() * 100 / info.getTotalSize()));
    }

    public static void refreshViews(FileViewActivity act) {
        act.updateViews();
    }

    /**
     * Chooses one of four states: file on disk (open, or open as zip), partial file present
     * (continue, with cancel), already saved per the database (download again, with tvAgain
     * shown), or fresh download. The button is re-enabled in every state.
     */
    private void updateViews() {
        mButtonView.setAlpha(1.0f);
        mButtonView.setEnabled(true);
        if (fileDownload) {
            if (FileUtil.isZip(mFileViewInfo.fileName)) {
                mButtonView.setText(com.workim.test.R.string.zip_open);
            } else {
                mButtonView.setText(com.workim.test.R.string.file_open_in_other_app);
            }
            mButtonView.setTextColor(getColor(R.color.text_color_FFFFFF));
            buttonCancel.setVisibility(View.INVISIBLE);
            buttonViewBg.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            // A partial download lives next to the target as filePath + "_download"; a non-null
            // result here is taken to mean such a file exists, so the button offers to continue.
            File tempFile = FileUtil.getPathToFile(mFileViewInfo.filePath + "_download");
            if (tempFile != null) {
                mButtonView.setText(com.workim.test.R.string.continue_downloading);
                progressBar.setVisibility(View.GONE);
                mButtonView.setTextColor(getColor(R.color.text_color_FFFFFF));
                buttonViewBg.setVisibility(View.VISIBLE);
                buttonCancel.setVisibility(View.VISIBLE);
                File file = FileUtil.getPathToFile(mFileViewInfo.filePath + "_download");
                // The fileSize > 0 check keeps a zero size out of the division; for example 512
                // bytes of a 2048-byte file gives 25.
                if (file != null && mFileViewInfo.fileSize > 0) {
                    // The partial file's share of fileSize, in percent like the live progress.
                    progressBar.setProgress((int) (file.length() * 100 / mFileViewInfo.fileSize));
                }
            } else {
                boolean isSaved = false;
                // The saved lookup needs a groupId, so without one isSaved stays false. Its key of
                // group, message id, tenant and URL is the same key that the success callback in
                // getFile inserts.
                if (!TextUtils.isEmpty(mFileViewInfo.groupId)) {
                    isSaved = MessageImageSaveDbController.Companion.get().isSaved(mFileViewInfo.groupId, mFileViewInfo.messageId, mFileViewInfo.tenantId, mFileViewInfo.fileUrl);
                }
                if (isSaved) {
                    tvAgain.setVisibility(View.VISIBLE);
                    mButtonView.setText(com.workim.test.R.string.file_download_open_again);
                    mButtonView.setTextColor(getColor(R.color.text_color_FFFFFF));
                    progressBar.setVisibility(View.GONE);
                    buttonViewBg.setVisibility(View.VISIBLE);
                } else {
                    tvAgain.setVisibility(View.GONE);
                    mButtonView.setText(com.workim.test.R.string.file_download_open);
                    mButtonView.setTextColor(getColor(R.color.text_color_FFFFFF));
                    progressBar.setVisibility(View.GONE);
                    buttonViewBg.setVisibility(View.VISIBLE);
                }
                // Nothing is in progress in either of these two states, so there is nothing to
                // cancel.
                buttonCancel.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with LanguageUtils so this activity's resources follow the app's
        // chosen language.
        super.attachBaseContext(com.blankj.utilcode.util.LanguageUtils.attachBaseContext(newBase));
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-out animation on exit, with no enter animation for the screen
        // underneath.
        overridePendingTransition(0, R.anim.translate_activity_out);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recreate when the night mode no longer matches, unless a download is running
        if ((newConfig.uiMode == (Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_NO) && UiModeUtil.isNightMode(FileViewActivity.this)) || (newConfig.uiMode == (Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES) && !UiModeUtil.isNightMode(FileViewActivity.this))) {
            if (!isDownloading) {
                recreate();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any views are set up and unregistered in onDestroy, so the revoke,
        // delete and forward handlers are live for the activity's whole lifetime.
        EventBus.getDefault().register(this);
        StatusBarUtil.INSTANCE.setLightMode(this);
        ActivityFileViewBinding activityBinding;
        activityBinding = ActivityFileViewBinding.inflate(getLayoutInflater());
        setContentView(activityBinding.getRoot());
        // Sizes the status bar spacer to the app's measured status bar height so the content
        // starts below it.
        findViewById(R.id.view_status_bar).getLayoutParams().height = App.Companion.getStatusBarHeight();
        progressBar = findViewById(com.workim.test.R.id.progressBar);
        FastImageView imageView = findViewById(com.workim.test.R.id.file_icon);
        tvTitle = findViewById(com.workim.test.R.id.tv_title);
        TextView textFileSize = findViewById(R.id.tv_file_size);
        mButtonView = findViewById(com.workim.test.R.id.button_view);
        tvAgain = findViewById(com.workim.test.R.id.tv_again);
        TextView textFileName = findViewById(R.id.file_name);
        buttonViewBg = findViewById(com.workim.test.R.id.button_view_bg);
        // Paints the button background as a solid rounded shape in the current theme's primary
        // color, with a 4 corner radius.
        ShapeViewUtil.applySolid(buttonViewBg, ThemeColorProvider.getInstance().getTheme().getPrimaryColor(), 4F, null, 0F, 1F);
        buttonCancel = findViewById(R.id.button_cancel);
        ll_expiry = findViewById(com.workim.test.R.id.ll_expiry);
        iv_expiry = findViewById(com.workim.test.R.id.iv_expiry);
        tv_expiry = findViewById(com.workim.test.R.id.tv_expiry);

        mFileViewInfo = (FileViewInfo) getIntent().getSerializableExtra(BUNDLE_KEY);
        boolean isCustomerService = false;
        if (mFileViewInfo != null && mFileViewInfo.groupId != null) {
            // A group whose type is 6 marks the view as customer service, which hides the more
            // menu below.
            SGroupInfoBean groupInfoBean = SGroupManager.getGroupInfo(mFileViewInfo.groupId, mFileViewInfo.tenantId, 218);
            if (groupInfoBean != null && groupInfoBean.getGroupType() == 6) {
                isCustomerService = true;
            }
        }
        // The more menu appears only for FROM_DEFAULT sources outside customer service groups;
        // group notice and H5 sources never get it.
        if (mFileViewInfo.fromSource == FileViewInfo.FROM_DEFAULT && !isCustomerService) {
            findViewById(com.workim.test.R.id.iv_more).setVisibility(View.VISIBLE);
        } else {
            findViewById(com.workim.test.R.id.iv_more).setVisibility(View.GONE);
        }
        textFileName.setText(mFileViewInfo.fileName);
        tvTitle.setText(mFileViewInfo.fileName);
        textFileSize.setText(com.tencent.qcloud.tuicore.util.FileUtil.formatFileSize(mFileViewInfo.fileSize));
        // The icon is chosen from the file name first; when that yields the generic default icon,
        // the URL is tried instead, which helps when only the URL carries a known extension.
        String fileRes = FileUtil.getFileTypeRes(mFileViewInfo.fileName);
        if (fileRes.equals("file_default_icon.png")) {
            fileRes = FileUtil.getFileTypeRes(mFileViewInfo.fileUrl);
        }
        imageView.setImageName(fileRes);

        File file = new File(mFileViewInfo.filePath);
        // With no URL there is nothing to fetch, so the file counts as downloaded, the same as
        // when it already exists at filePath.
        fileDownload = TextUtils.isEmpty(mFileViewInfo.fileUrl) || file.exists();
        // The expiry row is hidden for group notice and H5 sources and for files already on disk;
        // otherwise it shows only when expiryDate is set, either in gray as expired or in orange
        // as a countdown.
        if ((mFileViewInfo.fromSource == FileViewInfo.FROM_GROUP_NOTICE || mFileViewInfo.fromSource == FileViewInfo.FROM_H5) || fileDownload) {
            ll_expiry.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(mFileViewInfo.expiryDate)) {
            ll_expiry.setVisibility(View.GONE);
        } else {
            ll_expiry.setVisibility(View.VISIBLE);
            if (FileExpiryUtil.isExpiry(mFileViewInfo.expiryDate)) {
                iv_expiry.setImageName("message_expiry_gray.png");
                tv_expiry.setTextColor(getResources().getColor(R.color.text_color_b5b5b5));
                tv_expiry.setText(getString(com.workim.test.R.string.file_expired));
            } else {
                iv_expiry.setImageName("message_expiry_yellow.png");
                tv_expiry.setTextColor(Color.parseColor("#F97316"));
                tv_expiry.setText(FileExpiryUtil.getExpiryCountDown(this, mFileViewInfo.expiryDate, false));
            }
        }
        // updateViews sets the resting state first; if a download for this URL is already running,
        // the in-progress look replaces it and getFile attaches this instance's callbacks to a
        // download.
        updateViews();
        if (!fileDownload && HttpClientUtils.isFileDownloading(mFileViewInfo.fileUrl)) {
            progressBar.setVisibility(View.VISIBLE);
            buttonViewBg.setVisibility(View.GONE);
            mButtonView.setTextColor(getColor(R.color.text_color_2D2D2D));
            mButtonView.setText(com.workim.test.R.string.download_pause);
            getFile();
        }
        // Repeated fast taps are dropped. With the file on disk, a zip opens in
        // FileFolderViewActivity and any other file opens in an outside app; otherwise the button
        // toggles between starting and pausing.
        mButtonView.setOnClickListener(v -> {
            if (ClickUtil.INSTANCE.isFastClick()) {
                return;
            }
            if (fileDownload) {
                if (FileUtil.isZip(mFileViewInfo.fileName)) {
                    Intent intent = new Intent(FileViewActivity.this, FileFolderViewActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra(BUNDLE_KEY, mFileViewInfo);
                    startActivity(intent, bundle);
                } else {
                    com.tencent.qcloud.tuicore.util.FileUtil.openFile(mFileViewInfo.filePath, mFileViewInfo.fileName);
                }
            } else {
                if (!isDownloading) {
                    tvAgain.setVisibility(View.GONE);
                    getFile();
                } else {
                    // Pausing stops the task but keeps the "_download" partial file, so
                    // updateViews then offers to continue.
                    HttpClientUtils.stopFileDownloadTask(mFileViewInfo.filePath);
                    isDownloading = false;
                    updateViews();
                }
            }
        });
        // Cancel stops the task and deletes the partial file, so updateViews falls back to the
        // fresh or download-again state.
        buttonCancel.setOnClickListener(v -> {
            HttpClientUtils.stopFileDownloadTask(mFileViewInfo.filePath);
            File tempFile = FileUtil.getPathToFile(mFileViewInfo.filePath + "_download");
            if (tempFile != null) {
                tempFile.delete();
            }
            isDownloading = false;
            updateViews();
        });
        findViewById(com.workim.test.R.id.iv_cancel).setOnClickListener(v -> {
            finish();
        });
        // The menu is rebuilt on each tap: forward is always present, save to cloud only when the
        // tenant has the cloud drive app enabled, and open in another app only when the file is on
        // disk.
        findViewById(com.workim.test.R.id.iv_more).setOnClickListener(v -> {
            List<H5FilePreviewMenuBean> list = new ArrayList<>();
            list.add(new H5FilePreviewMenuBean(H5FilePreviewMenuType.FORWARD));
            boolean isCloudDriveEnable = AppViewModel.isEnterpriseAppEnable(mFileViewInfo.tenantId, ApplicationType.CloudDrive);
            if (isCloudDriveEnable) {
                list.add(new H5FilePreviewMenuBean(H5FilePreviewMenuType.SAVE_CLOUD));
            }
            if (fileDownload) {
                list.add(new H5FilePreviewMenuBean(H5FilePreviewMenuType.OPEN_BY_OTHER_APP));
            }
            DialogUtil.showH5FilePreviewMenuDialog(FileViewActivity.this, list, bean -> {
                switch (bean.getType()) {
                    case FORWARD:
                        // Forwarding is refused only when the file is not on disk and has expired;
                        // a local copy can still be forwarded after expiry.
                        if (!fileDownload && FileExpiryUtil.isExpiry(mFileViewInfo.expiryDate)) {
                            ToastUtil.showToast(com.workim.test.R.string.message_forward_resource_has_expired);
                        } else {
                            forward(mFileViewInfo);
                        }
                        break;
                    case OPEN_BY_OTHER_APP:
                        com.tencent.qcloud.tuicore.util.FileUtil.openFile(mFileViewInfo.filePath, mFileViewInfo.fileName);
                        break;
                    case SAVE_CLOUD:
                        // Expiry is checked even for local copies, since the upload is given the
                        // remote URL. A relative fileUrl such as "a/b.pdf" becomes fileDomain +
                        // "a/b.pdf", while one starting with "http" is passed as is.
                        if (FileExpiryUtil.isExpiry(mFileViewInfo.expiryDate)) {
                            ToastUtil.showToast(getResources().getString(R.string.resource_has_expired));
                        } else {
                            MessageFileUploadToCloudDialog.uploadFileToCloud(this, CloudDriveH5Enum.FromChat, mFileViewInfo.tenantId, mFileViewInfo.fileUrl, mFileViewInfo.fileUrl.startsWith("http") ? mFileViewInfo.fileUrl : BaseManager.fileDomain + mFileViewInfo.fileUrl, mFileViewInfo.fileName, mFileViewInfo.fileSize);
                        }
                        break;
                }
                // The menu callback is a Kotlin function type, so it must return Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        });
    }

    /**
     * Builds a one-message list from the file info, marks it as forwarded and opens
     * ForwardFragment with source 19. The message is kept in shareMessage so that the ForwardEvent
     * coming back with the same source can finish the share.
     */
    private void forward(FileViewInfo fileViewInfo) {
        final Bundle bundle = new Bundle();
        bundle.putInt("forward_mode", 0);
        shareMessage = ChatMessageBuilder.buildFileMessage(fileViewInfo);
        shareMessage.getV2TIMMessage().getMessage().setForward(true);
        bundle.putBoolean("isMultiSelect", false);
        ArrayList<TUIMessageBean> selectMessageList = new ArrayList();
        selectMessageList.add(shareMessage);
        bundle.putSerializable("messageList", selectMessageList);
        bundle.putInt("messageSize", 1);
        bundle.putInt("source", 19);
        bundle.putInt("myTenantId", mFileViewInfo.tenantId);
        boolean isCustomerService = TUIChatUtils.getGroupType(fileViewInfo.groupId, mFileViewInfo.tenantId) == 6;
        bundle.putBoolean("isCustomerService", isCustomerService);
        ContainerActivity.openActivity(this, ForwardFragment.class, bundle);
    }

    /**
     * Downloads only with a network and an unexpired file; either failure shows a toast and
     * returns without touching isDownloading. The request carries the password, URL, UUID and the
     * save path that updateViews checks.
     */
    private void getFile() {
        if (!NetworkUtil.isNetworkAvailable()) {
            mButtonView.setAlpha(1.0f);
            mButtonView.setEnabled(true);
            ToastUtil.showToast(getResources().getString(R.string.net_error));
            return;
        }
        if (FileExpiryUtil.isExpiry(mFileViewInfo.expiryDate)) {
            ToastUtil.showToast(com.workim.test.R.string.file_expired);
            return;
        }
        DownloadParam param = new DownloadParam();
        param.setPassword(mFileViewInfo.password);
        param.setDownloadUrl(mFileViewInfo.fileUrl);
        param.setUuid(mFileViewInfo.fileUUID);
        param.setUuidType(MessageBaseElement.UUID_TYPE_VIDEO);
        param.setFileSavePath(mFileViewInfo.filePath);

        // Progress errors are ignored, and updates stop once the activity is finishing, so a
        // closed screen is not redrawn.
        V2TIMValueCallback<DownloadProgressInfo> progressCallback = new V2TIMValueCallback<DownloadProgressInfo>() {

            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(DownloadProgressInfo downloadProgressInfo) {
                if (isFinishing()) {
                    return;
                }
                if (downloadProgressInfo != null) {
                    FileViewActivity.updateDownloadProgress(FileViewActivity.this, downloadProgressInfo);
                }
            }
        };

        V2TIMCallback completeCallback = new V2TIMCallback() {

            @Override
            public void onError(int code, String desc) {
                if (isFinishing()) {
                    return;
                }
                // Every code except -1 is passed to HttpClientUtils.isResourceExpired for its
                // expiry handling.
                if (code != -1) {
                    HttpClientUtils.isResourceExpired(code, true);
                }
                FileViewActivity.setDownloading(FileViewActivity.this, false);
                // Codes from 1 to 499, except 401 and 408, delete the partial file so the next
                // attempt starts over; for example, 404 deletes it, while 503, 408 or 0 keep it so
                // the user can continue.
                if (code > 0 && code < 500 && code != 401 && code != 408) {
                    File tempFile = FileUtil.getPathToFile(FileViewActivity.getFileInfo(FileViewActivity.this).filePath + "_download");
                    if (tempFile != null) {
                        tempFile.delete();
                    }
                }
                FileViewActivity.refreshViews(FileViewActivity.this);
            }

            @Override
            public void onSuccess() {
                if (isFinishing()) {
                    return;
                }
                FileViewActivity.setDownloading(FileViewActivity.this, false);
                FileViewActivity.setFileDownloaded(FileViewActivity.this, true);
                if (!TextUtils.isEmpty(FileViewActivity.getFileInfo(FileViewActivity.this).groupId)) {
                    MessageImageSaveDbController.Companion.get().insertOrReplace(FileViewActivity.getFileInfo(FileViewActivity.this).groupId, FileViewActivity.getFileInfo(FileViewActivity.this).messageId, FileViewActivity.getFileInfo(FileViewActivity.this).tenantId, FileViewActivity.getFileInfo(FileViewActivity.this).fileUrl);
                }
                if (!TextUtils.isEmpty(FileViewActivity.getFileInfo(FileViewActivity.this).fileUrl)) {
                    // The event key is the URL with fileDomain removed, so fileDomain + "x/y.doc"
                    // becomes "x/y.doc"; a relative URL stays unchanged.
                    final String picKey = FileViewActivity.getFileInfo(FileViewActivity.this).fileUrl.replace(BaseManager.fileDomain, "");
                    EventBus.getDefault().post(new FileSavedEvent(picKey));
                }
                FileViewActivity.refreshViews(FileViewActivity.this);
                // If the user has left this screen, the download still finishes but no viewer is
                // launched.
                if (!isActivityVisible(FileViewActivity.this)) {
                    return;
                }

                if (FileUtil.isZip(FileViewActivity.getFileInfo(FileViewActivity.this).fileName)) {
                    Intent intent = new Intent(FileViewActivity.this, FileFolderViewActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra(BUNDLE_KEY, FileViewActivity.getFileInfo(FileViewActivity.this));
                    FileViewActivity.this.startActivity(intent, bundle);
                } else {
                    com.tencent.qcloud.tuicore.util.FileUtil.openFile(FileViewActivity.getFileInfo(FileViewActivity.this).filePath, FileViewActivity.getFileInfo(FileViewActivity.this).fileName);
                }
            }
        };
        // Set only after both precondition checks pass, so an early return in getFile leaves the
        // button able to start again.
        isDownloading = true;
        // Both IMCallback overrides only call super, so results go to the progress and completion
        // callbacks given to their constructors.
        MessageCenter.getInstance().downloadMessageElement(param, new IMCallback<DownloadProgressInfo>(progressCallback) {

            @Override
            public void fail(int code, String errorMessage) {
                super.fail(code, errorMessage);
            }

            @Override
            public void success(DownloadProgressInfo data) {
                super.success(data);
            }
        }, new IMCallback(completeCallback) {

            @Override
            public void fail(int code, String errorMessage) {
                super.fail(code, errorMessage);
            }

            @Override
            public void success(Object data) {
                super.success(data);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageRevokeEvent event) {
        if (mFileViewInfo != null && event.getMsgIds().contains(mFileViewInfo.msgId)) {
            if (isDownloading) {
                HttpClientUtils.stopFileDownloadTask(mFileViewInfo.filePath);
            }
            MaterialDialog materialDialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR()).cancelable(false).cornerRadius(14.0F, null).maxWidth(com.workim.test.R.dimen.dialog_width, null);
            materialDialog.getView().contentLayout.addCustomView(com.workim.test.R.layout.dialog_message_revoke_alert, null, false, true, false);
            TextView contentTextView = materialDialog.getView().contentLayout.findViewById(R.id.tv_content);
            if (event.isRevoke()) {
                contentTextView.setText(com.workim.test.R.string.message_revoked);
            } else {
                contentTextView.setText(com.workim.test.R.string.message_delete);
            }
            materialDialog.getView().contentLayout.findViewById(com.workim.test.R.id.btn_confirm).setOnClickListener(view12 -> {
                materialDialog.dismiss();
                finish();
            });
            materialDialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here so a download that finishes in the background does not open the file.
        isVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageDeleteEvent event) {
        try {
            if (mFileViewInfo != null && event.getMsgIds().contains(mFileViewInfo.msgId)) {
                if (isDownloading) {
                    HttpClientUtils.stopFileDownloadTask(mFileViewInfo.filePath);
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by forward and cleared once the matching ForwardEvent has been handled.
     */
    private TUIMessageBean shareMessage;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForwardEvent event) {
        // Source 19 is the value forward puts in its bundle, and clearing shareMessage afterwards
        // means each forward shares once.
        if (event.getSource() == 19 && shareMessage != null) {
            ReceivedShareManager.Companion.shareToContacts(event, this, shareMessage, false);
            shareMessage = null;
        }
    }

    /**
     * Serializable so it can travel as an intent extra. msgId is matched against revoke and delete
     * events, while messageId is part of the saved-record key.
     */
    public static class FileViewInfo implements Serializable {

        /**
         * Source constants for fromSource; only FROM_DEFAULT can show the more menu, and
         * FROM_GROUP_NOTICE and FROM_H5 never show the expiry row.
         */
        public final static int FROM_DEFAULT = 0;
        public final static int FROM_GROUP_NOTICE = 1;
        public final static int FROM_H5 = 2;

        public String fileName;
        /**
         * May be absolute or relative to BaseManager.fileDomain; an empty value means the file is
         * treated as already local.
         */
        public String fileUrl;
        public String password;
        /**
         * Local save path for the download; the partial file uses this path with "_download"
         * appended.
         */
        public String filePath;
        public String fileUUID;
        public long fileSize;
        public String groupId;
        public int tenantId;
        public String msgId;
        public String messageId;
        public String expiryDate;
        public int fromSource = FROM_DEFAULT;
        public String myImUserId;
    }
}
