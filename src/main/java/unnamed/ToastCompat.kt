package unnamed

import android.content.Context
import android.widget.Toast

object ToastCompat {

    val DURATION = Toast.LENGTH_SHORT

    /**
     * type 3 shows the text for the long time, any other type for duration.
     */
    fun makeText(context: Context, text: String, duration: Int, type: Int): Toast =
        Toast.makeText(context, text, if (type == 3) Toast.LENGTH_LONG else duration)
}
