package unnamed

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

object RequestQueueFactory {

    fun create(context: Context): RequestQueue = Volley.newRequestQueue(context)
}
