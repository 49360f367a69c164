/*
 * Runs a lucky-wheel screen: it picks a prize by weighted chance, spins the wheel image to that
 * prize's segment, and adds the prize's coins to the points stored in PrefsManager. A spin counter
 * and a lock live in preferences. The spin-left key moves between "1" and "0" as prizes are
 * collected. When the last spin is used, the lock flag is set to "1" and the current time is
 * saved. While the lock is set, opening the screen or tapping spin goes through
 * checkSpinAvailability, which reopens the wheel after two hours or shows the remaining wait.
 * startSpin writes selectedPrize, and the win dialog reads it once the animation ends.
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
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.startapp.android.publish.adsCommon.Ad
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Random

import melnenia.earncash.AppReceiver.SpinWheel_AppReceiver
import melnenia.earncash.R

import unnamed.AppOffer
import unnamed.NetworkHelper
import unnamed.PrefsManager
import unnamed.ProbabilityEntry
import unnamed.ProgressHelper
import unnamed.StartAppHelper

class SpinWheel_AppActivity : AppCompatActivity() {

    @BindView(R.id.iv_back) lateinit var iv_back: ImageView
    @BindView(R.id.iv_luck_spin) lateinit var iv_luck_spin: ImageView
    @BindView(R.id.tv_lucky_spin_now) lateinit var tv_lucky_spin_now: TextView
    @BindView(R.id.tv_spin_left) lateinit var tv_spin_left: TextView
    @BindView(R.id.tv_coins) lateinit var tv_coins: TextView

    lateinit var context: Context
    lateinit var spin_win: Dialog
    lateinit var spin_time_left: Dialog
    lateinit var spin_win_des: TextView
    lateinit var spin_left_des: TextView
    lateinit var spin_win_done: TextView
    lateinit var spin_left_done: TextView

    /**
     * Only varies the animation length; prize choice uses Math.random.
     */
    private val random = Random()
    /**
     * Start angle of the next animation, so each spin begins where the previous one stopped.
     */
    private var currentRotation = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.luckywheel)
        ButterKnife.bind(this)

        context = this

        StartAppHelper.showAd(context)

        // An empty value means no spin has been collected yet, so 2 is shown without being saved.
        val Spin_left_stts = PrefsManager.getString(context, AppOffer.luckyWheelLeftKey, "")
        if (Spin_left_stts.equals("", ignoreCase = true)) {
            tv_spin_left.text = "Spin Left : 2"
        } else {
            tv_spin_left.text = "Spin Left : " + PrefsManager.getString(context, AppOffer.luckyWheelLeftKey, "")
        }

        // A lock flag of "1" is checked at once, so an expired lock opens the wheel and an active
        // one shows the wait dialog.
        val spin_stts = PrefsManager.getString(context, AppOffer.luckyWheelTimeKey, "")
        if (spin_stts.equals("1", ignoreCase = true)) {
            checkSpinAvailability()
        }
    }

    private fun showAd() {
        StartAppHelper.showAd(context)
    }

    @OnClick(R.id.tv_lucky_spin_now, R.id.iv_back) protected fun onClick(aView: View) {
        when (aView.id) {
            R.id.iv_back -> finish()
            // Without a network nothing is read or spun; only the message is shown.
            R.id.tv_lucky_spin_now -> if (NetworkHelper.isNetworkAvailable(context)) {
                val spin_stts = PrefsManager.getString(context, AppOffer.luckyWheelTimeKey, "")
                if (spin_stts.equals("", ignoreCase = true)) {
                    startSpin()
                } else {
                    checkSpinAvailability()
                }
            } else {
                NetworkHelper.showNoInternetMessage(context)
            }
        }
    }

    private fun startSpin() {
        // Walks the prizes adding up their probabilities and takes the first whose running total
        // exceeds rn; with probabilities 0.5, 0.3, 0.2 and rn 0.6, the totals are 0.5 then 0.8, so
        // the second prize wins.
        val rn = Math.random()
        // Kept as the result if rn is not below the total of all probabilities.
        selectedPrize = prizes[0]
        var cumulativeProbability = 0.0
        for (prize in prizes) {
            cumulativeProbability += prize.probability.toDouble()
            if (rn < cumulativeProbability) {
                selectedPrize = prize
                break
            }
        }
        val selectedIndex = prizes.indexOf(selectedPrize)
        // Three full turns, ending on the segment of the selected prize
        val rotationDegree = -(selectedIndex * 360 / prizes.size) + 1080f - 360 / prizes.size
        // Both divisions by prizes.size are integer divisions; with 8 prizes and index 2 the
        // target is -90 + 1080 - 45 = 945 degrees, and the next spin starts from 945 % 360 = 225.
        val rotateAnimation = RotateAnimation(currentRotation, rotationDegree, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.fillAfter = true
        rotateAnimation.isFillEnabled = true
        rotateAnimation.fillBefore = true
        // Random length from 1500 to 6499 ms.
        rotateAnimation.duration = (random.nextInt(5000) + 1500).toLong()
        rotateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Opened only after the wheel stops, when selectedPrize has already been set.
                showSpinWinDialog()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        iv_luck_spin.startAnimation(rotateAnimation)
        // Stored as soon as the animation starts, not when it ends.
        currentRotation = rotationDegree % 360
    }

    private fun showSpinWinDialog() {
        // A new dialog is built each time; being non-cancelable, only its Done button closes it,
        // and that is where the coins are credited.
        spin_win = Dialog(context)
        spin_win.requestWindowFeature(Window.FEATURE_NO_TITLE)
        spin_win.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        spin_win.setContentView(R.layout.spin_win_coins_dialog)
        spin_win.setCancelable(false)
        spin_win_des = spin_win.findViewById<View>(R.id.tv_spin_win_desc) as TextView
        spin_win_des.text = "You Have Earn + " + selectedPrize!!.coins.toString() + " Coins"
        spin_win_done = spin_win.findViewById<View>(R.id.tv_spin_win_done) as TextView
        spin_win_done.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val SpinLeft = PrefsManager.getString(context, AppOffer.luckyWheelLeftKey, "")
                // "1" means this was the last spin, so the lock starts now.
                if (SpinLeft.equals("1", ignoreCase = true)) {
                    PrefsManager.saveString(context, AppOffer.luckyWheelLeftKey, "0")
                    tv_spin_left.setText("Spin Left : " + PrefsManager.getString(context, AppOffer.luckyWheelLeftKey, ""))
                    val c = Calendar.getInstance()
                    // Must match the pattern that checkSpinAvailability parses.
                    val df = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
                    val formattedDate = df.format(c.time)
                    PrefsManager.saveString(context, AppOffer.luckyWheelTimeKey, "1")
                    PrefsManager.saveString(context, AppOffer.luckyWheelKey, formattedDate)
                    // The receiver disables itself after each unlock, so enable it for this lock
                    context.packageManager.setComponentEnabledSetting(ComponentName(context, SpinWheel_AppReceiver::class.java),
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val intent = Intent(context, SpinWheel_AppReceiver::class.java)
                    val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0)
                    // Repeating wakeup alarm to the receiver, first firing now and then every 1000
                    // ms.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000, pendingIntent)
                    // Stays up until the rewarded video is received or fails to load.
                    ProgressHelper.showProgress(context, "Please wait video is loading.....")
                    val startAppAd = StartAppAd(context)
                    startAppAd.setVideoListener { }
                    startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, object : AdEventListener {
                        override fun onReceiveAd(ad: Ad) {
                            startAppAd.showAd()
                            ProgressHelper.dismissProgress()
                        }

                        override fun onFailedToReceiveAd(ad: Ad) {
                            ProgressHelper.dismissProgress()
                        }
                    })
                    spin_win.dismiss()
                } else {
                    // Any other value, including empty on the first spin, leaves one spin left.
                    showAd()
                    PrefsManager.saveString(context, AppOffer.luckyWheelLeftKey, "1")
                    tv_spin_left.setText("Spin Left : " + PrefsManager.getString(context, AppOffer.luckyWheelLeftKey, ""))
                    spin_win.dismiss()
                }
                // Runs after either branch, so each Done click credits the prize once; a stored
                // points value that is not an integer makes parseInt throw.
                PrefsManager.saveString(context, AppOffer.appPointsKey, "" + (Integer.parseInt(PrefsManager.getString(context, AppOffer.appPointsKey, "0")) + selectedPrize!!.coins))
                tv_coins.setText(PrefsManager.getString(context, AppOffer.appPointsKey, "0") + " Coins")
            }
        })
        spin_win.show()
    }

    private fun checkSpinAvailability() {
        val c = Calendar.getInstance()
        val df = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        val currentTime = df.format(c.time)
        // An empty saved time makes parse throw; the exception is only printed and no dialog
        // appears.
        val spinLastOpenTime = PrefsManager.getString(context, AppOffer.luckyWheelKey, "")
        val sdf = SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
        try {
            val spinLastOpenTime_Date = sdf.parse(spinLastOpenTime)
            val currentTime_Date = sdf.parse(currentTime)
            // The saved string drops milliseconds, so the difference is in whole seconds.
            val duration = currentTime_Date!!.time - spinLastOpenTime_Date!!.time
            val seconds = duration / 1000 % 60
            val minutes = duration / (60 * 1000) % 60
            val hours = duration / (60 * 60 * 1000) % 24
            // Whole hours only: 1 h 59 min gives 1 and stays locked.
            if (duration / (60 * 60 * 1000) >= 2) {
                PrefsManager.saveString(context, AppOffer.luckyWheelTimeKey, "")
                PrefsManager.saveString(context, AppOffer.luckyWheelKey, "")
                tv_coins.setText("" + PrefsManager.getString(context, AppOffer.appPointsKey, "0") + " Coins")
                startSpin()
            } else {
                // Here hours is 0 or 1, and the values are elapsed time, not time remaining.
                showSpinTimeLeftDialog(hours, minutes, seconds)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showSpinTimeLeftDialog(hours: Long, minutes: Long, seconds: Long) {
        spin_time_left = Dialog(context)
        spin_time_left.requestWindowFeature(Window.FEATURE_NO_TITLE)
        spin_time_left.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        spin_time_left.setContentView(R.layout.spin_time_left)
        spin_time_left.setCancelable(false)
        spin_left_des = spin_time_left.findViewById<View>(R.id.tv_spin_left_desc) as TextView

        // Built without zero padding, such as "1:15:30"; the parse below accepts single-digit
        // fields.
        val time = "" + hours + ":" + minutes + ":" + seconds
        val format = SimpleDateFormat("HH:mm:ss")
        try {
            val date1 = format.parse(time)
            val date2 = format.parse("02:00:00")
            // Both times parse onto the same day, so the difference is the wait left; 1:15:30
            // elapsed gives 0:44:30.
            val diff = date2!!.time - date1!!.time
            val seconds = diff / 1000 % 60
            val minutes = diff / (60 * 1000) % 60
            val hours = diff / (60 * 60 * 1000) % 24
            spin_left_des.text = "Sorry! try to next spin after \n\n" + hours + " : " + minutes + " : " + seconds
        } catch (e: Exception) {
            e.printStackTrace()
        }

        spin_left_done = spin_time_left.findViewById<View>(R.id.tv_spin_left_done) as TextView
        spin_left_done.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Closes the whole screen, not just the dialog.
                finish()
                spin_time_left.dismiss()
            }
        })
        spin_time_left.show()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the coin total from preferences each time the screen returns.
        tv_coins.setText("" + PrefsManager.getString(context, AppOffer.appPointsKey, "0") + " Coins")
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Shared by every instance in the process; the prize list is built once.
     */
    companion object {
        private var selectedPrize: ProbabilityEntry? = null
        private val prizes = ArrayList(ProbabilityEntry.buildItems())
    }
}
