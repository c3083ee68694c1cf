package waiter

import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Request body for a push subscription; the token is serialized under the field name "token".
 */
data class WaiterSubscribeToPushRequest(
    @FieldAlias("token")
    private val token: String
)
