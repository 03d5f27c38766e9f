/*
 * Shows the album names in a popup menu anchored to a given view. Picking one puts its name in the
 * activity's albumFolderView and passes that album's images from the activity's imageGroups to
 * updateImages. setAlbums copies the names into this popup's own list, and each menu item's id is
 * its index in that list.
 */
package album;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.lanvitec.IMGGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/** The gallery's albums over its footer; picking one shows its images. */
public class AlbumFolderPopup {

    private final IMGGalleryActivity activity;
    private final List<String> albums = new ArrayList<>();

    public AlbumFolderPopup(IMGGalleryActivity activity) {
        this.activity = activity;
    }

    public void setAlbums(List<String> albums) {
        this.albums.clear();
        this.albums.addAll(albums);
    }

    public void show(View anchor) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        for (int i = 0; i < albums.size(); i++) {
            popup.getMenu().add(Menu.NONE, i, i, albums.get(i));
        }
        popup.setOnMenuItemClickListener(item -> {
            // The item id is the album's index in albums, so it reads the name back directly; when
            // imageGroups is null only the label changes.
            String album = albums.get(item.getItemId());
            activity.albumFolderView.setText(album);
            if (activity.imageGroups != null) {
                activity.updateImages(activity.imageGroups.get(album));
            }
            return true;
        });
        popup.show();
    }
}
