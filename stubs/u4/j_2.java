package u4;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for the Play services TaskExecutors. */
public final class j_2 {
    /** MAIN_THREAD: runs each command on the main looper. */
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
