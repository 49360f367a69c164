/*
 * Lets the user fill in and save a profile of five text fields, and pays a one-time coin bonus the
 * first time the profile is saved. onCreate binds the views, shows an ad and fills the fields from
 * PrefsManager. A tap on done trims and checks each field in turn, stopping at the first problem
 * with a toast. Only while a network is available are all five values saved. The profile fields,
 * the profile-done marker and the coin balance live in PrefsManager under AppOffer keys that other
 * screens share, and onResume redraws the balance from there.
 */
package melnenia.earncash.AppActivity

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Patterns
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

class ProfileTask_AppActivity : AppCompatActivity() {

    /**
     * Set in onCreate; onClick and onResume both rely on it being set there.
     */
    lateinit var context: Context

    @BindView(R.id.tv_profile_title_text)
    lateinit var tv_profile_title_text: TextView

    @BindView(R.id.tv_profile_done)
    lateinit var tv_profile_done: TextView

    @BindView(R.id.et_first_name)
    lateinit var et_first_name: EditText

    @BindView(R.id.et_last_name)
    lateinit var et_last_name: EditText

    @BindView(R.id.et_email)
    lateinit var et_email: EditText

    @BindView(R.id.et_mobile_number)
    lateinit var et_mobile_number: EditText

    @BindView(R.id.et_country)
    lateinit var et_country: EditText

    @BindView(R.id.tv_coins)
    lateinit var tv_coins: TextView

    @BindView(R.id.iv_back)
    lateinit var iv_back: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since a window feature can't be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.profiletask)
        // Binding needs the inflated layout, so it has to follow setContentView.
        ButterKnife.bind(this)
        context = this
        StartAppHelper.showAd(context)

        // The empty defaults leave a field blank when nothing has been saved yet, as on a first
        // visit.
        et_first_name.setText(PrefsManager.getString(context, AppOffer.profileFirstNameKey, ""))
        et_last_name.setText(PrefsManager.getString(context, AppOffer.profileLastNameKey, ""))
        et_email.setText(PrefsManager.getString(context, AppOffer.emailKey, ""))
        et_mobile_number.setText(PrefsManager.getString(context, AppOffer.profileMobileKey, ""))
        et_country.setText(PrefsManager.getString(context, AppOffer.profileCountryKey, ""))
    }

    @OnClick(R.id.tv_profile_done, R.id.iv_back)
    protected fun onClick(aView: View) {
        when (aView.id) {
            R.id.iv_back -> finish()
            R.id.tv_profile_done -> {
                // The trim drops every leading and trailing char at or below a space, so a field
                // of only blanks counts as empty.
                val firstName = et_first_name.text.toString().trim({ it <= ' ' })
                val lastName = et_last_name.text.toString().trim({ it <= ' ' })
                val email = et_email.text.toString().trim({ it <= ' ' })
                val mobileNumber = et_mobile_number.text.toString().trim({ it <= ' ' })
                val country = et_country.text.toString().trim({ it <= ' ' })
                // Checks run top to bottom, and the first failing one shows its toast and ends the
                // tap, so only one message shows at a time. An empty email is caught before the
                // pattern check, so a blank email gets the simpler message.
                when {
                    firstName.isEmpty() -> ToastHelper.showLongToast(context, "Enter First Name")
                    lastName.isEmpty() -> ToastHelper.showLongToast(context, "Enter Last Name")
                    email.isEmpty() -> ToastHelper.showLongToast(context, "Enter Email Address")
                    !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> ToastHelper.showLongToast(context, "Enter Valid Email Address")
                    mobileNumber.isEmpty() -> ToastHelper.showLongToast(context, "Enter Mobile Number")
                    country.isEmpty() -> ToastHelper.showLongToast(context, "Enter Country")
                    // Only this branch stores anything; without a network the else branch shows a
                    // message and nothing is saved.
                    NetworkHelper.isNetworkAvailable(context) -> {
                        PrefsManager.saveString(context, AppOffer.profileFirstNameKey, firstName)
                        PrefsManager.saveString(context, AppOffer.profileLastNameKey, lastName)
                        PrefsManager.saveString(context, AppOffer.emailKey, email)
                        PrefsManager.saveString(context, AppOffer.profileMobileKey, mobileNumber)
                        PrefsManager.saveString(context, AppOffer.profileCountryKey, country)
                        // The bonus is paid for the first completed profile only
                        if (PrefsManager.getString(context, AppOffer.profileValueKey, "").equals("", ignoreCase = true)) {
                            PrefsManager.saveString(context, AppOffer.profileValueKey, "1")
                            // A missing balance reads as "0", so a first-ever balance becomes
                            // profileBonus alone, and a stored 30 becomes 30 plus profileBonus.
                            // The stored string must hold a whole number for toInt.
                            val coins = PrefsManager.getString(context, AppOffer.appPointsKey, "0").toInt() + AppOffer.profileBonus
                            PrefsManager.saveString(context, AppOffer.appPointsKey, coins.toString())
                            // Reads back the value just saved, so the label shows exactly what is
                            // stored.
                            tv_coins.text = PrefsManager.getString(context, AppOffer.appPointsKey, "0") + " Coins"
                        }
                        ToastHelper.showShortToast(context, "Profile Saved Successfully")
                    }
                    else -> NetworkHelper.showNoInternetMessage(context)
                }
            }
        }
    }

    /**
     * Redraws the balance on every return to the screen, since other screens change the same
     * stored value. This also covers the first show, because onCreate never sets tv_coins.
     */
    override fun onResume() {
        super.onResume()
        tv_coins.text = PrefsManager.getString(context, AppOffer.appPointsKey, "0") + " Coins"
    }
}
