/*
 * Shows a full-screen splash screen. It turns ads on, suppresses the app-open ad, loads the splash
 * interstitial, logs analytics events and starts a Remote Config fetch. The fetch result goes to a
 * RemoteConfigFetchListener run on the main thread. That listener is registered in the task's own
 * queue and also tied to this activity through a SupportLifecycleFragmentImpl and its
 * TaskOnStopCallback, so the activity's lifecycle governs it. The back key is ignored while the
 * splash is up.
 */
package com.galrito.musicvideoplayer.mediaplayer.Activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.api.internal.SupportLifecycleFragmentImpl;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CompletionListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.ConfigSettingsWriter;
import com.google.firebase.remoteconfig.FetchResultContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.galrito.musicvideoplayer.mediaplayer.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import listeners.RemoteConfigFetchListener;
import listeners.SplashInterstitialLoadCallback;

import utils.AdIds;

public class SplashActivity extends AppCompatActivity {

    //Firebase remote config object
    public FirebaseRemoteConfig remoteConfig;
    //ads
    public static InterstitialAd splashInterstitialAd;
    public static boolean splashDone;
    public static boolean adShown;
    public static boolean adLoading;
    public static String adUnitKey;
    public static int adDisplayCount;

    // Firebase Analytics
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Make the activity fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        // Enable ads
        AdIds.adsDisabled = false;

        // For not showing open ads
        AppOpenManager.suppressAd = true;

        if (!AdIds.adsDisabled) {

            // Initialize firebase Analytics
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);

            // Log an event
            Bundle params = new Bundle();
            firebaseAnalytics.logEvent("Splash_Ads_Int", params);

            // Load interstitial ad
            AdRequest adRequest = new AdRequest.Builder().build();
            // The callback receives this activity twice, as context and as activity.
            InterstitialAd.load(this, AdIds.splashInterstitialId, adRequest, new SplashInterstitialLoadCallback(this, this));
        }

        // Log an event
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        firebaseAnalytics.logEvent("SplashActivity__onCreate", params);

        // Initialize Firebase Remote Config
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        // checkNotDeleted throws if the default FirebaseApp has been deleted, before its Remote
        // Config component is read.
        firebaseApp.checkNotDeleted();
        FirebaseRemoteConfig config = firebaseApp.componentRuntime.get(RemoteConfigComponent.class).getDefault();
        remoteConfig = config;

        // Settings with a minimum fetch interval of 0 seconds
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.minimumFetchInterval = 0L;
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings(configSettings);
        // The zero-interval settings are written as a task on the config's own executor.
        Tasks.call(config.executor, new ConfigSettingsWriter(config, firebaseRemoteConfigSettings));

        // Fetch and activate the config; developer mode fetches without caching
        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        // Reads the interval saved in the config settings, falling back to the default when none is
        // stored.
        long minimumInterval = fetchHandler.frcMetadata.preferences.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
        // Developer mode forces a 0 interval; otherwise the stored or default interval is used.
        // With the 0 written above, both paths give 0.
        long fetchInterval = !fetchHandler.frcMetadata.preferences.getBoolean("is_developer_mode_enabled", false) ? minimumInterval : 0L;
        // After the cached configs load, the fetch decision runs on the fetch handler's executor,
        // and FetchResultContinuation runs only when that step succeeds.
        Task fetchTask = fetchHandler.fetchedConfigsCache.get().continueWithTask(fetchHandler.executor, task -> ConfigFetchHandler.fetchIfCacheExpiredAndNotThrottled(fetchHandler, fetchInterval, task)).onSuccessTask(FetchResultContinuation.INSTANCE);

        // Add a completion listener bound to this activity's lifecycle
        RemoteConfigFetchListener fetchListener = new RemoteConfigFetchListener(this);
        TaskImpl taskImpl = (TaskImpl) fetchTask;
        Executor mainExecutor = TaskExecutors.MAIN_THREAD;
        Preconditions.checkNotNull(mainExecutor);
        CompletionListener completionListener = new CompletionListener<>(mainExecutor, fetchListener);
        // The listener is queued directly on the task and will run on the main thread.
        taskImpl.listenerQueue.add(completionListener);
        Preconditions.checkNotNull(this, "Activity must not be null");
        WeakReference<SupportLifecycleFragmentImpl> reference = SupportLifecycleFragmentImpl.fragmentsByActivity.get(this);
        SupportLifecycleFragmentImpl lifecycleFragment;
        // The lifecycle fragment is found first from the per-activity weak-reference cache, then
        // by its tag in the fragment manager.
        if (reference == null || (lifecycleFragment = reference.get()) == null) {
            try {
                lifecycleFragment = (SupportLifecycleFragmentImpl) getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
            } catch (ClassCastException ex) {
                // A fragment found under the tag but of another type is reported as an
                // IllegalStateException.
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                        ex);
            }
            if (lifecycleFragment == null || lifecycleFragment.isRemoving()) {
                lifecycleFragment = new SupportLifecycleFragmentImpl();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = new BackStackRecord(fragmentManager);
                transaction.doAddOp(0, lifecycleFragment, "SupportLifecycleFragmentImpl", 1);
                // A new fragment is added when none exists or the old one is being removed.
                // commitAllowingStateLoss lets this succeed even after state has been saved.
                transaction.commitAllowingStateLoss();
            }
            SupportLifecycleFragmentImpl.fragmentsByActivity.put(this, new WeakReference<>(lifecycleFragment));
        }
        TaskImpl.TaskOnStopCallback stopCallback = lifecycleFragment.getCallbackOrNull("TaskOnStopCallback", TaskImpl.TaskOnStopCallback.class);
        if (stopCallback == null) {
            // The existing stop callback is reused when the fragment already has one.
            stopCallback = new TaskImpl.TaskOnStopCallback(lifecycleFragment);
        }
        synchronized (stopCallback.listeners) {
            // The listener is held weakly and added under the list's lock.
            stopCallback.listeners.add(new WeakReference(completionListener));
        }
        // Runs last, after the listener is in both the task queue and the stop callback.
        taskImpl.flushIfComplete();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {

    }

}
