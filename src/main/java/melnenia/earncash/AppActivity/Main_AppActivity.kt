/*
 * Runs the app's home screen. On creation it may show a start-up splash ad, binds its views and
 * fills an expandable grid with menu entries from HomeMenuData. Taps on the rate icon, the redeem
 * label or a grid cell each check for a network connection first, then either open the matching
 * screen or show the no-internet message. Several decisions read string values kept through
 * PrefsManager: a one-launch splash suppression flag, whether the referral task already has a
 * stored value, and the coin total. The coin total is reread on every resume, so the header shows
 * points stored by other screens.
 */
package melnenia.earncash.AppActivity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnItemClick

import com.startapp.android.publish.ads.splash.SplashConfig
import com.startapp.android.publish.adsCommon.StartAppAd

import melnenia.earncash.Adapter.OfferItem_Adapter
import melnenia.earncash.ExpandableHeightGridViewActivity.ExpandableHeightGridView
import melnenia.earncash.R

import unnamed.AppOffer
import unnamed.HomeMenuData
import unnamed.NetworkHelper
import unnamed.PrefsManager
import unnamed.ToastHelper

class Main_AppActivity : AppCompatActivity() {

    /**
     * Built in onCreate from HomeMenuData's icon ids and titles and attached to the grid; the
     * positions handled in onItemClick refer to the cells of this grid.
     */
    lateinit var offerAdapter: OfferItem_Adapter
    /**
     * Assigned near the end of onCreate and read by every click handler and by onResume; reading
     * it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Filled by ButterKnife.bind in onCreate, so none of the bound views may be touched before
     * that call.
     */
    @BindView(R.id.grid_expandable)
    lateinit var expandableGridview: ExpandableHeightGridView

    @BindView(R.id.iv_rateus)
    lateinit var iv_rateus: ImageView

    @BindView(R.id.tv_redeem_giftcard)
    lateinit var tv_redeem_giftcard: TextView

    @BindView(R.id.tv_coins)
    lateinit var tv_coins: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This local shadows the field of the same name; it serves the preference calls below and
        // is copied into the field only after the views are bound.
        var context = this

        // Redeem's "More" stores moreCoinsKey, which suppresses the splash for exactly one launch,
        // because the else branch clears it and the next launch sees an empty value again.
        val moreCoins: String = PrefsManager.getString(context,AppOffer.moreCoinsKey,"")
        // The splash ad is only shown while the stored value is empty; otherwise the value is reset
        if (moreCoins.equals("",true))
        {
            // Requested ahead of setContentView and ButterKnife.bind, so the splash is set up
            // before the home layout exists, and the activity's saved state is passed through to
            // it.
            StartAppAd.showSplash(this, savedInstanceState,

                    SplashConfig()
                            .setTheme(SplashConfig.Theme.OCEAN)
                            .setAppName(resources.getString(R.string.app_name))
                            .setLogo(R.mipmap.ic_launcher)
                            .setOrientation(SplashConfig.Orientation.PORTRAIT)
            )
        }
        else
        {
            PrefsManager.saveString(context,AppOffer.moreCoinsKey,"")
        }

