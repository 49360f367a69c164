/*
 * Handles sign-in by email alone. The login button trims the entered text and rejects it if it is
 * empty or does not match the platform email pattern. When a network is available, it stores "1"
 * under AppOffer.emailValueKey and the trimmed address under AppOffer.emailKey, then opens
 * Main_AppActivity and closes itself. This code checks no password and contacts no server.
 */
package melnenia.earncash.AppActivity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import melnenia.earncash.R

import unnamed.AppOffer
import unnamed.NetworkHelper
import unnamed.PrefsManager
import unnamed.ToastHelper

class Login_AppActivity : AppCompatActivity() {


    @BindView(R.id.et_email)
    lateinit var et_email: EditText

    @BindView(R.id.tv_login)
    lateinit var tv_login: TextView


    lateinit var context: Context
    lateinit var typeface: Typeface


    override   fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loginactivity)
        ButterKnife.bind(this)
        context = this@Login_AppActivity
        // Loads a font file bundled in assets; createFromAsset throws if the file is missing, so
        // the asset must ship with the app.
        typeface = Typeface.createFromAsset(assets, "BRLNSR.TTF")
        et_email.typeface = typeface

    }

    @OnClick(R.id.et_email, R.id.tv_login)
    protected fun onClick(aView: View) {
        when (aView.getId()) {

            R.id.tv_login -> {
                if (et_email.text.toString().trim({ it <= ' ' }).equals("", ignoreCase = true)) {
                    ToastHelper.showLongToast(context, "Enter Email Address")
                    return
                }
                if (!isValidEmail(et_email.text.toString().trim({ it <= ' ' }))) {
                    ToastHelper.showLongToast(context, "Enter Valid Email Address")
                    return
                }

                if (NetworkHelper.isNetworkAvailable(context)) {
                    PrefsManager.saveString(context, AppOffer.emailValueKey, "1")
                    PrefsManager.saveString(context, AppOffer.emailKey, et_email.text.toString().trim({ it <= ' ' }))
                    ToastHelper.showShortToast(context, "Login Successfully")
                    startActivity(Intent(context, Main_AppActivity::class.java))
                    // finish removes the login screen, so pressing back on the main screen does
                    // not return here.
                    finish()
                } else {
                    NetworkHelper.showNoInternetMessage(context)
                }
            }
        }
    }

    private fun isValidEmail(email: String): Boolean {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

}
