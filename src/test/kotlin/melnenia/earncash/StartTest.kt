package melnenia.earncash

import android.os.Looper
import melnenia.earncash.AppActivity.Login_AppActivity
import melnenia.earncash.AppActivity.Splesh_AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun freshInstallGoesFromSplashToLoginAfterFiveSeconds() {
        val splash = Robolectric.buildActivity(Splesh_AppActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(Login_AppActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
