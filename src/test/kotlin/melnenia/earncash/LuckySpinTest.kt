/*
 * Checks the lucky wheel: two spins are allowed, each paying its prize once the win dialog is
 * closed. After that the wheel locks for two hours, and SpinWheel_AppReceiver is enabled on an
 * alarm that unlocks it. Lock state is three keys: luckyWheelLeftKey for spins left,
 * luckyWheelTimeKey set to "1" while locked, and luckyWheelKey holding the lock time. prize() and
 * spin() read the won amount from the dialog text, so tests can add prizes up.
 */
package melnenia.earncash

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import melnenia.earncash.AppActivity.SpinWheel_AppActivity
import melnenia.earncash.AppReceiver.SpinWheel_AppReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppOffer

@RunWith(RobolectricTestRunner::class)
class LuckySpinTest {


    /** Lets a spin end and returns the coins that the win dialog offers. */
    private fun prize(): Int {
        // Waits 7 s of idle time so the spin ends before the dialog is read.
        idleFor(7000)
        val text = dialog()!!.text(R.id.tv_spin_win_desc)
        // For example, "You Have Earn + 50 Coins" gives 50; any other text fails at the !!.
        return Regex("You Have Earn \\+ (\\d+) Coins").matchEntire(text)!!.groupValues[1].toInt()
    }

    /** Spins the wheel and returns the coins that the win dialog offers. */
    private fun spin(wheel: SpinWheel_AppActivity): Int {
        click(wheel.tv_lucky_spin_now)
        return prize()
    }

    @Test
    fun twoSpinsPayTheirPrizesThenTheWheelLocksForTwoHours() {
        // as an earlier unlock leaves it
        val receiver = ComponentName(app, SpinWheel_AppReceiver::class.java)
        app.packageManager.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0)
        val wheel = Robolectric.buildActivity(SpinWheel_AppActivity::class.java).setup().get()
        // A fresh wheel starts with two spins.
        assertEquals("Spin Left : 2", wheel.tv_spin_left.text.toString())

        val first = spin(wheel)
        click(dialog()!!.findViewById(R.id.tv_spin_win_done))
        assertEquals("Spin Left : 1", wheel.tv_spin_left.text.toString())
        assertEquals("$first Coins", wheel.tv_coins.text.toString())
        // One spin left means no lock yet, so no alarm is armed.
        assertNull(alarmReceiver())

        val second = spin(wheel)
        click(dialog()!!.findViewById(R.id.tv_spin_win_done))
        assertEquals("Spin Left : 0", wheel.tv_spin_left.text.toString())
        // Both prizes are paid, so the balance is their sum.
        assertEquals((first + second).toString(), pref(AppOffer.appPointsKey))
        assertEquals("1", pref(AppOffer.luckyWheelTimeKey))
        assertTrue(pref(AppOffer.luckyWheelKey).isNotEmpty())
        assertEquals(SpinWheel_AppReceiver::class.java.name, alarmReceiver())
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(receiver))

        click(wheel.tv_lucky_spin_now)
        val left = dialog()!!.text(R.id.tv_spin_left_desc)
        // Locked just now, so 1 or 2 hours remain in the shown time, and this tap pays nothing.
        assertTrue(left, Regex("Sorry! try to next spin after \n\n[12] : \\d+ : \\d+").matches(left))
        assertEquals((first + second).toString(), pref(AppOffer.appPointsKey))
    }

    @Test
    fun afterTwoHoursTheWheelSpinsAgainWithoutPayingThePreviousPrizeTwice() {
        setPref(AppOffer.appPointsKey, "100")
        setPref(AppOffer.luckyWheelLeftKey, "0")
        setPref(AppOffer.luckyWheelTimeKey, "1")
        setPref(AppOffer.luckyWheelKey, hoursAgo(3))
        // Locked three hours ago, the screen spins on opening without a tap.
        val wheel = Robolectric.buildActivity(SpinWheel_AppActivity::class.java).setup().get()
        // The balance stays at 100 until done is tapped, so no earlier prize is paid again.
        assertEquals("100", pref(AppOffer.appPointsKey))
        val prize = prize()
        click(dialog()!!.findViewById(R.id.tv_spin_win_done))
        assertEquals("${100 + prize} Coins", wheel.tv_coins.text.toString())
    }

    @Test
    fun prizesAreDrawnByTheirWeights() {
        val wheel = Robolectric.buildActivity(SpinWheel_AppActivity::class.java).setup().get()
        // 200 spins, counted per prize.
        val counts = (1..200).map { spin(wheel) }.groupingBy { it }.eachCount()
        // the weights add up past 1, so the draw always ends by the sixth prize
        assertTrue(counts.toString(), listOf(210, 230, 10, 30, 50, 70).containsAll(counts.keys))
        // 230 and 70 must come up often, while 10 and 210 must stay rare.
        assertTrue(counts.toString(), counts.getValue(230) > 50 && counts.getValue(70) > 50)
        assertTrue(counts.toString(), counts.getValue(10) < 50 && counts.getValue(210) < 30)
    }

    @Test
    fun receiverUnlocksTheWheelTwoHoursAfterTheLockAndNotifies() {
        setPref(AppOffer.luckyWheelLeftKey, "0")
        setPref(AppOffer.luckyWheelTimeKey, "1")
        // One hour after the lock, the receiver keeps the wheel locked and posts nothing.
        setPref(AppOffer.luckyWheelKey, hoursAgo(1))
        val alarm = Intent(app, SpinWheel_AppReceiver::class.java)
        SpinWheel_AppReceiver().onReceive(app, alarm)
        assertEquals("1", pref(AppOffer.luckyWheelTimeKey))
        assertTrue(notifications.allNotifications.isEmpty())

        // At two hours the receiver clears all three keys, disables itself and posts one
        // notification.
        setPref(AppOffer.luckyWheelKey, hoursAgo(2))
        SpinWheel_AppReceiver().onReceive(app, alarm)
        assertEquals("", pref(AppOffer.luckyWheelTimeKey) + pref(AppOffer.luckyWheelKey) + pref(AppOffer.luckyWheelLeftKey))
        val receiver = ComponentName(app, SpinWheel_AppReceiver::class.java)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(receiver))
        assertEquals("Lucky Spin", shadowOf(notifications.allNotifications.single()).contentTitle)
        val wheel = Robolectric.buildActivity(SpinWheel_AppActivity::class.java).setup().get()
        // The cleared keys give a fresh wheel with two spins.
        assertEquals("Spin Left : 2", wheel.tv_spin_left.text.toString())
    }

    @Test
    fun bootRearmsTheAlarmOnlyWhileLocked() {
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        // A boot with no lock schedules nothing.
        SpinWheel_AppReceiver().onReceive(app, boot)
        assertNull(alarmReceiver())

        setPref(AppOffer.luckyWheelTimeKey, "1")
        setPref(AppOffer.luckyWheelKey, hoursAgo(1))
        // While locked, a boot re-arms the unlock alarm.
        SpinWheel_AppReceiver().onReceive(app, boot)
        assertEquals(SpinWheel_AppReceiver::class.java.name, alarmReceiver())
    }
}
