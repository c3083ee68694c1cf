package app.waiter2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so an empty instance can be built; only waiterPhone is mutable.
 */
data class UserWaiterLocal(
    @b_2("waiterId") val waiterId: String? = null,
    @b_2("waiterName") val waiterName: String? = null,
    @b_2("waiterPhone") var waiterPhone: String? = null,
    @b_2("waiterRestaurantId") val waiterRestaurantId : String? = null
)
