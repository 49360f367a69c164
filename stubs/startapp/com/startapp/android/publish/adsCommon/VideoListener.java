// Stand-in for the StartApp ad SDK, which cannot be had here: only the members the app calls.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {

    void onVideoCompleted();
}
