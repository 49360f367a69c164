/*
 * Runs the daily bonus screen, which grants AppOffer.dailyGiftCoins and then withholds it until 24
 * hours have passed since the claim. It uses two preference entries: dailyGiftTimeKey holds "1"
 * while a claim is active or "" when none is, and dailyGiftKey holds the claim time as an
 * "MM/dd/yyyy HH:mm:ss" string. Opening the screen with an active claim, or tapping redeem with
 * one, goes through checkDailyRewardTime, which either shows the countdown dialog or clears both
 * entries and offers the gift again. Claiming adds the coins to the balance, which is stored as a
 * string, and schedules a daily repeating alarm aimed at DailyRewards_AppReceiver.
 */
package melnenia.earncash.AppActivity

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import java.text.SimpleDateFormat
import java.util.Calendar

import melnenia.earncash.AppReceiver.DailyRewards_AppReceiver
import melnenia.earncash.R

import unnamed.AppOffer
import unnamed.NetworkHelper
import unnamed.PrefsManager
import unnamed.StartAppHelper

class DailyRewards_AppActivity : AppCompatActivity() {

    /**
     * Set to this activity in onCreate; every dialog and preference call here uses it.
     */
    lateinit var context: Context
    /**
     * Rebuilt on each showDailyGiftWin call; the Done listener dismisses whichever dialog this
     * field holds when it is clicked.
     */
    lateinit var dailyGiftWinDialog: Dialog
    lateinit var dailyRewardsLeftDialog: Dialog
    lateinit var dailyGiftDesc: TextView
    lateinit var dailyGiftDone: TextView
    lateinit var dailyRewardsLeftDone: TextView
    lateinit var dailyRewardsLeftDesc: TextView

    @BindView(R.id.iv_back)
    lateinit var iv_back: ImageView

    @BindView(R.id.tv_daily_rewards)
    lateinit var tv_daily_rewards: TextView

    @BindView(R.id.tv_coins)
    lateinit var tv_coins: TextView

