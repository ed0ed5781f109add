/*
 * Holds one process-wide flag that blocks app-open ads while it is set.
 */
package com.galrito.musicvideoplayer.mediaplayer.Activity;

/** App-open ads; the splash sets suppressAd so that none shows over it. */
public class AppOpenManager {
    public static boolean suppressAd;
}
