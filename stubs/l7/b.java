package l7;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Task;

/** Stand-in for the step after a fetch, which would activate what it brought: there is nothing new. */
public class b implements SuccessContinuation {
    public static final b a = new b();

    @Override
    public Task then(Object result) {
        return TaskImpl.forResult(Boolean.FALSE);
    }
}
