package melnenia.earncash

import android.content.Intent
import android.content.pm.PackageInfo
import melnenia.earncash.AppActivity.InviteFriends_AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InviteFriendsTest {

    private val link = "https://play.google.com/store/apps/details?id=melnenia.earncash"

    @Test
    fun anInstalledAppGetsTheInviteAndMoreOffersEveryApp() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val invite = Robolectric.buildActivity(InviteFriends_AppActivity::class.java).setup().get()
        click(invite.iv_whatsapp)
        val share = shadowOf(invite).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("com.whatsapp", share.`package`)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("\"TXUsw3x\"") && text.endsWith("\n\n$link"))

        click(invite.iv_moreapps)
        val more = shadowOf(invite).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, more.action)
        assertNull(more.`package`)
        assertEquals(text, more.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aMissingAppIsNamedInsteadOfShared() {
        val invite = Robolectric.buildActivity(InviteFriends_AppActivity::class.java).setup().get()
        click(invite.iv_facebook)
        assertEquals("Facebook have not been installed.", toast())
        click(invite.iv_twitter)
        assertEquals("Twitter have not been installed.", toast())
        assertNull(shadowOf(invite).nextStartedActivity)
    }
}
