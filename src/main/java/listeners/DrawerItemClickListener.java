/*
 * Maps drawer positions to actions after closing the drawer: the first two switch pager pages, the
 * next two open image folders in ImageViewActivity, and the rest open the system equalizer, a
 * folder picker, a share sheet, a rating dialog and the privacy policy page. openImages fills the
 * shared MediaRepository.mediaItems before starting the viewer, because the viewer pages through
 * that list. Positions past 8 only close the drawer.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galrito.musicvideoplayer.mediaplayer.Activity.ImageViewActivity;
import com.galrito.musicvideoplayer.mediaplayer.Activity.MainActivity;
import com.galrito.musicvideoplayer.mediaplayer.R;

import app.media.RateAppDialog;

import java.io.File;

import data.MediaRepository;

/** The drawer's items, in MainActivity.drawerItems' order; each closes the drawer first. */
public class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public DrawerItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.drawerLayout.closeDrawer(Gravity.START);
        switch (position) {
            case 0:
            case 1:
                // Positions 0 and 1 are also the pager's page indexes.
                activity.viewPager.setCurrentItem(position);
                break;
            case 2:
                // A hidden statuses folder under external storage, labelled for the viewer by the
                // fromWhich extra.
                openImages(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses"), "Whatsapp");
                break;
            case 3:
                // The app's own folder inside Downloads, named after the app_name string.
                openImages(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/"
                        + activity.getString(R.string.app_name)), "Download");
                break;
            case 4:
                try {
                    // A toast reports failure when no app on the device handles the equalizer
                    // intent.
                    activity.startActivity(new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "No equalizer found", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                // The chosen tree comes back to the activity's onActivityResult with request code
                // 3.
                activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 3);
                break;
            case 6:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n"
                        + "https://play.google.com/store/apps/details?id=com.galrito.musicvideoplayer.mediaplayer\n\n");
                // A chooser is shown each time instead of a default share app.
                activity.startActivity(Intent.createChooser(share, "choose one"));
                break;
            case 7:
                new RateAppDialog(activity).show();
                break;
            case 8:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy))));
                break;
        }
    }

    /** Opens ImageViewActivity on the images of folder, or says that there are none. */
    private void openImages(File folder, String fromWhich) {
        // Cleared and refilled on every open, so the viewer never mixes images from two folders.
        MediaRepository.mediaItems.clear();
        MediaRepository.mediaItems.addAll(MediaRepository.filesIn(folder, MediaRepository.IMAGE_TYPES));
        if (MediaRepository.mediaItems.isEmpty()) {
            Toast.makeText(activity, "No images found", Toast.LENGTH_SHORT).show();
            return;
        }
        // The viewer starts on the first image: its path and position 0 are passed together.
        activity.startActivity(new Intent(activity, ImageViewActivity.class)
                .putExtra("path", MediaRepository.mediaItems.get(0).path)
                .putExtra("pos", 0)
                .putExtra("fromWhich", fromWhich));
    }
}
