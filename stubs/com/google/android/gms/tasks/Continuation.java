package com.google.android.gms.tasks;

/** Stand-in for the Play services task Continuation that returns a task. */
public interface Continuation {
    Task then(Task task) throws Exception;
}
