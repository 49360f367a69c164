/*
 * Shows a list of app-install offers loaded from a JSON feed and, when the user picks one, opens a
 * Play Store search for its keyword and starts a repeating alarm to a broadcast receiver. onCreate
 * binds the views and calls loadOffers, which fills offerList and offerDetails; a list tap opens
 * showOfferDialog, which reads the entry at that same position. The dialog's earn action stores
 * the offer's points and package in preferences. onResume later checks an install flag in
 * preferences, resets it and shows a reward dialog.
 */
package melnenia.earncash.AppActivity

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.squareup.picasso.Picasso

import melnenia.earncash.AppReceiver.Alarm_Start_AppReceiver
import melnenia.earncash.R

import org.json.JSONException
import org.json.JSONObject

import unnamed.AppOffer
import unnamed.NetworkHelper
import unnamed.OfferListAdapter
import unnamed.PrefsManager
import unnamed.ProgressHelper
import unnamed.StartAppHelper
import unnamed.ToastHelper

class SuperOffer_AppActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Set to this activity in onCreate and passed to the helpers and dialogs.
     */
    lateinit var context: Context
    @BindView(R.id.list_supperwall_offer)
    lateinit var list_supperwall_offer: ListView
    @BindView(R.id.iv_back)
    lateinit var iv_back: ImageView
    @BindView(R.id.tv_coins)
    lateinit var tv_app_points: TextView
    @BindView(R.id.lv_supper_offer_not_available)
    lateinit var lv_supper_offer_not_available: LinearLayout
    lateinit var offerAdapter: OfferListAdapter
    /**
     * Positions here match ListView positions, because the adapter is built from this list, so a
     * click position indexes it directly.
     */
    lateinit var offerList: MutableList<AppOffer>
    /**
     * Set from the feed's DETAIL field on every parsed response and shown in each offer dialog; it
     * is lateinit, so reading it before a response has been parsed throws.
     */
    lateinit var offerDetails: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.super_offer_list_activity)
        // Binding must follow setContentView so the @BindView fields can find their views.
        ButterKnife.bind(this)
        context = this
        // Created before loadOffers because the response callback appends to it.
        offerList = ArrayList<AppOffer>()

        if (NetworkHelper.isNetworkAvailable(context)) {
            loadOffers()
        } else {
            NetworkHelper.showNoInternetMessage(context)
        }

        StartAppHelper.showAd(context)

        iv_back.setOnClickListener(this)

        // The network is checked again on each tap because the dialog's actions need it.
        list_supperwall_offer.setOnItemClickListener { parent, view, position, id ->
            if (NetworkHelper.isNetworkAvailable(context)) {
                showOfferDialog(position)
            } else {
                NetworkHelper.showNoInternetMessage(context)
            }
        }

    }

    /**
     * Builds a new dialog on each call from offerList[position].
     */
    private fun showOfferDialog(position: Int) {
        val offerDialog = Dialog(context)
        offerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        offerDialog.setContentView(R.layout.super_offer_dailog)

        val iv_app_logo = offerDialog.findViewById(R.id.makemoney_app_iv_supper_wall_app_offer_icon) as ImageView
        Picasso.with(this).load(offerList[position].appLogo).into(iv_app_logo)

        val tv_title = offerDialog.findViewById(R.id.makemoney_app_tv_supper_wall_app_offer_title) as TextView
        tv_title.text = offerList[position].appName

        val tv_keyword = offerDialog.findViewById(R.id.makemoney_app_tv_supper_wall_app_offer_set_keyword) as TextView
        tv_keyword.text = offerList[position].appKeyword

        val tv_earn_point = offerDialog.findViewById(R.id.makemoney_app_tv_supper_wall_app_offer_earn_coins) as TextView
        // For example, an appPoint of "50" shows "EARN 50 POINTS".
        tv_earn_point.text = "EARN ${offerList[position].appPoint} POINTS"

        val tv_copy_keyword = offerDialog.findViewById(R.id.makemoney_app_tv_supper_wall_app_offer_copy_keyword) as TextView
        val tv_app_details = offerDialog.findViewById(R.id.tv_deails) as TextView
        tv_app_details.setText(offerDetails)

        // The trim removes spaces and control characters (anything <= ' ') from both ends, so the
        // pasted keyword has none.
        tv_copy_keyword.setOnClickListener({
            val clipBoard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Text", tv_keyword.text.toString().trim { it <= ' ' })
            clipBoard.setPrimaryClip(clipData)
            ToastHelper.showShortToast(context, "Copy Keyword : " + tv_keyword.text.toString().trim { it <= ' ' })
        })
        tv_earn_point.setOnClickListener {
            try {
                // For example, the keyword "puzzle" gives a Play Store search URL with q=puzzle,
                // and c=apps limits the results to apps.
                val uri = Uri.parse("https://play.google.com/store/search?q=" + tv_keyword.text.toString().trim { it <= ' ' } + "&c=apps")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (exception: ActivityNotFoundException) {
                val uri = Uri.parse("https://play.google.com/store/search?q=" + tv_keyword.text.toString().trim { it <= ' ' } + "&c=apps")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            // The chosen offer's points and package are saved before the receiver is enabled. Each
            // tap overwrites the previous offer. onResume reads AppOffer.appLastCoinKey back to
            // show the points earned.
            PrefsManager.saveString(context, AppOffer.appLastCoinKey, "" + offerList[position].appPoint)
            PrefsManager.saveString(context, AppOffer.appPackageKey, "" + offerList[position].appPackage)
            val pm = context.packageManager
            // A disabled component gets no broadcasts, so the receiver is enabled before the alarm
            // is set. DONT_KILL_APP keeps this process alive while the state changes.
            pm.setComponentEnabledSetting(ComponentName(context, Alarm_Start_AppReceiver::class.java), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)

            // Enable the receiver and fire it every second
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(applicationContext, Alarm_Start_AppReceiver::class.java)
            // The request code and flags are both 0, so every tap matches the same PendingIntent,
            // and setRepeating replaces the earlier alarm instead of adding a second one.
            val pendingIntent = PendingIntent.getBroadcast(applicationContext, 0, intent, 0)
            // The first trigger is now and the interval is 1000 ms. RTC_WAKEUP wakes the device,
            // and the platform may batch or defer repeating alarms.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000, pendingIntent)

            // The dialog closes only after the preferences, the receiver and the alarm are all
            // set.
            offerDialog.dismiss()
        }
        offerDialog.show()

    }

    /**
     * Shows a progress dialog, then requests the feed with GET. Each outcome dismisses the
     * progress: a kept entry, an empty result, a status other than "1", a JSON error and a network
     * error.
     */
    private fun loadOffers() {
        ProgressHelper.showProgress(context, "Please wait video is loading.....")
        val load = StringRequest(Request.Method.GET, AppOffer.superOfferUrl, Response.Listener<String> { res ->
            try {
                val jsonObject = JSONObject(res)
                // STATUS is compared with "1" ignoring case. DETAIL is read first, so offerDetails
                // is set even when the status fails. A missing key throws JSONException.
                val status = jsonObject.getString("STATUS")
                offerDetails = jsonObject.getString("DETAIL")
                if (status.equals("1", true)) {
                    val jsonArray = jsonObject.getJSONArray("DATA")
                    val arrayLength = jsonArray.length()
                    // Each entry must pass three checks: it is not this app's own package, it is
                    // not installed, and its status is "1". For example, a feed holding only this
                    // app, an installed app and an uninstalled app with status "0" leaves the list
                    // empty.
                    for (i in 0..arrayLength - 1) {
                        val objects = jsonArray.getJSONObject(i)
                        if (!objects.getString("app_package").equals(packageName, true)) {
                            if (!isAppInstalled(objects.getString("app_package"))) {
                                // The "not available" view is hidden as soon as any uninstalled
                                // entry is seen, even one with status "0"; the empty-list branch
                                // below makes it visible again.
                                ProgressHelper.dismissProgress()
                                lv_supper_offer_not_available.visibility = View.GONE
                                if (objects.getString("status").equals("1", true)) {
                                    val app_name = objects.getString("app_name")
                                    val app_icon = objects.getString("app_icon")
                                    val app_package = objects.getString("app_package")
                                    val app_point = objects.getString("app_point")
                                    val app_keyword = objects.getString("app_keyword")
                                    offerList.add(AppOffer(app_name, app_icon, app_package, app_point, app_keyword))
                                }
                            }
                        }
                    }
                    if (!offerList.isEmpty()) {

                        // The adapter receives the application context, not the activity.
                        offerAdapter = OfferListAdapter(offerList, applicationContext)
                        list_supperwall_offer.adapter = offerAdapter
                    }else {
                        ProgressHelper.dismissProgress()
                        lv_supper_offer_not_available.visibility = View.VISIBLE
                    }
                } else {
                    ProgressHelper.dismissProgress()
                    lv_supper_offer_not_available.visibility = View.VISIBLE
                }
            }catch (e: JSONException) {
                e.printStackTrace()
                ProgressHelper.dismissProgress()
            }

        }, Response.ErrorListener { ProgressHelper.dismissProgress() })
        // A new request queue is created on each call.
        Volley.newRequestQueue(this).add(load)
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is absent, so a normal return
     * means it is installed. GET_ACTIVITIES only changes what is returned, not the result of the
     * check.
     */
    private fun isAppInstalled(appPackage: String): Boolean {
        val pm = packageManager
        var installed = false
        try {
            pm.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES)
            installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            installed = false
        }
        return installed
    }

    /**
     * Only the back image registers this listener, so any other id does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    /**
     * Also runs when the user comes back from the Play Store. It refreshes the coin balance, which
     * defaults to "0", before checking the install flag.
     */
    override fun onResume() {
        super.onResume()
        tv_app_points.text = "${PrefsManager.getString(context, AppOffer.appPointsKey, "0")} Coins"
        var status = PrefsManager.getString(context, AppOffer.appInstallKey, "")
        if (status.equals("true", true)) {
            // The flag is reset before the dialog is shown, so each "true" produces one reward
            // dialog.
            PrefsManager.saveString(context, AppOffer.appInstallKey, "false")
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.app_offer_win_coin_dialog)
            val tv_points = dialog.findViewById(R.id.tv_app_win_coin) as TextView
            // If no offer has been chosen, the empty default leaves a blank where the points go.
            tv_points.text = "You have earn ${PrefsManager.getString(context, AppOffer.appLastCoinKey, "")} point"
            val tv_done = dialog.findViewById(R.id.tv_app_win_done) as TextView
            tv_done.setOnClickListener({
                dialog.dismiss()
                // Done closes both the dialog and the activity.
                finish()
            })
            dialog.show()
        }
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
