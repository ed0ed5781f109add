/*
 * Deletion is depth-first: children go before their folder, because File.delete fails on a folder
 * that still has entries.
 */
package n4;

import java.io.File;

/** File operations. */
public class FileOps {
    /** Deletes a file, or a folder with all it holds; true when file itself was deleted. */
    public static boolean delete(File file) {
        // listFiles gives null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
