/*
 * Runs the super offer wall against the local offers server through OffersServerRule. The server's
 * file starts with the detail "Open it once to earn.", followed by the given lines: action, name,
 * icon, package, points, keyword and status. The response arrives off the main thread, so
 * waitUntil runs the looper until it is applied. Of five offers, only Budget Planner is listed.
 * Its dialog copies the keyword, opens a store search, stores the package and points, and sets an
 * alarm. With no offer, or none left, the wall shows its not-available view.
 */
package melnenia.earncash

import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import melnenia.earncash.AppActivity.SuperOffer_AppActivity
import melnenia.earncash.AppReceiver.Alarm_Start_AppReceiver
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppOffer

@RunWith(RobolectricTestRunner::class)
class SuperOfferTest {

    @get:Rule
    val offers = OffersServerRule()

    private fun open() = Robolectric.buildActivity(SuperOffer_AppActivity::class.java).setup().get()

    @Test
    fun onlyOffersNotInstalledAndActiveAreListedAndARowsDialogStartsTheTask() {
        offers.serve(
            "super_offer\tBudget Planner\tbudget.png\tcom.example.budgetplanner\t80\tbudget planner\t1",
            "super_offer\tWord Puzzle\tpuzzle.png\tcom.example.wordpuzzle\t60\tword puzzle\t1",
            "super_offer\tRadio Player\tradio.png\tcom.example.radioplayer\t40\tradio player\t0",
            "super_offer\tEarn Cash\tphoto.png\tmelnenia.earncash\t500\tearn cash\t1",
            "appgiftbonus\tPhoto Editor\tphoto.png\tcom.example.photoeditor\t120\tphoto editor\t1")
        // Word Puzzle is now an installed package, and it drops out of the list. Radio Player has
        // status 0, Earn Cash names the app's own package, and Photo Editor is listed under
        // appgiftbonus, so only one row remains.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.wordpuzzle" })
        val superOffer = open()
        val list = superOffer.list_supperwall_offer
        // waitUntil idles the looper in 20 ms steps for up to 15 seconds, and fails if the list
        // never gets an adapter.
        waitUntil { list.adapter != null }
        assertEquals(1, list.adapter.count)
        val row = list.adapter.getView(0, null, list)
        assertEquals("Budget Planner", row.findViewById<TextView>(R.id.tv_super_offer_app_title).text.toString())
        assertEquals("80 Coins", row.findViewById<TextView>(R.id.tv_super_offer_coins).text.toString())
        // The icon URL points back at this server's /icons/ path, so the drawable appears only
        // after a second request completes.
        waitUntil { row.findViewById<ImageView>(R.id.iv_super_offer_app_icon).drawable != null }

        list.performItemClick(row, 0, 0)
        val offerDialog = dialog()!!
        assertEquals("Open it once to earn.", offerDialog.text(R.id.tv_deails))
        // Copy puts the keyword on the clipboard and toasts it with the prefix "Copy Keyword : ".
        click(offerDialog.findViewById(R.id.makemoney_app_tv_supper_wall_app_offer_copy_keyword))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("budget planner", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copy Keyword : budget planner", toast())

        val earn = offerDialog.findViewById<TextView>(R.id.makemoney_app_tv_supper_wall_app_offer_earn_coins)
        assertEquals("EARN 80 POINTS", earn.text.toString())
        click(earn)
        // The keyword goes into the search query as is, space included.
        assertEquals("https://play.google.com/store/search?q=budget planner&c=apps", shadowOf(superOffer).nextStartedActivity.dataString)
        // Before leaving for the store, the screen stores the offer's package and points under
        // these keys. The next scheduled alarm reaches Alarm_Start_AppReceiver.
        assertEquals("com.example.budgetplanner", pref(AppOffer.appPackageKey))
        assertEquals("80", pref(AppOffer.appLastCoinKey))
        assertEquals(Alarm_Start_AppReceiver::class.java.name, alarmReceiver())
    }

    @Test
    fun noOffersOrNoneLeftShowNotAvailable() {
        // With only an appgiftbonus line, the super_offer request gets STATUS "0" and empty DATA.
        offers.serve("appgiftbonus\tPhoto Editor\tphoto.png\tcom.example.photoeditor\t120\tphoto editor\t1")
        val none = open()
        waitUntil { none.lv_supper_offer_not_available.visibility == View.VISIBLE }

        // serve restarts the server on a new free port and updates the proxy port, so the second
        // screen reaches the new offers.
        offers.serve("super_offer\tRadio Player\tradio.png\tcom.example.radioplayer\t40\tradio player\t0")
        val noneLeft = open()
        waitUntil { noneLeft.lv_supper_offer_not_available.visibility == View.VISIBLE }
        // An offer whose status is 0 gives a STATUS of "1", yet the list gets no adapter at all
        // when every offer is filtered out.
        assertEquals(null, noneLeft.list_supperwall_offer.adapter)
    }
}
