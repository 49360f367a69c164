package melnenia.earncash

import melnenia.earncash.AppActivity.EpicVideo_AppActivity
import melnenia.earncash.AppActivity.GreatVideo_AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.AppOffer
import unnamed.ProgressHelper

@RunWith(RobolectricTestRunner::class)
class VideoTest {

    @Test
    fun aWatchedGreatVideoPaysItsCoins() {
        // The balance starts at 5, so 5 + 40 from the great video gives the expected 45.
        setPref(AppOffer.appPointsKey, "5")
        val video = Robolectric.buildActivity(GreatVideo_AppActivity::class.java).setup().get()
        click(video.tv_great_video)
        click(dialog()!!.findViewById(R.id.tv_video_done))
        assertEquals("45", pref(AppOffer.appPointsKey))
        assertEquals("45 Coins", video.tv_coin.text.toString())
    }

    @Test
    fun aWatchedEpicVideoPaysItsCoins() {
        val video = Robolectric.buildActivity(EpicVideo_AppActivity::class.java).setup().get()
        click(video.tv_epic_video)
        click(dialog()!!.findViewById(R.id.tv_video_done))
        // No points are stored before this test, so the whole 30 comes from the epic video.
        assertEquals("30", pref(AppOffer.appPointsKey))
        assertEquals("30 Coins", video.tv_coin.text.toString())
    }

    @Test
    fun dismissingTheLoadingDialogClosesOneShownOverAnother() {
        val video = Robolectric.buildActivity(EpicVideo_AppActivity::class.java).setup().get()
        // The dialog is shown twice without a dismiss between. One dismissProgress must leave no
        // shown dialog still showing, including the first, which the second covered.
        ProgressHelper.showProgress(video, "Please wait video is loading.....")
        ProgressHelper.showProgress(video, "Please wait video is loading.....")
        ProgressHelper.dismissProgress()
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })
    }
}