    @BindView(R.id.tv_redeem)
    lateinit var tv_redeem: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, or the platform rejects the window feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dailyrewards)
        // Runs after setContentView so the @BindView views exist; it also wires onClick to the
        // back and redeem views.
        ButterKnife.bind(this)
        context = this
        StartAppHelper.showAd(context)
        val reward = PrefsManager.getString(context, AppOffer.dailyGiftTimeKey, "")
        // An active claim is checked at once, so a returning user sees the countdown or a fresh
        // gift without tapping redeem; with no claim the screen waits for a redeem tap.
        if (reward.equals("1", true)) {
            checkDailyRewardTime()
        }
    }

    @OnClick(R.id.iv_back, R.id.tv_redeem)
    protected fun onClick(aView: View) {
        when (aView.id) {
            R.id.iv_back -> finish()
            R.id.tv_redeem -> {
                // Without a connection only a message is shown and no preference changes.
                if (NetworkHelper.isNetworkAvailable(context)) {
                    val reward = PrefsManager.getString(context, AppOffer.dailyGiftTimeKey, "")
                    // An empty flag means no claim was made or the last one was cleared after 24
                    // hours, so the gift is offered directly.
                    if (reward.equals("", true)) {
                        showDailyGiftWin()
                    } else {
                        checkDailyRewardTime()
                    }
                } else
                    NetworkHelper.showNoInternetMessage(context)
            }
        }
    }

    /**
     * Display daily rewards dialog
     */
    private fun showDailyGiftWin() {
        dailyGiftWinDialog = Dialog(context)
        dailyGiftWinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dailyGiftWinDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dailyGiftWinDialog.setContentView(R.layout.daily_rewards_earn_coins_dialog)
        // Not cancelable, so the only way out is Done, which is where the reward is granted.
        dailyGiftWinDialog.setCancelable(false)
        dailyGiftDesc = dailyGiftWinDialog.findViewById(R.id.tv_daily_rewards_desc) as TextView
        dailyGiftDesc.setText("You have earn " + AppOffer.dailyGiftCoins + " Coins")
        dailyGiftDone = dailyGiftWinDialog.findViewById(R.id.tv_daily_rewards_done) as TextView
        dailyGiftDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dailyGiftWinDialog.dismiss()
                // Save time here for rewards enable
                val currentDate = Calendar.getInstance()
                // The timestamp is stored as text in local time with second precision;
                // checkDailyRewardTime parses it back with its own copy of this pattern, so the
                // two patterns must stay identical.
                val formatedDate = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
                val currentTime = formatedDate.format(currentDate.time)
                // The "1" marks an active claim, so later redeem taps and later onCreate calls run
                // the 24-hour check instead of granting again.
                PrefsManager.saveString(context, AppOffer.dailyGiftTimeKey, "1")
                PrefsManager.saveString(context, AppOffer.dailyGiftKey, currentTime)
                // The balance is parsed, increased and written back as text, e.g. "120" plus a
                // gift of 10 is saved as "130"; a non-numeric stored value makes parseInt throw
                // here.
                val coins = Integer.parseInt(PrefsManager.getString(context, AppOffer.appPointsKey, "0")) + AppOffer.dailyGiftCoins
                PrefsManager.saveString(context, AppOffer.appPointsKey, "" + coins)
                tv_coins.setText(PrefsManager.getString(context, AppOffer.appPointsKey, "0") + " Coins")

                // Enable the receiver and schedule a repeating alarm for it
                val receiver = ComponentName(context, DailyRewards_AppReceiver::class.java)
                val pm = context.packageManager

                // Enables the receiver component so the alarm's broadcast can reach it;
                // DONT_KILL_APP keeps the running process alive during the change.
                pm.setComponentEnabledSetting(receiver,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP)

                val alarmMgr = getSystemService(ALARM_SERVICE) as AlarmManager
                val alarmIntent = Intent(applicationContext, DailyRewards_AppReceiver::class.java)
                // Request code 0 and flags 0 yield the same PendingIntent on every claim, so
                // AlarmManager replaces the earlier alarm rather than adding another.
                val pendingIntent = PendingIntent.getBroadcast(applicationContext, 0, alarmIntent, 0)
                // The first broadcast is due right away, since the start time is now, and then
                // once a day, waking the device if it sleeps.
                alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, pendingIntent)
                StartAppHelper.showAd(context)
            }
        })
        dailyGiftWinDialog.show()
    }

    /**
     * Check whether time is upto 24 hours or not
     */
    private fun checkDailyRewardTime() {
        // Get current time
        val currentDate = Calendar.getInstance()
        val formatedDate = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        // Now is formatted and later parsed with the same pattern, so both times have second
        // precision in the same zone before they are subtracted.
        val currentTime = formatedDate.format(currentDate.time)

        // Get difference time between current and previous
        val reward = PrefsManager.getString(context, AppOffer.dailyGiftKey, "")
        val rewardDateFormat = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        try {
            // If dailyGiftKey is empty or malformed, parse throws and the catch below only prints
            // the trace, so no dialog appears.
            val oldDate = rewardDateFormat.parse(reward)
            val newDate = rewardDateFormat.parse(currentTime)
            val newMillies = newDate!!.getTime()
            val oldMillies = oldDate!!.getTime()
            // E.g. claimed at 08:00:00 and checked at 13:30:15 the same day gives 19815000 ms,
            // which splits into 5 h, 30 min and 15 s with diffDays 0.
            val diff = newMillies - oldMillies
            val diffSeconds = diff / 1000 % 60
            val diffMinutes = diff / (60 * 1000) % 60
            // Hours wrap at 24, but that only matters once diffDays is at least 1, and then the
            // countdown is not shown.
            val diffHours = diff / (60 * 60 * 1000) % 24
            val diffDays = diff / (24 * 60 * 60 * 1000)

            // Under one full day shows the countdown; otherwise both keys are cleared so the next
            // claim starts a new cycle, the label is refreshed and the gift dialog is shown.
            if (diffDays < 1)
                showDailyRewardsLeft(diffHours, diffMinutes, diffSeconds)
            else {
                PrefsManager.saveString(context, AppOffer.dailyGiftTimeKey, "")
                PrefsManager.saveString(context, AppOffer.dailyGiftKey, "")
                tv_coins.text = "" + PrefsManager.getString(context, AppOffer.appPointsKey, "0") + " Coins"
                showDailyGiftWin()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Display time left for next rewards
     */
    private fun showDailyRewardsLeft(hours: Long, minutes: Long, seconds: Long) {
        dailyRewardsLeftDialog = Dialog(context)
        dailyRewardsLeftDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dailyRewardsLeftDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dailyRewardsLeftDialog.setContentView(R.layout.daily_rewards_time_left_dialog)
        dailyRewardsLeftDialog.setCancelable(false)
        dailyRewardsLeftDesc = dailyRewardsLeftDialog.findViewById(R.id.tv_daily_rewards_time_left_des) as TextView
        // The elapsed parts are joined unpadded, e.g. 5, 30 and 15 become "5:30:15".
        val currentTime = hours.toString() + ":" + minutes + ":" + seconds
        val formatedDate = SimpleDateFormat("HH:mm:ss")
        try {
            val date1 = formatedDate.parse(currentTime)
            // The default lenient parser rolls "24:00:00" over to the next day's midnight, so it
            // lies exactly 24 hours after the same base day that date1 uses.
            val date3 = formatedDate.parse("24:00:00")
            val oldMillies = date3!!.getTime()
            val newMillies = date1!!.getTime()
            // Remaining wait is 24 h minus elapsed, e.g. 24:00:00 minus 5:30:15 shows as 18 : 29 :
            // 45.
            val diff = oldMillies - newMillies
            val diffSeconds = diff / 1000 % 60
            val diffMinutes = diff / (60 * 1000) % 60
            val diffHours = diff / (60 * 60 * 1000) % 24

            dailyRewardsLeftDesc.text = "Sorry! wait for next daily bonus\n\n" +
                    diffHours + " : " + diffMinutes + " : " + diffSeconds
        } catch (e: Exception) {
            e.printStackTrace()
        }

        dailyRewardsLeftDone = dailyRewardsLeftDialog.findViewById(R.id.tv_daily_rewards_time_left_done) as TextView
        dailyRewardsLeftDone.setOnClickListener {
            // Done closes the whole screen as well as the dialog, returning the user to the
            // previous activity.
            finish()
            dailyRewardsLeftDialog.dismiss()
        }

        dailyRewardsLeftDialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each return to the foreground so the label matches the stored balance, which
        // EpicVideo_AppActivity also changes.
        tv_coins.text = "" + PrefsManager.getString(context, AppOffer.appPointsKey, "0") + " Coins"
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
