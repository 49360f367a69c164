/*
 * Lets the user trade the coin balance stored in PrefsManager for one of the gift cards listed by
 * HomeMenuData in a grid. onCreate binds the views and fills the grid; onResume shows the current
 * balance. A grid tap compares the balance with the card's point value. It then either deducts the
 * points and opens a success dialog, or opens a failure dialog. Both dialogs offer the same two
 * actions: go back to Main_AppActivity in a fresh task, or open the app's Play Store page.
 */
package melnenia.earncash.AppActivity

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.Window
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnItemClick

import melnenia.earncash.Adapter.GiftCard_Adapter
import melnenia.earncash.R

import unnamed.AppOffer
import unnamed.HomeMenuData
import unnamed.NetworkHelper
import unnamed.PrefsManager
import unnamed.StartAppHelper

class RedeemGiftCard_AppActivity : AppCompatActivity() {

    internal lateinit var context: Context
    /**
     * Both dialogs are built anew on every grid tap. The TextView fields below are shared by the
     * two dialogs and point at whichever dialog was built last.
     */
    internal lateinit var redeem_request: Dialog
    internal lateinit var redeem_failed: Dialog
    internal lateinit var redeem_desc: TextView
    internal lateinit var redeem_rate_us: TextView
    internal lateinit var redeem_more: TextView
    internal lateinit var redeem_giftcard_adapter: GiftCard_Adapter

    @BindView(R.id.iv_back)
    internal lateinit var iv_back: ImageView
    @BindView(R.id.grid_redeem_card)
    internal lateinit var grid_redeem_card: GridView
    @BindView(R.id.tv_coins)
    internal lateinit var tv_coins: TextView

    /**
     * requestWindowFeature must run before setContentView, and ButterKnife.bind must follow
     * setContentView, or the bound views are not found. The coin label is filled in onResume, not
     * here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.redeemgiftcard)
        ButterKnife.bind(this)
        context = this

        StartAppHelper.showAd(context)
        var amounts = HomeMenuData.amounts
        var pointValues = HomeMenuData.pointValues

        // Grid positions index HomeMenuData.pointValues in onItemClick, so that list must line up
        // with the items this adapter shows.
        redeem_giftcard_adapter = GiftCard_Adapter(context, amounts, pointValues)
        grid_redeem_card.adapter = redeem_giftcard_adapter
    }

    @OnClick(R.id.iv_back)
    protected fun onClick(aView: View) {
        when (aView.id) {
            R.id.iv_back -> finish()
        }
    }

    @OnItemClick(R.id.grid_redeem_card)
    internal fun onItemClick(position: Int) {
        // The balance is stored as a string, and a missing value counts as 0. toInt throws if the
        // stored text is not a whole number.
        val appPoints = PrefsManager.getString(context, AppOffer.appPointsKey, "0").toInt()
        val pointValues = HomeMenuData.pointValues[position].toInt()
        // If the balance is 500 and the card costs 300, the success dialog opens and "200" is
        // saved. If the balance equals the cost, the card is redeemed and the balance becomes 0.
        if (appPoints >= pointValues) {
            showRedeemRequestDialog()
            PrefsManager.saveString(context, AppOffer.appPointsKey, (appPoints - pointValues).toString())
            // The label is refreshed here because onResume, which normally sets it, is not run
            // after a tap.
            tv_coins.setText(PrefsManager.getString(context, AppOffer.appPointsKey, "0") + " Coins")
        } else {
            showRedeemFailedDialog()
        }
    }

    /**
     * Builds the success dialog with two actions: more coins, which restarts Main_AppActivity, and
     * rate us, which opens the store page.
     */
    private fun showRedeemRequestDialog() {
        redeem_request = Dialog(context)
        redeem_request.requestWindowFeature(Window.FEATURE_NO_TITLE)
        redeem_request.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        redeem_request.setContentView(R.layout.redeem_card_sucess)
        redeem_desc = redeem_request.findViewById(R.id.tv_redeem_card_desc) as TextView
        redeem_desc.setText("Thank You, Your Requested Gift Card was successfully generated. your gift card will send your registered email address after 6 -7 working days.")
        redeem_more = redeem_request.findViewById(R.id.tv_more) as TextView
        redeem_more.setOnClickListener {
            redeem_request.dismiss()
            PrefsManager.saveString(context, AppOffer.moreCoinsKey, "1")
            val intent = Intent(context, Main_AppActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // This assignment replaces the CLEAR_TOP flag added above. The intent ends up clearing
            // the current task and starting Main_AppActivity as its new root.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
        redeem_rate_us = redeem_request.findViewById(R.id.tv_rate_us) as TextView
        redeem_rate_us.setOnClickListener {
            redeem_request.dismiss()
            // The store page is opened only when NetworkHelper reports a connection. Otherwise the
            // no-internet message is shown.
            if (NetworkHelper.isNetworkAvailable(context)) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
                }
            } else {
                NetworkHelper.showNoInternetMessage(context)
            }
        }
        redeem_request.show()
    }

    /**
     * Works like the success dialog but uses a different layout and text. No points change on this
     * path.
     */
    private fun showRedeemFailedDialog() {
        redeem_failed = Dialog(context)
        redeem_failed.requestWindowFeature(Window.FEATURE_NO_TITLE)
        redeem_failed.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        redeem_failed.setContentView(R.layout.redeem_card_fail)
        redeem_desc = redeem_failed.findViewById(R.id.tv_redeem_card_desc) as TextView
        redeem_desc.setText("You don't have enough coins to get this card at the moment. Required a little bit more efforts and you will get it.")
        redeem_more = redeem_failed.findViewById(R.id.tv_more) as TextView
        redeem_more.setOnClickListener {
            redeem_failed.dismiss()
            PrefsManager.saveString(context, AppOffer.moreCoinsKey, "1")
            val intent = Intent(context, Main_AppActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()

        }
        redeem_rate_us = redeem_failed.findViewById(R.id.tv_rate_us) as TextView
        redeem_rate_us.setOnClickListener {
            redeem_failed.dismiss()
            if (NetworkHelper.isNetworkAvailable(context)) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
                }
            } else {
                NetworkHelper.showNoInternetMessage(context)
            }
        }
        redeem_failed.show()
    }


    /**
     * Runs after onCreate and whenever the screen returns to the foreground, so the label shows
     * the stored balance.
     */
    override fun onResume() {
        super.onResume()
        tv_coins.setText(PrefsManager.getString(context, AppOffer.appPointsKey, "0") + " Coins")

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

}
