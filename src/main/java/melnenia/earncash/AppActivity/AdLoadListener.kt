/*
 * Bridges a rewarded-ad load to the screen: when the wrapped StartAppAd finishes loading it is
 * shown, and on either success or failure the progress indicator opened before loading is
 * dismissed.
 */
package melnenia.earncash.AppActivity

import com.startapp.android.publish.adsCommon.Ad
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener

import unnamed.ProgressHelper

internal class AdLoadListener(private val startAppAd: StartAppAd) : AdEventListener {

    override fun onReceiveAd(ad: Ad) {
        startAppAd.showAd()
        ProgressHelper.dismissProgress()
    }

    override fun onFailedToReceiveAd(ad: Ad) {
        ProgressHelper.dismissProgress()
    }
}
