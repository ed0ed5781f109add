package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Play services completion-listener holder: hands the completed task to its
 * listener on its executor, unless cancelled first.
 */
public class CompletionListener<TResult> {
    private final Executor executor;
    private OnCompleteListener listener;

    public CompletionListener(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(Task task) {
        executor.execute(() -> {
            OnCompleteListener current;
            synchronized (this) {
                current = listener;
            }
            if (current != null) {
                current.onComplete(task);
            }
        });
    }

    public synchronized void cancel() {
        listener = null;
    }
}
