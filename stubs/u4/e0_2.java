package u4;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import e4.LifecycleCallback;

/** Stand-in for the Play services task implementation (zzw). */
public class e0_2 extends h_2 {
    private static final Executor DIRECT = Runnable::run;

    /** The completion listeners, called once the task completes. */
    public final ListenerQueue b = new ListenerQueue();
    private boolean complete;
    private Object result;
    private Exception exception;

    public static e0_2 forResult(Object result) {
        e0_2 task = new e0_2();
        task.setResult(result, null);
        return task;
    }

    public void setResult(Object result, Exception exception) {
        synchronized (this) {
            complete = true;
            this.result = result;
            this.exception = exception;
        }
        p();
    }

    private synchronized boolean isComplete() {
        return complete;
    }


    /** Hands the task to its queued listeners when it is complete. */
    public void p() {
        if (isComplete()) {
            b.flush(this);
        }
    }

    private void whenComplete(Executor executor, OnCompleteListener listener) {
        b.b(new u_2<>(executor, listener));
        p();
    }

    @Override
    public h_2 f(Executor executor, Continuation continuation) {
        e0_2 next = new e0_2();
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
    public h_2 k(SuccessContinuation continuation) {
        e0_2 next = new e0_2();
        whenComplete(j_2.a, task -> {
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

    private static void passOn(h_2 from, e0_2 to) {
        e0_2 source = (e0_2) from;
        source.whenComplete(DIRECT, task -> to.setResult(source.result, source.exception));
    }

    /** The queue of completion listeners (TaskCompletionListenerQueue). */
    public static class ListenerQueue {
        private final ArrayDeque<u_2<?>> queue = new ArrayDeque<>();

        public synchronized void b(u_2<?> listener) {
            queue.add(listener);
        }

        void flush(h_2 task) {
            u_2<?> listener;
            while ((listener = poll()) != null) {
                listener.onComplete(task);
            }
        }

        private synchronized u_2<?> poll() {
            return queue.poll();
        }
    }

    /** The "TaskOnStopCallback": cancels its listeners when the activity stops. */
    public static class a extends LifecycleCallback {
        public final List<WeakReference<u_2<?>>> b = new ArrayList<>();

        public a(e4.e fragment) {
            fragment.addCallback("TaskOnStopCallback", this);
        }

        @Override
        public void onStop() {
            synchronized (b) {
                for (WeakReference<u_2<?>> reference : b) {
                    u_2<?> listener = reference.get();
                    if (listener != null) {
                        listener.cancel();
                    }
                }
                b.clear();
            }
        }
    }
}
