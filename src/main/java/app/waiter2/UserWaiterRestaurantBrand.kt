/*
 * A restaurant brand: an id and a title, both nullable.
 */
package app.waiter2

import com.google.gson.annotations.SerializedName

data class UserWaiterRestaurantBrand(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
)
