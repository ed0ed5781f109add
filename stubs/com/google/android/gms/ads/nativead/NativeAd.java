package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads' NativeAd: a blank ad whose headline is its ad unit id. */
public class NativeAd {
    private final String headline;

    public NativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
