/*
 * Shows a five-heart rating prompt with ok, not-now and share actions while holding a partial wake
 * lock. onCreate inflates the layout, takes the lock, reads a stored counter and routes heart
 * clicks to onClick, which sets rating and redraws through updateHearts. Not-now only dismisses.
 * Share dismisses and opens a chooser with a store link. Ok increments the counter, opens the
 * app's store page and dismisses.
 */
package app.media;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrito.musicvideoplayer.mediaplayer.R;

public class RateAppDialog extends Dialog implements View.OnClickListener {


    public Context context;
    public TextView okView, notView;
    public ImageView shareView;
    public ImageView oneHeart, twoHeart, threeHeart, fourHeart, fiveHeart;
    /**
     * Filled in onCreate in order from one to five; updateHearts indexes it, so it can run only
     * after onCreate.
     */
    public ImageView[] hearts = new ImageView[5];
    /**
     * Starts at 3, so three hearts show filled when the dialog opens; it only drives the hearts
     * and is never saved.
     */
    public int rating = 3;
    public SharedPreferences prefs;
    /**
     * Read from the firsttime preference in onCreate; the ok action writes back this value plus
     * one.
     */
    public int launchCount;
    /** Held while the dialog shows: taken in onCreate and onStart, released in onStop. */
    public PowerManager.WakeLock wl;

    public RateAppDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Fills hearts below index rating and blanks the rest. With rating 2, hearts 0 and 1 fill and
     * hearts 2 to 4 show blank.
     */
    public final void updateHearts() {
        for (int i = 0; i < hearts.length; i++) {
            if (i < rating) {
                hearts[i].setImageResource(R.drawable.ic_heart_fill);
            } else {
                hearts[i].setImageResource(R.drawable.ic_heart_blank);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks from views other than the five hearts leave rating unchanged.
        if (v.getId() == R.id.one_call_result_imageView) {
            rating = 1;
            updateHearts();
        } else if (v.getId() == R.id.two_call_result_imageView) {
            rating = 2;
            updateHearts();
        } else if (v.getId() == R.id.three_call_result_imageView) {
            rating = 3;
            updateHearts();
        } else if (v.getId() == R.id.four_call_result_imageView) {
            rating = 4;
            updateHearts();
        } else if (v.getId() == R.id.five_call_result_imageView) {
            rating = 5;
            updateHearts();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_app_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // A partial lock keeps the CPU running, and ACQUIRE_CAUSES_WAKEUP turns the screen on when
        // the lock is acquired.
        wl = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK
                        |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "MyWakeLock");


        wl.acquire();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as 0.
        launchCount = prefs.getInt("firsttime", 0);
        okView = (TextView) findViewById(R.id.tv_ok);
        notView = (TextView) findViewById(R.id.tv_not);
        shareView = (ImageView) findViewById(R.id.shareapp);
        oneHeart = (ImageView) findViewById(R.id.one_call_result_imageView);
        twoHeart = (ImageView) findViewById(R.id.two_call_result_imageView);
        threeHeart = (ImageView) findViewById(R.id.three_call_result_imageView);
        fourHeart = (ImageView) findViewById(R.id.four_call_result_imageView);
        fiveHeart = (ImageView) findViewById(R.id.five_call_result_imageView);
        oneHeart.setOnClickListener(this);
        twoHeart.setOnClickListener(this);
        threeHeart.setOnClickListener(this);
        fourHeart.setOnClickListener(this);
        fiveHeart.setOnClickListener(this);
        hearts[0] = oneHeart;
        hearts[1] = twoHeart;
        hearts[2] = threeHeart;
        hearts[3] = fourHeart;
        hearts[4] = fiveHeart;
        updateHearts();
        notView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the chooser opens, and any failure while building or
                // starting the share is dropped.
                dismiss();
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                            context.getResources().getString(R.string.app_name));
                    String app_url = "\nLet me recommend you this application\n\n";
                    app_url = app_url
                            + "https://play.google.com/store/apps/details?id="
                            + "com.galrito.musicvideoplayer.mediaplayer"
                            + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, app_url);

                    context.startActivity(Intent.createChooser(shareIntent, "choose one"));

                } catch (Exception e) {

                }
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newCount = launchCount + 1;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("firsttime", newCount);
                // commit writes the incremented count synchronously before the store is opened.
                editor.commit();

                String playstore_url = context.getPackageName();
                // The market scheme needs an installed store app; without one,
                // ActivityNotFoundException falls back to the web page for the same package id.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + playstore_url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + playstore_url)));
                }
                Toast.makeText(context, "Thanks for rating....", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Acquires only when not already held, so the hold taken in onCreate is not stacked a
        // second time when the dialog starts.
        if (!wl.isHeld()) {
            wl.acquire();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A single release balances the single hold kept by onCreate or onStart.
        wl.release();
    }
}
