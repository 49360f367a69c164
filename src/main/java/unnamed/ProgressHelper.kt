package unnamed

import android.app.ProgressDialog
import android.content.Context

/**
 * Keeps at most one progress dialog in a shared field. showProgress dismisses any dialog already
 * showing first, so dialogs do not stack. Because the dialog cannot be cancelled, dismissProgress
 * must be called to close it.
 */
object ProgressHelper {

    private var progressDialog: ProgressDialog? = null

    fun showProgress(context: Context, msg: String) {
        dismissProgress()
        progressDialog = ProgressDialog(context).apply {
            setMessage(msg)
            setCancelable(false)
            show()
        }
    }

    fun dismissProgress() {
        progressDialog?.let {
            if(it.isShowing) {
                it.dismiss()
            }
        }
    }

}
