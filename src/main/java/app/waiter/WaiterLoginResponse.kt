/*
 * Gson-mapped login response that holds the accessToken JSON field as a mutable string.
 */
package app.waiter

import com.google.gson.annotations.SerializedName

data class WaiterLoginResponse(
    @field:SerializedName("accessToken") var accessToken: String
)
