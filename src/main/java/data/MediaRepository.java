/*
 * Scans external storage for media by file extension and turns the scans into the lists that the
 * screens show. videos walks every folder depth-first in sorted order, folders groups that result
 * by parent folder, and filesIn reads a single folder; filterAndSort is then applied to any of
 * these lists. mediaItems is shared state that callers fill before opening the image viewer.
 */
package data;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import model.MediaItem;

/** The media on external storage: the scans for videos and images, and the lists' filter and sort. */
public class MediaRepository {
    /** The images that ImageViewActivity pages through. */
    public static ArrayList<MediaItem> mediaItems = new ArrayList<>();
    public static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "mkv", "avi", "3gp", "webm", "mov");
    public static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "webp");

    /** Every video on external storage, found by walking its folders. */
    public static ArrayList<MediaItem> videos() {
        ArrayList<MediaItem> videos = new ArrayList<>();
        // Each call rescans the whole tree, so every caller pays for a full walk.
        walk(Environment.getExternalStorageDirectory(), videos);
        return videos;
    }

    private static void walk(File folder, List<MediaItem> videos) {
        for (File file : sortedFiles(folder)) {
            if (file.isDirectory()) {
                // A subfolder is searched before its later siblings, so its nested videos come
                // before files that sort after it.
                walk(file, videos);
            } else if (hasType(file, VIDEO_TYPES)) {
                videos.add(new MediaItem(file));
            }
        }
    }

    /** Each folder holding videos, with their count, the newest one's date and their total size. */
    public static ArrayList<MediaItem> folders() {
        // Insertion order keeps folders in the order in which their first video was found.
        LinkedHashMap<String, MediaItem> folders = new LinkedHashMap<>();
        for (MediaItem video : videos()) {
            File parent = new File(video.path).getParentFile();
            MediaItem folder = folders.get(parent.getPath());
            if (folder == null) {
                folder = new MediaItem(parent);
                folder.date = video.date;
                folder.size = video.size;
                folders.put(parent.getPath(), folder);
            } else {
                folder.count++;
                // A later video in a known folder raises the count, keeps the newer date and adds
                // its size.
                folder.date = Math.max(folder.date, video.date);
                folder.size += video.size;
            }
        }
        return new ArrayList<>(folders.values());
    }

    /** The files of the given types (VIDEO_TYPES, IMAGE_TYPES) directly in folder. */
    public static ArrayList<MediaItem> filesIn(File folder, List<String> types) {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (File file : sortedFiles(folder)) {
            if (file.isFile() && hasType(file, types)) {
                items.add(new MediaItem(file));
            }
        }
        return items;
    }

    private static File[] sortedFiles(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            // An unreadable folder or a plain file lists as null and is treated as empty.
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    private static boolean hasType(File file, List<String> types) {
        String name = file.getName();
        // The extension is the text after the last dot, lowercased: "Clip.MP4" gives "mp4". A name
        // without a dot is compared whole.
        return types.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
    }

    /**
     * The items whose name holds query, ignoring case, in the sort code's order: 0 name A to Z,
     * 1 name Z to A, 2 oldest first, 3 newest first, 4 smallest first, 5 largest first.
     */
    public static ArrayList<MediaItem> filterAndSort(List<MediaItem> items, String query, int sortOrder) {
        ArrayList<MediaItem> result = new ArrayList<>();
        for (MediaItem item : items) {
            if (item.name.toLowerCase().contains(query.toLowerCase())) {
                result.add(item);
            }
        }
        // Codes below 2 compare names, below 4 dates, and the rest sizes; odd codes reverse the
        // order. For 3: 3 < 4 picks the date order and 3 % 2 == 1 reverses it, so the newest come
        // first.
        Comparator<MediaItem> order = sortOrder < 2 ? Comparator.comparing(item -> item.name.toLowerCase())
                : sortOrder < 4 ? Comparator.comparingLong(item -> item.date)
                : Comparator.comparingLong(item -> item.size);
        result.sort(sortOrder % 2 == 1 ? order.reversed() : order);
        return result;
    }
}
