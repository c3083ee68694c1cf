package app.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Properties are private; the annotated backing fields carry the serialized keys.
 */
data class ConfirmCodeRequest(@field:b_2("phone") private val phone: String,
                              @field:b_2("code") private val code: String)
