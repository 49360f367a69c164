/*
 * Shows a splash layout, then after 5000 ms sends the user to login when no email is saved in
 * PrefsManager, or to the main screen otherwise, and closes itself. Both routes need a network.
 * Without one, only a no-internet message is shown and the splash remains, with no retry
 * scheduled.
 */
package melnenia.earncash.AppActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity

import melnenia.earncash.R

import unnamed.AppOffer
import unnamed.NetworkHelper
import unnamed.PrefsManager

class Splesh_AppActivity : AppCompatActivity() {

    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spleshactivity)
        context = this

        (Handler()).postDelayed({
            // An empty saved email is treated as not logged in.
            val logdata = PrefsManager.getString(context, AppOffer.emailValueKey, "")
            if (logdata.equals("", ignoreCase = true)) {
                if (NetworkHelper.isNetworkAvailable(context)) {
                    val intent = Intent(context, Login_AppActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    NetworkHelper.showNoInternetMessage(context)
                }
            } else {
                if (NetworkHelper.isNetworkAvailable(context)) {
                    val intent = Intent(context, Main_AppActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    NetworkHelper.showNoInternetMessage(context)
                }
            }
        }, 5000)

    }

}
