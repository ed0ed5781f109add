/*
 * Runs the app's main screen: a two-page pager (video list and folder list) with its tab strip, a
 * side drawer menu, a toolbar with search, grid and gift buttons, and interstitial and native ad
 * loading. onCreate finds the views, fills the drawer, wires each button to a listener that
 * receives this activity, and builds the pager with setupViewPager before the tab strip and
 * starting page are set. Sort choices from a popup menu go through SortMenuListener to
 * applySortOrder, which saves the mode and refreshes the visible list through the fragments'
 * static instance fields. Back presses close things in a fixed order before the activity finishes.
 * Several views and this instance are also held in static fields.
 */
package com.galrito.musicvideoplayer.mediaplayer.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galrito.musicvideoplayer.mediaplayer.R;
import com.galrito.musicvideoplayer.mediaplayer.SquareFrameLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import adapters.DrawerAdapter;

import ads.AdHelper;

import fragments.FolderFragment;
import fragments.FolderVideosFragment;
import fragments.VideoFragment;

import java.util.ArrayList;
import java.util.List;

import listeners.AdsInitializationListener;
import listeners.CloseSearchClickListener;
import listeners.DrawerItemClickListener;
import listeners.GiftClickListener;
import listeners.GridViewClickListener;
import listeners.MainInterstitialLoadCallback;
import listeners.MenuClickListener;
import listeners.NativeAdEventListener;
import listeners.NativeAdLoadedListener;
import listeners.SearchClickListener;
import listeners.SecondMenuClickListener;

import n4.DefaultPreferences;

import overlay.OverlayFragment;

import utils.AdIds;
import utils.SortPreferences;

public class MainActivity extends AppCompatActivity {

    //Drawer menu
    public ListView drawerListView;
    /**
     * Drawer labels in display order; they line up by position with menuIcons, nine labels for
     * nine icons.
     */
    public ArrayList<String> drawerItems = new ArrayList<String>();
    /**
     * Static, and rebuilt on every onCreate, so it holds the icons set by the most recent
     * instance.
     */
    public static int[] menuIcons;

    //sort
    public int sortMode = 3;

    public static EditText searchEditText;
    public static ImageView closeButton;
    /**
     * Set to this in onCreate; a later MainActivity instance overwrites it.
     */
    public static MainActivity mainActivity;
    public RelativeLayout searchBarLayout;
    public SquareFrameLayout searchLayout, menuLayout2, giftLayout;
    public ImageView menuButton, menuButton2, searchButton, giftButton;
    public static ImageView gridViewButton;
    public static SmartTabLayout tabLayout;

    /**
     * Page to open after the pager is built, read from the launching intent's "position" extra.
     */
    public int initialPosition;
    public ViewPager viewPager;

    //preference file
    public SharedPreferences sharedPrefs;
    /**
     * Checked and cleared in onBackPressed; when true, leaving a FolderVideosFragment rebuilds the
     * pager and moves to page 1.
     */
    public static boolean switchToVideoTab = false;

    //grid show dialog
    public Dialog loadingDialog;

    public TextView titleText;

    //ads
    public static InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public FrameLayout adPlaceholderLayout;
    public FrameLayout tempLayout;

    //tab to open when set up
    public int startTab = 2;

    public static AppCompatActivity currentActivity;

    //Preference
    public SortPreferences prefsHelper; //sort order pref helper
    public DrawerLayout drawerLayout;
    /**
     * Never assigned in this class; setupViewPager uses its own local Handler of the same name.
     */
    public static Handler handler;

