/*
 * Holds delivery details mapped by Gson from JSON keys. Coordinates stay as strings, and is_asap
 * defaults to true when the key is missing.
 */
package com.dravitro.worker.data.network.entities

import com.google.gson.annotations.SerializedName

data class Delivery(

    @SerializedName("address")
    var address: String? = null,
    @SerializedName("datetime")
    var datetime: String? = null,

    @SerializedName("is_asap")
    var asap: Boolean = true,

    @SerializedName("lat")
    val lat: String? = null,

    @SerializedName("lon")
    val lon: String? = null

)
