// Stand-in for the StartApp ad SDK, which cannot be had here: only the members the app calls.
// Every ad loads at once and "plays" to its end at once: there is nothing to watch.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd {

    public enum AdMode {
        REWARDED_VIDEO
    }

    private final Ad ad = new Ad();

    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    /** The splash: a plain dialog with the app's name and logo. */
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        new AlertDialog.Builder(activity)
                .setTitle(config.getAppName())
                .setIcon(config.getLogo())
                .show();
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        listener.onReceiveAd(ad);
    }

    /** Shows the ad; a video ad is watched to its end. */
    public boolean showAd() {
        if (videoListener != null) {
            videoListener.onVideoCompleted();
        }
        return true;
    }

    public boolean showAd(AdDisplayListener listener) {
        listener.adDisplayed(ad);
        return true;
    }
}
