/*
 * Hosts the image editor screen, where the overridden click callbacks drive the edit view's mode,
 * clipping, undo, pen color and text. getBitmap, an override of the base class, takes the source
 * image from the shared ImageEditSession bitmap first, else from a file or asset URI in the
 * intent, downsampled when either side exceeds 1024 pixels. On done, the rendered bitmap is stored
 * in the session and then either written as JPEG to the session's output URI and returned to the
 * caller, or, in share mode, offered in a bottom-sheet dialog for sharing or saving. The activity
 * registers with EventBus in onCreated and unregisters in onDestroy, so forward events tagged 16
 * can send the edited bitmap on.
 */
package com.lanvitec;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.android.steadywork.app.manger.SubscriptionQRShareManager;
import com.android.steadywork.app.util.SavePicExtKt;
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent;
import com.workim.test.R;
import com.yalantis.ucrop.util.DensityUtil;

import core.EditMode;
import core.ImageText;

import decoder.AssetDecoder;
import decoder.BitmapDecoder;
import decoder.FileDecoder;

import editor.ImageEditBaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.ActivityHelper;
import util.BitmapUtils;

/**
 * 图片编辑
 */

public class IMGEditActivity extends ImageEditBaseActivity {

    /**
     * Limits for the bounds check in getBitmap; a side above its limit raises inSampleSize.
     */
    public static final int MAX_WIDTH = 1024;
    public static final int MAX_HEIGHT = 1024;
    /**
     * Set only by onDoneClick, so it stays null until done is pressed; onMessageEvent forwards
     * this same object.
     */
    public Bitmap currentBitmap;

    /**
     * Intent key for the source Uri, which getBitmap reads only when the session holds no bitmap.
     */
    public static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    public static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";
    /**
     * Created lazily by showLoading and reused on every later call.
     */
    public MaterialDialog loadingDialog;

    @Override
    public void onStart() {
        ActivityHelper.prepare(this);
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreated; EventBus keeps registered subscribers
        // referenced until they are unregistered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreated() {
        // Registration lets onMessageEvent receive ForwardEvent posts on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRotateClipClick() {
        imgView.doRotate();
    }

    @Override
    public void onDoneClipClick() {
        imgView.doClip();
        // Clipping may or may not leave CLIP mode; the op panel shows clip controls (1) only while
        // still in CLIP, else the normal panel (0).
        setOpDisplay(imgView.getMode() == EditMode.CLIP ? 1 : 0);
    }

    @Override
    public void onCancelClipClick() {
        imgView.cancelClip();
        setOpDisplay(imgView.getMode() == EditMode.CLIP ? 1 : 0);
    }

    @Override
    public void onResetClipClick() {
        imgView.resetClip();
    }

    @Override
    public void onCancelClick() {
        // The session callback is told about the cancel before the screen closes, and getCallback
        // must not be null here.
        ImageEditSession.getInstance().getCallback().onCancel();

        finish();
    }

