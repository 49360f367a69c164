/*
 * Shows one app-install offer fetched from AppOffer.appGiftBonusUrl and lets the user open its
 * store page, launch it once it is installed, or fetch again. onCreate binds the views and calls
 * loadOffers when the network check passes. loadOffers switches between three alternative panels
 * (offer details, installed offer, not available) and sets offerObject and offer_package_name,
 * which the click handlers then read. Starting a task stores the offer's points and package,
 * enables Alarm_Start_AppReceiver and schedules it to repeat. onResume shows the coin total and,
 * when the install flag reads "true", a one-time reward dialog that closes the activity.
 */
package melnenia.earncash.AppActivity

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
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
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.squareup.picasso.Picasso

import melnenia.earncash.AppReceiver.Alarm_Start_AppReceiver
import melnenia.earncash.R

import org.json.JSONException
import org.json.JSONObject

import unnamed.NetworkHelper
import unnamed.ProgressHelper
import unnamed.PrefsManager
import unnamed.StartAppHelper
import unnamed.AppOffer

class AppOfTheDay_AppActivity : AppCompatActivity() {
    /**
     * Holds this activity; it is assigned in onCreate before any helper call, and onResume relies
     * on that because it runs after onCreate.
     */
    lateinit var context: Context
    /**
     * Assigned only when a loadOffers response holds a DATA entry for another package, so the
     * start-task click needs a prior successful load before it can read this.
     */
    lateinit var offerObject: JSONObject
    lateinit var offer_deatils: String
    /**
     * Package id shared by the store link and the launch intent; it is set together with
     * offerObject.
     */
    lateinit var offer_package_name: String
    @BindView(R.id.iv_back) lateinit var iv_back: ImageView
    @BindView(R.id.iv_app_icon) lateinit var iv_app_icon: ImageView
    @BindView(R.id.iv_installed_offer) lateinit var iv_installed_offer: ImageView
    @BindView(R.id.lv_app_offer_deatils) lateinit var lv_app_offer_deatils : LinearLayout
    @BindView(R.id.lv_installed_offer) lateinit var lv_installed_offer : LinearLayout
    @BindView(R.id.lv_offer_not_avialable) lateinit var lv_offer_not_avialable : LinearLayout
    @BindView(R.id.tv_start_task) lateinit var tv_start_task: TextView
    @BindView(R.id.tv_open_app) lateinit var tv_open_app: TextView
    @BindView(R.id.tv_try_to_next) lateinit var tv_try_to_next: TextView
    @BindView(R.id.tv_app_offer_coins) lateinit var tv_app_offer_coins : TextView
    @BindView(R.id.tv_coins) lateinit var tv_app_points : TextView
    @BindView(R.id.tv_app_title) lateinit var tv_app_title: TextView
    @BindView(R.id.tv_installed_app_title) lateinit var tv_installed_app_title: TextView
    @BindView(R.id.tv_app_details) lateinit var tv_app_details : TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.appofday)
        // Must follow setContentView so the @BindView ids resolve in the inflated appofday layout,
        // and must precede any use of the view fields.
        ButterKnife.bind(this)
        context = this
        StartAppHelper.showAd(context)
        if (NetworkHelper.isNetworkAvailable(context)){
            loadOffers()
        }
        else{
            NetworkHelper.showNoInternetMessage(context)
        }

    }
    /**
     * One handler serves all four ids and dispatches on the clicked view's id.
     */
    @OnClick(R.id.iv_back, R.id.tv_start_task,R.id.tv_open_app, R.id.tv_try_to_next)
    protected fun onClick (aView : View){
        when (aView.id){
            R.id.iv_back ->{
                finish()
            }

            R.id.tv_start_task ->{
                if(NetworkHelper.isNetworkAvailable(context)){
                    try {
                        // Builds the store details link from the package, e.g. com.example.game
                        // gives ...details?id=com.example.game; the catch branch starts the same
                        // intent.
                        startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=$offer_package_name")))
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=$offer_package_name")))
                    }

                    try {
                        // The points are stored under appLastCoinKey so onResume's reward dialog
                        // can show them. Each value has its own try, so a missing app_point does
                        // not skip saving the package.
                        PrefsManager.saveString(context,AppOffer.appLastCoinKey,offerObject.getString("app_point"))
                    }catch (e: JSONException){
                        e.printStackTrace()
                    }
                    try {
                        PrefsManager.saveString(context,AppOffer.appPackageKey,offerObject.getString("app_package"))
                    }catch (e: JSONException){
                        e.printStackTrace()
                    }
                    val pm = context.getPackageManager()
                    val componentName = ComponentName(context,
                            Alarm_Start_AppReceiver::class.java)
                    // The receiver component is switched on before the alarm that targets it is
                    // scheduled; DONT_KILL_APP keeps the app's process running during the change.
                    pm.setComponentEnabledSetting(componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP)

                    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    val intent = Intent(applicationContext, Alarm_Start_AppReceiver::class.java)
                    // Request code 0 and flags 0; an equal intent yields the same PendingIntent,
                    // so a later setRepeating with it replaces the earlier alarm rather than
                    // adding a second one.
                    val pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0)
                    val firstMillis = System.currentTimeMillis()
                    // The first broadcast is due now on the wall clock, then every 1000 ms, and
                    // RTC_WAKEUP wakes the device for each one.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,firstMillis, 1000, pendingIntent);
                }
                else{
                    NetworkHelper.showNoInternetMessage(context)
                }

            }
            R.id.tv_open_app ->{
                if(NetworkHelper.isNetworkAvailable(context)){
                    //get the launch intent for the offer's package
                    val intent = getPackageManager().getLaunchIntentForPackage(offer_package_name)

                    //throw exception if intent is null
                    intent!!.addCategory(Intent.CATEGORY_LAUNCHER)
                    startActivity(intent)
                }
                else{
                    NetworkHelper.showNoInternetMessage(context)
                }

            }
            R.id.tv_try_to_next ->{
                if(NetworkHelper.isNetworkAvailable(context)){
                    // Requests the same URL again; the panel shown afterwards depends only on the
                    // new response.
                    loadOffers()
                }
                else{
                    NetworkHelper.showNoInternetMessage(context)
                }

            }
        }


    }
    private fun loadOffers() {
        // The progress dialog is dismissed on every exit: the success branches, a JSON error and a
        // network error.
        ProgressHelper.showProgress(context,"Please wait video is loading.....")
        var mStringRequest = StringRequest(Request.Method.GET, AppOffer.appGiftBonusUrl, Response.Listener<String> { offerList ->

            try {
                var jsonObject = JSONObject(offerList)
                // getString throws JSONException if STATUS or DETAIL is absent; the catch below
                // then only dismisses progress and leaves the panels as they were.
                var offer_state = jsonObject.getString("STATUS")
                offer_deatils = jsonObject.getString("DETAIL")
                // STATUS is compared to "1" ignoring case; any other value shows the not-available
                // panel.
                if (offer_state.equals("1", ignoreCase = true)) {
                    // The not-available panel is set first, so it stays visible when no entry
                    // qualifies.
                    lv_app_offer_deatils.visibility = View.GONE
                    lv_offer_not_avialable.visibility = View.VISIBLE
                    lv_installed_offer.visibility = View.GONE

                    var jsonArray = jsonObject.getJSONArray("DATA")
                    // Each entry for another package overwrites offerObject and the panels, so the
                    // last one wins. Example: for three entries where the second is this app,
                    // entry three is the one displayed.
                    for (i in 0 until jsonArray.length()) {
                        val entry = jsonArray.getJSONObject(i)
                        // skip offers for this app itself
                        if (!entry.getString("app_package").equals(packageName, ignoreCase = true)) {
                            offerObject = entry
                            // An installed package gets the panel with the open button; otherwise
                            // the details panel with the coin reward is shown.
                            if (isPackageInstalled(offerObject.getString("app_package"))) {
                                lv_app_offer_deatils.visibility = View.GONE
                                lv_offer_not_avialable.visibility = View.GONE
                                lv_installed_offer.visibility = View.VISIBLE

                                Picasso.with(context).load(offerObject.getString("app_icon")).into(iv_installed_offer)
                                tv_installed_app_title.text = offerObject.getString("app_name")
                                offer_package_name = offerObject.getString("app_package")
                                ProgressHelper.dismissProgress()
                            }
                            else{
                                lv_app_offer_deatils.visibility = View.VISIBLE
                                lv_offer_not_avialable.visibility = View.GONE
                                lv_installed_offer.visibility = View.GONE
                                Picasso.with(context).load(offerObject.getString("app_icon")).into(iv_app_icon)
                                // For example, app_point "50" shows "Earn 50 Coins".
                                tv_app_offer_coins.text = "Earn " + offerObject.getString("app_point") + " Coins"
                                tv_app_title.text = offerObject.getString("app_name")
                                offer_package_name = offerObject.getString("app_package")
                                tv_app_details.text = offer_deatils
                                ProgressHelper.dismissProgress()
                            }
                        }
                    }
                    // Also covers an empty DATA array or one holding only this app's package.
                    ProgressHelper.dismissProgress()

                } else {
                    ProgressHelper.dismissProgress()
                    lv_app_offer_deatils.visibility = View.GONE
                    lv_offer_not_avialable.visibility = View.VISIBLE
                    lv_installed_offer.visibility = View.GONE
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                ProgressHelper.dismissProgress()
            }

        }, Response.ErrorListener {
            // hide the progress dialog
            ProgressHelper.dismissProgress()

        })

        // Adding request to request queue
        Volley.newRequestQueue(this).add(mStringRequest)
    }
    private fun isPackageInstalled(packagename: String): Boolean {
        val pm = getPackageManager()
        try {
            // Only whether the lookup succeeds matters; NameNotFoundException means the package is
            // absent.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }

    }
    protected override fun onResume() {
        super.onResume()
        // Refreshed on every resume; with nothing stored it reads "0 Coins".
        tv_app_points.text =  PrefsManager.getString(context,AppOffer.appPointsKey,"0") + " Coins"
        var value = PrefsManager.getString(context,AppOffer.appInstallKey,"")
        if (value.equals("true",ignoreCase=true)){
            // The flag is reset before the dialog is built, so the dialog appears once each time
            // the flag is set to "true".
            PrefsManager.saveString(context,AppOffer.appInstallKey,"false")
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog.getWindow()
            window!!.setBackgroundDrawable( ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.app_offer_win_coin_dialog)
            var dialogText = dialog.findViewById(R.id.tv_app_win_coin) as TextView
            // Reads the points saved under appLastCoinKey when the task started; if nothing is
            // stored, the number is blank.
            dialogText.setText("You have earn "+ PrefsManager.getString(context,AppOffer.appLastCoinKey,"")+" point")
            var dialogbtn = dialog.findViewById(R.id.tv_app_win_done) as TextView
            dialogbtn.setOnClickListener(object :View.OnClickListener{
                override fun onClick(aView: View) {
                    // Done closes the dialog and also finishes the activity.
                    dialog.dismiss()
                    finish()
                }

            })
            dialog.show()

        }
    }
}
