/*
 * Keeps Application_AppReceiver registered for package-added broadcasts with the package data
 * scheme for as long as this service lives. The registration ends in onDestroy, and binding is
 * refused by returning null.
 */
package melnenia.earncash.AppReceiver

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder

class MyService_AppReceiver : Service() {

    lateinit var receiver:BroadcastReceiver

    override fun onCreate() {
        val intentFilter = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addDataScheme("package")
        receiver = Application_AppReceiver()
        registerReceiver(receiver, intentFilter)
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
    }

    override fun onBind(intent: Intent): IBinder? {
         return null
    }
}
