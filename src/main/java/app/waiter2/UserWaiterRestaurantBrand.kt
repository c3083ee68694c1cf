package app.waiter2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable, so callers must handle a missing id or title.
 */
data class UserWaiterRestaurantBrand(
    @b_2("id") val id: String?,
    @b_2("title") val title: String?,
)
