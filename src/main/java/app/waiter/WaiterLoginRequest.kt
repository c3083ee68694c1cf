/*
 * Login credentials for Gson, mapped to the JSON keys login and password.
 */
package app.waiter

import com.google.gson.annotations.SerializedName

data class WaiterLoginRequest(
    @field:SerializedName("login") val login: String,
    @field:SerializedName("password") val password: String
)
