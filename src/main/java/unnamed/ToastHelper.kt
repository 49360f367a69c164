/*
 * Both methods pass the same ToastCompat.DURATION and differ only in the last argument, 1 versus
 * 3.
 */
package unnamed

import android.content.Context

object ToastHelper {
    fun showShortToast(context: Context, message: String) {
        ToastCompat.makeText(context, message, ToastCompat.DURATION, 1).show()
    }

    fun showLongToast(context: Context, message: String) {
        ToastCompat.makeText(context, message, ToastCompat.DURATION, 3).show()
    }
}
