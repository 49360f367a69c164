/*
 * Reacts to a package-added broadcast. It records the new app's label and package name in the
 * database. If that package matches the one stored for the current offer, it also marks the offer
 * installed, posts an "Earn Point" notification and adds the offer's coins to the stored points
 * total. MyService_AppReceiver registers it at runtime for ACTION_PACKAGE_ADDED with the package
 * data scheme. Every new package is recorded, matched or not, but only a match changes the
 * preferences or shows a notification.
 */
package melnenia.earncash.AppReceiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import melnenia.earncash.AppActivity.Main_AppActivity
import melnenia.earncash.R
import unnamed.AppDatabaseHelper
import unnamed.AppOffer
import unnamed.PrefsManager

class Application_AppReceiver:BroadcastReceiver() {

    lateinit var builder: NotificationCompat.Builder
    lateinit var notificationManager :NotificationManager
    lateinit var packageName:String
    lateinit var launchIntent: Intent
    lateinit var databaseHelper: AppDatabaseHelper

    override fun onReceive(context: Context, intent: Intent) {
        // The intent data is a package: URI, so its scheme-specific part is the package name; the
        // !! throws if the broadcast carries no data.
        packageName = intent.data!!.encodedSchemeSpecificPart

        databaseHelper= AppDatabaseHelper(context)

        val values = ContentValues()
        // The empty-string prefix turns both values into plain strings; getAppName gives an empty
        // label when the package cannot be found.
        values.put("Database_App_Name", "" + getAppName(context, packageName))
        values.put("Database_App_Package", "" + packageName)

        //inserting value in database
        databaseHelper.insertRow(values)

        // Case is ignored in this comparison with the package saved for the current offer.
        if (PrefsManager.getString(context, AppOffer.appPackageKey,"").equals(packageName,true)) {

            //Save Status
            PrefsManager.saveString(context, AppOffer.appInstallKey,"true")

            //When the user tap in the notification  they are directed to main activity
            launchIntent = Intent(context, Main_AppActivity::class.java)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every such
            // notification, updating it instead of creating another.
            val pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            val icon= BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher)

            //Notification builder
            builder= NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(icon)
                    .setContentTitle("Earn Point")
                    .setContentText("You have earn +" + PrefsManager.getString(context, AppOffer.appLastCoinKey, "") + " point")
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)

            //play notification sound
            val notifySound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            builder.setSound(notifySound)

            //set vibrate
            builder.setVibrate(longArrayOf(1000,1000))

            //Build the notification
            notificationManager= context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Notification Channel is important for Oreo and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                val channel = NotificationChannel(CHANNEL_ID,
                        "Earn Point",
                        NotificationManager.IMPORTANCE_DEFAULT)
                channel.enableLights(true)
                channel.description = "You have earn +" + PrefsManager.getString(context, AppOffer.appLastCoinKey, "") + " point"
                channel.lightColor = Color.RED

                channel.enableVibration(true)
                channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                builder.setChannelId(CHANNEL_ID)
                // Creating a channel whose ID already exists leaves its sound, light and vibration
                // settings unchanged, so the values set here only take effect the first time.
                notificationManager.createNotificationChannel(channel)
            }

            // Notification ID 0 is also used by the daily gift notification, so a new one replaces
            // whichever of the two is showing.
            notificationManager.notify(0, builder.build())

            // Both values are stored as strings and parsed with toInt, so a stored value that is
            // not a whole number throws here. For example, 120 stored points plus a last coin
            // value of 30 saves "150".
            var rewardValue = PrefsManager.getString(context, AppOffer.appPointsKey,"0").toInt() + PrefsManager.getString(context, AppOffer.appLastCoinKey, "0").toInt()
            PrefsManager.saveString(context, AppOffer.appPointsKey,rewardValue.toString())
        }
    }

    private fun getAppName(context: Context, packages: String): String {
        val packageManager = context.packageManager
        var applicationInformation: ApplicationInfo? = null
        try {
            applicationInformation = packageManager.getApplicationInfo(packages, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // An unknown package yields an empty name instead of an exception.
        return (if (applicationInformation != null) packageManager.getApplicationLabel(applicationInformation) else "") as String

    }

    companion object {
        /**
         * A separate channel ID from the daily gift receiver's, so each kind of notification gets
         * its own user-visible settings.
         */
        private val CHANNEL_ID = "10002"
    }
}
