package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Stand-in for the Play services Task: a result that completes once. TaskImpl is the one kind. */
public abstract class Task {

    /** The task that continuation returns once this one completes. */
    public abstract Task continueWithTask(Executor executor, Continuation continuation);

    /** onSuccessTask on the main thread; a failure passes on unchanged. */
    public abstract Task onSuccessTask(SuccessContinuation continuation);
}
