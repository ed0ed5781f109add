/*
 * Lists every video from a full scan of external storage, under plain name labels, with the base
 * class's tap-to-play.
 */
package fragments;

import java.util.ArrayList;

import data.MediaRepository;
import model.MediaItem;

/** The Video tab: every video on external storage. */
public class VideoFragment extends MediaListFragment {
    public static VideoFragment instance;

    @Override
    void setInstance() {
        instance = this;
    }

    @Override
    ArrayList<MediaItem> load() {
        return MediaRepository.videos();
    }
}
