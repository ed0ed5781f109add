package com.google.android.gms.common.api.internal;

/** Stand-in for the Play services LifecycleCallback: told when its activity stops. */
public abstract class LifecycleCallback {
    public abstract void onStop();
}
