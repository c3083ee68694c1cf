package waiter

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Response carrying the notification, read from the serialized field "notification".
 */
data class WaiterSubscribeToPushResponse(
    @FieldAlias("notification")
    val notification: WaiterNotification
)
