/*
 * Follows a reward from a package install to the screen that announces it. install() fires
 * Alarm_Start_AppReceiver, creates the service it starts, then installs a package and broadcasts
 * ACTION_PACKAGE_ADDED. The stored appPackageKey and appLastCoinKey, as AppOfTheDayTest's start
 * task leaves them, decide whether the install pays. The installed apps are read back from
 * AppDatabaseHelper's table.
 */
package melnenia.earncash

import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import melnenia.earncash.AppActivity.AppOfTheDay_AppActivity
import melnenia.earncash.AppActivity.SuperOffer_AppActivity
import melnenia.earncash.AppReceiver.Alarm_Start_AppReceiver
import melnenia.earncash.AppReceiver.MyService_AppReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppDatabaseHelper
import unnamed.AppOffer

@RunWith(RobolectricTestRunner::class)
class InstallRewardTest {


    /**
     * Lists each row as name/package in cursor order; an empty table gives an empty list.
     */
    private fun installedApps(): List<String> {
        val cursor = AppDatabaseHelper(app).readableDatabase
            .rawQuery("SELECT Database_App_Name, Database_App_Package FROM Database_Table", null)
        // The sequence ends at the first null, which is when the cursor has no more rows.
        return generateSequence { if (cursor.moveToNext()) cursor.getString(0) + "/" + cursor.getString(1) else null }.toList()
    }

    /** The alarm fires, its service starts, and the system tells of an installed package. */
    private fun install(packageName: String, label: String) {
        Alarm_Start_AppReceiver().onReceive(app, Intent(app, Alarm_Start_AppReceiver::class.java))
        val service = shadowOf(app as android.app.Application).nextStartedService
        // The alarm must start exactly this service.
        assertEquals(MyService_AppReceiver::class.java.name, service.component!!.className)
        // The service is created before the install broadcast goes out.
        Robolectric.buildService(MyService_AppReceiver::class.java, service).create()

        val info = PackageInfo().apply {
            this.packageName = packageName
            // The label given here is what the table is expected to store as the app name.
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName; nonLocalizedLabel = label }
        }
        shadowOf(app.packageManager).installPackage(info)
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$packageName")))
        idleFor(0)
    }

    @Test
    fun installingTheChosenOfferPaysItsCoinsAndTheScreenSaysSoOnce() {
        setPref(AppOffer.appPackageKey, "com.example.photoeditor")
        setPref(AppOffer.appLastCoinKey, "120")
        setPref(AppOffer.appPointsKey, "30")
        // An older row is put in first, and the assertion after install expects only the new row.
        AppDatabaseHelper(app).insertRow(ContentValues().apply { put("Database_App_Name", "Old") })

        install("com.example.photoeditor", "Photo Editor")
        assertEquals(listOf("Photo Editor/com.example.photoeditor"), installedApps())
        assertEquals("true", pref(AppOffer.appInstallKey))
        // 30 stored coins plus the offer's 120 give 150.
        assertEquals("150", pref(AppOffer.appPointsKey))
        val notification = shadowOf(notifications.allNotifications.single())
        assertEquals("Earn Point", notification.contentTitle)
        assertEquals("You have earn +120 point", notification.contentText)

        val day = Robolectric.buildActivity(AppOfTheDay_AppActivity::class.java).setup().get()
        // Opening the screen shows the win dialog and sets appInstallKey back to "false", so the
        // announcement comes once.
        assertEquals("You have earn 120 point", dialog()!!.text(R.id.tv_app_win_coin))
        assertEquals("150 Coins", day.tv_app_points.text.toString())
        assertEquals("false", pref(AppOffer.appInstallKey))
        click(dialog()!!.findViewById(R.id.tv_app_win_done))
        assertTrue(day.isFinishing)
    }

    @Test
    fun anotherPackageIsStoredButNotRewardedAsTheOffer() {
        setPref(AppOffer.appPackageKey, "com.example.budgetplanner")
        setPref(AppOffer.appLastCoinKey, "80")
        setPref(AppOffer.appPointsKey, "30")
        // The package differs from appPackageKey, so it is stored in the table but pays nothing
        // and posts no notification.
        install("com.example.radioplayer", "Radio Player")
        assertEquals("30", pref(AppOffer.appPointsKey))
        assertEquals(listOf("Radio Player/com.example.radioplayer"), installedApps())
        assertEquals("false", pref(AppOffer.appInstallKey))
        assertTrue(notifications.allNotifications.isEmpty())

        Robolectric.buildActivity(SuperOffer_AppActivity::class.java).setup()
        // SuperOffer still shows a dialog, but not the win dialog.
        assertNull(dialog()!!.findViewById<View>(R.id.tv_app_win_coin))
    }
}
