/*
 * Static data for the home menu and the reward tiers. iconIds and titles pair by index across nine
 * entries.
 */
package unnamed

import melnenia.earncash.R

object HomeMenuData {

    val iconIds =
        intArrayOf(
            R.drawable.dailyrewards,
            R.drawable.appofday,
            R.drawable.superoffer,
            R.drawable.lukywheel,
            R.drawable.greatvideo,
            R.drawable.referralcode,
            R.drawable.epicvideo,
            R.drawable.profilecomplete,
            R.drawable.invitefriends
        )

    val titles = arrayOf(
        "Daily\nGift Bonus",
        "App\nof the Day",
        "Super\nOffer",
        "Lucky\nSpin",
        "Great\nVideo",
        "Referral\nCode",
        "Epic\nVideo",
        "Profile\nTask",
        "Invite\nFriends"
    )

    /**
     * amounts and pointValues pair by index, for example "$10" with "10000".
     */
    val amounts = arrayOf("$10", "$20", "$25", "$50", "$75", "$100", "$125", "$150")
    val pointValues = arrayOf("10000", "18000", "23000", "45000", "70000", "85000", "110000", "130000")

}
