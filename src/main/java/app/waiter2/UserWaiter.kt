package app.waiter2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id and role are non-null, so every other field may be absent from the payload.
 */
data class UserWaiter(
    @b_2("id") val id: String,
    @b_2("role") val role: String,
    @b_2("name") val name: String?,
    @b_2("phone") val phone: String?,
    @b_2("restaurant") val restaurant: UserWaiterRestaurant?,
    @b_2("permissions") val permissions: List<String>?
)
