/*
 * The referral screen accepts one code. Entering it, redeeming and collecting in the dialog pays
 * 250 coins, marks the task done with "1" and finishes the screen. After that, home's tile at
 * position 5 only toasts and starts nothing. A blank code and a wrong code are refused with their
 * own toasts, and no preference is written.
 */
package melnenia.earncash

import melnenia.earncash.AppActivity.Main_AppActivity
import melnenia.earncash.AppActivity.ReferralCode_AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppOffer

@RunWith(RobolectricTestRunner::class)
class ReferralCodeTest {

    @Test
    fun theRightCodePays250OnceAndHomeRefusesTheTaskAfter() {
        val referral = Robolectric.buildActivity(ReferralCode_AppActivity::class.java).setup().get()
        referral.et_invite_code.setText("TXUsw3x")
        click(referral.tv_redeem_invite_code)
        // The coins are paid only from the dialog's collect button, which appears after the redeem
        // click.
        click(dialog()!!.findViewById(R.id.tv_referral_coin_collect))
        assertEquals("250", pref(AppOffer.appPointsKey))
        assertEquals("1", pref(AppOffer.referralCodeKey))
        assertTrue(referral.isFinishing)

        val home = Robolectric.buildActivity(Main_AppActivity::class.java).setup().get()
        val grid = home.expandableGridview
        // With referralCodeKey at "1", this tile toasts a refusal instead of opening the task.
        grid.performItemClick(grid.adapter.getView(5, null, grid), 5, 0)
        assertEquals("Sorry! You are already complete this task", toast())
        assertNull(started(home))
    }

    @Test
    fun anEmptyOrWrongCodeIsRefused() {
        val referral = Robolectric.buildActivity(ReferralCode_AppActivity::class.java).setup().get()
        click(referral.tv_redeem_invite_code)
        assertEquals("Enter Invite Code", toast())
        // This code differs from the accepted one only in its last character, and it is still
        // refused.
        referral.et_invite_code.setText("TXUsw3y")
        click(referral.tv_redeem_invite_code)
        assertEquals("Enter Correct Invite Code", toast())
        assertEquals("", pref(AppOffer.referralCodeKey))
        assertEquals("", pref(AppOffer.appPointsKey))
    }
}
