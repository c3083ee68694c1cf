package app.waiter2

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are nullable, including isEnabled, so callers must treat null as distinct from false.
 */
data class UserWaiterRestaurant(
    @b_2("id") val id: String?,
    @b_2("omsId") val omsId: String?,
    @b_2("title") val title: String?,
    @b_2("isEnabled") val isEnabled: Boolean?,
    @b_2("brand") val brand: UserWaiterRestaurantBrand?,
    @b_2("city") val city: UserWaiterRestaurantCity?
)
