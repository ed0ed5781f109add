/*
 * onCreateView builds a SurfaceView, a partial wake lock that is not reference-counted, and a
 * MediaPlayer for the path argument, then prepares the player asynchronously. Once preparation
 * finishes, the lock is taken and playback starts; completion drops the lock. The player is
 * attached to the surface only in surfaceCreated, after the view exists. Both handles live in
 * static fields, so each new fragment replaces the previous ones, and outside code reaches them
 * without a fragment reference.
 */
package overlay;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.IOException;

/**
 * Plays the video of its "path" argument full-size. MainActivity.onBackPressed releases both
 * handles and removes it.
 */
public class OverlayFragment extends Fragment implements SurfaceHolder.Callback {
    /** The player, shown on this fragment's SurfaceView. */
    public static MediaPlayer primaryHandle;
    /** The wake lock held while the video plays. */
    public static PowerManager.WakeLock secondaryHandle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SurfaceView surfaceView = new SurfaceView(getActivity());
        surfaceView.getHolder().addCallback(this);
        PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        secondaryHandle = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "player:playback");
        // Back releases it once, whether or not it is held.
        secondaryHandle.setReferenceCounted(false);
        primaryHandle = new MediaPlayer();
        // Acquiring in the prepared callback means a source that never prepares never takes the
        // wake lock.
        primaryHandle.setOnPreparedListener(player -> {
            secondaryHandle.acquire();
            player.start();
        });
        primaryHandle.setOnCompletionListener(player -> secondaryHandle.release());
        try {
            // Without arguments this throws NullPointerException, which the RuntimeException catch
            // turns into the toast.
            primaryHandle.setDataSource(getArguments().getString("path"));
            primaryHandle.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(getActivity(), "Can't play this video", Toast.LENGTH_SHORT).show();
        }
        return surfaceView;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        primaryHandle.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
