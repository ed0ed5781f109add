package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for Google Mobile Ads' AdLoader: loads a blank native ad, on the main looper. */
public class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> builder.nativeListener.onNativeAdLoaded(new NativeAd(builder.adUnitId)));
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            // The listener is dropped, so no events reach it, unlike the real loader.
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
