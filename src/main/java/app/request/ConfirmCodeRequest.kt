/*
 * Gson request body that sends the phone and code values as JSON fields "phone" and "code".
 */
package app.request

import com.google.gson.annotations.SerializedName

data class ConfirmCodeRequest(@field:SerializedName("phone") private val phone: String,
                              @field:SerializedName("code") private val code: String)
