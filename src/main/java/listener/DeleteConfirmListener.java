/*
 * Carries out a confirmed image delete: the file goes through the activity's deleteRecursive,
 * every entry with that path leaves activity.items, and the adapter is told, so the pager redraws.
 */
package listener;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.galrito.musicvideoplayer.mediaplayer.Activity.ImageViewActivity;

import java.io.File;

/** The delete dialog's Delete: deletes the image, drops it from the pager, finishes when none is left. */
public class DeleteConfirmListener implements View.OnClickListener {
    public final ImageViewActivity activity;
    public final Dialog dialog;
    public final String path;

    public DeleteConfirmListener(ImageViewActivity activity, Dialog dialog, String path) {
        this.activity = activity;
        this.dialog = dialog;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.deleteRecursive(new File(path));
        // removeIf also drops duplicates of the path, so no page still shows the deleted file.
        activity.items.removeIf(item -> item.path.equals(path));
        activity.adapter.notifyDataSetChanged();
        Toast.makeText(activity, "Image deleted", Toast.LENGTH_SHORT).show();
        // Finishing only when the list is empty keeps the viewer open on the remaining images.
        if (activity.items.isEmpty()) {
            activity.finish();
        }
    }
}
