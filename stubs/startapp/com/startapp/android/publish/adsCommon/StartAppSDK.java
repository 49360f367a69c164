// Stand-in for the StartApp ad SDK, which cannot be had here: only the members the app calls.
// It serves no ads and reaches no server.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppSDK {

    private StartAppSDK() {
    }

    /** Nothing to set up: the stand-in's ads need no account. */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
