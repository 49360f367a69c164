package unnamed

import com.android.volley.toolbox.StringRequest

/**
 * A request whose answer is read as text: TextRequest(method, url, success, failure).
 */
typealias TextRequest = StringRequest
