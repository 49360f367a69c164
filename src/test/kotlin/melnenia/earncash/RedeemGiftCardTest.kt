/*
 * Clicks a card in the redeem screen's grid and checks the balance, the result dialog and where
 * its buttons lead. With 20000 coins, the card at position 1 leaves 2000, so that card costs
 * 18000. With 9999 coins, the card at position 0 leaves the balance unchanged and shows the
 * failure text. After "more" returns home, the first home built shows no new splash dialog and the
 * second one does.
 */
package melnenia.earncash

import android.content.Intent
import melnenia.earncash.AppActivity.Main_AppActivity
import melnenia.earncash.AppActivity.RedeemGiftCard_AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.AppOffer

@RunWith(RobolectricTestRunner::class)
class RedeemGiftCardTest {

    /**
     * Opens the redeem screen and clicks the grid item at the given position; the tests then read
     * the result from dialog().
     */
    private fun redeem(position: Int): RedeemGiftCard_AppActivity {
        val redeem = Robolectric.buildActivity(RedeemGiftCard_AppActivity::class.java).setup().get()
        val grid = redeem.grid_redeem_card
        grid.performItemClick(grid.adapter.getView(position, null, grid), position, 0)
        return redeem
    }

    @Test
    fun moreCoinsThanTheCardRedeemItAndMoreSkipsHomesSplashOnce() {
        setPref(AppOffer.appPointsKey, "20000")
        val redeem = redeem(1)
        assertEquals("2000", pref(AppOffer.appPointsKey))
        assertEquals("2000 Coins", redeem.tv_coins.text.toString())
        val success = dialog()!!
        assertEquals(
            "Thank You, Your Requested Gift Card was successfully generated. your gift card will send your registered email address after 6 -7 working days.",
            success.text(R.id.tv_redeem_card_desc))

        // tv_more starts home. The latest alert dialog is recorded before any home is built, so
        // assertSame proves that the first home showed no new one, and the next build shows the
        // splash again.
        click(success.findViewById(R.id.tv_more))
        assertEquals(Main_AppActivity::class.java.name, started(redeem))
        val splash = ShadowAlertDialog.getLatestAlertDialog()
        Robolectric.buildActivity(Main_AppActivity::class.java).setup()
        assertSame(splash, ShadowAlertDialog.getLatestAlertDialog())
        Robolectric.buildActivity(Main_AppActivity::class.java).setup()
        val next = ShadowAlertDialog.getLatestAlertDialog()
        assertNotSame(splash, next)
        assertEquals("Earn Cash", shadowOf(next).title)
    }

    @Test
    fun fewerCoinsThanTheCardShowTheFailureAndRateUsOpensTheStore() {
        // 9999 is below the price of card 0, and the unchanged balance shows that a refused redeem
        // deducts nothing.
        setPref(AppOffer.appPointsKey, "9999")
        val redeem = redeem(0)
        assertEquals("9999", pref(AppOffer.appPointsKey))
        val failure = dialog()!!
        assertEquals(
            "You don't have enough coins to get this card at the moment. Required a little bit more efforts and you will get it.",
            failure.text(R.id.tv_redeem_card_desc))
        // Rate-us opens the store page for the app's own package. nextStartedActivity has already
        // taken that intent, so a null from started means nothing else was launched, including
        // home.
        click(failure.findViewById(R.id.tv_rate_us))
        val store = shadowOf(redeem).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=melnenia.earncash", store.dataString)
        assertNull(started(redeem))
    }
}