    @Override
    public void onDoneClick() {
        // Renders the current edits into a bitmap, kept in currentBitmap for a later forward
        // event.
        currentBitmap = imgView.saveBitmap();
        ImageEditSession.getInstance().setResultBitmap(currentBitmap);
        // In share mode nothing is written to the output URI; the preview dialog decides what
        // happens next.
        if (ImageEditSession.getInstance().isShareMode()) {
            showPreviewDialog(currentBitmap);
            return;
        }

        // Written as JPEG at quality 100; if writing fails, no result is set and the activity
        // stays open.
        if (saveBitmapToUri(currentBitmap, ImageEditSession.getInstance().getOutputUri(), "image/jpeg", 100)) {
            setResult(Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, ImageEditSession.getInstance().getOutputUri()));
            finish();
        }
    }

    /**
     * Writes bitmap into uri through the content resolver and returns true only after a successful
     * compress. A PNG mimeType forces quality 100, and every other mimeType falls to JPEG.
     * Permission and IO errors are logged and returned as false, while other runtime exceptions
     * still propagate. The stream is closed in finally on every path that opened it.
     */
    public final boolean saveBitmapToUri(Bitmap bitmap, Uri uri, String mimeType, int quality) {
        OutputStream outputStream = null;
        try {
            // 1. 打开输出流
            outputStream = getContentResolver().openOutputStream(uri);
            if (outputStream == null) {
                Log.e("BitmapUtils", "Failed to open output stream");
                return false;
            }

            // 2. 压缩和写入 Bitmap
            Bitmap.CompressFormat compressFormat;
            if (mimeType.equalsIgnoreCase("image/png")) {
                compressFormat = Bitmap.CompressFormat.PNG;
                quality = 100; // PNG 不支持质量压缩，固定为 100
            } else {
                compressFormat = Bitmap.CompressFormat.JPEG;
            }

            boolean success = bitmap.compress(compressFormat, quality, outputStream);
            if (!success) {
                Log.e("BitmapUtils", "Failed to compress bitmap");
                return false;
            }

            // 3. 通知媒体库更新
            MediaScannerConnection.scanFile(this, new String[]{uri.getPath()}, new String[]{mimeType}, null);

            return true;
        } catch (SecurityException e) {
            Log.e("BitmapUtils", "Permission denied: " + e.getMessage());
            return false;
        } catch (IOException e) {
            Log.e("BitmapUtils", "IO error: " + e.getMessage());
            return false;
        } finally {
            // 4. 关闭资源
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Log.e("BitmapUtils", "Error closing stream: " + e.getMessage());
                }
            }
        }
    }
    @Override
    public void onUndoClick() {
        // Undo touches only the layer of the active mode; any other mode, NONE included, makes
        // this a no-op.
        EditMode mode = imgView.getMode();

        if (mode == EditMode.DOODLE) {
            imgView.undoDoodle();
        } else if (mode == EditMode.HIGHLIGHTER) {
            imgView.undoHighlighter();
        } else if (mode == EditMode.MOSAIC) {
            imgView.undoMosaic();
        } else if (mode == EditMode.ROUND) {
            imgView.undoRound();
        } else if (mode == EditMode.BOX) {
            imgView.undoBox();
        } else if (mode == EditMode.ARROW) {
            imgView.undoArrow();
        }
    }

    @Override
    public void onModeClick(EditMode mode) {
        // Tapping the mode that is already active turns it off by setting NONE.
        if (imgView.getMode() == mode) {
            mode = EditMode.NONE;
        }

        imgView.setMode(mode);

        updateModeUI();

        // Only entering CLIP switches the op panel to the clip controls here.
        if (mode == EditMode.CLIP) {
            setOpDisplay(1);
        }
    }

    @Override
    public void onColorChanged(int color) {
        imgView.setPenColor(color);
    }

    @Override
    public Bitmap getBitmap() {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        ImageEditSession holder = ImageEditSession.getInstance();
        // A bitmap handed over through the session wins over the intent URI; it is cleared from
        // the session, so a second call falls back to the URI.
        Bitmap bitmap = holder.getBitmap();
        holder.setBitmap(null);
        if (bitmap != null) {
            return bitmap;
        }

        Uri sourceUri = intent.getParcelableExtra(EXTRA_IMAGE_URI);

        if (sourceUri == null) {
            return null;
        }

        String sourcePath = sourceUri.getPath();
        String scheme = sourceUri.getScheme();
        final BitmapDecoder imageSource;

        // Only file and asset schemes are decoded; any other scheme, an empty path or a missing
        // scheme gives null.
        if (TextUtils.isEmpty(sourcePath) || scheme == null) {
            imageSource = null;
        } else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
            imageSource = new FileDecoder(sourceUri);
        } else if (scheme.equals("asset")) {
            imageSource = new AssetDecoder(this, sourceUri);
        } else {
            imageSource = null;
        }

        if (imageSource == null) {
            return null;
        }

        // Two-pass decode: first with inJustDecodeBounds to read outWidth and outHeight without
        // allocating pixels, then the real decode with the chosen sample size.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = true;
        imageSource.decode(options);

        // Example: 3000x2000 gives ratios round(2.93)=3 and round(1.95)=2; each is mapped by
        // BitmapUtils.inSampleSize and the larger result is kept, so the bigger overshoot decides.
        if (options.outWidth > MAX_WIDTH) {
            options.inSampleSize = BitmapUtils.inSampleSize(Math.round(options.outWidth * 1.0F / MAX_WIDTH));
        }

        if (options.outHeight > MAX_HEIGHT) {
            options.inSampleSize = Math.max(options.inSampleSize, BitmapUtils.inSampleSize(Math.round(options.outHeight * 1.0F / MAX_HEIGHT)));
        }

        // Must be reset, or the second decode would again return bounds only.
        options.inJustDecodeBounds = false;

        return imageSource.decode(options);
    }

    /**
     * 设置弹窗按钮
     * @param dialog 弹窗
     * @param bitmap 截图对象
     * */
    public final void setupDialogButtons(MaterialDialog dialog,Bitmap bitmap) {
        // The buttons live in the custom view that setupPreviewDialog adds, so this must run after
        // that layout is attached.
        View contentView = dialog.getView().contentLayout; // 获取自定义布局的根 View
         TextView tvShare       = contentView.findViewById(R.id.tvText2);
         TextView tvSave        = contentView.findViewById(R.id.tvText3);
        TextView btn_cancel     = contentView.findViewById(R.id.btn_cancel);

        // Share and save each dismiss the dialog themselves; cancel only dismisses and leaves the
        // editor open.
        tvShare.setOnClickListener(v -> shareQrCode(bitmap,dialog,v));
        tvSave.setOnClickListener(v -> saveImage(bitmap,dialog,v));
        btn_cancel.setOnClickListener(v -> dialog.dismiss());
    }


    public final void shareQrCode(Bitmap bitmap, MaterialDialog dialog, View v) {
        // 16 is the source tag that onMessageEvent later matches to handle the forward result on
        // this screen.
        SubscriptionQRShareManager.Companion.toShareSubscriptionQR(this,bitmap,  ImageEditSession.getInstance().getSourceUri(),16);
        dialog.dismiss();
    }

    public final void saveImage(Bitmap bitmap, MaterialDialog dialog,View v) {
        // The loading dialog stays up until saveImageToGallery invokes onSaveComplete, which hides
        // it and closes the editor.
        showLoading("");
        SavePicExtKt.saveImageToGallery(
                this,
                bitmap,
                getString(R.string.toast_save_success),
                this::onSaveComplete
        );
        dialog.dismiss();
    }
    public final Unit onSaveComplete() {
        // Completion callback for the gallery save: hides loading, then closes the editor.
        dismissLoading();
        finish();
        return null;
    }
    /**
     * 弹窗 UI
     * */
    public final Unit setupPreviewDialog(MaterialDialog dialog , BottomSheet dialogBehavior, Bitmap bitmap,MaterialDialog it) {
        // Runs inside the show lambda: makes the sheet dismissible, inflates the preview layout,
        // clears the sheet background, then wires the buttons.
        dialog.cancelable(true);
        dialog.cancelOnTouchOutside(true); // 点击外部可取消
        dialog.getView().contentLayout.addCustomView(R.layout.dialog_image_preview_edit, null, false, true, false);
        dialogBehavior.setBackgroundColor(dialog.getView(), ContextCompat.getColor(this, com.im.imsdk.R.color.color_00000000),0F);  // 设置底部背景为透明

        setupDialogButtons(dialog,bitmap);
        return null;
    }
    public void showLoading(String msg) {
        // One dialog is reused; msg replaces the tip text each time, and cancelable(false) keeps
        // back presses from closing it, so dismissLoading must hide it.
        if (loadingDialog == null) {
            MaterialDialog dialog2 = new MaterialDialog(this, MaterialDialog.Companion.getDEFAULT_BEHAVIOR())
                    .cancelable(false)
                    .cornerRadius(20F, null)
                    .maxWidth(null, DensityUtil.dip2px(this, 150F));
            dialog2.getView().contentLayout.addCustomView(R.layout.loading_dialog, null, false, true, false);
            loadingDialog = dialog2;
        }

        TextView tipsTextView = loadingDialog.getView().contentLayout.findViewById(R.id.loading_tips);
        tipsTextView.setText(msg);

        loadingDialog.show();

    }

    public void dismissLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Writes bitmap as PNG to path, replacing any existing file, and returns path whether or not
     * writing succeeded; errors are only printed.
     */
    public String saveBitmapToFile(Bitmap bitmap, String path) {
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }



    public final void showPreviewDialog(Bitmap bitmap) {
        // Skips showing the sheet while the activity is finishing, so no dialog is attached to a
        // closing window.
        if (!isFinishing()) {
            BottomSheet bottomSheet  =new BottomSheet(LayoutMode.WRAP_CONTENT);
            MaterialDialog dialog =new MaterialDialog(this,bottomSheet);
            dialog.show(it -> {
                return setupPreviewDialog(dialog, bottomSheet,   bitmap, it);
            });
        }
    }

    /**
     * Subscribe Event EventBus Post
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForwardEvent event) {

        // Choose forward
        if (event.getSource() == 16) {
            // Only source 16, set by shareQrCode, is handled; the forward sends currentBitmap from
            // onDoneClick, then the editor closes.
            SubscriptionQRShareManager.Companion.shareSubscriptionQRToContacts(event,currentBitmap,this);
            finish();
        }
    }

    @Override
    public void onText(ImageText text) {
        // Passes this activity as the context for the new text overlay.
        imgView.addText(this, text);
    }
}
