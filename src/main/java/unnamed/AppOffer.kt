/*
 * Holds one offer's display data, all as strings, plus shared constants: preference key names,
 * coin reward amounts and API endpoint strings.
 */
package unnamed

class AppOffer(val appName: String, val appLogo: String, val appPackage: String, val appPoint: String, val appKeyword: String) {

    companion object {

        val dailyGiftCoins = 10

        val appLastCoinKey = "App_Last_Coin"

        val appPackageKey = "App_Package"

        val appInstallKey = "App_Is_Install"

        val superOfferUrl = "http://offers.example/api/super_offer_api.php?action=super_offer"

        val appGiftBonusUrl = "http://offers.example/api/super_offer_api.php?action=appgiftbonus"

        val appPointsKey = "App_Points"

        val emailValueKey = "Email_Value"

        val emailKey = "Email"

        val greatVideoCoins = 40

        val epicVideoCoins = 30

        val referralCodeKey = "ReferralCode_Value"

        val referralReward = 250

        /**
         * SpinWheel_AppReceiver uses the three lucky-wheel keys. The time key holds "1" while a
         * cooldown is active, luckyWheelKey holds its start time as "MM/dd/yyyy HH:mm:ss", and all
         * three are cleared after two hours.
         */
        val luckyWheelLeftKey = "LukcyWheel_Left"

        val luckyWheelTimeKey = "LukcyWheel_Time_Value"

        val luckyWheelKey = "LukcyWheel"

        val dailyGiftKey = "Daily_Gift"

        val dailyGiftTimeKey = "DailyGift_Time_Value"

        val profileNameBonus = 50

        val profileFirstNameKey = "Profile_FirstName"

        val profileLastNameKey = "Profile_LastName"

        val profileMobileKey = "Profile_MobileNumber"

        val profileCountryKey = "Profile_Country"

        val profileBonus = 50

        val profileValueKey = "Profile_Value"

        val moreCoinsKey = "More_Coins"
    }
}
