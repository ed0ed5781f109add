package com.galrito.musicvideoplayer.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrito.musicvideoplayer.mediaplayer.Activity.MainActivity;
import com.galrito.musicvideoplayer.mediaplayer.Activity.SplashActivity;

import fragments.FolderFragment;
import fragments.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndHomeTest {

    @Test
    public void splashShowsItsInterstitialThenOpensMainActivity() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SplashActivity.adShown);
        assertNull(SplashActivity.splashInterstitialAd);
        // The default of -1 would mean the key was never written; the expected 0 is a stored
        // interval of zero seconds.
        assertEquals(0L, splash.remoteConfig.fetchHandler.frcMetadata.preferences.getLong("minimum_fetch_interval_in_seconds", -1));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeListsVideosAndTheirFoldersAndShowsTheNativeAd() throws Exception {
        // Only two of these three files are videos: notes.txt is left out, while party.MKV counts
        // despite its upper-case extension, so the grid count below is 2.
        AppStart.addMedia("Movies/holiday.mp4", new byte[10]);
        AppStart.addMedia("Movies/notes.txt", new byte[10]);
        AppStart.addMedia("Camera/party.MKV", new byte[20]);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, VideoFragment.instance.gridView.getCount());
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(1).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        // Each folder shows one video: Movies holds two files, but only holiday.mp4 counts.
        assertEquals("[Camera (1), Movies (1)]", rows(FolderFragment.instance));
        FrameLayout placeholder = activity.findViewById(R.id.tmp_fl_adplaceholder);
        assertEquals("native-ad", ((TextView) placeholder.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tmp_lytTemp).getVisibility());
    }

    /**
     * Joins the grid's items, in their string form, as "[a, b]"; an empty grid gives "[]".
     */
    static String rows(fragments.MediaListFragment fragment) {
        StringBuilder rows = new StringBuilder("[");
        for (int i = 0; i < fragment.gridView.getCount(); i++) {
            rows.append(i > 0 ? ", " : "").append(fragment.gridView.getItemAtPosition(i));
        }
        return rows.append("]").toString();
    }
}
