/*
 * Runs the rewarded video screen: a tap on the video button with a connection shows a spinner,
 * loads a StartApp rewarded video and plays it through AdRewardListener once it arrives. When
 * StartApp reports the video finished, a non-cancelable dialog opens whose Done button adds
 * AppOffer.epicVideoCoins to the balance under appPointsKey, the same entry the daily bonus screen
 * uses. onResume keeps the coin label in step with that entry.
 */
package melnenia.earncash.AppActivity

import android.app.Dialog
import android.content.Context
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

import com.startapp.android.publish.adsCommon.StartAppAd

import melnenia.earncash.R

import unnamed.AppOffer
import unnamed.NetworkHelper
import unnamed.PrefsManager
import unnamed.ProgressHelper
import unnamed.StartAppHelper

class EpicVideo_AppActivity : AppCompatActivity() {

    lateinit var context: Context
    lateinit var epicVideoDialog: Dialog
    lateinit var epicVideoDone: TextView

    @BindView(R.id.iv_back)
    lateinit var iv_back: ImageView

    @BindView(R.id.tv_epic_video)
    lateinit var tv_epic_video: TextView

    @BindView(R.id.tv_coins)
    lateinit var tv_coin: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.epicvideo)
        ButterKnife.bind(this)
        context = this
        StartAppHelper.showAd(context)
    }

    @OnClick(R.id.tv_epic_video, R.id.iv_back)
    protected fun onClick(aView: View) {
        when (aView.id) {
            R.id.iv_back -> finish()
            R.id.tv_epic_video -> {
                if (NetworkHelper.isNetworkAvailable(context)) {
                    ProgressHelper.showProgress(context, "Please wait video is loading.....")
                    // A new StartAppAd is built on each tap; AdRewardListener holds it to call
                    // showAd after loading and dismisses the spinner shown above on success or
                    // failure.
                    val startAppAd = StartAppAd(context)
                    // Reward the user once the video has been watched to the end
                    startAppAd.setVideoListener {
                        showEarnCoinDialog()
                    }
                    // Loading is asynchronous; the coin dialog appears only through the video
                    // listener, not through this call.
                    startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, AdRewardListener(startAppAd))
                } else
                    NetworkHelper.showNoInternetMessage(context)
            }
        }
    }

    /**
     * Display earn coin dialog
     */
    private fun showEarnCoinDialog() {
        epicVideoDialog = Dialog(context)
        epicVideoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        epicVideoDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        epicVideoDialog.setContentView(R.layout.epicvideo_earn_coin_dialog)
        // Coins are added only through Done, and each finished video builds a new dialog, so every
        // completed video can credit coins again.
        epicVideoDialog.setCancelable(false)
        epicVideoDone = epicVideoDialog.findViewById(R.id.tv_video_done) as TextView
        epicVideoDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                epicVideoDialog.dismiss()
                // E.g. a stored "130" plus an epicVideoCoins of 25 is saved as "155"; the label is
                // then re-read from preferences rather than taken from coins.
                val coins = Integer.parseInt(PrefsManager.getString(context, AppOffer.appPointsKey, "0")) + AppOffer.epicVideoCoins
                PrefsManager.saveString(context, AppOffer.appPointsKey, "" + coins)
                tv_coin.setText(PrefsManager.getString(context, AppOffer.appPointsKey, "0") + " Coins")
                StartAppHelper.showAd(context)
            }
        })
        epicVideoDialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on each resume so coins credited on other screens show here too.
        tv_coin.setText("" + PrefsManager.getString(context, AppOffer.appPointsKey, "0") + " Coins")
    }
}
