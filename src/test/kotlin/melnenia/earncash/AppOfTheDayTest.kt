/*
 * Drives the app-of-the-day screen against tab-separated offer rows served by OffersServerRule and
 * checks which of its panels shows. Rows starting with appgiftbonus are the ones shown here, while
 * a row of another type alone leaves the screen with no offer. Loading happens in the background,
 * so each test waits with waitUntil before asserting. Starting a task leaves the package and coins
 * in preferences and arms Alarm_Start_AppReceiver, which is the state InstallRewardTest starts
 * from.
 */
package melnenia.earncash

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import melnenia.earncash.AppActivity.AppOfTheDay_AppActivity
import melnenia.earncash.AppReceiver.Alarm_Start_AppReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppOffer

@RunWith(RobolectricTestRunner::class)
class AppOfTheDayTest {

    /**
     * JUnit needs a rule as a public field or getter, so the annotation goes on the Kotlin
     * property's getter.
     */
    @get:Rule
    val offers = OffersServerRule()

    /**
     * Its title, coin count and package show up below as the screen text, the store link and the
     * stored keys.
     */
    private val photoEditor = "appgiftbonus\tPhoto Editor\tphoto.png\tcom.example.photoeditor\t120\tphoto editor\t1"

    /**
     * Names this app's own package.
     */
    private val ownOffer = "appgiftbonus\tEarn Cash\tphoto.png\tmelnenia.earncash\t500\tearn cash\t1"

    private fun open() = Robolectric.buildActivity(AppOfTheDay_AppActivity::class.java).setup().get()

    @Test
    fun anOfferIsShownAndStartTaskRemembersItAndArmsTheAlarm() {
        offers.serve(photoEditor, "super_offer\tOther\tphoto.png\tcom.example.other\t5\tother\t1")
        val day = open()
        // The title is awaited because the offers arrive asynchronously.
        waitUntil { day.tv_app_title.text.isNotEmpty() }
        assertEquals(View.VISIBLE, day.lv_app_offer_deatils.visibility)
        assertEquals("Photo Editor", day.tv_app_title.text.toString())
        assertEquals("Earn 120 Coins", day.tv_app_offer_coins.text.toString())
        assertEquals("Open it once to earn.", day.tv_app_details.text.toString())
        // The icon arrives after the text, so it is awaited on its own.
        waitUntil { day.iv_app_icon.drawable != null }

        click(day.tv_start_task)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photoeditor",
            shadowOf(day).nextStartedActivity.dataString)
        assertEquals("com.example.photoeditor", pref(AppOffer.appPackageKey))
        assertEquals("120", pref(AppOffer.appLastCoinKey))
        // The receiver must be both enabled and named by the pending alarm, so that the later
        // install check can run.
        val receiver = ComponentName(app, Alarm_Start_AppReceiver::class.java)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(receiver))
        assertEquals(receiver.className, alarmReceiver())
    }

    @Test
    fun anInstalledOfferShowsTheInstalledPanelAndOpensTheApp() {
        offers.serve(photoEditor)
        // Installing the package alone doesn't make it openable; the launcher activity with MAIN
        // and LAUNCHER lets a launch intent for the package resolve.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.photoeditor" })
        val launcher = ComponentName("com.example.photoeditor", "com.example.photoeditor.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val day = open()
        waitUntil { day.lv_installed_offer.visibility == View.VISIBLE }
        assertEquals(View.GONE, day.lv_app_offer_deatils.visibility)
        assertEquals("Photo Editor", day.tv_installed_app_title.text.toString())
        click(day.tv_open_app)
        assertEquals(launcher, shadowOf(day).nextStartedActivity.component)
    }

    @Test
    fun noOffersShowTheNotAvailablePanelAndTryNextLoadsAgain() {
        offers.serve("super_offer\tOther\tphoto.png\tcom.example.other\t5\tother\t1")
        val day = open()
        waitUntil { day.lv_offer_not_avialable.visibility == View.VISIBLE }
        assertEquals(View.GONE, day.lv_app_offer_deatils.visibility)

        // The server now has an offer, so a tap on try next must reload and hide the not-available
        // panel.
        offers.serve(photoEditor)
        click(day.tv_try_to_next)
        waitUntil { day.tv_app_title.text.isNotEmpty() }
        assertEquals(View.GONE, day.lv_offer_not_avialable.visibility)
        assertEquals("Photo Editor", day.tv_app_title.text.toString())
    }

    @Test
    fun thisAppsOwnOfferIsSkippedAndNoOtherShowsTheNotAvailablePanel() {
        // The only row names this app, so the screen treats it as having no offer at all.
        offers.serve(ownOffer)
        val day = open()
        waitUntil { day.lv_offer_not_avialable.visibility == View.VISIBLE }
        assertEquals(View.GONE, day.lv_app_offer_deatils.visibility)
        assertEquals(View.GONE, day.lv_installed_offer.visibility)
        // No dialog may be left showing after the own offer is skipped.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
    }
}
