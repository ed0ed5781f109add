/*
 * A single test that drives the app as a scripted session and prints what it sees instead of
 * asserting. start seeds storage, builds SplashActivity, then alternates act and follow. act
 * performs one step on the top activity or its open dialog. follow lets the looper run, pushes
 * each activity the app started onto a controller stack, pops finished ones and prints the screen.
 * addMedia is also used by the other tests to place files.
 */
package com.galrito.musicvideoplayer.mediaplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galrito.musicvideoplayer.mediaplayer.Activity.SplashActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.stream.Stream;

import org.junit.Test;

import overlay.OverlayFragment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The app's start under Robolectric: -Dmedia=DIR copies DIR onto the emulated external storage,
 * then the splash runs and each activity it opens is followed; -Dsteps="a;b" acts on the screen
 * (click:ID, row:N, tab:N, page:N, type:TEXT, menu:ID, back, grant:URI). The screen is printed after each.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Newest activity on top; follow never pops the last one, so there is always an activity for
     * steps to act on.
     */
    private final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * The latest started intent with no component; a grant step answers it with RESULT_OK.
     */
    private Intent lastOutside;

    /** Puts a file on external storage; a video also gets the media info that the device's player needs. */
    public static File addMedia(String path, byte[] content) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // The mkdirs result is ignored because the folders may already exist.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        // Registers the file as media 60000 ms long with no preparation delay, so
        // ShadowMediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return file;
    }

    @Test
    public void start() throws Exception {
        String media = System.getProperty("media");
        if (media != null) {
            Path root = new File(media).toPath();
            try (Stream<Path> files = Files.walk(root)) {
                // Files.walk also yields folders; only regular files are copied, keeping their
                // path relative to DIR.
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    addMedia(root.relativize(file).toString(), Files.readAllBytes(file));
                }
            }
        }
        stack.push(Robolectric.buildActivity(SplashActivity.class).setup());
        follow();
        // An absent or empty property splits into one blank entry, which is skipped.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.isBlank()) {
                System.out.println("> " + step);
                act(step.trim());
                follow();
            }
        }
    }

    private void act(String step) {
        Activity top = stack.peek().get();
        String[] parts = step.split(":", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is searched only when it is showing and holds the named id; otherwise, and
        // for steps without an argument, the activity window is used.
        View root = dialog != null && dialog.isShowing() && !arg.isEmpty() && dialog.findViewById(id(arg)) != null
                ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        switch (parts[0]) {
            // Only click searches root and so can reach dialog buttons; type, page and tab always
            // go to the top activity's views.
            case "click" -> root.findViewById(id(arg)).performClick();
            case "type" -> ((TextView) top.findViewById(R.id.et_search)).setText(arg);
            case "back" -> top.onBackPressed();
            case "page" -> ((ViewPager) top.findViewById(R.id.imageviewPager)).setCurrentItem(Integer.parseInt(arg));
            case "tab" -> ((ViewGroup) top.findViewById(R.id.tabs)).getChildAt(Integer.parseInt(arg)).performClick();
            // Answers lastOutside as if the outside app had returned the given URI.
            case "grant" -> shadowOf(top).receiveResult(lastOutside, Activity.RESULT_OK, new Intent().setData(Uri.parse(arg)));
            case "menu" -> {
                PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
                // Calls the latest popup's click listener directly with the item found by id, so
                // an earlier step must have opened that popup.
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id(arg)));
            }
            case "row" -> {
                AdapterView<?> list = lastList(root, null);
                int row = Integer.parseInt(arg);
                // The row's view is built through the adapter so performItemClick gets a real
                // view; position and id are both the row number.
                list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            }
            default -> throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private static int id(String name) {
        // Looks up an id entry name in the app's package; getIdentifier returns 0 when there is
        // none.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.galrito.musicvideoplayer.mediaplayer");
    }

    /**
     * Walks depth-first, skipping hidden subtrees, and returns the last visible AdapterView in
     * child order; found carries the latest match so far.
     */
    private static AdapterView<?> lastList(View view, AdapterView<?> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof AdapterView) {
            found = (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                found = lastList(group.getChildAt(i), found);
            }
        }
        return found;
    }

    /** Runs the main looper, opens the app's activities that were started and prints the screen. */
    private void follow() {
        // One simulated second lets posts delayed by up to a second run before starts are
        // collected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An intent with no component targets another app, so it is logged and kept for a
            // grant step instead of being opened.
            if (next.getComponent() == null) {
                lastOutside = next;
                System.out.println("started outside the app: " + next + " " + next.getExtras());
                continue;
            }
            // The current top is paused and stopped before the new one is set up, as on a real
            // start; idle then runs the new activity's posted work.
            stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(activityClass(next), next).setup());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Unwinds finished activities, restarting and resuming each one that comes back on top;
        // the bottom one stays even when finishing, and print marks it.
        while (stack.peek().get().isFinishing() && stack.size() > 1) {
            stack.pop().pause().stop().destroy();
            stack.peek().restart().resume();
        }
        print();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void print() {
        Activity top = stack.peek().get();
        System.out.println("== " + top.getClass().getSimpleName() + (top.isFinishing() ? " (finishing)" : ""));
        print(top.getWindow().getDecorView(), "");
        // Dialogs have their own windows, so they are printed after the activity's tree.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            // Resetting keeps the same toast from printing again after the next step.
            ShadowToast.reset();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without an id has a negative id and prints with no name.
        String name = view.getId() > 0 ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(view.getId()) : "";
        // Any SurfaceView is reported through OverlayFragment's static player.
        CharSequence text = view instanceof TextView textView ? textView.getText()
                : view instanceof ImageView ? view.getContentDescription()
                : view instanceof SurfaceView ? "playing: " + OverlayFragment.primaryHandle.isPlaying() : null;
        // Views with neither a name nor text are not printed, but their children still are, at the
        // deeper indent.
        if (!name.isEmpty() || text != null || view instanceof AdapterView) {
            System.out.println(indent + name + " " + view.getClass().getSimpleName() + (text != null ? " \"" + text + "\"" : "")
                    + (view instanceof GridView grid ? " columns: " + grid.getNumColumns() : "")
                    + (view instanceof ViewPager pager ? " page: " + pager.getCurrentItem() : ""));
        }
        // Rows come from the adapter's items by toString, so rows that are not laid out are listed
        // too.
        if (view instanceof AdapterView<?> list) {
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println(indent + "  row " + i + ": " + list.getItemAtPosition(i));
            }
        } else if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
