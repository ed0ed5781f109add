package com.google.android.gms.ads.interstitial;

/** Stand-in for Google Mobile Ads' InterstitialAdLoadCallback; the stand-in loads never fail. */
public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd interstitialAd);
}
