/*
 * Closes the delete confirmation dialog and leaves the image and the list untouched; the activity
 * passed in is not kept.
 */
package listener;

import android.app.Dialog;
import android.view.View;

import com.galrito.musicvideoplayer.mediaplayer.Activity.ImageViewActivity;

/** The delete dialog's No: closes it. */
public class DeleteCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DeleteCancelListener(ImageViewActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
