/*
 * Initializes the StartApp ads SDK once per process, when the application object is created,
 * before any activity runs.
 */
package melnenia.earncash.AppData

import android.app.Application
import com.startapp.android.publish.adsCommon.StartAppSDK
import unnamed.StartAppHelper

class AppActivity_AppData : Application() {

    override fun onCreate() {
        super.onCreate()
        StartAppSDK.init(this, StartAppHelper.appId,true)

    }
}
