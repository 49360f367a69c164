/*
 * Runs a two-hour cooldown for the lucky spin. A repeating alarm delivers a broadcast about once a
 * second, and each broadcast calls checkElapsedTime. That method compares the start time stored
 * under luckyWheelKey with the current time. Once two whole hours have passed, it clears the three
 * lucky-wheel preferences, disables this receiver so no further alarm or boot broadcast reaches
 * it, and posts a notification through showNotification. After a reboot, the alarm is registered
 * again only while luckyWheelTimeKey holds "1".
 */
package melnenia.earncash.AppReceiver

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import melnenia.earncash.AppActivity.Main_AppActivity
import melnenia.earncash.R
import unnamed.AppOffer
import unnamed.PrefsManager

class SpinWheel_AppReceiver : BroadcastReceiver() {

    /**
     * These lateinit fields are assigned during onReceive and the methods it calls, so they only
     * hold values within a single broadcast.
     */
    internal lateinit var intent: Intent
    internal lateinit var context: Context
    internal lateinit var alarmManager: AlarmManager
    internal lateinit var calendar: Calendar
    internal lateinit var simpleDateFormat: SimpleDateFormat
    internal lateinit var currentTime: String
    internal lateinit var lastTime: String
    private var timeDiff: Long = 0
    private var hoursDifferense: Long = 0
    internal lateinit var diffDateFormat: SimpleDateFormat
    internal lateinit var notificationManager: NotificationManager
    internal lateinit var notificationBuilder: NotificationCompat.Builder

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context

        try {
            // Alarms are cleared on reboot, so the boot broadcast re-arms the repeating alarm, but
            // only while a cooldown is marked active.
            if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
                val lukyWheelValue = PrefsManager.getString(this.context, AppOffer.luckyWheelTimeKey, "")
                if (lukyWheelValue.equals("1", ignoreCase = true)) {

                    alarmManager = this.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val alarmIntent = Intent(this.context, SpinWheel_AppReceiver::class.java)

                    // Request code 0 with the same intent gives the same PendingIntent each time,
                    // so setting the alarm again replaces the earlier one instead of adding a
                    // second.
                    val pintent = PendingIntent.getBroadcast(this.context, 0, alarmIntent, 0)
                    // The first alarm fires immediately and then repeats about every 1000 ms. Each
                    // alarm broadcast has no action, so it skips this branch and goes straight to
                    // the time check.
                    alarmManager.setRepeating(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis(),
                        1000,
                        pintent
                    )
                }
            }
        } catch (e: Exception) {

        }

        // This runs for every broadcast, including the boot broadcast itself.
        checkElapsedTime()

    }

    private fun checkElapsedTime() {

        calendar = Calendar.getInstance()
        simpleDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        currentTime = simpleDateFormat.format(calendar.time)
        // When no start time is stored or it does not parse, parse throws. The catch below only
        // prints the trace, so nothing is reset and the next alarm tries again.
        lastTime = PrefsManager.getString(context, AppOffer.luckyWheelKey, "")
        diffDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        try {

            val d1 = diffDateFormat.parse(lastTime)
            // The current time is formatted and then parsed back, which drops milliseconds, so
            // timeDiff is a whole number of seconds in milliseconds.
            val d2 = diffDateFormat.parse(currentTime)

            //in milliseconds
            timeDiff = d2!!.time - d1!!.time

            // Whole hours. 2h30m = 9,000,000 ms gives 2 and resets; 25h gives 25 and resets too.
            hoursDifferense = timeDiff / (1000 * 60 * 60)

            // A clock set back makes timeDiff negative, which stays below 2 and never resets.
            if (hoursDifferense >= 2) {
                /* Preference Remove */
                PrefsManager.saveString(context, AppOffer.luckyWheelTimeKey, "")
                // Clearing luckyWheelTimeKey also stops a later boot from re-arming the alarm.
                PrefsManager.saveString(context, AppOffer.luckyWheelKey, "")
                PrefsManager.saveString(context, AppOffer.luckyWheelLeftKey, "")

                /* Receiver Disable */
                val receiver = ComponentName(context, SpinWheel_AppReceiver::class.java)
                val pm = context.packageManager
                // Once disabled, neither the alarm nor the boot broadcast reaches this receiver
                // until the component is enabled again. DONT_KILL_APP keeps the process running.
                pm.setComponentEnabledSetting(
                    receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )

                // The notification is posted in the same pass that disables the receiver, so each
                // cooldown produces it once.
                showNotification()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showNotification() {

        intent = Intent(context, Main_AppActivity::class.java)
        // NEW_TASK is needed to start an activity from a receiver's context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        notificationBuilder = NotificationCompat.Builder(context)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("Lucky Spin")
            .setContentText("Hurry up !!! Now Collect again lucky spin Bonus Coins!!")
            .setContentIntent(pendingIntent)

        notificationBuilder.setAutoCancel(true)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setVibrate(longArrayOf(1000, 1000))

        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Android O and later require a channel, and creating one with an existing id keeps the
        // settings it was first created with.
        val isOreoOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        if (isOreoOrAbove) {
            val channelName = "Lucky Spin"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            notificationChannel.enableLights(true)
            notificationChannel.description = "Hurry up !!! Now Collect again lucky spin Bonus Coins!!"
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationBuilder.setChannelId(channelId)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // Id 0 makes each new post replace the previous lucky-spin notification.
        notificationManager.notify(0, notificationBuilder.build())

    }

    companion object {
        private val channelId = "1100"
    }
}
