/*
 * Lists video folders under "name (count)" labels, such as "Movies (4)". A tap hides the tab strip
 * and grid button and opens FolderVideosFragment in MainContainer, passing the folder's path under
 * "folder".
 */
package fragments;

import android.view.View;
import android.widget.AdapterView;

import com.galrito.musicvideoplayer.mediaplayer.Activity.MainActivity;
import com.galrito.musicvideoplayer.mediaplayer.R;

import java.util.ArrayList;

import data.MediaRepository;
import model.MediaItem;

/** The Folder tab: each folder holding videos, with its count; a tap opens its videos. */
public class FolderFragment extends MediaListFragment {
    public static FolderFragment instance;

    @Override
    void setInstance() {
        instance = this;
    }

    @Override
    ArrayList<MediaItem> load() {
        return MediaRepository.folders();
    }

    @Override
    String label(MediaItem item) {
        return item.name + " (" + item.count + ")";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hidden first so that they do not show over the folder's video list.
        MainActivity.tabLayout.setVisibility(View.GONE);
        MainActivity.gridViewButton.setVisibility(View.GONE);
        show(R.id.MainContainer, new FolderVideosFragment(), "folder", items.get(position).path);
    }
}
