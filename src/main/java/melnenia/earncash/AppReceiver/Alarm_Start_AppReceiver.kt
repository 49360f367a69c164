/*
 * When its broadcast arrives, starts the service that listens for package installs, marks the
 * current offer install as not done, and empties the installed-apps table behind
 * AppDatabaseHelper.
 */
package melnenia.earncash.AppReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import unnamed.AppDatabaseHelper
import unnamed.AppOffer
import unnamed.PrefsManager

class  Alarm_Start_AppReceiver : BroadcastReceiver() {

    lateinit var databaseHelper: AppDatabaseHelper
    lateinit var database: SQLiteDatabase

    override fun onReceive(context: Context, intent: Intent) {
        context.startService(Intent(context, MyService_AppReceiver::class.java))
        PrefsManager.saveString(context, AppOffer.appInstallKey, "false")

        databaseHelper = AppDatabaseHelper(context)
        database = databaseHelper.writableDatabase

        // Clear table
        databaseHelper.deleteAll()
        // Closes the helper so no database stays open after onReceive returns.
        databaseHelper.close()
    }
}
