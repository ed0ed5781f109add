package com.google.android.gms.tasks;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.SupportLifecycleFragmentImpl;

/** Stand-in for the Play services task implementation. */
public class TaskImpl extends Task {
    private static final Executor DIRECT = Runnable::run;

    /** The completion listeners, called once the task completes. */
    public final ListenerQueue listenerQueue = new ListenerQueue();
    private boolean complete;
    private Object result;
    private Exception exception;

    public static TaskImpl forResult(Object result) {
        TaskImpl task = new TaskImpl();
        task.setResult(result, null);
        return task;
    }

    /**
     * A second call overwrites the outcome and flushes again, where the real task throws
     * DuplicateTaskCompletionException once it is complete.
     */
    public void setResult(Object result, Exception exception) {
        synchronized (this) {
            complete = true;
            this.result = result;
            this.exception = exception;
        }
        flushIfComplete();
    }

    private synchronized boolean isComplete() {
        return complete;
    }


    /** Hands the task to its queued listeners when it is complete. */
    public void flushIfComplete() {
        if (isComplete()) {
            listenerQueue.flush(this);
        }
    }

    private void whenComplete(Executor executor, OnCompleteListener listener) {
        listenerQueue.add(new CompletionListener<>(executor, listener));
        flushIfComplete();
    }

    @Override
    public Task continueWithTask(Executor executor, Continuation continuation) {
        TaskImpl next = new TaskImpl();
        whenComplete(executor, task -> {
            try {
                passOn(continuation.then(task), next);
            } catch (Exception e) {
                next.setResult(null, e);
            }
        });
        return next;
    }

    @Override
    public Task onSuccessTask(SuccessContinuation continuation) {
        TaskImpl next = new TaskImpl();
        whenComplete(TaskExecutors.MAIN_THREAD, task -> {
            if (exception != null) {
                next.setResult(null, exception);
                return;
            }
            try {
                passOn(continuation.then(result), next);
            } catch (Exception e) {
                next.setResult(null, e);
            }
        });
        return next;
    }

    private static void passOn(Task from, TaskImpl to) {
        TaskImpl source = (TaskImpl) from;
        source.whenComplete(DIRECT, task -> to.setResult(source.result, source.exception));
    }

    /** The queue of completion listeners (TaskCompletionListenerQueue). */
    public static class ListenerQueue {
        private final ArrayDeque<CompletionListener<?>> queue = new ArrayDeque<>();

        public synchronized void add(CompletionListener<?> listener) {
            queue.add(listener);
        }

        void flush(Task task) {
            CompletionListener<?> listener;
            while ((listener = poll()) != null) {
                listener.onComplete(task);
            }
        }

        private synchronized CompletionListener<?> poll() {
            return queue.poll();
        }
    }

    /** Cancels its listeners when the activity stops. */
    public static class TaskOnStopCallback extends LifecycleCallback {
        public final List<WeakReference<CompletionListener<?>>> listeners = new ArrayList<>();

        public TaskOnStopCallback(SupportLifecycleFragmentImpl fragment) {
            fragment.addCallback("TaskOnStopCallback", this);
        }

        @Override
        public void onStop() {
            synchronized (listeners) {
                for (WeakReference<CompletionListener<?>> reference : listeners) {
                    CompletionListener<?> listener = reference.get();
                    if (listener != null) {
                        listener.cancel();
                    }
                }
                listeners.clear();
            }
        }
    }
}
