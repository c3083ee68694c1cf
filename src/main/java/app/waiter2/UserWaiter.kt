/*
 * Gson reads a user record from JSON into this type: id and role, optional name and phone, a
 * nested restaurant and permission strings.
 */
package app.waiter2

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields reflectively, so an absent id or role can still arrive as null.
 */
data class UserWaiter(
    @SerializedName("id") val id: String,
    @SerializedName("role") val role: String,
    @SerializedName("name") val name: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("restaurant") val restaurant: UserWaiterRestaurant?,
    @SerializedName("permissions") val permissions: List<String>?
)
