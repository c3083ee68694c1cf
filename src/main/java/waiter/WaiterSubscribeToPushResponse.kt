/*
 * Gson response body that reads the JSON "notification" field into a WaiterNotification.
 */
package waiter

import com.google.gson.annotations.SerializedName

data class WaiterSubscribeToPushResponse(
    @SerializedName("notification")
    val notification: WaiterNotification
)
