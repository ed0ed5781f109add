/*
 * Path and name are fixed from the File; date, size and count stay mutable so a folder entry can
 * hold its newest date, summed size and video count.
 */
package model;

import java.io.File;

/** A file, or a folder of videos, in a list: its name, date (newest for a folder) and size (total). */
public class MediaItem {
    public final String path;
    public final String name;
    public long date;
    public long size;
    /** The videos in a folder; 1 for a file. */
    public int count = 1;

    public MediaItem(File file) {
        this.path = file.getAbsolutePath();
        this.name = file.getName();
        this.date = file.lastModified();
        this.size = file.length();
    }
}
