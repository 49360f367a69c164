/*
 * Lets the user enter an invite code once and earn a coin reward. A tap on the redeem button
 * checks that the trimmed input is not blank and that the network is available. It then compares
 * the input with the invite_code string resource. A match opens a dialog that cannot be cancelled.
 * Its collect button adds AppOffer.referralReward to the balance in PrefsManager, marks the
 * referral as used, and closes the screen.
 */
package melnenia.earncash.AppActivity

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import melnenia.earncash.R

import unnamed.AppOffer
import unnamed.NetworkHelper
import unnamed.PrefsManager
import unnamed.StartAppHelper
import unnamed.ToastHelper

class ReferralCode_AppActivity : AppCompatActivity() {

    internal lateinit var app_context: Context
    internal lateinit var dialog: Dialog
    internal lateinit var typeface: Typeface
    internal lateinit var tv_collect_coin: TextView
    @BindView(R.id.iv_back)
    internal lateinit var iv_back: ImageView
    @BindView(R.id.tv_coins)
    internal lateinit var tv_app_points: TextView
    @BindView(R.id.et_invite_code)
    internal lateinit var et_invite_code: EditText
    @BindView(R.id.tv_redeem_invite_code)
    internal lateinit var tv_redeem_invite_code: TextView

    /**
     * The input field uses a font loaded from the app's assets. The window feature must be
     * requested before setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.referralcode)
        ButterKnife.bind(this)
        app_context = this
        StartAppHelper.showAd(app_context)
        typeface = Typeface.createFromAsset(assets, "BRLNSR.TTF")
        et_invite_code.setTypeface(typeface)
    }

    @OnClick(R.id.iv_back, R.id.tv_redeem_invite_code)
    protected fun onClick(aView: View) {
        when (aView.id) {
            R.id.iv_back -> finish()
            // The trim predicate removes spaces and all control characters at either end, so input
            // made only of whitespace counts as empty.
            R.id.tv_redeem_invite_code -> if (et_invite_code.text.toString().trim({ it <= ' ' }).equals("", ignoreCase = true)) {
                ToastHelper.showLongToast(app_context, "Enter Invite Code")
            } else {
                // The network check comes before the code comparison, so when offline even a
                // correct code shows the no-internet message.
                if (NetworkHelper.isNetworkAvailable(app_context)) {
                    // The comparison is exact and case-sensitive against the string resource.
                    if (et_invite_code.text.toString().trim({ it <= ' ' }) == resources.getString(R.string.invite_code)) {
                        showWinCoinsDialog()
                        // The referral flag is saved as soon as the dialog opens, before the user
                        // collects the coins.
                        PrefsManager.saveString(app_context, AppOffer.referralCodeKey, "1")
                        ToastHelper.showShortToast(app_context, "Successfully")
                    } else {
                        ToastHelper.showLongToast(app_context, "Enter Correct Invite Code")
                    }
                } else {
                    NetworkHelper.showNoInternetMessage(app_context)
                }
            }
        }
    }

    /**
     * Because the dialog cannot be cancelled, Back does not close it. The collect button is the
     * only way out, and it credits the coins.
     */
    private fun showWinCoinsDialog() {
        dialog = Dialog(app_context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.referralcode_win_coins)
        dialog.setCancelable(false)
        tv_collect_coin = dialog.findViewById(R.id.tv_referral_coin_collect) as TextView
        tv_collect_coin.setOnClickListener {
            dialog.dismiss()
            updateAppPoints()
            PrefsManager.saveString(app_context, AppOffer.referralCodeKey, "1")
            finish()
        }
        dialog.show()
    }

    /**
     * Reads the stored balance, adds the reward and saves the sum back as a string. If the balance
     * is "150" and referralReward is 50, "200" is stored. toInt throws on a stored value that is
     * not a number.
     */
    private fun updateAppPoints() {
        val appPoints = PrefsManager.getString(app_context, AppOffer.appPointsKey, "0").toInt()
        val bonusPoints = AppOffer.referralReward
        PrefsManager.saveString(app_context, AppOffer.appPointsKey, (appPoints + bonusPoints).toString())
        tv_app_points.setText(PrefsManager.getString(app_context, AppOffer.appPointsKey, "0") + " Coins")
    }

    /**
     * Shows the stored balance every time the screen comes to the foreground.
     */
    override fun onResume() {
        super.onResume()
        tv_app_points.setText(PrefsManager.getString(app_context, AppOffer.appPointsKey, "0") + " Coins")
    }

}
