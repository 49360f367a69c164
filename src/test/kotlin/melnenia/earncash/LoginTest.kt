/*
 * Checks the login screen's email check. A trimmed valid address is stored with emailValueKey set
 * to "1", a toast shows, Home opens and login finishes. A blank or malformed address only gets a
 * toast.
 */
package melnenia.earncash

import melnenia.earncash.AppActivity.Login_AppActivity
import melnenia.earncash.AppActivity.Main_AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppOffer

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun goodEmailLogsInAndOpensHome() {
        val login = Robolectric.buildActivity(Login_AppActivity::class.java).setup().get()
        // The surrounding spaces must be gone in the stored address.
        login.et_email.setText(" user@example.com ")
        click(login.tv_login)
        assertEquals("1", pref(AppOffer.emailValueKey))
        assertEquals("user@example.com", pref(AppOffer.emailKey))
        assertEquals("Login Successfully", toast())
        assertEquals(Main_AppActivity::class.java.name, started(login))
        assertTrue(login.isFinishing)
    }

    @Test
    fun emptyOrBadEmailIsRefused() {
        val login = Robolectric.buildActivity(Login_AppActivity::class.java).setup().get()
        login.et_email.setText("   ")
        click(login.tv_login)
        assertEquals("Enter Email Address", toast())
        // This address fails the email pattern, so it is refused after the blank one.
        login.et_email.setText("user@example")
        click(login.tv_login)
        assertEquals("Enter Valid Email Address", toast())
        // Neither refusal stores anything or opens a screen.
        assertEquals("", pref(AppOffer.emailValueKey))
        assertNull(started(login))
    }
}
