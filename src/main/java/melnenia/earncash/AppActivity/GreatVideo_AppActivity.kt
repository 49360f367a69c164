/*
 * Runs a reward screen where the user loads a rewarded video and earns coins for finishing it.
 * onCreate binds the views and calls StartAppHelper.showAd. When a network is available, tapping
 * the video button shows a progress indicator and loads a rewarded-video StartAppAd. Its
 * AdLoadListener then shows the ad and dismisses the progress. When the video completes, a
 * non-cancelable dialog opens, and its done button adds AppOffer.greatVideoCoins to the points
 * string stored under AppOffer.appPointsKey and refreshes the coin label. onResume re-reads that
 * stored total, so the label follows changes made on other screens.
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
import com.startapp.android.publish.adsCommon.VideoListener

import melnenia.earncash.R

import unnamed.AppOffer
import unnamed.NetworkHelper
import unnamed.PrefsManager
import unnamed.ProgressHelper
import unnamed.StartAppHelper

class GreatVideo_AppActivity : AppCompatActivity() {
    @BindView(R.id.tv_coins)
    lateinit var tv_coin: TextView

    @BindView(R.id.tv_great_video)
    lateinit var tv_great_video: TextView

    @BindView(R.id.iv_back)
    lateinit var iv_back: ImageView

    /**
     * Assigned in onCreate; the click handler, the dialog and onResume all rely on onCreate having
     * run first.
     */
    lateinit var context: Context
    lateinit var greatvideo: Dialog
    lateinit var greatvideo_done: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.greatvideo)
        ButterKnife.bind(this)
        context = this@GreatVideo_AppActivity
        StartAppHelper.showAd(context)
    }

    @OnClick(R.id.tv_great_video, R.id.iv_back)
    protected fun onClick(aView: View) {
        when (aView.getId()) {
            R.id.tv_great_video -> if (NetworkHelper.isNetworkAvailable(context)) {
                ProgressHelper.showProgress(context, "Please wait video is loading.....")
                // A fresh StartAppAd is built on every tap, so each tap starts its own load with
                // its own video and load listeners.
                val startAppAd = StartAppAd(context)
                startAppAd.setVideoListener(object : VideoListener {
                    override fun onVideoCompleted() {
                        showEarnDialog()
                    }
                })
                startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, AdLoadListener(startAppAd))
            } else {
                NetworkHelper.showNoInternetMessage(context)
            }
            R.id.iv_back -> finish()

        }
    }

    /**
     * greatvideo and greatvideo_done are reassigned on each call, so they always point at the
     * newest dialog.
     */
    private fun showEarnDialog() {
        greatvideo = Dialog(context)
        greatvideo.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = greatvideo.getWindow()
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        greatvideo.setContentView(R.layout.great_video_earn_coins_dilaog)
        // Not cancelable, so the only way out is the done button, which is where the coins are
        // credited.
        greatvideo.setCancelable(false)
        greatvideo_done = greatvideo.findViewById(R.id.tv_video_done) as TextView

        greatvideo_done.setOnClickListener {
            greatvideo.dismiss()
            // The balance is kept as a string, so it is parsed, incremented and written back. An
            // absent key reads as "0", so if greatVideoCoins were 5, the first reward would store
            // "5".
            var point: Int = PrefsManager.getString(context, AppOffer.appPointsKey, "0").toInt()
            point += AppOffer.greatVideoCoins
            PrefsManager.saveString(context, AppOffer.appPointsKey, "" + point)
            // Re-reads the saved value rather than using point, so the label shows exactly what
            // was persisted.
            tv_coin.text = PrefsManager.getString(context, AppOffer.appPointsKey, "0") + " Coins"
            StartAppHelper.showAd(context);
        }
        greatvideo.show()
    }

    override   fun onResume() {
        super.onResume()
        tv_coin.text = PrefsManager.getString(context, AppOffer.appPointsKey, "0") + " Coins"
    }
}
