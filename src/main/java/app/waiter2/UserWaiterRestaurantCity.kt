package app.waiter2

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are nullable, so a city may arrive without id, title or countryIsoCode.
 */
data class UserWaiterRestaurantCity(
    @b_2("id") val id: String?,
    @b_2("title") val title: String?,
    @b_2("countryIsoCode") val countryIsoCode: String?
)
