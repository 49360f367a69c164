/*
 * Reads and writes strings in one private SharedPreferences file through an app-wide singleton.
 * Each call reopens the file from the given Context, so no setup call is needed first.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

object PrefsManager {

    private var prefsFileName = "SharedPrefrence_Fname"

    lateinit var prefs: SharedPreferences
    lateinit var editor: SharedPreferences.Editor

    fun saveString(context: Context, key: String, value: String) {
        prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE)
        editor = prefs.edit()
        editor.putString(key, value)
        // commit writes synchronously, blocking until the value is stored.
        editor.commit()
    }

    fun getString(context: Context, key: String, value: String): String {
        prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE)
        // The default comes back when the key is absent.
        return prefs.getString(key, value) ?: value
    }
}
