/*
 * Checks the home screen: it shows the stored balance, each grid tile opens its screen, and the
 * two buttons open gift card redemption and this app's store page.
 */
package melnenia.earncash

import android.content.Intent
import melnenia.earncash.AppActivity.AppOfTheDay_AppActivity
import melnenia.earncash.AppActivity.DailyRewards_AppActivity
import melnenia.earncash.AppActivity.EpicVideo_AppActivity
import melnenia.earncash.AppActivity.GreatVideo_AppActivity
import melnenia.earncash.AppActivity.InviteFriends_AppActivity
import melnenia.earncash.AppActivity.Main_AppActivity
import melnenia.earncash.AppActivity.ProfileTask_AppActivity
import melnenia.earncash.AppActivity.RedeemGiftCard_AppActivity
import melnenia.earncash.AppActivity.ReferralCode_AppActivity
import melnenia.earncash.AppActivity.SpinWheel_AppActivity
import melnenia.earncash.AppActivity.SuperOffer_AppActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppOffer

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun homeShowsTheBalanceAndItsTilesAndButtonsOpenTheirScreens() {
        setPref(AppOffer.appPointsKey, "150")
        val home = Robolectric.buildActivity(Main_AppActivity::class.java).setup().get()
        assertEquals("150 Coins", home.tv_coins.text.toString())

        // Order matters: the tile at position i must open the i-th class here, nine tiles in all.
        val screens = listOf(DailyRewards_AppActivity::class.java, AppOfTheDay_AppActivity::class.java,
            SuperOffer_AppActivity::class.java, SpinWheel_AppActivity::class.java, GreatVideo_AppActivity::class.java,
            ReferralCode_AppActivity::class.java, EpicVideo_AppActivity::class.java,
            ProfileTask_AppActivity::class.java, InviteFriends_AppActivity::class.java)
        val grid = home.expandableGridview
        for ((position, screen) in screens.withIndex()) {
            // The click goes through the grid with the adapter's own view for that position, as a
            // tap on the tile would.
            grid.performItemClick(grid.adapter.getView(position, null, grid), position, 0)
            // Checked after every click, so each tile must start exactly its own screen.
            assertEquals(screen.name, started(home))
        }

        click(home.tv_redeem_giftcard)
        assertEquals(RedeemGiftCard_AppActivity::class.java.name, started(home))
        click(home.iv_rateus)
        // Rate us is an ACTION_VIEW of the store page for this package.
        val rate = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("https://play.google.com/store/apps/details?id=melnenia.earncash", rate.dataString)
    }
}
