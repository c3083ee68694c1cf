package waiter

import serialization.FieldAlias

/**
 * Request body for a push subscription; the token is serialized under the field name "token".
 */
data class WaiterSubscribeToPushRequest(
    @FieldAlias("token")
    private val token: String
)
