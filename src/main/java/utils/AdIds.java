/*
 * The fields are non-final statics, so code can turn ads off or swap an id before a later load.
 */
package utils;

/** Ad settings: whether ads are off, and the ad unit ids, which the publisher sets. */
public class AdIds {
    public static boolean adsDisabled = false;
    public static String splashInterstitialId = "splash-interstitial";
    public static String mainInterstitialId = "main-interstitial";
    public static String nativeAdId = "native-ad";
}
