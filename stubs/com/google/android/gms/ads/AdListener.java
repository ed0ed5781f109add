package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener; the stand-in loads never fail. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
