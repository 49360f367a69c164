/*
 * Lets the user share an invitation text through a chosen messaging app or the system share sheet.
 * Every share tap checks the network first. The three app-specific buttons also confirm through
 * isAppInstalled that the target package is present. They then send an ACTION_SEND plain-text
 * intent pinned to that package, carrying share_message followed by a store URL built from
 * packageName. The last button sends the same kind of text without a package, so Android lets the
 * user pick a target, and it adds the app name as the subject. onResume refreshes the coin label
 * from the stored points string.
 */
package melnenia.earncash.AppActivity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.Window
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

class InviteFriends_AppActivity : AppCompatActivity() {
    @BindView(R.id.tv_coins)
    lateinit var tv_coin:TextView

    @BindView(R.id.tv_invite_code)
    lateinit var tv_invite_code:TextView

    @BindView(R.id.iv_back)
    lateinit var iv_back: ImageView

    @BindView(R.id.iv_facebook)
    lateinit var iv_facebook: ImageView

    @BindView(R.id.iv_twitter)
    lateinit var iv_twitter: ImageView

    @BindView(R.id.iv_whatsapp)
    lateinit var iv_whatsapp: ImageView

    @BindView(R.id.iv_moreapps)
    lateinit var iv_moreapps: ImageView


    lateinit var context: Context
    /**
     * Filled just before each share intent is built, so it holds a value only after a share button
     * has been tapped; as a lateinit, reading it earlier would throw.
     */
    lateinit var share_message: String

    override   fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.invitefriends)
        ButterKnife.bind(this)
        context = this@InviteFriends_AppActivity

        StartAppHelper.showAd(context)


    }

    @OnClick(R.id.iv_back, R.id.iv_facebook, R.id.iv_twitter, R.id.iv_whatsapp, R.id.iv_moreapps)
    protected fun onClick(aView: View) {
        when (aView.getId()) {
            R.id.iv_back -> finish()
            // Checks run in order: network first, then installation. Without a network, the
            // no-internet message appears even if the app is also missing.
            R.id.iv_facebook -> if (NetworkHelper.isNetworkAvailable(context)) {
                if (isAppInstalled("com.facebook.katana")) {
                    share_message = resources.getString(R.string.app_name) + "\nEnter this Invitation Code \"TXUsw3x\" Our Earn Free Paypal Money : Free PayPal Cash Application for Android. Install application within using this code get 250 Bonus Coins.\nGet it here:-"
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    // setPackage restricts the intent to that one package, so startActivity goes
                    // straight to it instead of offering a chooser.
                    shareIntent.setPackage("com.facebook.katana")
                    // The text sent is the message, a blank line, then the store URL ending in
                    // this app's own packageName.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, share_message + "\n\n" + "https://play.google.com/store/apps/details?id=" + packageName)
                    startActivity(shareIntent)
                } else {
                    ToastHelper.showLongToast(context, "Facebook have not been installed.")
                }


            } else {
                NetworkHelper.showNoInternetMessage(context)
            }
            // Same flow as the previous branch, with a different target package and a different
            // not-installed toast.
            R.id.iv_twitter -> if (NetworkHelper.isNetworkAvailable(context)) {
                if (isAppInstalled("com.twitter.android")) {
                    share_message = resources.getString(R.string.app_name) + "\nEnter this Invitation Code \"TXUsw3x\" Our Earn Free Paypal Money : Free PayPal Cash for Android. Install application within using this code get 250 Bonus Coins.\nGet it here:-"
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.setPackage("com.twitter.android")
                    shareIntent.putExtra(Intent.EXTRA_TEXT, share_message + "\n\n" + "https://play.google.com/store/apps/details?id=" + packageName)
                    startActivity(shareIntent)
                } else {
                    ToastHelper.showLongToast(context, "Twitter have not been installed.")
                }
            } else {
                NetworkHelper.showNoInternetMessage(context)
            }
            // Same flow again for a third package; the message text matches the first branch.
            R.id.iv_whatsapp -> if (NetworkHelper.isNetworkAvailable(context)) {
                if (isAppInstalled("com.whatsapp")) {
                    share_message = resources.getString(R.string.app_name) + "\nEnter this Invitation Code \"TXUsw3x\" Our Earn Free Paypal Money : Free PayPal Cash Application for Android. Install application within using this code get 250 Bonus Coins.\nGet it here:-"
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.setPackage("com.whatsapp")
                    shareIntent.putExtra(Intent.EXTRA_TEXT, share_message + "\n\n" + "https://play.google.com/store/apps/details?id=" + packageName)
                    startActivity(shareIntent)
                } else {
                    ToastHelper.showLongToast(context, "Whatsapp have not been installed.")
                }
            } else {
                NetworkHelper.showNoInternetMessage(context)
            }

            // No install check is made and no package is set, so the system resolves any app that
            // accepts plain-text sends.
            R.id.iv_moreapps -> if (NetworkHelper.isNetworkAvailable(context)) {
                share_message = resources.getString(R.string.app_name) + "\nEnter this Invitation Code \"TXUsw3x\" Our Earn Free Paypal Money : Free PayPal Cash Application for Android. Install application within using this code get 250 Bonus Coins.\nGet it here:-"
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                // Only this generic share adds EXTRA_SUBJECT, so receivers that show a subject
                // field get the app name.
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, resources
                        .getString(R.string.app_name))
                sendIntent.putExtra(Intent.EXTRA_TEXT, share_message + "\n\n" + "https://play.google.com/store/apps/details?id=" + packageName)
                startActivity(sendIntent)
            } else {
                NetworkHelper.showNoInternetMessage(context)
            }
        }

    }


    /**
     * Probes the package manager: getPackageInfo throws NameNotFoundException for a package it
     * cannot find, which maps to false, and a normal return maps to true. The returned info,
     * including the activity list requested by GET_ACTIVITIES, is discarded.
     */
    private fun isAppInstalled(appPackage: String): Boolean {
        val pm = packageManager
        var isInstalled: Boolean
        try {
            pm.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES)
            isInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            isInstalled = false
        }

        return isInstalled
    }


    override   fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so coins earned on other screens appear here; an
        // absent key shows "0 Coins".
        tv_coin.text = PrefsManager.getString(context, AppOffer.appPointsKey, "0") + " Coins"

    }

}
