/*
 * Shows a swipeable full-screen gallery of the images in the shared MediaRepository list, opening
 * at the index passed in the launching intent. The "fromWhich" extra decides which actions appear.
 * "Whatsapp" images get a save button until a copy exists in the app's Downloads folder, and
 * "Download" images get a delete option. Paging updates imagePath and fileName so that save, share
 * and delete act on the image now on screen. When a network is connected it also starts native ad
 * loading, and each creation logs one analytics event.
 */
package com.galrito.musicvideoplayer.mediaplayer.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import model.MediaItem;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galrito.musicvideoplayer.mediaplayer.R;

import utils.AdIds;
import data.MediaRepository;

import state.AppState;

import ads.AdHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import base.BaseActivity;

import listener.AdInitListener;
import listener.AdLoadListener;
import listener.DeleteCancelListener;
import listener.DeleteConfirmListener;
import listener.MediaScanListener;
import listener.NativeAdLoadListener;

public class ImageViewActivity extends BaseActivity {
    public NativeAdLayout adContainer;
    public ViewPager pager;
    public ImagePagerAdapter adapter;
    public Dialog dialog;
    public LinearLayout deleteLayout;
    public FirebaseAnalytics analytics;
    /**
     * The empty list is replaced in onCreate by the repository list itself, not a copy, so the
     * adapter always reads whatever that shared list holds.
     */
    public ArrayList<MediaItem> items = new ArrayList<>();
    public FrameLayout tempLayout;
    public String imagePath;
    public NativeAd nativeAd;
    /**
     * Running total of bytes removed by deleteRecursive. It is never reset, so it grows across
     * every delete made in this activity.
     */
    public long deletedBytes = 0L;
    public ImageView downloadImage;
    public String fileName;
    public int position;
    public FrameLayout adPlaceholder;
    public Toolbar toolbar;
    public ImageView shareImage;
    public String saveDirectory;
    public String sourceScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        adPlaceholder = (FrameLayout) findViewById(R.id.tmp_fl_adplaceholder);
        tempLayout = (FrameLayout) findViewById(R.id.tmp_lytTemp);
        adContainer = (NativeAdLayout) findViewById(R.id.tmp_native_ad_container);

