package com.google.android.gms.tasks;

/** Stand-in for the Play services task SuccessContinuation. */
public interface SuccessContinuation {
    Task then(Object result) throws Exception;
}
