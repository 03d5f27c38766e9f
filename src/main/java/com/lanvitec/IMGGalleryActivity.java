/*
 * Shows device images in a grid so the user can pick one or several, and returns them as
 * IMGImageInfo parcelables under EXTRA_IMAGES. onCreate starts an ImageLoadTask; onImagesLoaded
 * takes a map of album name to images, shows one fixed-key group in the adapter and lists every
 * key in the album popup. Selection state lives both on each GalleryImage flag and in
 * selectedImages, which toggleSelection and selectSingle keep in step, capped by the choose mode's
 * max count. In single-choice mode a tap on an image returns at once; otherwise the done menu item
 * returns the list.
 */
package com.lanvitec;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import album.AlbumFolderPopup;
import album.ImageLoadTask;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanvitec.gallery.model.IMGChooseMode;
import com.lanvitec.gallery.model.IMGImageInfo;
import com.workim.test.R;

import imagelist.ViewHolderCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import model.GalleryImage;

/**
 * 图片选择
 * */
public class IMGGalleryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent key for the IMGChooseMode parcelable; createIntent sets it and onCreate falls back to
     * a default mode when it is absent.
     */
    public static final String EXTRA_CHOOSE_MODE = "CHOOSE_MODE";
    public static final int[] GALLERY_STYLE_ATTRS = {R.attr.image_gallery_span_count, R.attr.image_gallery_select_shade};

    public RecyclerView recyclerView;

    public View footerView;
    public TextView albumFolderView;
    public ImageAdapter adapter;
    public AlbumFolderPopup albumPopup;
    /**
     * Album name to images, as given to onImagesLoaded; null until that call.
     */
    public Map<String, List<GalleryImage>> imageGroups;
    public IMGChooseMode chooseMode;
    /**
     * Images picked so far, in tap order; returnResult converts these into the result list.
     */
    public List<GalleryImage> selectedImages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_gallery_activity);

        chooseMode = getIntent().getParcelableExtra(EXTRA_CHOOSE_MODE);

        if (chooseMode == null) {
            chooseMode = new IMGChooseMode();
        }

        recyclerView = findViewById(R.id.rv_images);

        adapter = new ImageAdapter();
        recyclerView.setAdapter(adapter);

        // Started only after the adapter is attached, because onImagesLoaded writes its models
        // into that adapter.
        new ImageLoadTask(this).execute();

        footerView = findViewById(R.id.layout_footer);
        albumFolderView = (TextView) findViewById(R.id.tv_album_folder);
        albumFolderView.setOnClickListener(this);
    }

    /**
     * Holds the list for the shown album and forwards holder clicks to the activity by adapter
     * position.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> implements ViewHolderCallback {

        public List<GalleryImage> models;

        @Override
        public void onItemClick(RecyclerView.ViewHolder holder) {
            // A tap on the image itself only has an effect in single-choice mode; see
            // selectSingle.
            selectSingle(holder.getAdapterPosition());
        }

        @Override
        public void onCheckClick(RecyclerView.ViewHolder holder) {
            toggleSelection(holder.getAdapterPosition());
        }

        @Override
        public int getItemCount() {
            // Zero before any models are set, so the grid stays empty until images arrive.
            return models != null ? models.size() : 0;
        }

        public final void setModels(List<GalleryImage> models) {
            this.models = models;
        }

        /**
         * Bounds-checked lookup; getAdapterPosition gives NO_POSITION (-1) for a holder that is no
         * longer bound, which this turns into null.
         */
        public final GalleryImage getItemSafe(int position) {
            if (position >= 0 && position < getItemCount()) {
                return models.get(position);
            }
            return null;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(getLayoutInflater().inflate(R.layout.image_layout_image, parent, false), this);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            // The choose mode decides whether the checkbox is shown.
            holder.bind(models.get(position), chooseMode);
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CheckBox checkBox;
        public SimpleDraweeView imageView;
        public ViewHolderCallback callback;

        public ImageViewHolder(View itemView, ViewHolderCallback callback) {
            super(itemView);

            this.callback = callback;

            checkBox = (CheckBox) itemView.findViewById(R.id.cb_box);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_image);

            // The checkbox and the whole cell share one listener, which tells them apart by view
            // id.
            checkBox.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        public final void bind(GalleryImage m, IMGChooseMode CHOOSE_MODE) {
            // Checked state is taken from the model on every bind, since a recycled view still
            // shows the previous image's state.
            checkBox.setChecked(m.isSelected());
            checkBox.setVisibility(CHOOSE_MODE.isSingleChoice() ? View.GONE : View.VISIBLE);
            // Fresco decodes a thumbnail resized toward 300x300 and applies rotation metadata;
            // passing the old controller lets it be reused when the view is recycled.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(m.getUri())
                    .setLocalThumbnailPreviewsEnabled(true)
                    .setResizeOptions(new ResizeOptions(300, 300))
                    .setRotationOptions(RotationOptions.autoRotate())
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(imageView.getController())
                    .setImageRequest(request)
                    .build();
            imageView.setController(controller);
        }

        @Override
        public void onClick(View v) {
            if (this.callback != null) {
                if (v.getId() == R.id.cb_box) {
                    callback.onCheckClick(this);
                } else {
                    callback.onItemClick(this);
                }
            }
        }

        public static Drawable placeholder;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.image_menu_gallery, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();

        // Done returns whatever is selected, which may be an empty list.
        if (itemId == R.id.image_menu_done) {
            returnResult();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onImagesLoaded(Map<String, List<GalleryImage>> imageGroupsMap) {

        this.imageGroups = imageGroupsMap;

        if (imageGroups != null) {
            // The adapter starts on the group under the fixed escaped key; if the map has no such
            // key, models becomes null and the grid shows nothing.
            adapter.setModels(imageGroups.get("\u6240\u6709\u56fe\u7247"));

            adapter.notifyDataSetChanged();

            AlbumFolderPopup albumPopup = getAlbumPopup();

            Set<String> keys = imageGroups.keySet();
            List<String> albumList = new ArrayList<>(keys);
            // the "all images" album always comes first
            if (!albumList.isEmpty() && !("\u6240\u6709\u56fe\u7247".equals(albumList.get(0)))) {
                // remove with a String argument removes by value; if the key was absent, add still
                // inserts it at index 0, so the popup lists it anyway.
                albumList.remove("\u6240\u6709\u56fe\u7247");
                albumList.add(0,"\u6240\u6709\u56fe\u7247");
            }
            albumPopup.setAlbums(albumList);
        }
    }

    /**
     * Reads the picker result from a returned intent; null when the intent is null or carries no
     * list.
     */
    public static ArrayList<IMGImageInfo> getSelectedImages(Intent intent) {

        ArrayList<IMGImageInfo> images = null;

        if (intent != null) {
            images = intent.getParcelableArrayListExtra(EXTRA_IMAGES);
        }

        return images;
    }

    /**
     * Builds the launch intent; a null chooser is allowed, since onCreate replaces a missing mode
     * with a default one.
     */
    public static Intent createIntent(Context context, IMGChooseMode chooser) {

        return new Intent(context, IMGGalleryActivity.class)
                .putExtra(EXTRA_CHOOSE_MODE, chooser);
    }

    public static final String EXTRA_IMAGES = "IMAGES";

    public final void returnResult() {
        ArrayList<IMGImageInfo> images = new ArrayList<>();

        for (GalleryImage m : selectedImages) {
            // Each picked GalleryImage is wrapped as a parcelable IMGImageInfo for the result
            // intent.
            images.add(new IMGImageInfo(m));
        }

        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_IMAGES, images));

        finish();
    }

    public final void toggleSelection(int position) {

        GalleryImage m = adapter.getItemSafe(position);

        if (m == null) {
            return;
        }

        // At the limit, selecting another image is refused, e.g. a 10th pick when the max is 9;
        // the item is still refreshed so the checkbox, already toggled by its own tap, is redrawn
        // from the unchanged model.
        if (!m.isSelected() && selectedImages.size() >= chooseMode.getMaxCount()) {
            adapter.notifyItemChanged(position, true);

        } else {
            m.toggleSelected();

            // selectedImages mirrors the flag, adding or removing by reference, so each image
            // appears at most once.
            if (m.isSelected()) {
                selectedImages.add(m);
            } else {
                selectedImages.remove(m);
            }

            adapter.notifyItemChanged(position, true);
        }
    }

    public final void selectSingle(int position) {

        GalleryImage m = adapter.getItemSafe(position);

        if (m == null) {
            return;
        }

        // In multiple-choice mode an image tap does nothing; here earlier picks are cleared so the
        // result holds just this image.
        if (chooseMode.isSingleChoice()) {
            selectedImages.clear();
            m.setSelected(true);
            selectedImages.add(m);
            returnResult();
        }
    }

    public void updateImages(List<GalleryImage> images) {

        // Replaces the grid contents with the given images; selectedImages is left as is, so picks
        // made in other albums remain.
        adapter.setModels(images);

        adapter.notifyDataSetChanged();
    }

    public final AlbumFolderPopup getAlbumPopup() {
        // Created lazily and cached, so onImagesLoaded and showAlbumPopup share one popup.
        if (albumPopup == null) {
            albumPopup = new AlbumFolderPopup(this);
        }
        return albumPopup;
    }

    public final void showAlbumPopup() {
        AlbumFolderPopup albumPopup = getAlbumPopup();
        if (albumPopup != null) {
            // The popup is anchored to the footer bar.
            albumPopup.show(footerView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_album_folder) {
            showAlbumPopup();
        }
    }
}
