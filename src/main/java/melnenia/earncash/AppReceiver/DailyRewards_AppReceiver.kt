/*
 * Schedules and checks the daily gift. On boot, if the dailyGiftTimeKey flag is "1", it sets a
 * repeating daily alarm that broadcasts back to this same receiver. On every broadcast it compares
 * the stored gift time with the current time. Once at least a whole day has passed, it clears both
 * gift preferences and disables this receiver in the package manager, so neither alarm nor boot
 * broadcasts reach it any more. It then posts a notification inviting the user to collect the gift
 * again. The fields only carry state between the method calls made during one onReceive.
 */
package melnenia.earncash.AppReceiver

import android.app.AlarmManager
import android.app.Notification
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
import java.util.Date
import melnenia.earncash.AppActivity.Main_AppActivity
import melnenia.earncash.R
import unnamed.AppOffer
import unnamed.PrefsManager

class DailyRewards_AppReceiver : BroadcastReceiver() {

    lateinit var currentTime: String
    lateinit var storedTime: String
    lateinit var currentDate: Date
    lateinit var storedDate: Date

    private var diffMillis: Long = 0
    private var diffDays: Long = 0

    lateinit var calendar: Calendar
    lateinit var simpleDateFormat: SimpleDateFormat
    lateinit var diffDateFormat: SimpleDateFormat
    lateinit var alarmManager: AlarmManager
    lateinit var context: Context

    lateinit var launchIntent: Intent

    lateinit var builder: NotificationCompat.Builder
    lateinit var notificationManager : NotificationManager

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        try {
            // Only the boot broadcast re-arms the alarm, because alarms do not survive a reboot;
            // the flag must equal "1", ignoring case.
            if (intent.action == Intent.ACTION_BOOT_COMPLETED && PrefsManager.getString(this.context, AppOffer.dailyGiftTimeKey, "").equals("1", ignoreCase = true)) {
                alarmManager = this.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val alarmIntent = Intent(this.context, DailyRewards_AppReceiver::class.java)
                // Request code 0 with flags 0 yields the same PendingIntent each time, so
                // re-arming replaces the existing alarm rather than adding a second one.
                val pendingIntent = PendingIntent.getBroadcast(this.context, 0, alarmIntent, 0)
                //repeat every 24 hours
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, pendingIntent)
            }

        } catch (ignored: Exception) {
        }

        // Runs for every broadcast, boot or alarm, whether or not scheduling succeeded, since
        // exceptions while scheduling are swallowed.
        checkDailyGift()
    }

    private fun checkDailyGift() {
        calendar = Calendar.getInstance()
        simpleDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        currentTime = simpleDateFormat.format(calendar.time)
        // The stored time must use the same pattern. If it is empty or malformed, parse throws,
        // the catch prints the error and diffDays keeps its initial zero, so no gift notification
        // follows.
        storedTime = PrefsManager.getString(context, AppOffer.dailyGiftKey,"")
        diffDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")

        try {
            storedDate = diffDateFormat.parse(storedTime)
            currentDate = diffDateFormat.parse(currentTime)
            diffMillis = currentDate.time - storedDate.time
            // Integer division truncates whole days: 47 hours gives 1, while 23 hours 59 minutes
            // gives 0.
            diffDays = diffMillis / (24 * 60 * 60 * 1000)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (diffDays >= 1) {
            //update saved data
            PrefsManager.saveString(context, AppOffer.dailyGiftTimeKey,"")
            PrefsManager.saveString(context, AppOffer.dailyGiftKey,"")

            //Disable alarm manager service
            val receiver = ComponentName(context, DailyRewards_AppReceiver::class.java)
            val pm = context.packageManager
            // DONT_KILL_APP keeps the running app alive while the component state changes.
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)

            //Show Notification
            showDailyGiftNotification()
        }
    }

    private fun showDailyGiftNotification() {
        //When the user tap in the notification  they are directed to main activity
        launchIntent = Intent(context, Main_AppActivity::class.java)
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        //Notification builder
        builder = NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Daily Gift Bonus")
                .setContentText("Hurry up !!! Now Collect again Daily Gift Bonus!!")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

        //Sound
        val notifySound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        builder.setSound(notifySound)

        //Vibrate
        builder.setVibrate(longArrayOf(1000, 1000))

        //Build notification
        notificationManager= context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification Channel is important for Oreo and above
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            val channel = NotificationChannel(CHANNEL_ID, "Daily Gift Bonus", NotificationManager.IMPORTANCE_DEFAULT)
            channel.enableLights(true)
            channel.description = "Hurry up !!! Now Collect again Daily Gift Bonus!!"
            channel.lightColor = Color.RED
            // Private visibility hides the notification's content on a secure lock screen.
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            builder.setChannelId(CHANNEL_ID)
            notificationManager.createNotificationChannel(channel)
        }

        // ID 0 replaces any earlier daily gift notification that is still showing.
        notificationManager.notify(0, builder.build())
    }

    companion object {
        private val CHANNEL_ID = "1300"
    }
}
