/*
 * Each test starts a fresh MainActivity, opens the drawer with the menu button and taps drawer
 * rows by position. The rows used are 1 directory, 2 WhatsApp status, 5 settings and 7 rate app;
 * the gift button is tested as well. Checks go through Robolectric shadows for toasts, dialogs,
 * started activities and wake locks.
 */
package com.galrito.musicvideoplayer.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.galrito.musicvideoplayer.mediaplayer.Activity.MainActivity;

import app.media.RateAppDialog;
import data.MediaRepository;
import n4.DefaultPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Runs the work posted during creation before the drawer is opened.
        shadowOf(Looper.getMainLooper()).idle();
        activity.menuButton.performClick();
    }

    private void tapItem(int position) {
        // The view passed is null, so this works only while the drawer's handler uses just the
        // position.
        activity.drawerListView.performItemClick(null, position, position);
    }

    @Test
    public void directorySelectsTheFolderPageAndClosesTheDrawer() {
        tapItem(1);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(activity.drawerListView.getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void whatsappStatusOpensTheViewerOnItsImagesOrSaysThereAreNone() throws Exception {
        tapItem(2);
        // Nothing is on storage yet, so the first tap only reports that there are no images.
        assertEquals("No images found", ShadowToast.getTextOfLatestToast());
        AppStart.addMedia("WhatsApp/Media/.Statuses/1.jpg", new byte[1]);
        AppStart.addMedia("WhatsApp/Media/.Statuses/2.webp", new byte[1]);
        AppStart.addMedia("WhatsApp/Media/.Statuses/3.mp4", new byte[1]);
        tapItem(2);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        // Only the two images count, because the .mp4 in the same folder is left out, and the
        // viewer opens on the first of them.
        assertEquals(2, MediaRepository.mediaItems.size());
        assertEquals(MediaRepository.mediaItems.get(0).path, viewer.getStringExtra("path"));
        assertEquals("Whatsapp", viewer.getStringExtra("fromWhich"));
    }

    @Test
    public void rateAppRatesWithHeartsAndOkOpensTheStoreListing() {
        tapItem(7);
        RateAppDialog dialog = (RateAppDialog) ShadowDialog.getLatestDialog();
        // The fourth heart (index 3) becomes filled and the fifth stays blank.
        dialog.fourHeart.performClick();
        assertEquals(R.drawable.ic_heart_fill, shadowOf(dialog.hearts[3].getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_heart_blank, shadowOf(dialog.hearts[4].getDrawable()).getCreatedFromResId());
        dialog.okView.performClick();
        // OK records firsttime as 1 in the default preferences and opens the store listing for
        // this package.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("firsttime", 0));
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()),
                shadowOf(activity).getNextStartedActivity().getData());
        // The most recently created wake lock is not held once the rating flow ends.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void giftShowsTheLoadedInterstitialOnce() {
        // The first tap shows the interstitial loaded at start and clears
        // MainActivity.interstitialAd without a toast; the second finds none and toasts.
        activity.giftButton.performClick();
        assertNull(MainActivity.interstitialAd);
        assertNull(ShadowToast.getLatestToast());
        activity.giftButton.performClick();
        assertEquals("No ad is ready yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsStoresTheGrantedSdCardTree() {
        tapItem(5);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.getAction());
        // 3 is the request code the settings row uses for the tree picker.
        assertEquals(3, request.requestCode);
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A");
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(tree));
        // The granted URI is stored as a string under the key URI in the default preferences.
        assertEquals(tree.toString(), DefaultPreferences.get(activity, String.class, "URI", null));
    }
}
