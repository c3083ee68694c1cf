/*
 * Gson-mapped user record in which every field is nullable and defaults to null, so absent JSON
 * keys stay null; restaurantId is private, so outside code cannot read it directly.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class User(
    @field:SerializedName("token")
    val token: String? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("phone")
    val phone: String? = null,

    @field:SerializedName("restaurant_id")
    private val restaurantId: String? = null,
)
