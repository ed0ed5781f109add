/*
 * Three videos with distinct sizes and dates are put on storage before each MainActivity starts:
 * b.mp4 (30 bytes, oldest) and a.mp4 (10 bytes, newest) in Movies, and C.mov (20 bytes, middle) in
 * Camera. Tests read lists through LaunchAndHomeTest.rows on the fragments' static instances. They
 * cover sorting, search, the grid toggle, opening a folder, playing a video and back handling.
 */
package com.galrito.musicvideoplayer.mediaplayer;

import static com.galrito.musicvideoplayer.mediaplayer.LaunchAndHomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import com.galrito.musicvideoplayer.mediaplayer.Activity.MainActivity;

import data.MediaRepository;
import fragments.FolderFragment;
import fragments.FolderVideosFragment;
import fragments.VideoFragment;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import model.MediaItem;
import overlay.OverlayFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // setLastModified takes milliseconds; only the relative order of the three dates matters.
        AppStart.addMedia("Movies/b.mp4", new byte[30]).setLastModified(1000_000L);
        AppStart.addMedia("Movies/a.mp4", new byte[10]).setLastModified(3000_000L);
        AppStart.addMedia("Camera/C.mov", new byte[20]).setLastModified(2000_000L);
        activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsAreNewestFirstUntilASortEntryIsChosen() {
        // Default code 3 is date descending: a (3000000), C (2000000), b (1000000).
        assertEquals("[a.mp4, C.mov, b.mp4]", rows(VideoFragment.instance));
        activity.menuButton2.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(popup.getMenu().findItem(R.id.sort_date_dsc).isChecked());
        // sort_size_dsc is code 5: b (30), C (20), a (10), and choosing it stores the code.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.sort_size_dsc));
        assertEquals(5, activity.prefsHelper.getSortOrder());
        assertEquals("[b.mp4, C.mov, a.mp4]", rows(VideoFragment.instance));
    }

    @Test
    public void eachSortCodeOrdersByItsKeyAndDirection() {
        ArrayList<MediaItem> items = MediaRepository.videos();
        // Name order ignores case (a, b, C); codes 2 and 3 sort by date up and down, codes 4 and 5
        // by size, e.g. code 4 gives a 10, C 20, b 30.
        String[] expected = {"[a.mp4, b.mp4, C.mov]", "[C.mov, b.mp4, a.mp4]", "[b.mp4, C.mov, a.mp4]",
                "[a.mp4, C.mov, b.mp4]", "[a.mp4, C.mov, b.mp4]", "[b.mp4, C.mov, a.mp4]"};
        for (int code = 0; code < 6; code++) {
            ArrayList<String> names = new ArrayList<>();
            MediaRepository.filterAndSort(items, "", code).forEach(item -> names.add(item.name));
            assertEquals("code " + code, expected[code], names.toString());
        }
        // The folder at index 1 holds the two Movies files, so its count is 2 and its size is 10 +
        // 30 = 40.
        assertEquals(Arrays.asList(2, 40L), Arrays.asList(MediaRepository.folders().get(1).count, MediaRepository.folders().get(1).size));
    }

    @Test
    public void searchFiltersTheListInViewAndClosingRestoresIt() {
        activity.searchButton.performClick();
        assertEquals(View.VISIBLE, activity.searchBarLayout.getVisibility());
        assertEquals(View.GONE, activity.titleText.getVisibility());
        // Matching ignores case, so "c.M" finds only C.mov.
        MainActivity.searchEditText.setText("c.M");
        assertEquals("[C.mov]", rows(VideoFragment.instance));
        MainActivity.closeButton.performClick();
        assertEquals(View.GONE, activity.searchBarLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.menuLayout2.getVisibility());
        // Closing the search clears the filter, so all three videos return.
        assertEquals(3, VideoFragment.instance.gridView.getCount());
    }

    @Test
    public void gridButtonSwitchesColumnsOnTheCurrentTab() {
        activity.viewPager.setCurrentItem(1);
        MainActivity.gridViewButton.performClick();
        // The toggle shows a loading dialog, which a delayed step dismisses within 200 ms; the
        // current tab is kept.
        assertTrue(activity.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(2, FolderFragment.instance.gridView.getNumColumns());
    }

    @Test
    public void folderOpensOverTheTabsAndBackRemovesIt() {
        activity.viewPager.setCurrentItem(1);
        // Row 0 of the folders list is Movies; its videos open over the tabs, with a before b by
        // date descending.
        FolderFragment.instance.gridView.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[a.mp4, b.mp4]", rows(FolderVideosFragment.instance));
        assertEquals(View.GONE, MainActivity.tabLayout.getVisibility());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back removes the folder fragment and shows the grid button again.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer));
        assertEquals(View.VISIBLE, MainActivity.gridViewButton.getVisibility());
    }

    @Test
    public void tappedVideoPlaysUntilBack() {
        // Row 0 is a.mp4, the newest; ShadowMediaPlayer plays it because addMedia registered its
        // info.
        VideoFragment.instance.gridView.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer11111) instanceof OverlayFragment);
        assertTrue(OverlayFragment.primaryHandle.isPlaying());
        // The prepared callback took the wake lock when it started playback.
        assertTrue(OverlayFragment.secondaryHandle.isHeld());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back releases the lock, then removes and hides the overlay container.
        assertFalse(OverlayFragment.secondaryHandle.isHeld());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer11111));
        assertEquals(View.GONE, activity.findViewById(R.id.MainContainer11111).getVisibility());
    }

    @Test
    public void backClosesDrawerAndSearchTogetherBeforeFinishing() {
        // Opens the drawer and the search bar together; one back closes both and keeps the
        // activity, and the next finishes it.
        activity.menuButton.performClick();
        activity.searchButton.performClick();
        activity.onBackPressed();
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerLayout.findDrawerWithGravity(Gravity.START)));
        assertEquals(View.GONE, activity.searchBarLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
