/*
 * Checks the daily gift: a claim pays 10 coins, stamps the time and arms DailyRewards_AppReceiver
 * on a daily repeating alarm, and the receiver clears the claim once 24 hours have passed. Claim
 * state lives in two keys. dailyGiftTimeKey is "1" while a claim stands, and dailyGiftKey holds
 * the claim time as MM/dd/yyyy HH:mm:ss. Tests set that time some hours back with hoursAgo to land
 * before or after the 24-hour mark.
 */
package melnenia.earncash

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import melnenia.earncash.AppActivity.DailyRewards_AppActivity
import melnenia.earncash.AppReceiver.DailyRewards_AppReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppOffer
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class DailyGiftTest {

    private val receiver = ComponentName(app, DailyRewards_AppReceiver::class.java)

    @Test
    fun firstClaimPaysStoresTheTimeAndArmsTheReceiver() {
        // With no claim stored, the screen needs a tap on redeem before its dialog shows.
        val daily = Robolectric.buildActivity(DailyRewards_AppActivity::class.java).setup().get()
        click(daily.tv_redeem)
        val win = dialog()!!
        assertEquals("You have earn 10 Coins", win.text(R.id.tv_daily_rewards_desc))
        click(win.findViewById(R.id.tv_daily_rewards_done))

        assertEquals("10", pref(AppOffer.appPointsKey))
        assertEquals("10 Coins", daily.tv_coins.text.toString())
        assertEquals("1", pref(AppOffer.dailyGiftTimeKey))
        // The stamp must parse in this pattern and lie within 5 s of now, so it is written at
        // claim time.
        assertTrue(System.currentTimeMillis() - SimpleDateFormat("MM/dd/yyyy HH:mm:ss").parse(pref(AppOffer.dailyGiftKey))!!.time < 5000)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(receiver))
        assertEquals(receiver.className, alarmReceiver())
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm()!!.intervalMs)
    }

    @Test
    fun aClaimAfter24HoursPaysOnceOnDone() {
        // Starting from 5 coins with a claim 25 hours old, the screen opens the win dialog without
        // a redeem tap, and done pays once: 5 + 10 = 15.
        setPref(AppOffer.appPointsKey, "5")
        setPref(AppOffer.dailyGiftTimeKey, "1")
        setPref(AppOffer.dailyGiftKey, hoursAgo(25))
        val daily = Robolectric.buildActivity(DailyRewards_AppActivity::class.java).setup().get()
        click(dialog()!!.findViewById(R.id.tv_daily_rewards_done))
        assertEquals("15", pref(AppOffer.appPointsKey))
        assertEquals("15 Coins", daily.tv_coins.text.toString())
    }

    @Test
    fun aClaimWithin24HoursShowsTheTimeLeft() {
        setPref(AppOffer.dailyGiftTimeKey, "1")
        // Three hours in, just under 21 hours remain, shown as 20 or 21 depending on the seconds
        // that pass; hence the [01] in the pattern.
        setPref(AppOffer.dailyGiftKey, hoursAgo(3))
        val daily = Robolectric.buildActivity(DailyRewards_AppActivity::class.java).setup().get()
        val left = dialog()!!
        assertTrue(Regex("Sorry! wait for next daily bonus\n\n2[01] : \\d+ : \\d+").matches(left.text(R.id.tv_daily_rewards_time_left_des)))
        click(left.findViewById(R.id.tv_daily_rewards_time_left_done))
        assertTrue(daily.isFinishing)
        // The balance is never written when the wait isn't over.
        assertEquals("", pref(AppOffer.appPointsKey))
    }

    @Test
    fun receiverResetsTheGiftAfter24HoursOnly() {
        setPref(AppOffer.dailyGiftTimeKey, "1")
        // At 23 hours the receiver keeps the claim and posts nothing.
        setPref(AppOffer.dailyGiftKey, hoursAgo(23))
        val alarm = Intent(app, DailyRewards_AppReceiver::class.java)
        DailyRewards_AppReceiver().onReceive(app, alarm)
        assertEquals("1", pref(AppOffer.dailyGiftTimeKey))
        assertTrue(notifications.allNotifications.isEmpty())

        // Past 24 hours the receiver clears both keys, disables itself and posts exactly one
        // notification.
        setPref(AppOffer.dailyGiftKey, hoursAgo(25))
        DailyRewards_AppReceiver().onReceive(app, alarm)
        assertEquals("", pref(AppOffer.dailyGiftTimeKey))
        assertEquals("", pref(AppOffer.dailyGiftKey))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(receiver))
        assertEquals("Daily Gift Bonus", shadowOf(notifications.allNotifications.single()).contentTitle)
    }

    @Test
    fun bootRearmsTheAlarmOnlyWhileAClaimStands() {
        // A boot with no standing claim schedules nothing.
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        DailyRewards_AppReceiver().onReceive(app, boot)
        assertNull(alarmReceiver())

        setPref(AppOffer.dailyGiftTimeKey, "1")
        // A claim one hour old makes the boot re-arm the same daily alarm.
        setPref(AppOffer.dailyGiftKey, hoursAgo(1))
        DailyRewards_AppReceiver().onReceive(app, boot)
        assertEquals(receiver.className, alarmReceiver())
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm()!!.intervalMs)
    }
}
