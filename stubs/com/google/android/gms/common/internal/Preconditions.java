package com.google.android.gms.common.internal;

/** Stand-in for the Play services Preconditions. */
public final class Preconditions {
    public static <T> T checkNotNull(T reference) {
        return checkNotNull(reference, "null reference");
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
