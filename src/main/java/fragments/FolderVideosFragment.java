/*
 * Shows the video files directly inside the folder path from its "folder" argument, without
 * descending into subfolders.
 */
package fragments;

import java.io.File;
import java.util.ArrayList;

import data.MediaRepository;
import model.MediaItem;

/** The videos of one folder, its "folder" argument; shown in MainContainer over the tabs. */
public class FolderVideosFragment extends MediaListFragment {
    public static FolderVideosFragment instance;

    @Override
    void setInstance() {
        instance = this;
    }

    @Override
    ArrayList<MediaItem> load() {
        // The argument must have been set, as FolderFragment does through show; without it this
        // line fails.
        return MediaRepository.filesIn(new File(getArguments().getString("folder")), MediaRepository.VIDEO_TYPES);
    }
}
