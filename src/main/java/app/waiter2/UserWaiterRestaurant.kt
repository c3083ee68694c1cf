/*
 * A restaurant record whose brand and city are nested objects that Gson maps from their own JSON
 * parts.
 */
package app.waiter2

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an absent key simply leaves null.
 */
data class UserWaiterRestaurant(
    @SerializedName("id") val id: String?,
    @SerializedName("omsId") val omsId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("isEnabled") val isEnabled: Boolean?,
    @SerializedName("brand") val brand: UserWaiterRestaurantBrand?,
    @SerializedName("city") val city: UserWaiterRestaurantCity?
)
