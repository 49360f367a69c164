/*
 * Listens to a StartApp ad load: a received ad is shown on the wrapped StartAppAd, and the
 * progress spinner is dismissed whether loading succeeded or failed.
 */
package melnenia.earncash.AppActivity

import com.startapp.android.publish.adsCommon.Ad
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener

import unnamed.ProgressHelper

internal class AdRewardListener(private val startAd: StartAppAd) : AdEventListener {

    override fun onReceiveAd(ad: Ad) {
        startAd.showAd() // show the video ad
        ProgressHelper.dismissProgress()
    }

    override fun onFailedToReceiveAd(ad: Ad) {
        ProgressHelper.dismissProgress()
    }
}
