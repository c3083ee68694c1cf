/*
 * Typed read and write helpers over the app's private SharedPreferences file, named after the
 * package, for subclasses to build settings on. Nullable booleans are stored as ints and objects
 * as Gson JSON strings. Writes use asynchronous apply, except putBoolOrNullSync, which commits and
 * returns whether the write succeeded.
 */
package com.dravitro.worker.data.sharedPreference.services

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.dravitro.worker.App

abstract class BaseSharedPreferenceService {

    /**
     * The preferences are resolved through App.INSTANCE on every access, so App must exist before
     * any read or write.
     */
    private val appSharedPreference: SharedPreferences get() =
        App.INSTANCE!!.getSharedPreferences(App.INSTANCE!!.packageName, Context.MODE_PRIVATE)

    fun getBool(key: String, defaultValue: Boolean) = appSharedPreference.getBoolean(key, defaultValue)
    /**
     * An absent key reads the encoded default, e.g. a default of true reads 1 and gives true. A
     * stored 2, or an absent key with a null default, gives null.
     */
    fun getBoolOrNull(key: String, defaultValue: Boolean?) = when(appSharedPreference.getInt(key, defaultValue.boolToInt())) {
        0 -> false
        1 -> true
        else -> null
    }
    fun getInt(key: String, defaultValue: Int) = appSharedPreference.getInt(key, defaultValue)
    fun getLong(key: String, defaultValue: Long) = appSharedPreference.getLong(key, defaultValue)
    /**
     * A missing key reads "", which Gson decodes to null, so absent objects come back as null.
     */
    fun <T> getObject(key: String, classOfT: Class<T>) = Gson().fromJson<T>(getString(key, ""), classOfT)
    @Suppress("UNCHECKED_CAST")
    fun <S : String?> getString(key: String, defaultValue: S) = appSharedPreference.getString(key, defaultValue) as S
    /**
     * A null result from the preferences falls back to the supplied set.
     */
    fun getStringSet(key: String, value: Set<String>) = appSharedPreference.getStringSet(key, value) ?: value


    fun putBool(key: String, value: Boolean) = appSharedPreference.edit().putBoolean(key, value).apply()
    fun putBoolOrNull(key: String, value: Boolean?) = appSharedPreference.edit().putInt(key, value.boolToInt()).apply()
    /**
     * commit blocks until the write finishes and returns its success.
     */
    fun putBoolOrNullSync(key: String, value: Boolean?) = appSharedPreference.edit().putInt(key, value.boolToInt()).commit()
    fun putInt(key: String, value: Int) = appSharedPreference.edit().putInt(key, value).apply()
    fun putLong(key: String, value: Long) = appSharedPreference.edit().putLong(key, value).apply()
    fun putObject(key: String, value: Any?) = putString(key, Gson().toJson(value))
    fun putString(key: String, value: String) = appSharedPreference.edit().putString(key, value).apply()
    fun putStringSet(key: String, value: Set<String>) = appSharedPreference.edit().putStringSet(key, value).apply()

    // A nullable Boolean is stored as 0 (false), 1 (true) or 2 (null)
    private fun Boolean?.boolToInt() = when (this) {
        false -> 0
        true -> 1
        else -> 2
    }
}
