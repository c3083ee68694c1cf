package app.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so the class also gets a no-argument constructor.
 */
data class User(
    @field:b_2("token")
    val token: String? = null,

    @field:b_2("id")
    val id: Int? = null,

    @field:b_2("phone")
    val phone: String? = null,

    @field:b_2("restaurant_id")
    private val restaurantId: String? = null,
)
