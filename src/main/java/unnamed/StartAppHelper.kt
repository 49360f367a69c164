/*
 * Shows a StartApp ad. Each showAd call builds a new StartAppAd for the given context and stores
 * it in the shared field.
 */
package unnamed

import android.content.Context
import com.startapp.android.publish.adsCommon.Ad
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener

object StartAppHelper {
    val appId = "YOUR_STARTAPP_APP_ID"

    /**
     * Reading this before the first showAd call throws UninitializedPropertyAccessException.
     */
    lateinit var startAppAd: StartAppAd

    fun showAd(context: Context) {

        startAppAd = StartAppAd(context)
        startAppAd.showAd(object : AdDisplayListener {
            override fun adClicked(ad: Ad) {

            }

            override fun adDisplayed(ad: Ad) {

            }

            override fun adHidden(ad: Ad) {
            }

            override fun adNotDisplayed(ad: Ad) {

            }
        })
    }
}
