/*
 * Gson request body that sends the push token under the JSON key "token".
 */
package waiter

import com.google.gson.annotations.SerializedName

data class WaiterSubscribeToPushRequest(
    @SerializedName("token")
    private val token: String
)
