/*
 * Checks connectivity and shows the shared no-internet toast.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager

object NetworkHelper {
    fun isNetworkAvailable(context: Context) : Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Returns false when there is no active network, and true while it is connected or still
        // connecting.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    fun showNoInternetMessage(context: Context) {
        ToastHelper.showLongToast(context, "Please Check Your Internet Connection")
    }

}
