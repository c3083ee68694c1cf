/*
 * Flat Gson-serialized record of a waiter's id, name, phone and restaurant id.
 */
package app.waiter2

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, and only waiterPhone can be reassigned after construction.
 */
data class UserWaiterLocal(
    @SerializedName("waiterId") val waiterId: String? = null,
    @SerializedName("waiterName") val waiterName: String? = null,
    @SerializedName("waiterPhone") var waiterPhone: String? = null,
    @SerializedName("waiterRestaurantId") val waiterRestaurantId : String? = null
)
