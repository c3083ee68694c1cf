package waiter

import serialization.FieldAlias

/**
 * Response carrying the notification, read from the serialized field "notification".
 */
data class WaiterSubscribeToPushResponse(
    @FieldAlias("notification")
    val notification: WaiterNotification
)