        // The layout has to be set before ButterKnife.bind, because binding looks up the annotated
        // views in the content view; the adapter wiring below depends on both steps.
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)
        this.context = context
        offerAdapter = OfferItem_Adapter(this.context, HomeMenuData.iconIds, HomeMenuData.titles)
        expandableGridview.adapter = offerAdapter
        expandableGridview.expanded=true
    }

    /**
     * One handler serves both bound views and dispatches on the tapped view's id; any other id
     * falls through the when without effect.
     */
    @OnClick(R.id.iv_rateus,R.id.tv_redeem_giftcard)
    protected fun onClick(aView: View) {
        when (aView.id)
        {
            R.id.iv_rateus -> {
                // open the app's Play Store page
                if(NetworkHelper.isNetworkAvailable(context))
                {
                    try {
                        val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (ex: ActivityNotFoundException) {
                        val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }

                }
                else
                {
                    NetworkHelper.showNoInternetMessage(context)
                }


            }
            R.id.tv_redeem_giftcard -> {
                // start new activity
                if(NetworkHelper.isNetworkAvailable(context))
                {
                    startActivity(Intent(context, RedeemGiftCard_AppActivity::class.java))
                }
                else
                {
                    NetworkHelper.showNoInternetMessage(context)
                }
            }
        }
    }

    /**
     * Each cell index from 0 to 8 opens one screen, and every one sits behind a network check; any
     * other position does nothing. The branches are keyed only by position, so they must stay in
     * step with the order of entries the grid shows. For example, position 3 opens
     * SpinWheel_AppActivity, and position 5 first consults the referral value.
     */
    @OnItemClick(R.id.grid_expandable)
    internal fun onItemClick(position: Int) {
        if (position == 0)
        {
            if(NetworkHelper.isNetworkAvailable(context))
            {
                startActivity(Intent(context, DailyRewards_AppActivity::class.java))
            }
            else
            {
                NetworkHelper.showNoInternetMessage(context)
            }
        }
        else if (position == 1)
        {
            if(NetworkHelper.isNetworkAvailable(context))
            {
                startActivity(Intent(context, AppOfTheDay_AppActivity::class.java))
            }
            else
            {
                NetworkHelper.showNoInternetMessage(context)
            }
        }
        else if (position == 2)
        {
            if(NetworkHelper.isNetworkAvailable(context))
            {
                startActivity(Intent(context, SuperOffer_AppActivity::class.java))
            }
            else
            {
                NetworkHelper.showNoInternetMessage(context)
            }
        }
        else if (position == 3)
        {
            if(NetworkHelper.isNetworkAvailable(context))
            {
                startActivity(Intent(context, SpinWheel_AppActivity::class.java))
            }
            else
            {
                NetworkHelper.showNoInternetMessage(context)
            }
        }
        else if (position == 4)
        {
            if(NetworkHelper.isNetworkAvailable(context))
            {
                startActivity(Intent(context, GreatVideo_AppActivity::class.java))
            }
            else
            {
                NetworkHelper.showNoInternetMessage(context)
            }
        }
        else if (position == 5)
        {
            if(NetworkHelper.isNetworkAvailable(context))
            {
                // The referral screen opens only while referralCodeKey is still empty; any stored
                // value counts as the task already done and gets the toast instead.
                val referralDone: String = PrefsManager.getString(context,AppOffer.referralCodeKey,"")
                if (referralDone.equals("",true))
                {
                    startActivity(Intent(context, ReferralCode_AppActivity::class.java))
                }
                else
                {
                    ToastHelper.showLongToast(context,"Sorry! You are already complete this task")
                }
            }
            else
            {
                NetworkHelper.showNoInternetMessage(context)
            }
        }
        else if (position == 6)
        {
            if(NetworkHelper.isNetworkAvailable(context))
            {
                startActivity(Intent(context, EpicVideo_AppActivity::class.java))
            }
            else
            {
                NetworkHelper.showNoInternetMessage(context)
            }
        }
        else if (position == 7)
        {
            if(NetworkHelper.isNetworkAvailable(context))
            {
                startActivity(Intent(context, ProfileTask_AppActivity::class.java))
            }
            else
            {
                NetworkHelper.showNoInternetMessage(context)
            }
        }
        else if (position == 8)
        {
            if(NetworkHelper.isNetworkAvailable(context))
            {
                startActivity(Intent(context, InviteFriends_AppActivity::class.java))
            }
            else
            {
                NetworkHelper.showNoInternetMessage(context)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The stored value is a string shown as-is with " Coins" appended, so a stored "250"
        // displays "250 Coins", and with nothing stored the default gives "0 Coins". Doing this in
        // onResume rather than onCreate refreshes the total whenever the user comes back from
        // another screen.
        tv_coins.text = ""+ PrefsManager.getString(context, AppOffer.appPointsKey,"0") +" Coins"
    }
}
