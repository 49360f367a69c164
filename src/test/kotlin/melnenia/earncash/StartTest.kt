/*
 * Checks where the splash screen leads and when. On a fresh install, nothing has started after
 * 4900 ms, and login starts at 5000 ms. A stored emailValueKey of "1" sends the user home, where
 * the balance reads "0 Coins" and the grid has nine tiles. With no active network, the splash
 * shows a toast and starts nothing.
 */
package melnenia.earncash

import android.content.Context
import android.net.ConnectivityManager
import melnenia.earncash.AppActivity.Login_AppActivity
import melnenia.earncash.AppActivity.Main_AppActivity
import melnenia.earncash.AppActivity.Splesh_AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppOffer

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun freshInstallGoesFromSplashToLoginAfterFiveSeconds() {
        val splash = Robolectric.buildActivity(Splesh_AppActivity::class.java).setup().get()
        // idleFor moves the main looper's clock forward, so 4900 ms and then 100 more brackets the
        // five-second delay on both sides.
        idleFor(4900)
        assertNull(started(splash))
        idleFor(100)
        assertEquals(Login_AppActivity::class.java.name, started(splash))
    }

    @Test
    fun loggedInUserGoesToHomeWithBalanceAndNineTiles() {
        // A stored "1" under emailValueKey is what routes the splash to home instead of login.
        setPref(AppOffer.emailValueKey, "1")
        val splash = Robolectric.buildActivity(Splesh_AppActivity::class.java).setup().get()
        idleFor(5000)
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(Main_AppActivity::class.java.name, intent.component!!.className)

        val home = Robolectric.buildActivity(Main_AppActivity::class.java, intent).setup().get()
        // No points are stored, so the balance is shown as "0 Coins".
        assertEquals("0 Coins", home.tv_coins.text.toString())
        assertEquals(9, home.expandableGridview.adapter.count)
    }

    @Test
    fun withoutNetworkTheSplashSaysSoAndStays() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With a null active network info, the connectivity check fails as if the device were
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(Splesh_AppActivity::class.java).setup().get()
        idleFor(5000)
        assertEquals("Please Check Your Internet Connection", toast())
        assertNull(started(splash))
    }
}
