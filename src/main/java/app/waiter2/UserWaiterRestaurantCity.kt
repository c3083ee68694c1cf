/*
 * A city with an id, a title and a country ISO code, all nullable.
 */
package app.waiter2

import com.google.gson.annotations.SerializedName

data class UserWaiterRestaurantCity(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("countryIsoCode") val countryIsoCode: String?
)
