package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;

/** Stand-in for the step after a fetch, which would activate what it brought: there is nothing new. */
public class FetchResultContinuation implements SuccessContinuation {
    public static final FetchResultContinuation INSTANCE = new FetchResultContinuation();

    @Override
    public Task then(Object result) {
        return TaskImpl.forResult(Boolean.FALSE);
    }
}