    // Firebase Analytics
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle bundle) {

        // Created before super.onCreate, so applySortOrder can use it as soon as the activity
        // exists.
        prefsHelper = new SortPreferences(this);

        super.onCreate(bundle);

        setContentView(R.layout.activity_home);

        // Load an interstitial ad unless ads are disabled

        if (!AdIds.adsDisabled) {
            // Initialize firebase Analytics
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);

            // Log an event
            Bundle params = new Bundle();
            // The same params bundle is handed to the interstitial callback below.
            firebaseAnalytics.logEvent("MainActivity_Ads_Int", params);

            // Load interstitial ad
            AdRequest adRequest = new AdRequest.Builder().build();
            // The interstitial is requested whether or not a network is connected; only the native
            // ad further down depends on connectivity.
            InterstitialAd.load(this, AdIds.mainInterstitialId, adRequest, new MainInterstitialLoadCallback(this, this, params));
        }

        Intent intent = getIntent();
        // Defaults to 0, the Video page, when the extra is missing.
        initialPosition = intent.getIntExtra("position", 0);

        //get current activity
        mainActivity = this;
        // Both static references are overwritten by each new instance.
        currentActivity = MainActivity.this;

        // Initialize the loading dialog
        loadingDialog = new Dialog(MainActivity.this, R.style.Custom_Dialog);
        loadingDialog.setContentView(R.layout.grid_dialog);
        // Full-screen, transparent and non-cancelable, so the back key does not close it. In this
        // class it is dismissed only by the delayed task in setupViewPager.
        loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);

        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);

       //Default the value of 'Snow Density' to 1
        saveSnowDensity(1);

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerListView = findViewById(R.id.lv_drawer);
        gridViewButton = findViewById(R.id.grid_view);
        menuButton = findViewById(R.id.img_ic_menu);
        menuButton2 = findViewById(R.id.img_ic_menu2);
        giftButton = findViewById(R.id.img_gift);
        searchButton = findViewById(R.id.img_ic_search);
        titleText = findViewById(R.id.tv_title);
        searchEditText = findViewById(R.id.et_search);
        giftLayout = findViewById(R.id.layout_gift);
        searchLayout = findViewById(R.id.layout_search);
        menuLayout2 = findViewById(R.id.layout_menu2);
        searchBarLayout = findViewById(R.id.search_layout);
        closeButton = findViewById(R.id.img_close);

        // Add items to the list
        drawerItems.add("Video");
        // These nine labels must stay in the same order as the nine icons in menuIcons.
        drawerItems.add("Directory");
        drawerItems.add("Whatsapp Status");
        drawerItems.add("My Download");
        drawerItems.add("Equalizer");
        drawerItems.add("Settings");
        drawerItems.add("Share App");
        drawerItems.add("Rate App");
        drawerItems.add("Privacy & Policy");

        menuIcons = new int[]{
                R.drawable.ic_video, R.drawable.ic_directory,
                R.drawable.ic_wp_unselect , R.drawable.ic_dow,
                R.drawable.ic_equalizer , R.drawable.settings,
                R.drawable.ic_share ,
                R.drawable.rate, R.drawable.information
        };

        // Set up the list adapter
        DrawerAdapter customAdapter = new DrawerAdapter(this,drawerItems,menuIcons);
        // The adapter receives both lists and pairs them by index.
        drawerListView.setAdapter(customAdapter);

        // Set item click listener
        drawerListView.setOnItemClickListener(new DrawerItemClickListener(this));

        menuButton.setOnClickListener(new MenuClickListener(this));

        menuButton2.setOnClickListener(new SecondMenuClickListener(this));

        //setup viewPager
        setupViewPager(viewPager);

        // Setting ViewPager for each Tabs
        tabLayout.setViewPager(viewPager);

        // Runs after the adapter and tab strip are attached. ViewPager clamps the value to 0..1
        // because there are two pages, so a position of 5 opens the Folder page.
        viewPager.setCurrentItem(initialPosition);

        searchButton.setOnClickListener(new SearchClickListener(this));

        gridViewButton.setOnClickListener(new GridViewClickListener(this));

        closeButton.setOnClickListener(new CloseSearchClickListener(this));

        giftButton.setOnClickListener(new GiftClickListener(this));

        adPlaceholderLayout = findViewById(R.id.tmp_fl_adplaceholder);
        tempLayout = findViewById(R.id.tmp_lytTemp);
        nativeAdLayout = findViewById(R.id.tmp_native_ad_container);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // comes first.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();

        if (isConnected) {
            // Mobile Ads setup and the native ad request happen only when connected.
            MobileAds.initialize(this, new AdsInitializationListener(this));
            AdLoader.Builder builder = new AdLoader.Builder(this, AdIds.nativeAdId);
            builder.forNativeAd(new NativeAdLoadedListener(this));

            AdHelper.loadNativeAd(builder.withAdListener(new NativeAdEventListener(this)).build());
        }

        // Log an event
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        firebaseAnalytics.logEvent("MainActivity_onCreate", params);

    }

    // Save the snow density
    public void saveSnowDensity(int density) {
        // Get shared preferences
        sharedPrefs = getSharedPreferences("YOUR_PREF_NAME", Context.MODE_PRIVATE);
        // commit writes synchronously and its boolean result is ignored. The call also leaves
        // sharedPrefs pointing at this preference file. onCreate overwrites SNOW_DENSITY with 1 on
        // every launch.
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("SNOW_DENSITY", density);
        editor.commit();
    }

    /**
     * Keeps fragments and titles as parallel lists, so page i shows fragments[i] under titles[i].
     * setupViewPager adds to both in step. A title list shorter than the fragment list would make
     * getPageTitle throw.
     */
    public class TabsAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList();
        public final List<String> titles = new ArrayList();

        @Override
        public int getCount() {
            // The page count comes from the fragment list alone.
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }

        public TabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return this.fragments.get(i);
        }
    }

    /**
     * Each call builds a new adapter with fresh VideoFragment and FolderFragment instances: page 0
     * "Video", page 1 "Folder". It is called from onCreate and again from onBackPressed, and each
     * call adds one more adapter-change listener and one more page-change listener to the same
     * pager.
     */
    public final void setupViewPager(ViewPager viewPager2) {
        TabsAdapter tabsAdapter = new TabsAdapter(getSupportFragmentManager());
        VideoFragment videoFragment = new VideoFragment();
        tabsAdapter.fragments.add(videoFragment);
        tabsAdapter.titles.add("Video");

        FolderFragment folderFragment = new FolderFragment();
        tabsAdapter.fragments.add(folderFragment);
        tabsAdapter.titles.add("Folder");

        viewPager2.setAdapter(tabsAdapter);

        // Empty listener for adapter changes
        ViewPager.OnAdapterChangeListener onAdapterChangeListener = new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            }
        };

        // Initialize the listener list if it's null
        if (viewPager2.mAdapterChangeListeners == null) {
            // The listener list is created on first use because the field can still be null.
            viewPager2.mAdapterChangeListeners = new ArrayList<>();
        }

        // Add the listener to the ViewPager
        viewPager2.mAdapterChangeListeners.add(onAdapterChangeListener);

        // Close the search bar when the page changes
        viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The toolbar is restored only when the search bar is open, so
                // a plain page change leaves it untouched.
                if (searchBarLayout.getVisibility() == View.VISIBLE) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    // Restores the toolbar items that the search bar replaced, hides the bar, then
                    // clears the query.
                    titleText.setVisibility(View.VISIBLE);
                    giftLayout.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.VISIBLE);
                    menuLayout2.setVisibility(View.VISIBLE);
                    searchBarLayout.setVisibility(View.GONE);
                    searchEditText.setText("");
                }
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        //if startTab is not the default, open it and dismiss the dialog
        if (startTab != 2) {
            // Jumps to startTab only when it differs from 2; the loading dialog is dismissed 200
            // ms later if it is still showing.
            viewPager2.setCurrentItem(startTab);

            //dismiss dialog after 200 ms
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }, 200);
        }

    }

    /**
     * Maps each sort menu item to a stored mode: name ascending 0, name descending 1, date
     * ascending 2, date descending 3 (the default of sortMode), size ascending 4, size descending
     * 5. The item is checked after the list refresh, and every branch returns false.
     */
    public class SortMenuListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.sort_date_asc:
                    applySortOrder(MainActivity.this, 2);
                    menuItem.setChecked(true);
                    return false;
                case R.id.sort_name_dsc:
                    applySortOrder(MainActivity.this, 1);
                    menuItem.setChecked(true);
                    return false;
                case R.id.sort_size_asc:
                    applySortOrder(MainActivity.this, 4);
                    menuItem.setChecked(true);
                    return false;
                case R.id.sort_size_dsc:
                    applySortOrder(MainActivity.this, 5);
                    menuItem.setChecked(true);
                    return false;
                case R.id.sort_date_dsc:
                    applySortOrder(MainActivity.this, 3);
                    menuItem.setChecked(true);
                    return false;
                case R.id.sort_name_asc:
                    applySortOrder(MainActivity.this, 0);
                    menuItem.setChecked(true);
                    return false;
                default:
                    return false;
            }
        }
    }

    /**
     * Saves the mode under the helper's sortOrderKey and mirrors it in sortMode, then refreshes
     * one list. A FolderVideosFragment in MainContainer takes priority; otherwise the pager page
     * decides, 0 for VideoFragment and 1 for FolderFragment. For example, choosing size descending
     * on the Folder page stores 5 and refreshes FolderFragment.instance. Each refresh relies on
     * that fragment's static instance being set.
     */
    public static void applySortOrder(MainActivity mainActivity, int i) {
        SortPreferences prefs = mainActivity.prefsHelper;
        prefs.editor.putInt(prefs.sortOrderKey, i).commit();
        mainActivity.sortMode = i;
        Fragment containerFragment = mainActivity.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        if (containerFragment instanceof FolderVideosFragment) {
            FolderVideosFragment.instance.refreshList();
        } else if (mainActivity.viewPager.getCurrentItem() == 0) {
            VideoFragment.instance.refreshList();
        } else if (mainActivity.viewPager.getCurrentItem() == 1) {
            FolderFragment.instance.refreshList();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 3 is handled; the previously saved "URI" string is read first so it
        // can be parsed back.
        if (i == 3) {
            String str = DefaultPreferences.get(this, String.class, "URI", null);
            Uri uri = null;
            Uri parse = str != null ? Uri.parse(str) : null;
            if (i2 == RESULT_OK) {
                // On success the returned URI is stored under "URI" and a toast is shown.
                uri = intent.getData();
                if (uri != null) {
                    Toast.makeText(this, "Permission granted....", Toast.LENGTH_SHORT).show();
                    DefaultPreferences.put(this, "URI", uri.toString());
                }
            }
            if (i2 == RESULT_OK) {
                // The mask keeps only the read and write grant bits from the result flags, so
                // other flag bits are not passed to takePersistableUriPermission.
                getContentResolver().takePersistableUriPermission(uri, intent.getFlags()
                        & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            } else if (uri != null) {
                DefaultPreferences.put(this, "URI", parse.toString());
            }
        }
    }

    // close drawer, search or open fragments before leaving
    @Override
    public void onBackPressed() {
        // MainContainer11111 is hidden at the start of every back press, whichever branch runs
        // next.
        Fragment overlayFragment = getSupportFragmentManager().findFragmentById(R.id.MainContainer11111);
        Fragment containerFragment = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        findViewById(R.id.MainContainer11111).setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();


        View drawView = drawerLayout.findDrawerWithGravity(Gravity.START);
        // findDrawerWithGravity returns null when there is no start drawer, so the open check is
        // guarded.
        boolean isOpen = ((drawView != null) ? drawerLayout.isDrawerOpen(drawView) : false);
        View drawView2 = null;
        // Each back press handles the first case that matches: drawer and search both open (close
        // both), search open, drawer open, a FolderVideosFragment in MainContainer, an
        // OverlayFragment in MainContainer11111, and otherwise finish().
        if (isOpen && searchBarLayout.getVisibility() == View.VISIBLE) {
            drawerLayout.closeDrawer(Gravity.START);
            closeButton.performClick();
        } else if (searchBarLayout.getVisibility() == View.VISIBLE) {
            closeButton.performClick();
        } else if ((drawView2 = drawerLayout.findDrawerWithGravity(Gravity.START)) != null ? drawerLayout.isDrawerOpen(drawView2) : false) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (containerFragment instanceof FolderVideosFragment) {
            // Brings back the tab strip and grid button before the folder-videos fragment is
            // removed.
            tabLayout.setVisibility(View.VISIBLE);
            gridViewButton.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = new BackStackRecord(fragmentManager);
            if (containerFragment != null) {
                if (MainActivity.switchToVideoTab) {
                    MainActivity.switchToVideoTab = false;
                    setupViewPager(viewPager);
                    // Page 1 of the rebuilt pager is the Folder page.
                    viewPager.setCurrentItem(1);
                }
                transaction.remove(containerFragment);
                transaction.commit();
            }
        } else if (overlayFragment instanceof OverlayFragment) {
            FragmentTransaction transaction = new BackStackRecord(fragmentManager);
            // Both static handles are released before the overlay fragment is removed.
            OverlayFragment.primaryHandle.release();
            OverlayFragment.secondaryHandle.release();
            if (overlayFragment != null) {
                transaction.remove(overlayFragment);
                transaction.commit();
            }
        } else {
            finish();
        }

    }

}
