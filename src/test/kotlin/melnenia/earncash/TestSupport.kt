package melnenia.earncash

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.PrefsManager
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

val app: android.content.Context get() = RuntimeEnvironment.getApplication()

fun pref(key: String): String = PrefsManager.getString(app, key, "")

fun setPref(key: String, value: String) = PrefsManager.saveString(app, key, value)

fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** A time as the app stores it, the given hours ago. */
fun hoursAgo(hours: Long): String =
    SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(Date(System.currentTimeMillis() - hours * 3600 * 1000))

/** Clicks the view and lets the main looper run what the click posted. */
fun click(view: View) {
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun toast(): String? = ShadowToast.getTextOfLatestToast()

fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

fun Dialog.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The class name of the activity that this one started last, or null. */
fun started(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

/** Runs the main looper until the condition holds: for answers that come from other threads. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!condition() && System.currentTimeMillis() < end) {
        idleFor(20)
        Thread.sleep(20)
    }
    check(condition()) { "condition not reached" }
}

/** The notifications that the app has posted. */
val notifications get() = shadowOf(app.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager)

/** The alarms that the app has set. */
val alarms get() = shadowOf(app.getSystemService(android.content.Context.ALARM_SERVICE) as android.app.AlarmManager)

/** The receiver that the next alarm set with AlarmManager will reach, or null with no alarm. */
fun alarmReceiver(): String? = alarms.peekNextScheduledAlarm()?.operation?.let { shadowOf(it).savedIntent.component?.className }