        // getActiveNetworkInfo returns null when there is no network, so the null check must come
        // first. Ads are only requested when a connection is reported.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            MobileAds.initialize(this, new AdInitListener(this));
            AdLoader.Builder builder = new AdLoader.Builder(this, AdIds.nativeAdId);
            builder.forNativeAd(new NativeAdLoadListener(this));
            AdHelper.loadNativeAd(builder.withAdListener(new AdLoadListener(this)).build());
        }

        // Ends with "/" so file names can be appended directly, e.g. saveDirectory + "a.jpg".
        saveDirectory = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS
                + "/"+getResources().getString(R.string.app_name)+"/";
        // Until the first page change, the image acted on comes from the "path" extra, not from
        // items.get(position). Callers should pass matching values.
        imagePath = getIntent().getStringExtra("path");
        sourceScreen = getIntent().getStringExtra("fromWhich");

        // Defaults to 0. items.get(position) below throws if the list is empty or the index is out
        // of range.
        position = getIntent().getIntExtra("pos", 0);
        items = MediaRepository.mediaItems;
        pager = findViewById(R.id.imageviewPager);
        shareImage = findViewById(R.id.share_image);
        toolbar = findViewById(R.id.image_toolbar);

        downloadImage = findViewById(R.id.download_image);
        deleteLayout = findViewById(R.id.deletevideo);

        setSupportActionBar(toolbar);

        fileName = new File(items.get(position).path).getName();

        // The intent must carry "fromWhich", because equals is called on it directly. The save
        // button is shown only when no file with the same name already sits in saveDirectory.
        if (sourceScreen.equals("Whatsapp")){
            File file = new File(saveDirectory + fileName);
            if (file.exists()){
                downloadImage.setVisibility(View.GONE);
            } else {
                downloadImage.setVisibility(View.VISIBLE);
            }
        } else {
            downloadImage.setVisibility(View.GONE);
        }

        if (sourceScreen.equals("Download")){
            deleteLayout.setVisibility(View.VISIBLE);
        }


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        downloadImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The flag is set before copying and is not cleared in this activity.
                AppState.isSaving = true;
                ImageViewActivity mContext = ImageViewActivity.this;
                File destinationFolderPath = new File(imagePath);
                try {
                    // Copies from the current image path into saveDirectory under the same name,
                    // then asks the media scanner to index the new file. The success toast is
                    // reached only when copyFile does not throw.
                    copyFile(destinationFolderPath, new File(saveDirectory + destinationFolderPath.getName()), mContext);
                    MediaScannerConnection.scanFile(mContext, new String[]{saveDirectory + destinationFolderPath.getName()}, null, new MediaScanListener(mContext));
                    File newFile = new File(saveDirectory + destinationFolderPath.getName());
                    if (newFile.exists()){
                        downloadImage.setVisibility(View.GONE);
                    }
                    Toast.makeText(mContext,"Save Image Successfully.", Toast.LENGTH_SHORT).show();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(imagePath);
            }
        });

        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideo(imagePath);
            }
        });
        adapter = new ImagePagerAdapter(this);
        pager.setAdapter(adapter);
        // The page listener is added after setCurrentItem, so onPageSelected does not fire for the
        // starting page. Its state comes from the setup above instead.
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Repeats the onCreate visibility rules for the newly selected page, so save,
                // share and delete follow the visible image.
                fileName = new File(items.get(position).path).getName();
                imagePath = items.get(position).path;

                if (sourceScreen.equals("Whatsapp")){
                    File file = new File(saveDirectory + fileName);
                    if (file.exists()){
                        downloadImage.setVisibility(View.GONE);
                    } else {
                        downloadImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    downloadImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // The event name carries the session tag, so each tag is logged as a separate event name.
        String EVENT_NAME = "VideoPlyer_ImageViewActivity__" + AppState.sessionTag;
        analytics.logEvent(EVENT_NAME, bundle);
    }

    /**
     * Shares the file as image/jpeg through a content URI. FileProvider.getUriForFile throws
     * IllegalArgumentException if the path lies outside the roots configured for the
     * "<package>.fileprovider" authority.
     */
    private void shareVideo(String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.app_name)
        );

        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));

        intent.putExtra(Intent.EXTRA_STREAM,
                uri
        );
        startActivity(Intent.createChooser(intent, "Share Using"));
    }

    /**
     * Builds a fresh dialog on each call. Cancelling is disabled, so it closes only through the
     * two listeners, which receive the dialog and the path to delete.
     */
    private void showDeleteDialog(String s1) {
        this.dialog = new Dialog(this);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View delete_done = getLayoutInflater().inflate(R.layout.delete_done, null);
        TextView textView = (TextView) delete_done.findViewById(R.id.delete_);
        TextView no = (TextView) delete_done.findViewById(R.id.no_);
        no.setOnClickListener(new DeleteCancelListener(this, this.dialog));
        textView.setOnClickListener(new DeleteConfirmListener(this, this.dialog, s1));
        this.dialog.setContentView(delete_done);
        this.dialog.setCancelable(false);
        if (this.dialog == null || !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    /**
     * Parent folders are created first. Errors creating the target, opening the source or during
     * the transfer reach the caller; both channels are closed either way.
     */
    public void copyFile(File file, File file2, Context context) throws IOException {

        if (!file2.getParentFile().exists())
            file2.getParentFile().mkdirs();

        if (!file2.exists()) {
            file2.createNewFile();
        }
        // The source channel is opened before the try, so a missing source throws before any
        // output channel exists.
        FileChannel inputstream = new FileInputStream(file).getChannel();
        FileChannel outputstream = null;
        try {
            // FileOutputStream without append truncates an existing target, so a repeated save
            // replaces the earlier copy.
            outputstream = new FileOutputStream(file2).getChannel();
            // Transfers up to file.length() bytes into the target starting at offset 0.
            outputstream.transferFrom(inputstream, 0,file.length());
            Intent intent = new Intent (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file2));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Only IOExceptions are rethrown. Any other exception is printed and the method
            // returns normally.
            if (e instanceof IOException) throw (IOException) e;
        } finally {
            if (inputstream != null) inputstream.close();
            if (outputstream != null) outputstream.close();
        }
    }

    /**
     * Inflates one activity_share page per position and loads that item's image into it.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public Context context;
        public LayoutInflater inflater;

        public ImagePagerAdapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object object) {
            // This cast and the one in isViewFromObject require the root of activity_share to be a
            // LinearLayout.
            viewGroup.removeView((LinearLayout) object);
        }

        @Override
        public int getCount() {
            // The page count follows the shared items list at the time of each call.
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            View inflate = this.inflater.inflate(R.layout.activity_share, viewGroup, false);
            ImageView im = inflate.findViewById(R.id.finalimg);
            // Glide decodes the image off the main thread and sets it into the ImageView when
            // ready.
            Glide.with(this.context).load(items.get(i).path).into(im);
            viewGroup.addView(inflate);
            return inflate;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == ((LinearLayout) obj);
        }
    }

    /**
     * Deletes a file or a whole directory tree. Children go first because File.delete fails on a
     * non-empty directory. The return value reflects only the top-level delete, since child
     * results are ignored.
     */
    public boolean deleteRecursive(File file) {
        boolean z;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    for (File file2 : listFiles) {
                        deleteRecursive(file2);
                    }
                }
                // The size is added before deleting, and File.length is unspecified for
                // directories. A folder holding files of 100 and 200 bytes adds 300 through the
                // recursive calls, plus whatever length reports for the folder.
                this.deletedBytes += file.length();
                z = file.delete();
            } else {
                this.deletedBytes += file.length();
                z = file.delete();
            }
        } else {
            // A missing file returns false but still reaches the scan below.
            z = false;
        }
        // A scan is requested for every path, including ones that were just deleted or never
        // existed. The completion callback does nothing.
        MediaScannerConnection.scanFile(this, new String[]{String.valueOf(file)}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String s1, Uri uri) {
            }
        });
        return z;
    }
}
