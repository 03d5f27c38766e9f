package imagelist;

import androidx.recyclerview.widget.RecyclerView;

/** Taps on a gallery cell: on the image, or on its check box. */
public interface ViewHolderCallback {

    void onItemClick(RecyclerView.ViewHolder holder);

    void onCheckClick(RecyclerView.ViewHolder holder);
}
