/*
 * Drives the profile task screen, which the home grid opens from its tile at position 7, and
 * checks what it stores in preferences and pays. The first test fills every field and saves, then
 * expects a toast, each value under its own key and 50 coins. It then saves again from a newly
 * opened screen, which updates the changed field but leaves the balance at 50. The second test
 * clicks done while the fields are filled one at a time, expecting a message for each empty field
 * and then one for a malformed email, with nothing stored.
 */
package melnenia.earncash

import melnenia.earncash.AppActivity.Main_AppActivity
import melnenia.earncash.AppActivity.ProfileTask_AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppOffer

@RunWith(RobolectricTestRunner::class)
class ProfileTaskTest {

    /**
     * Builds home, clicks the tile at position 7 with a view taken from the grid's own adapter,
     * and then builds the profile screen from the exact intent that home started.
     */
    private fun openFromHome(): ProfileTask_AppActivity {
        val home = Robolectric.buildActivity(Main_AppActivity::class.java).setup().get()
        val grid = home.expandableGridview
        grid.performItemClick(grid.adapter.getView(7, null, grid), 7, 0)
        val intent = shadowOf(home).nextStartedActivity
        return Robolectric.buildActivity(ProfileTask_AppActivity::class.java, intent).setup().get()
    }

    @Test
    fun aCompleteProfileIsSavedAndPaidOnceOnly() {
        // The email is stored before the screen opens, so the first assertion shows that the
        // screen fills its email field from that preference.
        setPref(AppOffer.emailKey, "user@example.com")
        val profile = openFromHome()
        assertEquals("user@example.com", profile.et_email.text.toString())
        profile.et_first_name.setText("Ada")
        profile.et_last_name.setText("Lovelace")
        profile.et_mobile_number.setText("5550100")
        profile.et_country.setText("India")
        click(profile.tv_profile_done)
        assertEquals("Profile Saved Successfully", toast())
        assertEquals(listOf("Ada", "Lovelace", "user@example.com", "5550100", "India"),
            listOf(AppOffer.profileFirstNameKey, AppOffer.profileLastNameKey, AppOffer.emailKey,
                AppOffer.profileMobileKey, AppOffer.profileCountryKey).map { pref(it) })
        // The balance goes from an empty preference to "50", and the screen's counter shows the
        // same number followed by " Coins".
        assertEquals("50", pref(AppOffer.appPointsKey))
        assertEquals("50 Coins", profile.tv_coins.text.toString())

        // The second screen reads back the stored values: the country changes to Peru, but the
        // balance stays at 50, so the task pays only once.
        val again = openFromHome()
        assertEquals("Ada", again.et_first_name.text.toString())
        again.et_country.setText("Peru")
        click(again.tv_profile_done)
        assertEquals("Peru", pref(AppOffer.profileCountryKey))
        assertEquals("50", pref(AppOffer.appPointsKey))
        click(again.iv_back)
        assertTrue(again.isFinishing)
    }

    @Test
    fun eachEmptyFieldAndABadEmailAreRefused() {
        val profile = openFromHome()
        val fields = listOf(profile.et_first_name to "Enter First Name", profile.et_last_name to "Enter Last Name",
            profile.et_email to "Enter Email Address", profile.et_mobile_number to "Enter Mobile Number",
            profile.et_country to "Enter Country")
        // The order matters because each click is expected to report the first field that is still
        // empty. For example, the first click with everything blank gives "Enter First Name", then
        // the first name becomes "x" and the next click gives "Enter Last Name". The email field
        // gets a well-formed address so that the loop can go on past it.
        for ((field, message) in fields) {
            click(profile.tv_profile_done)
            assertEquals(message, toast())
            field.setText(if (field == profile.et_email) "user@example.com" else "x")
        }
        // Every field is now filled, so the only check left to fail is the email's form: this
        // address has no "@".
        profile.et_email.setText("user.example.com")
        click(profile.tv_profile_done)
        assertEquals("Enter Valid Email Address", toast())
        // pref returns "" for a missing key, so the joined string is empty only if the names, the
        // profile value and the points were all left unstored.
        assertEquals("", pref(AppOffer.profileFirstNameKey) + pref(AppOffer.profileValueKey) + pref(AppOffer.appPointsKey))
    }
}
