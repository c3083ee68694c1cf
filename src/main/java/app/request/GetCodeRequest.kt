/*
 * Gson request body with a single phone value, serialized as "phone".
 */
package app.request

import com.google.gson.annotations.SerializedName

data class GetCodeRequest(@field:SerializedName("phone") private val phone: String)
