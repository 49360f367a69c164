package melnenia.earncash

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app in its host, as a launcher would: Robolectric creates the Application and the
 * launcher activity that the manifest names, the splash's 5 s pass, and the texts of the screen
 * that the app then shows are printed. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {

    @Test
    fun start() {
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(screen, intent).setup().get()
            idleFor(5000)
            intent = shadowOf(activity).nextStartedActivity
        }
        println("Screen: " + activity!!.javaClass.simpleName)
        printTexts(activity.window.decorView)
        toast()?.let { println("Toast: $it") }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView) println("  " + (if (view.text.isEmpty()) "[${view.hint ?: ""}]" else view.text))
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
