package unnamed

import com.android.volley.Response

object RequestCallbacks {

    fun interface SuccessCallback<T> : Response.Listener<T>

    fun interface FailureCallback : Response.ErrorListener
}
