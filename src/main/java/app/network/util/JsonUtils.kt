/*
 * Converts any value to a JSONObject by serializing it with Gson, null fields included, then
 * parsing that text.
 */
package app.network.util

import com.google.gson.GsonBuilder
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

private val gsonWithNull by lazy {
    GsonBuilder()
        .serializeNulls()
        .create()
}

fun Any?.toJson(): JSONObject? {
    return try {
        val json = gsonWithNull.toJson(this)
        JSONObject(json)
    } catch (e: JSONException) {
        Timber.e("To JSON parse error - $e")
        null
    }
}
