/*
 * open fills MediaRepository.mediaItems with two images in the given folder, a 3-byte 1.jpg and a
 * 1-byte 2.png. It then starts ImageViewActivity on the first one, passing the source in
 * fromWhich. The byte counts show which file a copy or share carries. Tests cover saving, a save
 * that a folder blocks, sharing through a FileProvider URI, and deleting with the confirm dialog.
 */
package com.galrito.musicvideoplayer.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galrito.musicvideoplayer.mediaplayer.Activity.ImageViewActivity;

import data.MediaRepository;
import java.io.File;
import java.nio.file.Files;
import model.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageViewActivityTest {

    private ImageViewActivity open(String folder, String fromWhich) throws Exception {
        // mediaItems is static, so items left by earlier tests are dropped first.
        MediaRepository.mediaItems.clear();
        MediaRepository.mediaItems.add(new MediaItem(AppStart.addMedia(folder + "/1.jpg", new byte[]{1, 2, 3})));
        MediaRepository.mediaItems.add(new MediaItem(AppStart.addMedia(folder + "/2.png", new byte[]{4})));
        Intent intent = new Intent().putExtra("path", MediaRepository.mediaItems.get(0).path).putExtra("pos", 0)
                .putExtra("fromWhich", fromWhich);
        return Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
    }

    @Test
    public void saveCopiesTheImageIntoTheSaveFolder() throws Exception {
        ImageViewActivity activity = open("WhatsApp/Media/.Statuses", "Whatsapp");
        // Page 1 makes the save act on 2.png, so the copy must hold its single byte; the save
        // button then hides.
        activity.pager.setCurrentItem(1);
        activity.downloadImage.performClick();
        assertEquals(1, Files.readAllBytes(new File(activity.saveDirectory, "2.png").toPath()).length);
        assertEquals(View.GONE, activity.downloadImage.getVisibility());
    }

    @Test
    public void saveThatCannotWriteTheCopyShowsNoSuccess() throws Exception {
        ImageViewActivity activity = open("WhatsApp/Media/.Statuses", "Whatsapp");
        // A folder already named 1.jpg in the save folder stops the copy from being written, and
        // no toast at all appears.
        new File(activity.saveDirectory, "1.jpg").mkdirs();
        activity.downloadImage.performClick();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shareSendsAFileProviderUriOfTheImage() throws Exception {
        ImageViewActivity activity = open("WhatsApp/Media/.Statuses", "Whatsapp");
        activity.shareImage.performClick();
        // The share goes out as a chooser whose EXTRA_INTENT holds the send intent.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getPackageName() + ".fileprovider", uri.getAuthority());
        // Reading through the URI returns the 3 bytes of 1.jpg.
        assertEquals(3, activity.getContentResolver().openInputStream(uri).readAllBytes().length);
    }

    @Test
    public void deleteAsksThenDeletesUntilNoneIsLeft() throws Exception {
        ImageViewActivity activity = open("Download/Video Player", "Download");
        File first = new File(activity.imagePath);
        activity.deleteLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No closes the dialog and keeps the file.
        dialog.findViewById(R.id.no_).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(first.exists());
        activity.deleteLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_).performClick();
        assertFalse(first.exists());
        // After the first delete one image is left and the activity stays; deleting the last one
        // finishes it.
        assertEquals(1, activity.items.size());
        assertFalse(activity.isFinishing());
        activity.deleteLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_).performClick();
        assertTrue(activity.isFinishing());
    }
}
