/*
 * Robolectric tests of MoveFileTask: each builds source and target MediaFile paths, runs the task
 * to its end, then checks on disk which files exist. The local cases create one-byte files through
 * AppStart.addMedia. The remote case starts a real smbd on loopback port 4450 over a temporary
 * share, and needs the smbd and setsid programs on the test machine.
 */
package com.galrito.musicvideoplayer.mediaplayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import app.media.MoveFileTask;
import b8.MediaFile;
import java.io.File;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoveFileTaskTest {

    private static File file(String path) throws Exception {
        return AppStart.addMedia(path, new byte[]{7});
    }

    private static void move(MediaFile source, MediaFile target) throws Exception {
        // get() blocks until the task has finished, so the assertions after it see the completed
        // move.
        new MoveFileTask(source, target, RuntimeEnvironment.getApplication()).execute().get();
    }

    @Test
    public void localMoveRenamesIntoTheTargetFolder() throws Exception {
        File source = file("work/a.txt");
        // keep.txt is made only so that the folder other exists; b.txt is named as the target but
        // not created.
        File target = new File(file("other/keep.txt").getParent(), "b.txt");
        move(new MediaFile(source.getPath()), new MediaFile(target.getPath()));
        assertFalse(source.exists());
        assertTrue(target.exists());
    }

    @Test
    public void folderThatCannotBeRenamedHasItsFilesCopiedOver() throws Exception {
        // The source is the folder work/src, holding x.txt and y.txt; the target other/dst lies in
        // a different folder.
        File source = file("work/src/x.txt").getParentFile();
        file("work/src/y.txt");
        file("work/dst/taken.txt");
        File target = new File(Environment.getExternalStorageDirectory(), "other/dst");
        move(new MediaFile(source.getPath()), new MediaFile(target.getPath()));
        assertTrue(new File(target, "x.txt").exists() && new File(target, "y.txt").exists());
        assertFalse(new File(source, "x.txt").exists());
    }

    @Test
    public void stateThreeOnlyDeletesTheSource() throws Exception {
        File source = file("work/a.txt");
        MediaFile moved = new MediaFile(source.getPath());
        // With state 3 the test expects the source gone and nothing written at b.txt.
        moved.state = 3;
        move(moved, new MediaFile(source.getParent() + "/b.txt"));
        assertFalse(source.exists());
        assertFalse(new File(source.getParent(), "b.txt").exists());
    }

    @Test
    public void remoteMoveRenamesOnTheSmbShare() throws Exception {
        // smbd gets its own temporary directory for its pid, lock, state, log and share files; the
        // config below points at each subdirectory.
        File dir = Files.createTempDirectory("smb").toFile();
        for (String sub : new String[]{"pid", "lock", "state", "cache", "private", "ncalrpc", "log", "share"}) {
            new File(dir, sub).mkdirs();
        }
        Files.writeString(new File(dir, "share/a.txt").toPath(), "hello");
        // A standalone server on loopback port 4450 only, with guest write access to [share]; each
        // DIR becomes the temporary directory's path.
        String conf = String.join("\n", "[global]", "workgroup = WORKGROUP", "server role = standalone server",
                "interfaces = lo", "bind interfaces only = yes", "smb ports = 4450", "server min protocol = NT1",
                "map to guest = Bad User", "pid directory = DIR/pid", "lock directory = DIR/lock",
                "state directory = DIR/state", "cache directory = DIR/cache", "private dir = DIR/private",
                "ncalrpc dir = DIR/ncalrpc", "log file = DIR/log/smbd.log", "disable netbios = yes",
                "load printers = no", "printing = bsd", "printcap name = /dev/null", "disable spoolss = yes",
                "[share]", "path = DIR/share", "guest ok = yes", "read only = no", "force user = root", "")
                .replace("DIR", dir.getPath());
        Files.writeString(new File(dir, "smb.conf").toPath(), conf);
        // --foreground keeps smbd from detaching, so destroy in the finally block can stop it.
        Process smbd = new ProcessBuilder("setsid", "smbd", "--foreground", "--no-process-group", "-s", dir + "/smb.conf",
                "-l", dir + "/log").redirectErrorStream(true).redirectOutput(new File(dir, "log/out")).start();
        try {
            // Polls for the port, up to 100 tries 100 ms apart (about 10 s); if it never opens,
            // the move is tried anyway.
            for (int i = 0; i < 100; i++) {
                try (Socket socket = new Socket("127.0.0.1", 4450)) {
                    break;
                } catch (java.io.IOException notYet) {
                    Thread.sleep(100);
                }
            }
            move(new MediaFile("smb://127.0.0.1:4450/share/a.txt"), new MediaFile("smb://127.0.0.1:4450/share/b.txt"));
            assertFalse(new File(dir, "share/a.txt").exists());
            assertTrue(new File(dir, "share/b.txt").exists());
        } finally {
            // Runs even when an assertion fails; waitFor returns only once smbd has exited.
            smbd.destroy();
            smbd.waitFor();
        }
    }
}
