package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Stand-in for the Play services Tasks. */
public final class Tasks {

    /** Runs callable on executor; the task completes with its result or its exception. */
    public static Task call(Executor executor, Callable<?> callable) {
        TaskImpl task = new TaskImpl();
        // A null callable fails the returned task here, where Play services throws at the call.
        executor.execute(() -> {
            try {
                task.setResult(callable.call(), null);
            } catch (Exception e) {
                task.setResult(null, e);
            }
        });
        return task;
    }
}
