/*
 * Checks the invite screen's share buttons and the word labels under its image controls. A button
 * for an installed app sends an ACTION_SEND aimed at that package, More sends the same text with
 * no package, and a missing app only gets a toast. The label of each image control is the second
 * child of the control's parent, which label() relies on.
 */
package melnenia.earncash

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import melnenia.earncash.AppActivity.InviteFriends_AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class InviteFriendsTest {

    private val link = "https://play.google.com/store/apps/details?id=melnenia.earncash"

    @Test
    fun anInstalledAppGetsTheInviteAndMoreOffersEveryApp() {
        // Only an installed package makes its button share instead of showing a toast.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val invite = Robolectric.buildActivity(InviteFriends_AppActivity::class.java).setup().get()
        click(invite.iv_whatsapp)
        val share = shadowOf(invite).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("com.whatsapp", share.`package`)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text must hold the quoted string checked here and end with a blank line and the
        // store link.
        assertTrue(text, text.contains("\"TXUsw3x\"") && text.endsWith("\n\n$link"))

        click(invite.iv_moreapps)
        val more = shadowOf(invite).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, more.action)
        // With no package set, any app may take the share.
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
        // Neither missing app may start an activity.
        assertNull(shadowOf(invite).nextStartedActivity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device, so that a word that doesn't fit wraps
    fun eachPictureLessControlShowsItsWordGetsTapsOnItAndDarkensWhenPressed() {
        val invite = Robolectric.buildActivity(InviteFriends_AppActivity::class.java).setup().get()
        val words = mapOf(invite.iv_back to "Back", invite.iv_facebook to "Facebook", invite.iv_twitter to "Twitter",
            invite.iv_whatsapp to "WhatsApp", invite.iv_moreapps to "More")
        for ((box, word) in words) {
            val label = label(box)
            assertEquals(word, label.text.toString())
            // Each label must show, fit on one line and be exactly as wide as its image.
            assertTrue(word, label.isShown && label.lineCount == 1 && label.width == box.width)
            box.isPressed = true
            val pressed = box.drawable.current
            box.isPressed = false
            // Pressing must change the drawable's current image, so the control shows that it is
            // pressed.
            assertNotSame(word, pressed, box.drawable.current)
        }
        // A tap on the label must reach the same handler as the image.
        tap(label(invite.iv_facebook))
        assertEquals("Facebook have not been installed.", toast())
        tap(label(invite.iv_back))
        assertTrue(invite.isFinishing)
    }

    private fun label(box: ImageView) = (box.parent as ViewGroup).getChildAt(1) as TextView

    /** Touches the middle of the view as a finger would, through the window. */
    private fun tap(view: View) {
        // The location in the window plus half the size gives the center; for example, a 100×20
        // view at (40, 300) is touched at (90, 310).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // A down followed by an up at the same point makes one tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // Running the main looper lets the click handler finish before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
